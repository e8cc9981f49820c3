/*
 * Ties one fetch to its producer context and a failure callback, both fixed at construction;
 * Callback accepts any Throwable.
 */
package fetch;

/** One network fetch: its producer context and the callback told of a failure. */
public class FetchState {
    public final ProducerContext ref;
    public final Callback callback;

    public FetchState(ProducerContext ref, Callback callback) {
        this.ref = ref;
        this.callback = callback;
    }

    public interface Callback {
        void onFailure(Throwable error);
    }
}
