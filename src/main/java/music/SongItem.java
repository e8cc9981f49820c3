/*
 * A song name that starts empty, and its position, which starts at zero.
 */
package music;

/** One song of the device's song list: its name and its index in the list. */
public class SongItem {
    public String name = "";
    public int index;
}
