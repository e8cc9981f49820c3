/*
 * accept overwrites value, and the field is volatile, so other threads read the latest one.
 */
package app.connector;

/**
 * Holds the latest value accepted.
 */
public final class StateHolder {
    public volatile Object value;

    public void accept(Object value) {
        this.value = value;
    }
}
