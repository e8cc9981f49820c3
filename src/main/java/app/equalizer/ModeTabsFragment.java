/*
 * Inflates the layout and fills a noScrollViewPager with a ChannelSettingsFragment and a
 * MixerFragment. It then wires the pager and four views to listeners and refreshes once. Click
 * handling is in MainClickListener, keyed 0 to 3 per view. refreshViews shows or hides panel from
 * AppState.showPanel and tells both pages to update. It runs at creation and again on every page
 * change through TabPageListener.
 */
package app.equalizer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import adapters.PageAdapter;
import state.AppState;
import util.noScrollViewPager;

/**
 * Two-page pager. Index 0 is ChannelSettingsFragment and index 1 is MixerFragment. selectedTab follows
 * the pager through TabPageListener type 0.
 */
public class ModeTabsFragment extends androidx.fragment.app.Fragment {
    public Context context = null;
    public noScrollViewPager pager;
    public Button firstModeButton, secondModeButton, actionButton;
    public int selectedTab = 0;
    public ArrayList fragments;
    public LinearLayout panel;
    public ChannelSettingsFragment firstPage = null;
    public MixerFragment secondPage = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Keeps the application context, not the activity, so it stays usable no matter which
        // activity hosts the fragment.
        context = requireActivity().getApplicationContext();
        View view = inflater.inflate(2131492912, container, false);
        pager = (noScrollViewPager) view.findViewById(2131297311);

        firstModeButton = (Button) view.findViewById(2131296367);
        secondModeButton = (Button) view.findViewById(2131296366);
        actionButton = (Button) view.findViewById(2131296639);
        panel = (LinearLayout) view.findViewById(2131296858);

        secondPage = new MixerFragment();
        firstPage = new ChannelSettingsFragment();
        fragments = new ArrayList();
        fragments.add(firstPage);
        fragments.add(secondPage);
        // Pages are added through the child fragment manager, which ties their lifecycle to this
        // fragment rather than to the activity.
        PageAdapter pagerAdapter = new PageAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);

        bindListeners();
        bindListeners();
        refreshViews();
        return view;
    }

    /**
     * Each call adds one more page-change listener to the pager. The click listeners instead
     * replace any set earlier on the same views.
     */
    public final void bindListeners() {
        ViewPager viewPager = pager;
        TabPageListener listener = new TabPageListener(0, this);

        viewPager.addOnPageChangeListener(listener);

        actionButton.setOnClickListener(new MainClickListener(this, 0));
        panel.setOnClickListener(new MainClickListener(this, 1));
        firstModeButton.setOnClickListener(new MainClickListener(this, 2));
        secondModeButton.setOnClickListener(new MainClickListener(this, 3));
    }

    public final void refreshViews() {
        // firstModeButton is only set in onCreateView, so this returns without effect until the views are
        // bound.
        if (firstModeButton == null) return;

        if (AppState.showPanel) {
            panel.setVisibility(View.VISIBLE);
        } else {
            panel.setVisibility(View.GONE);
        }

        // Each page is null-checked so refreshViews can be called from outside without assuming
        // onCreateView has built the pages.
        if (secondPage != null)
            secondPage.updateTabs();
        if (firstPage != null)
            firstPage.refresh();
    }

}
