package app.equalizer;

import activity.delayGroupLinkActivity;

import android.content.Intent;
import android.view.View;

/**
 * Types 0 and 1 send the same broadcast. Any other type opens delayGroupLinkActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;

    public ActionClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                Intent event = new Intent();
                event.setAction("freshen_BroadcastReceiver");
                event.putExtra("notify", 7);
                ManualEqFragment.appContext.sendBroadcast(event);
                break;
            case 1:
                Intent event1 = new Intent();
                event1.setAction("freshen_BroadcastReceiver");
                event1.putExtra("notify", 7);
                ManualEqFragment.appContext.sendBroadcast(event1);
                break;
            default:
                Intent event2 = new Intent();
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Starting an activity from a Context
                // that is not an Activity requires it.
                event2.setFlags(268435456);
                event2.setClass(ManualEqFragment.appContext, delayGroupLinkActivity.class);
                ManualEqFragment.appContext.startActivity(event2);
                break;
        }
    }
}
