/*
 * Both fields are untyped and start out null.
 */
package app.observables;

/** Parent of an inner observer: upstream holds the disposable, downstream receives the results. */
public class ParentObserver {
    public Object upstream;
    public Object downstream;
}
