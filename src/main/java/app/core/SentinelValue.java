/*
 * Defines marker objects told apart by `kind`. `UNINITIALIZED` marks a `Lazy` value that has not
 * been computed yet and is matched by identity. `UNIT` prints as "kotlin.Unit".
 */
package app.core;

public final class SentinelValue {

    public static final SentinelValue UNINITIALIZED = new SentinelValue(0);
    public static final SentinelValue UNIT = new SentinelValue(1);
    public final int kind;

    public SentinelValue(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "kotlin.Unit";
            default:
                // Any kind other than 1 uses `Object.toString`.
                return super.toString();
        }
    }
}
