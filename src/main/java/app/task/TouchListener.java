package app.task;

/** Work that gives a result or fails. */
public interface TouchListener {
    Object call() throws Exception;
}
