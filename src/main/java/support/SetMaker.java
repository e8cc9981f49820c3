/*
 * InstanceMaker that returns a new, empty, insertion-ordered LinkedHashSet on every construct
 * call.
 */
package support;

import java.util.LinkedHashSet;

import reflect.InstanceMaker;

/** Makes an empty LinkedHashSet. */
public class SetMaker implements InstanceMaker {
    @Override
    public Object construct() {
        return new LinkedHashSet<Object>();
    }
}
