/*
 * Routes a fetch result by kind. For kind 0, target must be a TaggedFactory. For any other kind,
 * target is the key under which FontLoader.pending holds a list of waiting replies.
 */
package app.task;

import app.factory.TaggedFactory;

import java.util.ArrayList;

/**
 * Takes the result of a font fetch. Kind 0 hands it to target, the callback handler (a null result
 * is a load error); kind 1 hands it to every reply pending under target, the cache id, and drops
 * them.
 */
public class Reply implements ResultCallback {
    public final int kind;
    public final Object target;

    public Reply(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        if (kind == 0) {
            ((TaggedFactory) target).deliverResult(result == null ? new FontResult(null, -3) : (FontResult) result);
            return;
        }
        ArrayList<Reply> replies;
        synchronized (FontLoader.lock) {
            // The whole list is taken out in one step under FontLoader.lock, and its replies then
            // run after the lock is released, so slow callbacks do not hold it.
            replies = (ArrayList<Reply>) FontLoader.pending.remove(target);
        }
        // Null when nothing waits under target, for example for a second result with the same key.
        // In that case the result is dropped.
        if (replies != null) {
            for (Reply reply : replies) {
                reply.accept(result);
            }
        }
    }
}
