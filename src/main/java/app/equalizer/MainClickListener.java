/*
 * Handles clicks for a ModeTabsFragment, with the behaviour fixed by the mode passed at
 * construction. Modes 0 and 1 both send a broadcast with action freshen_BroadcastReceiver and an
 * int extra notify of 7 through the fragment's context. Mode 2 selects page 0 and every other mode
 * selects page 1. Each page choice sets selectedTab, calls refreshViews, moves the pager and swaps
 * the backgrounds of the two mode buttons.
 */
package app.equalizer;

import android.content.Intent;
import android.view.View;

public final class MainClickListener
implements View.OnClickListener {
    public final int mode;
    public final ModeTabsFragment owner;

    public MainClickListener(ModeTabsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Modes other than 0, 1 and 2, including negative ones, all fall through to the innermost
        // branch and select page 1.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    ModeTabsFragment modeTabsFragment = this.owner;
                    modeTabsFragment.selectedTab = 1;
                    modeTabsFragment.refreshViews();
                    modeTabsFragment.pager.setCurrentItem(1);
                    modeTabsFragment.firstModeButton.setBackgroundResource(2131230841);
                    modeTabsFragment.secondModeButton.setBackgroundResource(2131230858);
                    return;
                }
                ModeTabsFragment modeTabsFragment = this.owner;
                modeTabsFragment.selectedTab = 0;
                modeTabsFragment.refreshViews();
                modeTabsFragment.pager.setCurrentItem(0);
                modeTabsFragment.firstModeButton.setBackgroundResource(2131230857);
                modeTabsFragment.secondModeButton.setBackgroundResource(2131230842);
                return;
            }
            ModeTabsFragment modeTabsFragment = this.owner;
            modeTabsFragment.getClass();
            Intent intent = new Intent();
            intent.setAction("freshen_BroadcastReceiver");
            intent.putExtra("notify", 7);
            modeTabsFragment.context.sendBroadcast(intent);
            return;
        }
        ModeTabsFragment modeTabsFragment = this.owner;
        modeTabsFragment.getClass();
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 7);
        modeTabsFragment.context.sendBroadcast(intent);
    }
}
