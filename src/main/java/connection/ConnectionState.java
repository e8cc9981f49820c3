/*
 * Each emitted event goes to every listener in list order, synchronously on the caller's thread.
 */
package connection;

import java.util.ArrayList;
import java.util.List;

import sinks.Sink;

/** The events of a connection, handed to each listener. */
public class ConnectionState {
    public final Events events = new Events();

    public static class Events {
        public final List<Sink> listeners = new ArrayList<>();

        public void emit(Object event) {
            for (Sink listener : listeners) {
                listener.accept(event);
            }
        }
    }
}
