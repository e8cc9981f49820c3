/*
 * Binds a callback to a result so that delivery can be posted to another thread or handler. run
 * calls accept with the stored result each time it runs.
 */
package app.task;

/** Hands a result to its callback when run. */
public class ResultRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;
    public final Object result;

    public ResultRunnable(ResultCallback callback, int kind, Object result) {
        this.callback = callback;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        callback.accept(result);
    }
}
