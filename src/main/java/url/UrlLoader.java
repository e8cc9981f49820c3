package url;

/** Makes loaders of urls as streams. */
public class UrlLoader {
}
