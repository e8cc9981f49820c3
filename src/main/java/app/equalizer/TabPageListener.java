/*
 * One page-change listener that serves two hosts, chosen by type. Type 0 casts owner to
 * ModeTabsFragment and any other type casts it to PagedListFragment, so a mismatched pair throws
 * ClassCastException on the first page change. Each branch records the new position in its host
 * and refreshes it before adjusting the controls that depend on the page.
 */
package app.equalizer;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final int type;
    public final androidx.fragment.app.Fragment owner;

    public TabPageListener(int type, androidx.fragment.app.Fragment owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Raw int resource ids are passed to setBackgroundResource, which the ResourceType lint check
     * would flag.
     */
    @SuppressLint("ResourceType")
    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            case 0:
                ModeTabsFragment modeTabs = (ModeTabsFragment) this.owner;
                modeTabs.selectedTab = position;
                modeTabs.refreshViews();
                int tab = modeTabs.selectedTab;
                // Swaps the two mode button backgrounds so they mark the selected page; a position
                // other than 0 or 1 leaves them unchanged.
                if (tab == 0) {
                    modeTabs.firstModeButton.setBackgroundResource(2131230857);
                    modeTabs.secondModeButton.setBackgroundResource(2131230842);
                    return;
                } else if (tab == 1) {
                    modeTabs.firstModeButton.setBackgroundResource(2131230841);
                    modeTabs.secondModeButton.setBackgroundResource(2131230858);
                    return;
                }
                return;
            default:
                PagedListFragment pagedList = (PagedListFragment) this.owner;
                pagedList.selectedIndex = position;
                pagedList.refreshUi();
                // Page 0 hides the toggle; any other page first sends player command (6, 1), then
                // shows the toggle.
                if (pagedList.selectedIndex == 0) {
                    pagedList.pageToggle.setVisibility(View.INVISIBLE);
                    return;
                }
                com.bumptech.glide.c_2.sendPlayerCommand(6, 1);
                pagedList.pageToggle.setVisibility(View.VISIBLE);
                return;
        }
    }
}
