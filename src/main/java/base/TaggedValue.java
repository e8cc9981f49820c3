/*
 * Makes instances in one of two ways, picked by kind. Kind 2 calls a stored no-argument
 * Constructor. Any other kind allocates the stored Class through Gson's UnsafeAllocator, so no
 * constructor or field initializer runs. get returns the stored object unchanged.
 */
package base;

import com.google.gson.JsonIOException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import com.google.gson.internal.UnsafeAllocator;

import reflect.InstanceMaker;

/**
 * Kind 2 makes instances through a no-argument constructor (value), kind 1 allocates the class
 * (value) without a constructor; as a provider it gives its value.
 */
public class TaggedValue implements InstanceMaker {
    public final int kind;
    public final Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object construct() {
        if (kind == 2) {
            // For kind 2, value must be a Constructor, or this cast throws ClassCastException.
            Constructor<?> constructor = (Constructor<?>) value;
            try {
                return constructor.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Failed to invoke constructor '" + access.ReflectHelper.describe(constructor) + "' with no args", e);
            } catch (InvocationTargetException e) {
                // The cause is unwrapped so that the exception thrown inside the constructor, not
                // the reflective wrapper, becomes the RuntimeException's cause.
                throw new RuntimeException("Failed to invoke constructor '" + access.ReflectHelper.describe(constructor) + "' with no args", e.getCause());
            }
        }
        try {
            // Here value must be a Class. Objects made this way keep default field values (zero,
            // false, null), and any failure is rethrown as JsonIOException with the hint text.
            return UnsafeAllocator.INSTANCE.newInstance((Class<?>) value);
        } catch (Exception e) {
            throw new JsonIOException("Unable to create instance of " + value + "; registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    public Object get() {
        return value;
    }
}
