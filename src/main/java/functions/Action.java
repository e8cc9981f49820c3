/*
 * It has one method, so a lambda can implement it.
 */
package functions;

/** A piece of work with no argument and no result. */
public interface Action {
    void run();
}
