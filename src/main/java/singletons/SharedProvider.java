/*
 * Single-method contract that returns one shared object; no creation rule is fixed here.
 */
package singletons;

/** Gives the one shared value. */
public interface SharedProvider {
    Object get();
}
