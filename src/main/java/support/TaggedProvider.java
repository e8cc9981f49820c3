/*
 * Serves both as an InstanceMaker and as a holder: construct picks the container by kind, and get
 * returns the value field, which is null until set.
 */
package support;

import com.google.gson.internal.LinkedTreeMap;

import java.util.TreeSet;

import reflect.InstanceMaker;

/** Kind 1 makes an empty TreeSet, kind 2 an empty LinkedTreeMap; as a provider it gives its value. */
public class TaggedProvider implements InstanceMaker {
    public final int kind;
    public Object value;

    public TaggedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Only kind 1 gives a TreeSet; every other kind, not just 2, gives a LinkedTreeMap.
        return kind == 1 ? new TreeSet<Object>() : new LinkedTreeMap<Object, Object>();
    }

    public Object get() {
        return value;
    }
}
