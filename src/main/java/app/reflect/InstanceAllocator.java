/*
 * A single shared instance that delegates to Gson's UnsafeAllocator.
 */
package app.reflect;

import com.google.gson.internal.UnsafeAllocator;

/**
 * Allocates an instance of a class without running a constructor.
 */
public final class InstanceAllocator {
    public static final InstanceAllocator instance = new InstanceAllocator();

    public Object allocate(Class cls) throws Exception {
        // No constructor or field initializer runs, so fields keep their zero, false or null
        // defaults. A failure is thrown as an Exception.
        return UnsafeAllocator.INSTANCE.newInstance(cls);
    }
}
