package app.equalizer;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener shared by two fragments. Type 0 casts the owner to ModeTabsFragment and any
 * other type to PagedListFragment, so a mismatched owner throws ClassCastException.
 */
public final class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final int type;
    public final androidx.fragment.app.Fragment owner;

    public TabPageListener(int type, androidx.fragment.app.Fragment owner) {
        this.type = type;
        this.owner = owner;
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            case 0:
                ModeTabsFragment frag = (ModeTabsFragment) this.owner;
                // selectedTab is stored before refreshViews, so the refresh and the button styling
                // below both see the new page.
                frag.selectedTab = position;
                frag.refreshViews();
                int tab = frag.selectedTab;
                if (tab == 0) {
                    frag.firstModeButton.setBackgroundResource(2131230857);
                    frag.secondModeButton.setBackgroundResource(2131230842);
                    return;
                } else if (tab == 1) {
                    frag.firstModeButton.setBackgroundResource(2131230841);
                    frag.secondModeButton.setBackgroundResource(2131230858);
                    return;
                }
                return;
            default:
                PagedListFragment frag2 = (PagedListFragment) this.owner;
                int indexViewCurrItem = position;
                frag2.selectedIndex = indexViewCurrItem;
                frag2.refreshUi();
                // Page 0 hides the toggle and any other page shows it.
                if (frag2.selectedIndex == 0) {
                    frag2.pageToggle.setVisibility(View.INVISIBLE);
                    return;
                }
                com.bumptech.glide.c_2.sendPlayerCommand(6, 1);
                frag2.pageToggle.setVisibility(0);
                return;
        }
    }
}
