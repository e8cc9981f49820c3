/*
 * An InstanceMaker whose construct returns a new, empty ConcurrentSkipListMap on every call, a
 * sorted map that threads can share; kind plays no part in it.
 */
package adapters;

import java.util.concurrent.ConcurrentSkipListMap;

import reflect.InstanceMaker;

/** Makes an empty ConcurrentSkipListMap. */
public class NavigableMapMaker implements InstanceMaker {
    public final int kind;

    public NavigableMapMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap<Object, Object>();
    }
}
