/*
 * Feeds a ViewPager from a caller's list of Fragment objects, one page per entry in list order.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** Pager adapter over a fixed list of pages. */
public class PageAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;

    public PageAdapter(FragmentManager manager, ArrayList fragments) {
        // With this behavior only the page on screen reaches the resumed state, and the pages
        // beside it stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
