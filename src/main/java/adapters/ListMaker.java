/*
 * An InstanceMaker whose construct returns a new, empty ArrayList on every call; kind plays no
 * part in it.
 */
package adapters;

import java.util.ArrayList;

import reflect.InstanceMaker;

/** Makes an empty ArrayList. */
public class ListMaker implements InstanceMaker {
    public final int kind;

    public ListMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new ArrayList<Object>();
    }
}
