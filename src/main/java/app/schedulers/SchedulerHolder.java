/*
 * Publishes MainThreadHolder's main-thread scheduler as SCHEDULER, so a null there fails class
 * initialization; any throwable goes through ExceptionHelper.wrapOrThrow.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import app.reactive.Scheduler;

public abstract class SchedulerHolder {
    public static final Scheduler SCHEDULER;

    static {
        Scheduler scheduler;
        try {
            scheduler = MainThreadHolder.MAIN_THREAD;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        
        SCHEDULER = scheduler;
    }
}
