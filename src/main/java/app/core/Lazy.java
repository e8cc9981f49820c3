/*
 * Holds a value computed once from an initializer on the first `getValue`, using double-checked
 * locking. The lock is the instance itself. `value` starts as the shared `UNINITIALIZED` sentinel,
 * compared by identity, and is volatile so other threads see the result once it is set.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import app.runtime.KotlinCheck;

import java.io.Serializable;

public final class Lazy implements Serializable {

    public volatile Object value;
    public Function0 initializer;
    public final Object lock;

    public Lazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = SentinelValue.UNINITIALIZED;
        this.lock = this;
    }

    public final Object getValue() {
        Object result = this.value;

        // Fast path: once the value is set, it is returned without locking.
        if (result != SentinelValue.UNINITIALIZED) {
            return result;
        }

        synchronized (this.lock) {
            // Checked again under the lock, because another thread may have finished
            // initialization after the first check.
            if (this.value == SentinelValue.UNINITIALIZED) {
                Function0 init = this.initializer;
                KotlinCheck.checkInitializer(init);
                this.value = init.invoke();
                // The initializer is released after it runs, so it never runs twice.
                this.initializer = null;
            }
            return this.value;
        }
    }

    @Override
    public final String toString() {
        // `toString` does not force initialization.
        return value != SentinelValue.UNINITIALIZED
                ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }
}
