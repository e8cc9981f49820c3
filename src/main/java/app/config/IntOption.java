/*
 * Wraps one final int that is fixed at construction and cannot change afterwards.
 */
package app.config;

/**
 * One integer setting of the client.
 */
public final class IntOption {
    public final int value;

    public IntOption(int value) {
        this.value = value;
    }
}
