/*
 * Only stores an int kind and a target; the class itself makes no call.
 */
package app.ble;

/**
 * A deferred call; kind says what is done with target.
 */
public final class KindedCallable {
    public final int kind;
    public final Object target;

    public KindedCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
