package app.periodic;

/**
 * A task that a scheduler runs again and again at a fixed rate.
 */
public interface PeriodicAction extends Runnable {
}
