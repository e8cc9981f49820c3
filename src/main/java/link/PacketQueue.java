/*
 * Process-wide link state kept in static mutable fields and shared by the frame builder, the
 * sender and the reply parser. Both lists are plain ArrayLists with no locking of their own, so
 * every reader and writer must share one thread or one lock.
 */
package link;

import java.util.ArrayList;
import java.util.List;

/** Outgoing frame queues and the state of the link and of the reply parser. */
public class PacketQueue {
    /** Frames built by c_2.sendFrame(false), sent one at a time by EmployService. */
    public static final List<byte[]> queue = new ArrayList<>();
    /** Song-list requests (c_2.requestSongEntry), sent when queue is empty. */
    public static final List<byte[]> sendQueue = new ArrayList<>();
    public static int chunkSize = 20;
    public static int syncFlag;
    /**
     * A boxed Boolean that starts as FALSE rather than null, so unboxing it before any assignment
     * does not throw.
     */
    public static Boolean waiting = Boolean.FALSE;
    public static int retryCount;
    public static int sentCount;
    public static boolean sending;
    public static int sendIndex;
    public static boolean connected;
    /** Set once the on-connect reads are queued. */
    public static boolean initialized;
    /** Reply parser: inside a frame, count of A2 bytes seen, next write index in AppState.frame. */
    public static boolean inFrame;
    public static int headerCount;
    public static int writePosition;
    /** The device asked for the last frame again, or a frame arrived damaged. */
    public static boolean needResend;
    /** 1 once the device acknowledged or answered the last frame. */
    public static int replyState;
}
