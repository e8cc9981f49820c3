/*
 * Rejects a null scheduler with a NullPointerException that carries a fixed message, and otherwise
 * returns the same scheduler unchanged.
 */
package app.hooks;

import app.reactive.Scheduler;

import java.util.Objects;

/**
 * The point where a default scheduler is checked before use.
 */
public final class RxJavaHooks {
    public static Scheduler verify(Scheduler scheduler) {
        return Objects.requireNonNull(scheduler, "scheduler is null");
    }
}
