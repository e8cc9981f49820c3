/*
 * Mutable static fields with no locking. titleMaxLength starts at 64, and every other field starts
 * at zero or false.
 */
package config;

/** Flags the settings pages and the player share. */
public class AppConfig {
    public static boolean debug;
    public static boolean equalizerChanged;
    public static int equalizerVersion;
    public static int playingGroupId;
    public static int refreshNeeded;
    public static boolean settingsChanged;
    public static int settingsVersion;
    public static int titleMaxLength = 64;
}
