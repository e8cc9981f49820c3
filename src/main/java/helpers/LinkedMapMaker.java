/*
 * Each construct call returns a new, empty LinkedHashMap, so callers never share one map, and
 * iteration follows insertion order.
 */
package helpers;

import java.util.LinkedHashMap;

import reflect.InstanceMaker;

/** Makes an empty LinkedHashMap. */
public class LinkedMapMaker implements InstanceMaker {
    public final int kind;

    public LinkedMapMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new LinkedHashMap<Object, Object>();
    }
}
