/*
 * Wraps one LoaderFactory whose kind decides how files are opened.
 */
package loader;

/** Makes loaders of files that open them with opener. */
public class FileLoaderFactory {
    public final LoaderFactory opener;

    public FileLoaderFactory(LoaderFactory opener) {
        this.opener = opener;
    }
}
