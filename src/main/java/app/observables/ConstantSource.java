/*
 * Wraps a single value.
 */
package app.observables;

/**
 * A stream of one given value; instance is the factory.
 */
public final class ConstantSource extends BaseObservable {
    /**
     * This instance holds a null value and serves only to call of.
     */
    public static final ConstantSource instance = new ConstantSource(null);
    public final Object value;

    public ConstantSource(Object value) {
        this.value = value;
    }

    /**
     * Ignores this object's own value and returns a new source holding the argument.
     */
    public BaseObservable of(Object value) {
        return new ConstantSource(value);
    }
}
