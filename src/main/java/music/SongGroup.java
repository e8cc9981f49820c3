/*
 * A named folder with an ordered song list; both fields start non-null and empty.
 */
package music;

import java.util.ArrayList;

/** A folder of songs on the player's media (saved and read back with Gson). */
public class SongGroup {
    public String name = "";
    public ArrayList<SongItem> items = new ArrayList<>();
}
