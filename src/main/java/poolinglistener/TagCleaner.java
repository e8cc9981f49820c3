/*
 * The static release helper casts an untyped listener and calls onRelease; an object that is not a
 * TagCleaner throws ClassCastException.
 */
package poolinglistener;

/** Told when its view's pooling container releases it. */
public interface TagCleaner {
    void onRelease();

    static void release(Object listener) {
        ((TagCleaner) listener).onRelease();
    }
}
