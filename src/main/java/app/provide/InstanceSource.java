/*
 * A plain supplier with one method and no arguments.
 */
package app.provide;

/**
 * Supplies an instance.
 */
public interface InstanceSource {
    Object get();
}
