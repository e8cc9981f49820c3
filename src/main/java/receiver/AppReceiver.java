/*
 * Holds the home screen activity and, for each broadcast, switches on the int extra "notify" to
 * refresh that activity's page objects or to flip display flags in state.AppState. The refreshes
 * call the page fields directly, so those pages must already exist when a broadcast arrives.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import activity.main.homeScreenActivity;

/**
 * Receives "freshen_BroadcastReceiver" for the main screen and refreshes what the extra "notify"
 * names: 0 and 1 every page (settings or group names changed), 2 the connection button (extra
 * "state" true = link down), 4 and 5 the home page (source, volume), 6 and 8 the player tab,
 * 7 toggles the pages' overlay layer, 9 turns the player tab to its list page at the playing song.
 */
public final class AppReceiver extends BroadcastReceiver {
    public final int kind;
    public final homeScreenActivity activity;

    public AppReceiver(int kind, homeScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        homeScreenActivity activity = this.activity;
        // A missing "notify" extra yields -1, which matches no case, so the broadcast is ignored.
        // Code 3 and any code above 9 are ignored the same way.
        switch (intent.getIntExtra("notify", -1)) {
            case 2:
                // The extra is negated: "state" true (link down) passes false, and a missing extra
                // defaults to false and so passes true.
                homeScreenActivity.updateBluetoothButton(activity, !intent.getBooleanExtra("state", false));
                return;
            // There is no return here: after the three flags flip, control falls through to cases
            // 0 and 1, so every page redraws with the new layer.
            case 7:
                state.AppState.showPanel = !state.AppState.showPanel;
                state.AppState.showBandsContainer = !state.AppState.showBandsContainer;
                state.AppState.showAlternate = !state.AppState.showAlternate;
            case 0:
            case 1:
                activity.homePage.refreshAll();
                activity.modePage.refreshViews();
                activity.delayPage.refreshBandViews();
                activity.eqPage.refreshViews();
                activity.playerPage.refreshUi();
                return;
            case 4:
            case 5:
                activity.homePage.refreshAll();
                return;
            case 6:
            case 8:
                activity.playerPage.refreshUi();
                return;
            case 9:
                // the list page then shows the playing song's group (PlaylistFragment.reloadSongs)
                config.AppConfig.refreshNeeded = 1;
                config.AppConfig.playingGroupId = state.AppState.player.songCount;
                // The pager turns only when it exists; the two config fields above are set either
                // way.
                if (activity.playerPage.pager != null) {
                    activity.playerPage.pager.setCurrentItem(1);
                }
                return;
        }
    }
}
