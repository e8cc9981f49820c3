/*
 * Implementations release their resources in dispose; each one decides whether repeat calls are
 * allowed.
 */
package disposables;

/** Something that can be released once it is no longer needed. */
public interface Disposable {
    void dispose();
}
