/*
 * A static helper with no instances; replace only forwards to Emitter.setDisposable, so releasing
 * an earlier disposable is the emitter's job.
 */
package disposal;

import disposables.Disposable;
import streams.Emitter;

/** Gives an emitter the disposable that runs when its receiver goes away. */
public final class DisposalHelper {
    private DisposalHelper() {}

    public static void replace(Emitter emitter, Disposable disposable) {
        emitter.setDisposable(disposable);
    }
}
