/*
 * Mutable record of player status. Three 128-slot int buffers for character codes sit beside their
 * length counters, and the matching strings start empty, not null.
 */
package state;

/** Status of the device's built-in player, as the device reports it. */
public class PlayerState {
    public int playTime, duration, reportedSongNumber, songCount, listIndex, playMode, mediaReady;
    public int folderNameLength, songNameLength, titleLength, songNumber, loop;
    public int[] folderNameChars = new int[128];
    public int[] songNameChars = new int[128];
    public int[] titleChars = new int[128];
    public String folderName = "";
    public String songName = "";
    public String title = "";
    /** Last player command sent by c_2.sendPlayerCommand (parameter 132) and its argument. */
    public int command, commandValue;
}
