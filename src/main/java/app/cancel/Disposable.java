package app.cancel;

/**
 * The same cancellable resource as app.disposable.Disposable, under the name the subscriber
 * callbacks use.
 */
public interface Disposable extends app.disposable.Disposable {
}
