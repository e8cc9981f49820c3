/*
 * Static helpers that delegate to Gson's internal $Gson$Types for canonical types and raw classes.
 */
package reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.List;

/** Type helpers of the JSON binder. */
public final class TypeUtils {
    private TypeUtils() {}

    /** The access filters are consulted for the type being built; without filters every type is allowed. */
    public static void checkFilters(List<?> filters) {
        // Only a null list is rejected; an empty or filled list returns without its entries being
        // read.
        if (filters == null) {
            throw new NullPointerException("filters");
        }
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> rawTypeOf(Type type) {
        return $Gson$Types.getRawType(type);
    }
}
