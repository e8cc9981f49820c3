/*
 * Wraps one object fixed at construction; the reference never changes afterward.
 */
package inject;

/** Holds one given instance. */
public class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
