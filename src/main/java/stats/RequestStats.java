/*
 * Static helpers that format log lines for queue operations and MAC labels.
 */
package stats;

import client.Logger;
import ops.QueueOperation;

/** Log texts of the operation queue. */
public final class RequestStats {
    public static int counter;

    private RequestStats() {}

    public static void recordTime(QueueOperation operation, long startTime, long endTime) {
        // The message is built only when level 3 is loggable; for example, start 100 and end 250
        // logs 150 ms.
        if (Logger.isLoggable(3)) {
            Logger.log(3, null, "FINISHED %s(%d) in %d ms", operation.getClass().getSimpleName(),
                    System.identityHashCode(operation), endTime - startTime);
        }
    }

    public static String getName(String macAddress) {
        // A null address gives MAC=null; any other value is quoted.
        return macAddress == null ? "MAC=null" : "MAC='" + macAddress + "'";
    }
}
