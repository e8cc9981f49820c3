/*
 * Subclasses get each fetched stream in onNewResult, which may throw IOException; fetchState is a
 * public mutable field.
 */
package consumer;

import java.io.IOException;
import java.io.InputStream;

/** Takes a fetched stream; fetchState is the fetch it belongs to. */
public abstract class Consumer {
    public Object fetchState;

    public abstract void onNewResult(InputStream stream) throws IOException;
}
