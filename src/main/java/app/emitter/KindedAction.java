/*
 * Pairs a final kind with a final target Object; the kind alone decides what happens to the
 * target.
 */
package app.emitter;

/**
 * An action run by a stream; kind says what is done with target.
 */
public final class KindedAction {
    public final int kind;
    public final Object target;

    public KindedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
