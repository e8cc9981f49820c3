/*
 * Shows up to 25 slots, each made of a layout, a delay button, an icon and a title, and makes
 * visible only the slots that the first 12 channel assignments map to. onCreateView binds every
 * view into four parallel slot arrays plus the unit and action buttons, attaches listeners and
 * then calls refreshBandViews. refreshBandViews reloads channelAssignments from
 * SettingsSaver.effects, then sets labels, slot visibility and unit-button styles; it runs again
 * on every resume. Delay labels read each channel's delay from BandData and format it with
 * selectedMode.
 */
package app.equalizer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import state.AppState;

import app.resources.ColorResources;
import bands.BandData;


public class ManualEqFragment
        extends androidx.fragment.app.Fragment
{
    /**
     * Static, so the application context outlives any single instance. It is set on each view
     * creation, and updateButtonStyles and updateBandLabels read it, so onCreateView must have run
     * before either is called.
     */
    public static Context appContext;
    /**
     * In all four slot arrays, index i refers to the same slot, because onCreateView fills each of
     * them in the same slot order.
     */
    public final Button[] delayButtons;
    public final ImageView[] bandIcons;
    public final LinearLayout[] bandLayouts;
    public final TextView[] bandTitles;
    /**
     * The three unit buttons and the two action buttons stay null until onCreateView binds them.
     */
    public Button cmButton, msButton, inchButton, resetButton, applyButton;
    /**
     * The whole container is shown or hidden from AppState.showBandsContainer, and it also gets
     * its own click listener.
     */
    public LinearLayout bandsContainer;

    /**
     * This is the loop bound for the slot arrays, so it must not exceed their length of 25.
     */
    public final int bandCount;

    /**
     * Selects which unit button is highlighted (1 to 3) and is passed in when delay labels are
     * formatted. Any other value highlights none. Starts at 2.
     */
    public int selectedMode;

    public ManualEqFragment()
    {
        // The arrays are allocated here but hold only null until onCreateView fills them, and
        // refreshBandViews checks slot 0 for that.
        bandCount = 25;

        delayButtons = new Button[25];
        bandIcons = new ImageView[25];
        bandLayouts = new LinearLayout[25];
        bandTitles = new TextView[25];

        // Following the switch in updateButtonStyles, 1 highlights cmButton, 2 msButton and 3
        // inchButton.
        selectedMode = 2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, android.os.Bundle savedInstanceState)
    {
        // requireActivity throws if the fragment is not attached to an activity.
        appContext = requireActivity().getApplicationContext();
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        View contentView = inflater.inflate(2131492910, parent, false);

        // === View bindings ===
        applyButton = (Button) contentView.findViewById(2131296639);
        // The container and both action buttons are bound before setupListeners, which
        // dereferences all three.
        bandsContainer = (LinearLayout) contentView.findViewById(2131296858);
        resetButton = (Button) contentView.findViewById(2131296790);

        // Button references
        Button[] buttons = delayButtons;
        // Slot order is set by these assignments, not by id order; slot 19, for instance, takes an
        // id below slot 0's. The icon, layout and title lists must keep the same slot order, so
        // that one index from d_2.mapResourceId reaches matching views.
        buttons[0] = (Button) contentView.findViewById(2131296553);
        buttons[1] = (Button) contentView.findViewById(2131296567);
        buttons[2] = (Button) contentView.findViewById(2131296568);
        buttons[3] = (Button) contentView.findViewById(2131296569);
        buttons[4] = (Button) contentView.findViewById(2131296571);
        buttons[5] = (Button) contentView.findViewById(2131296572);

        buttons[6] = (Button) contentView.findViewById(2131296554);
        buttons[7] = (Button) contentView.findViewById(2131296555);
        buttons[8] = (Button) contentView.findViewById(2131296556);
        buttons[9] = (Button) contentView.findViewById(2131296557);
        buttons[10] = (Button) contentView.findViewById(2131296558);

        buttons[11] = (Button) contentView.findViewById(2131296559);
        buttons[12] = (Button) contentView.findViewById(2131296560);
        buttons[13] = (Button) contentView.findViewById(2131296561);
        buttons[14] = (Button) contentView.findViewById(2131296562);
        buttons[15] = (Button) contentView.findViewById(2131296563);
        buttons[16] = (Button) contentView.findViewById(2131296564);

        buttons[17] = (Button) contentView.findViewById(2131296565);
        buttons[18] = (Button) contentView.findViewById(2131296566);
        buttons[19] = (Button) contentView.findViewById(2131296552);

        buttons[20] = (Button) contentView.findViewById(2131296570);
        buttons[21] = (Button) contentView.findViewById(2131296573);
        buttons[22] = (Button) contentView.findViewById(2131296575);
        buttons[23] = (Button) contentView.findViewById(2131296574);
        buttons[24] = (Button) contentView.findViewById(2131296576);

        // ImageView references
        ImageView[] bandIcons = this.bandIcons;
        bandIcons[0] = (ImageView) contentView.findViewById(2131296746);
        bandIcons[1] = (ImageView) contentView.findViewById(2131296760);
        bandIcons[2] = (ImageView) contentView.findViewById(2131296761);
        bandIcons[3] = (ImageView) contentView.findViewById(2131296762);
        bandIcons[4] = (ImageView) contentView.findViewById(2131296764);
        bandIcons[5] = (ImageView) contentView.findViewById(2131296765);

        bandIcons[6] = (ImageView) contentView.findViewById(2131296747);
        bandIcons[7] = (ImageView) contentView.findViewById(2131296748);
        bandIcons[8] = (ImageView) contentView.findViewById(2131296749);
        bandIcons[9] = (ImageView) contentView.findViewById(2131296750);
        bandIcons[10] = (ImageView) contentView.findViewById(2131296751);

        bandIcons[11] = (ImageView) contentView.findViewById(2131296752);
        bandIcons[12] = (ImageView) contentView.findViewById(2131296753);
        bandIcons[13] = (ImageView) contentView.findViewById(2131296754);
        bandIcons[14] = (ImageView) contentView.findViewById(2131296755);
        bandIcons[15] = (ImageView) contentView.findViewById(2131296756);
        bandIcons[16] = (ImageView) contentView.findViewById(2131296757);

        bandIcons[17] = (ImageView) contentView.findViewById(2131296758);
        bandIcons[18] = (ImageView) contentView.findViewById(2131296759);
        bandIcons[19] = (ImageView) contentView.findViewById(2131296745);

        bandIcons[20] = (ImageView) contentView.findViewById(2131296763);
        bandIcons[21] = (ImageView) contentView.findViewById(2131296766);
        bandIcons[22] = (ImageView) contentView.findViewById(2131296768);
        bandIcons[23] = (ImageView) contentView.findViewById(2131296767);
        bandIcons[24] = (ImageView) contentView.findViewById(2131296769);

        // LinearLayout references
        LinearLayout[] bandLayouts = this.bandLayouts;
        bandLayouts[0] = (LinearLayout) contentView.findViewById(2131296860);
        bandLayouts[1] = (LinearLayout) contentView.findViewById(2131296874);
        bandLayouts[2] = (LinearLayout) contentView.findViewById(2131296875);
        bandLayouts[3] = (LinearLayout) contentView.findViewById(2131296876);
        bandLayouts[4] = (LinearLayout) contentView.findViewById(2131296878);
        bandLayouts[5] = (LinearLayout) contentView.findViewById(2131296879);

        bandLayouts[6] = (LinearLayout) contentView.findViewById(2131296861);
        bandLayouts[7] = (LinearLayout) contentView.findViewById(2131296862);
        bandLayouts[8] = (LinearLayout) contentView.findViewById(2131296863);
        bandLayouts[9] = (LinearLayout) contentView.findViewById(2131296864);
        bandLayouts[10] = (LinearLayout) contentView.findViewById(2131296865);

        bandLayouts[11] = (LinearLayout) contentView.findViewById(2131296866);
        bandLayouts[12] = (LinearLayout) contentView.findViewById(2131296867);
        bandLayouts[13] = (LinearLayout) contentView.findViewById(2131296868);
        bandLayouts[14] = (LinearLayout) contentView.findViewById(2131296869);
        bandLayouts[15] = (LinearLayout) contentView.findViewById(2131296870);
        bandLayouts[16] = (LinearLayout) contentView.findViewById(2131296871);

        bandLayouts[17] = (LinearLayout) contentView.findViewById(2131296872);
        bandLayouts[18] = (LinearLayout) contentView.findViewById(2131296873);
        bandLayouts[19] = (LinearLayout) contentView.findViewById(2131296859);

        bandLayouts[20] = (LinearLayout) contentView.findViewById(2131296877);
        bandLayouts[21] = (LinearLayout) contentView.findViewById(2131296880);
        bandLayouts[22] = (LinearLayout) contentView.findViewById(2131296882);
        bandLayouts[23] = (LinearLayout) contentView.findViewById(2131296881);
        bandLayouts[24] = (LinearLayout) contentView.findViewById(2131296883);

        // TextView references
        TextView[] bandTitles = this.bandTitles;
        bandTitles[0] = (TextView) contentView.findViewById(2131297045);
        bandTitles[1] = (TextView) contentView.findViewById(2131297060);
        bandTitles[2] = (TextView) contentView.findViewById(2131297061);
        bandTitles[3] = (TextView) contentView.findViewById(2131297062);
        bandTitles[4] = (TextView) contentView.findViewById(2131297064);
        bandTitles[5] = (TextView) contentView.findViewById(2131297065);

        bandTitles[6] = (TextView) contentView.findViewById(2131297046);
        bandTitles[7] = (TextView) contentView.findViewById(2131297047);
        bandTitles[8] = (TextView) contentView.findViewById(2131297048);
        bandTitles[9] = (TextView) contentView.findViewById(2131297049);
        bandTitles[10] = (TextView) contentView.findViewById(2131297050);

        bandTitles[11] = (TextView) contentView.findViewById(2131297052);
        bandTitles[12] = (TextView) contentView.findViewById(2131297053);
        bandTitles[13] = (TextView) contentView.findViewById(2131297054);
        bandTitles[14] = (TextView) contentView.findViewById(2131297055);
        bandTitles[15] = (TextView) contentView.findViewById(2131297056);
        bandTitles[16] = (TextView) contentView.findViewById(2131297057);

        bandTitles[17] = (TextView) contentView.findViewById(2131297058);
        bandTitles[18] = (TextView) contentView.findViewById(2131297059);
        bandTitles[19] = (TextView) contentView.findViewById(2131297051);

        bandTitles[20] = (TextView) contentView.findViewById(2131297063);
        bandTitles[21] = (TextView) contentView.findViewById(2131297070);
        bandTitles[22] = (TextView) contentView.findViewById(2131297075);
        bandTitles[23] = (TextView) contentView.findViewById(2131297071);
        bandTitles[24] = (TextView) contentView.findViewById(2131297076);

        // Unit buttons
        cmButton = (Button) contentView.findViewById(2131296542);
        msButton = (Button) contentView.findViewById(2131296591);
        inchButton = (Button) contentView.findViewById(2131296582);

        // === Setup logic ===
        setupListeners();
        setupListeners();
        // This comes after the listener setup, and it needs appContext and the unit buttons bound
        // above.
        refreshBandViews();

        return contentView;
    }

    // --- Data Update / Refresh Logic ---

    public final void refreshBandViews()
    {
        // Before the first onCreateView the slot arrays hold null, so a call at that point returns
        // without touching any view.
        if (delayButtons[0] == null)
        {
            return;
        }
        // A channel's seat slot follows its speaker type (0 = none).
        System.arraycopy(app.bitmap.SettingsSaver.effects(BandData.equalizer), 0, AppState.channelAssignments, 0, 12);

        // GONE also removes the container's space from the layout, while VISIBLE restores it.
        if (AppState.showBandsContainer)
        {
            bandsContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            bandsContainer.setVisibility(View.GONE);
        }
        // Labels are written before visibility is set, and updateBandLabels reads the assignments
        // just copied above.
        updateBandLabels();

        for (int i = 0; i < bandCount; i++)
        {
            // Every slot is hidden first so that a slot from an earlier assignment does not stay
            // visible. INVISIBLE keeps the slot's space, so visible slots do not shift.
            bandLayouts[i].setVisibility(View.INVISIBLE);
        }

        // Only the first 12 channel assignments are read, and 0 means unassigned. A non-zero value
        // is turned into a slot index by d_2.mapResourceId, and that index must fall in 0..24.
        for (int i = 0; i < 12; i++)
        {
            if (AppState.channelAssignments[i] != 0)
            {
                int idx = com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[i]);
                // Two channels that map to the same slot just show it once, and a slot with no
                // channel stays hidden from the loop above.
                bandLayouts[idx].setVisibility(View.VISIBLE);
            }
        }

        // The unit buttons are restyled on every refresh, so a changed selectedMode shows once
        // refreshBandViews runs.
        updateButtonStyles();
    }

    /**
     * Re-applies AppState to the views whenever the page resumes.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        // super.onResume is called first, as Fragment requires, before the views are refreshed.
        refreshBandViews();
    }

    /**
     * All three unit buttons are first reset to their unselected background, then only the one
     * matching selectedMode is changed. Without the reset, an earlier selection would stay
     * highlighted.
     */
    public final void updateButtonStyles()
    {
        // All three buttons get the same accent text color, so only their backgrounds mark the
        // selection.
        cmButton.setTextColor(ColorResources.getAccentTextColor(appContext));
        msButton.setTextColor(ColorResources.getAccentTextColor(appContext));
        inchButton.setTextColor(ColorResources.getAccentTextColor(appContext));

        // Each button has its own unselected background, so each is reset to its own resource.
        cmButton.setBackgroundResource(2131230841);
        msButton.setBackgroundResource(2131230962);
        inchButton.setBackgroundResource(2131230842);

        int selectedMode = this.selectedMode;
        switch (selectedMode)
        {
            // Each case returns after setting one background and leaves the text colors set above
            // unchanged.
            case 1:
                cmButton.setBackgroundResource(2131230857);
                return;

            case 2:
                msButton.setBackgroundResource(2131230973);
                return;

            case 3:
                inchButton.setBackgroundResource(2131230858);
                return;

            // Any other selectedMode, such as 0, leaves all three buttons unselected.
            default:
                return;
        }
    }

    /**
     * For each assigned channel index i, this writes the delay label and a title into the slot
     * given by d_2.mapResourceId. The title ends in "-" plus the 1-based channel, so index 2 gives "-3". Slots
     * of unassigned channels keep their old text.
     */
    public final void updateBandLabels()
    {
        // Only channel indices 0 to 11 are read, which matches the 12 entries copied in
        // refreshBandViews.
        for (int i = 0; i < 12; i++)
        {
            // band holds the assignment value, not a slot index, and it is mapped to a slot just
            // below.
            int band = AppState.channelAssignments[i];
            if (band != 0)
            {
                int idx = com.bumptech.glide.d_2.mapResourceId(band);
                // The delay value is read by channel index i from BandData.bands, not by slot
                // index.
                delayButtons[idx].setText(String.valueOf(
                        com.bumptech.glide.d_2.formatDelay(
                                selectedMode, BandData.bands[i].delay)));

                // This maps the same assignment value that idx was computed from above.
                int tidx = com.bumptech.glide.d_2.mapResourceId(AppState.channelAssignments[i]);
                String bandText = appContext.getResources().getString(2131623941) + "-" + (i + 1);
                // For a channel whose assignment value is v, both the delay button and the title
                // of slot mapResourceId(v) change, and the slot's icon is left untouched.
                bandTitles[tidx].setText(bandText);
            }
        }
    }

    // --- Event Listeners ---

    public final void setupListeners()
    {
        // The apply button, the container and the reset button each get their own
        // ActionClickListener type: 0, 1 and 2.
        applyButton.setOnClickListener(new ActionClickListener(0));

        bandsContainer.setOnClickListener(new ActionClickListener(1));

        resetButton.setOnClickListener(new ActionClickListener(2));

        for (int i = 0; i < bandCount; i++)
        {
            // Each slot's layout and delay button are tagged with its slot index as an Integer.
            // The listeners receive only the fragment and a type, so the clicked view is what
            // tells the slots apart.
            bandLayouts[i].setTag(Integer.valueOf(i));
            delayButtons[i].setTag(Integer.valueOf(i));
            // Delay buttons use TabClickListener type 0, and slot layouts use type 1.
            delayButtons[i].setOnClickListener(new TabClickListener(this, 0));
            bandLayouts[i].setOnClickListener(new TabClickListener(this, 1));
        }

        // The unit buttons use types 2 to 4, in the order cm, ms, inch.
        cmButton.setOnClickListener(new TabClickListener(this, 2));

        msButton.setOnClickListener(new TabClickListener(this, 3));

        inchButton.setOnClickListener(new TabClickListener(this, 4));
    }

}
