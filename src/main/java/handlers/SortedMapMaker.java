/*
 * Each construct call returns a new empty TreeMap with natural ordering, so the keys must be
 * mutually Comparable.
 */
package handlers;

import java.util.TreeMap;

import reflect.InstanceMaker;

/** Makes an empty TreeMap. */
public class SortedMapMaker implements InstanceMaker {
    public final int kind;

    public SortedMapMaker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new TreeMap<Object, Object>();
    }
}
