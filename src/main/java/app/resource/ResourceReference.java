/*
 * Only holds the value; releasing is left to its users.
 */
package app.resource;

/**
 * A reference to a result value that must be released when no longer needed.
 */
public final class ResourceReference {
    public final Object value;

    public ResourceReference(Object value) {
        this.value = value;
    }
}
