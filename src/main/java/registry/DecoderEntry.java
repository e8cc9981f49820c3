/*
 * Two final class references set once in the constructor; the entry carries them and has no other
 * behaviour.
 */
package registry;

/** A decoder registered for a data class and the resource class it gives. */
public class DecoderEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;

    public DecoderEntry(Class<?> dataClass, Class<?> resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
