/*
 * Runnable that first clears the cached song groups and the last folder and song names, then
 * requests the entry after lastKnownIndex.
 */
package task;

import com.bumptech.glide.c_2;

import device.DeviceStatus;
import player.PlayerData;

/** Starts reading the device's song list again after the entry given (0 = from the start). */
public class PollTask implements Runnable {
    public final int lastKnownIndex;

    public PollTask(int lastKnownIndex) {
        this.lastKnownIndex = lastKnownIndex;
    }

    @Override
    public void run() {
        // The clearing comes first, so nothing cached from the old list remains when the request
        // goes out.
        PlayerData.groups.clear();
        PlayerData.currentGroup = null;
        DeviceStatus.lastFolder = "";
        DeviceStatus.lastSong = "";
        // For example, lastKnownIndex 0 requests entry 1, and lastKnownIndex 9 requests entry 10.
        DeviceStatus.requestIndex = lastKnownIndex + 1;
        c_2.requestSongEntry(DeviceStatus.requestIndex);
    }
}
