/*
 * Process-wide state kept in plain static fields that any code can read and write; callers
 * coordinate threads themselves.
 */
package device;

/** What the device last reported, and the reply parser's bookkeeping. */
public class DeviceStatus {
    /**
     * This starts true, so the device counts as not connected until something clears it.
     */
    public static boolean disconnected = true;
    public static boolean eqModel;
    public static boolean hasLockCode;
    public static boolean infoBlocked;
    public static boolean volumeChanging;
    public static boolean subVolumeChanging;
    /**
     * The strings start empty rather than null, so they can be compared or shown without a null
     * check.
     */
    public static String firmwareVersion = "";
    public static String title = "";
    public static String modelName = "";
    public static String lastFolder = "";
    public static String lastSong = "";
    public static int requestIndex;
    public static int retryCount;
    /** Song count of the song list saved last (SharedPreferences "MusicPA1212BLEID"). */
    public static int savedSongCount;
    public static int songNumber;
    public static int source;
    public static int statusCount;
    public static int subVolume;
    public static int subVolumeSkipCount;
    public static int volume;
    public static int volumeSkipCount;
}
