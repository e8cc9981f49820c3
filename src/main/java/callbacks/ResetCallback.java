/*
 * onReset switches on the kind given at construction. Only kinds 1 and 2 change any state, and
 * every other kind leaves onReset with nothing to do.
 */
package callbacks;

import com.bumptech.glide.c_2;

import device.DeviceStatus;

/**
 * What a confirmed ResetDialog does, by kind. Kinds 1 (player page) and 2 (playlist page) forget
 * the stored song count, so c_2.reloadSongList() drops the cached song list and reads it again from the device.
 * Kind 5 marks the user group dialogs, which only check that a callback is set.
 */
public class ResetCallback {
    public final int kind;

    public ResetCallback(int kind) {
        this.kind = kind;
    }

    public void onReset() {
        switch (this.kind) {
            case 1:
            case 2:
                // The count is cleared before reloadSongList runs, so the reload does not find the
                // old count.
                DeviceStatus.savedSongCount = 0;
                c_2.reloadSongList();
                break;
            default:
                break;
        }
    }
}
