package app.threading;

import app.reactive.Scheduler;

/**
 * A scheduler that keeps its work on one thread (the caller's, for the trampoline).
 */
public abstract class DedicatedScheduler extends Scheduler {
}
