/*
 * Returns a new, empty ConcurrentHashMap on every construct call, so callers never share a map.
 * That map type rejects null keys and values.
 */
package bridges;

import java.util.concurrent.ConcurrentHashMap;

import reflect.InstanceMaker;

/** Makes an empty ConcurrentHashMap. */
public class ConcurrentMapMaker implements InstanceMaker {
    public final int kind;

    public ConcurrentMapMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new ConcurrentHashMap<Object, Object>();
    }
}
