package app.emitter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The emitter of a connect operation; it holds the Disposable of what feeds it.
 */
public class ConnectionEmitter extends AtomicReference<Object> {
}
