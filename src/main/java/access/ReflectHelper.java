/*
 * Formats a constructor as its class name, '#', the simple class name and the simple names of its
 * parameter types, for use in the binder's messages.
 */
package access;

import java.lang.reflect.Constructor;

/** Reflection helpers of the JSON binder. */
public final class ReflectHelper {
    public static final ReflectHelper helper = new ReflectHelper();

    private ReflectHelper() {}

    /** For example "java.util.ArrayList#ArrayList(int)". */
    public static String describe(Constructor<?> constructor) {
        // For nested classes the part before '#' is the binary name, e.g. Outer$Inner#Inner(int).
        StringBuilder text = new StringBuilder(constructor.getDeclaringClass().getName())
                .append('#').append(constructor.getDeclaringClass().getSimpleName()).append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            // A comma goes only between parameters, so a no-argument constructor ends in "()".
            if (i > 0) {
                text.append(", ");
            }
            text.append(parameters[i].getSimpleName());
        }
        return text.append(')').toString();
    }
}
