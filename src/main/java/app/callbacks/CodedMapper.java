/*
 * Holds only the int code that selects a mapping.
 */
package app.callbacks;

/**
 * A mapping step of a stream; code says which mapping.
 */
public final class CodedMapper {
    public final int code;

    public CodedMapper(int code) {
        this.code = code;
    }
}
