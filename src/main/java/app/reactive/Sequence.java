/*
 * Base of every stream type. Each operator returns a new object that points back at this one and
 * leaves this stream untouched, so chained calls build a nested chain of wrappers.
 */
package app.reactive;

import app.observables.PrefixedObservable;
import app.observables.TimedObservable;

import java.util.concurrent.TimeUnit;

/**
 * A stream of values; the methods build streams derived from this one.
 */
public abstract class Sequence implements Producer {
    /**
     * The same stream with first emitted ahead of its values.
     */
    public PrefixedObservable startWith(Object first) {
        // Only wraps; nothing is subscribed here.
        return new PrefixedObservable(this, first);
    }

    /**
     * The same stream, failing when a value takes longer than one unit of time, timed on the
     * scheduler.
     */
    public TimedObservable awaitWithin(TimeUnit unit, Scheduler scheduler) {
        // Only the unit and scheduler are recorded; no length is passed on.
        return new TimedObservable(this, unit, scheduler);
    }
}
