/*
 * A single-method supplier of one untyped setup value.
 */
package app.ble;

/**
 * Supplies one value of the client's setup.
 */
public interface ModuleProvider {
    Object get();
}
