/*
 * InstanceMaker whose construct never returns: every call throws JsonIOException with the stored
 * message, so the failure shows only when an instance is requested.
 */
package reflect;

import com.google.gson.JsonIOException;

/** Stands for a type that cannot be made; construct fails with the message. */
public class FailingMaker implements InstanceMaker {
    public final int kind;
    public final String message;

    public FailingMaker(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
