/*
 * Delegates to Gson's ReflectionHelper to render a constructor as readable text, and adds no
 * formatting of its own.
 */
package app.introspect;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

/**
 * Texts about reflected members for error messages.
 */
public final class ReflectionSupport {
    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
