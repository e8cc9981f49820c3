/*
 * InstanceMaker that returns a new, empty ArrayDeque on each call; the kind field does not affect
 * the result.
 */
package variants;

import java.util.ArrayDeque;

import reflect.InstanceMaker;

/** Makes an empty ArrayDeque. */
public class QueueMaker implements InstanceMaker {
    public final int kind;

    public QueueMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new ArrayDeque<Object>();
    }
}
