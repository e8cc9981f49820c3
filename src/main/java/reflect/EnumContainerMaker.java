/*
 * InstanceMaker for enum-keyed containers. construct reads the first type argument of a
 * parameterized type and makes an empty EnumSet for kind 0, or an EnumMap for any other kind.
 */
package reflect;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/** Kind 0 makes an empty EnumSet, kind 1 an empty EnumMap, of the enum the type names. */
public class EnumContainerMaker implements InstanceMaker {
    public final Type type;
    public final int kind;

    public EnumContainerMaker(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            // EnumSet<Color> passes this check. A raw EnumSet, or an argument such as EnumSet<T>
            // that is not a Class, ends in the exception below.
            if (element instanceof Class) {
                return kind == 0 ? EnumSet.noneOf((Class) element) : new EnumMap((Class) element);
            }
        }
        throw new JsonIOException((kind == 0 ? "Invalid EnumSet type: " : "Invalid EnumMap type: ") + type);
    }
}
