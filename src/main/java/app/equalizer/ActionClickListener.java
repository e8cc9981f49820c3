/*
 * Turns a click into one of two actions picked by type. Types 0 and 1 send the same broadcast,
 * with action "freshen_BroadcastReceiver" and extra "notify" set to 7. Any other type starts
 * delayGroupLinkActivity. Both paths go through the static ManualEqFragment.appContext, which must
 * be set before any click arrives.
 */
package app.equalizer;

import activity.delayGroupLinkActivity;

import android.content.Intent;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on each click; every value other than 0 and 1 falls to the
     * activity launch.
     */
    public final int type;

    public ActionClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 7);
                ManualEqFragment.appContext.sendBroadcast(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 7);
                ManualEqFragment.appContext.sendBroadcast(intent);
                break;
            }
            default: {
                Intent intent = new Intent();
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(ManualEqFragment.appContext, delayGroupLinkActivity.class);
                ManualEqFragment.appContext.startActivity(intent);
                break;
            }
        }
    }
}
