/*
 * A factory with no arguments.
 */
package app.reflect;

/**
 * Creates instances of one type.
 */
public interface InstanceConstructor {
    Object createInstance();
}
