package reactive;

/** Where work is run. */
public interface Scheduler {
}
