/*
 * Hosts a pager with PlayerFragment on page 0 and PlaylistFragment on page 1. It loads group
 * records from a text file under the storage path into PlayerData.groups. It also shows a counter
 * and a warning bar from AppState values. parseEntries splits the file, deserialises each record
 * with Gson as a SongGroup, keeps the list free of back-to-back repeated names, then reloads both
 * pages. refreshUi compares AppState counts with AppState.player.songCount, and TabPageListener
 * type 1 calls it on every page change.
 */
package app.equalizer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import com.google.gson.Gson;

import adapters.PageAdapter;
import player.PlayerData;
import state.AppState;
import state.PlayerState;
import music.SongGroup;
import link.PacketQueue;

public class PagedListFragment extends androidx.fragment.app.Fragment {
    public ViewPager pager;
    public PlaylistFragment listFragment;
    public PlayerFragment infoFragment;
    public ArrayList fragments;
    public TextView counterText;
    public int selectedIndex = 0;
    public ImageView pageToggle, resetButton;
    public LinearLayout warningBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // The result is discarded; requireActivity still throws IllegalStateException if the
        // fragment is not attached.
        requireActivity().getApplicationContext();
        View view = inflater.inflate(2131492947, container, false);

        pager = (ViewPager) view.findViewById(2131297124);
        fragments = new ArrayList();
        counterText = (TextView) view.findViewById(2131297299);
        warningBar = (LinearLayout) view.findViewById(2131297163);
        TextView nextWarningText = (TextView) view.findViewById(2131297301);
        pageToggle = (ImageView) view.findViewById(2131296614);
        resetButton = (ImageView) view.findViewById(2131296976);

        listFragment = new PlaylistFragment();
        infoFragment = new PlayerFragment();
        fragments.add(infoFragment);
        fragments.add(listFragment);
        PageAdapter pagerAdapter = new PageAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // Hidden because the pager opens on page 0; TabPageListener shows it only for other pages.
        pageToggle.setVisibility(View.INVISIBLE);

        resetButton.setOnClickListener(new PagerClickListener(this, 0));
        ViewPager viewPager = pager;
        TabPageListener listener = new TabPageListener(1, this);
        viewPager.addOnPageChangeListener(listener);
        pageToggle.setOnClickListener(new PagerClickListener(this, 1));
        // Parsing runs before refreshUi, so both pages reload with PlayerData.groups already
        // filled from the file.
        parseEntries(com.bumptech.glide.c_2.readTextFile(com.bumptech.glide.c_2.getStoragePath() + "musicology/musicPA1212BLEInfo.txt"));
        refreshUi();
        return view;
    }

    // Entries are separated by "-------"; each one ends with a ">>>>>>" suffix that is cut off.
    public final void parseEntries(String result) {
        // For input "A>>>>>>-------B>>>>>>" the split gives two entries, which become "A" and "B".
        // An empty entry leaves a null slot in data, and the second loop skips it. A non-empty
        // entry without ">>>>>>" makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String[] entries = result.split("-------");
        String[] data = new String[entries.length];
        for (int i = 0; i < data.length; ++i) {
            if (!entries[i].equals("")) {
                data[i] = entries[i].substring(0, entries[i].lastIndexOf(">>>>>>"));
            }
        }
        // Cleared before refilling so groups from an earlier parse do not stay in the shared list.
        PlayerData.groups.clear();

        Gson gson = new Gson();
        String lastGroupName = "";
        for (String s : data) {
            if (s != null) {
                SongGroup group = gson.fromJson(s, SongGroup.class);
                // Only compares with the last kept name, so only adjacent repeats are dropped:
                // names A, A, B, A keep A, B, A.
                if (!group.name.equals(lastGroupName)) {
                    lastGroupName = group.name;
                    PlayerData.groups.add(group);
                }
            }
        }

        if (listFragment != null) listFragment.reloadSongs();
        if (infoFragment != null) infoFragment.refreshPlayer();
    }

    /**
     * counterText is only set in onCreateView, so this returns without effect until the views are bound.
     */
    public final void refreshUi() {
        if (counterText == null) return;

        int totalCount = AppState.knownCount;
        PlayerState currentState = AppState.player;
        // 0 and 8 are View.VISIBLE and View.GONE. The warning shows only while the stored count
        // differs from the device count and PacketQueue.connected is set.
        if (totalCount != currentState.songCount && PacketQueue.connected) {
            warningBar.setVisibility(0);
        } else {
            warningBar.setVisibility(8);
        }

        // Example: knownCount 5, songCount 8, currentIndex 8. The warning shows on this call,
        // knownCount becomes 8 and the counter hides. On the next call totalCount equals
        // songCount, so the warning hides too.
        if (AppState.currentIndex == currentState.songCount) {
            AppState.knownCount = currentState.songCount;
            counterText.setVisibility(View.GONE);
        } else {
            counterText.setVisibility(View.VISIBLE);
        }

        // Set even while hidden, for example "3/8", so the text is current once the counter shows
        // again.
        counterText.setText(AppState.currentIndex + "/" + currentState.songCount);

        if (listFragment != null) listFragment.reloadSongs();
        if (infoFragment != null) infoFragment.refreshPlayer();
    }

}
