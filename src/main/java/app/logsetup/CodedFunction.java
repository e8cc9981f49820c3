/*
 * Only holds the int code that picks which function is meant.
 */
package app.logsetup;

/**
 * A function of a stream; code says which.
 */
public final class CodedFunction {
    public final int code;

    public CodedFunction(int code) {
        this.code = code;
    }
}
