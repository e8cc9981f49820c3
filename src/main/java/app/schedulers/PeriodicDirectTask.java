/*
 * Adds nothing to DirectTask but the PeriodicAction type of its task.
 */
package app.schedulers;

import app.periodic.PeriodicAction;

/**
 * A DirectTask that the executor repeats at a fixed rate.
 */
public final class PeriodicDirectTask extends DirectTask {
    public PeriodicDirectTask(PeriodicAction action, boolean interruptOnCancel) {
        super(action, interruptOnCancel);
    }
}
