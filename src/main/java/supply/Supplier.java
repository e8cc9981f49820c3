/*
 * Two-method contract that separates returning a value (get) from making one (create).
 */
package supply;

/** Gives a value on request, or makes a new one. */
public interface Supplier {
    Object get();

    Object create();
}
