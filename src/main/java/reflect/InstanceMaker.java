/*
 * Single-method factory contract; implementations make a container or throw JsonIOException.
 */
package reflect;

/** Makes a new instance of one type. */
public interface InstanceMaker {
    Object construct();
}
