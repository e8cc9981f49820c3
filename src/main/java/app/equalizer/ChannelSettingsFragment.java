/*
 * Binds the widgets of a band-settings screen to shared static state: every label is read from
 * BandData.bands at AppState.selectedOutput. onCreateView finds the views, tags the twelve band
 * buttons with their index, and wires each control to a ChannelSettingsClickListener,
 * ToggleClickListener or ValueChangeListener built with this fragment and a kind number. It then
 * calls refresh, which redraws the whole screen from the current band through the small update
 * helpers. adjustGain edits the stored gain, calls d_2.syncLinkedBands(7) and refreshes. The state
 * is static, so a change of selectedOutput made elsewhere shows only after the next refresh.
 */
package app.equalizer;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bands.BandSettings;
import state.AppState;
import bands.BandData;

/**
 * This screen edits 12 bands, and every edit targets BandData.bands[AppState.selectedOutput]. Its
 * widgets exist only after onCreateView has run.
 */
public class ChannelSettingsFragment extends androidx.fragment.app.Fragment {
    /**
     * Its text is the preset name of the selected output, and refresh treats a null value as
     * "views not built yet".
     */
    public Button applyButton;
    public Button balanceButton;
    /**
     * The size 12 matches the loops in the listeners that hardcode 12 bands.
     */
    public final Button[] bandButtons = new Button[12];
    public Button angleButton;
    public Button highPassTypeButton;
    public Button lowPassSlopeButton;
    public Button highPassFreqButton;
    public Button lowPassFreqButton;
    public TextView gainLabel;
    /**
     * Its range is 0 to AppState.maxGain, and its progress is the stored gain in tenths, not the
     * displayed value.
     */
    public HorizontalProgressSeekBar gainSeekBar;
    public LongClickButton gainUpButton;
    public LongClickButton gainDownButton;
    public Button lowPassTypeButton;
    public Button highPassSlopeButton;
    public Button modeToggleButton;
    public final Button[] popupButtons = new Button[9];
    public Button resetButton;
    public LinearLayout channelLayout;
    public ImageView channelIcon;
    /**
     * Only its background shows the bypass state; updateBypassState picks one of two drawables for
     * it.
     */
    public Button toggleButton;
    /**
     * The application context, set at the start of onCreateView; refresh and updateBypassState
     * read colours through it, so they need onCreateView to have run.
     */
    public Context appContext;

    /**
     * Passing true disables applyButton and dims its text, and false enables it. refresh passes
     * false only for a band in offState.
     */
    public final void updateBypassState(boolean bypassed) {
        // The toggle background and the apply button's enabled state are always set in the same
        // call, so the two never show different states.
        if (bypassed) {
            this.toggleButton.setBackgroundResource(2131230858);
        } else {
            this.toggleButton.setBackgroundResource(2131230842);
        }
        if (bypassed) {
            this.applyButton.setEnabled(false);
            this.applyButton.setTextColor(this.appContext.getResources().getColor(2131099757));
            // The early return keeps the enabled branch below from overriding the disabled look.
            return;
        }
        this.applyButton.setEnabled(true);
        this.applyButton.setTextColor(this.appContext.getResources().getColor(2131099868));
    }

    /**
     * Low-pass types 0 to 2 set the label. Any other value leaves the previous text.
     */
    public final void updateLowPassLabels() {
        switch (BandData.bands[AppState.selectedOutput].modeC) {
            case 0:
                this.lowPassTypeButton.setText(requireContext().getString(2131623983));
                break;
            case 1:
                this.lowPassTypeButton.setText(requireContext().getString(2131623981));
                break;
            case 2:
                this.lowPassTypeButton.setText(requireContext().getString(2131623982));
                break;
        }
        this.lowPassSlopeButton.setText(getSlopeName(BandData.bands[AppState.selectedOutput].modeD));
    }

    /**
     * Only 0 is special: any other channelMode value, negatives included, gets the second icon and
     * background. The icon and the layout background always change together.
     */
    public final void updateChannelIcon(int i) {
        if (i == 0) {
            this.channelIcon.setImageResource(2131558520);
            this.channelLayout.setBackgroundResource(2131230970);
        } else {
            this.channelLayout.setBackgroundResource(2131230957);
            this.channelIcon.setImageResource(2131558519);
        }
    }

    /**
     * modeToggle 0 selects the first label and background, and every other value selects the
     * second, so the button has exactly two looks.
     */
    public final void updateModeLabel(int i) {
        if (i == 0) {
            this.modeToggleButton.setText(requireContext().getString(2131624208));
            this.modeToggleButton.setBackgroundResource(2131230959);
            return;
        }
        this.modeToggleButton.setText(requireContext().getString(2131624210));
        this.modeToggleButton.setBackgroundResource(2131230971);
    }

    /**
     * balanceMode 0 gives one background and any other value the other; the button's text is never
     * touched here.
     */
    public final void updateBalanceBackground(int i) {
        if (i == 0) {
            this.balanceButton.setBackgroundResource(2131230962);
        } else {
            this.balanceButton.setBackgroundResource(2131230973);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        // appContext is set first because every colour lookup in refresh and updateBypassState
        // goes through it.
        this.appContext = requireActivity().getApplicationContext();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(2131492945, viewGroup, false);
        this.modeToggleButton = (Button) inflate.findViewById(2131296595);
        this.channelIcon = (ImageView) inflate.findViewById(2131296592);
        this.channelLayout = (LinearLayout) inflate.findViewById(2131296590);
        this.highPassTypeButton = (Button) inflate.findViewById(2131296642);
        this.highPassSlopeButton = (Button) inflate.findViewById(2131296644);
        this.highPassFreqButton = (Button) inflate.findViewById(2131296643);
        this.lowPassTypeButton = (Button) inflate.findViewById(2131296647);
        this.lowPassSlopeButton = (Button) inflate.findViewById(2131296649);
        this.lowPassFreqButton = (Button) inflate.findViewById(2131296648);
        this.applyButton = (Button) inflate.findViewById(2131296607);
        this.bandButtons[0] = (Button) inflate.findViewById(2131296523);
        this.bandButtons[1] = (Button) inflate.findViewById(2131296524);
        this.bandButtons[2] = (Button) inflate.findViewById(2131296533);
        this.bandButtons[3] = (Button) inflate.findViewById(2131296534);
        this.bandButtons[4] = (Button) inflate.findViewById(2131296535);
        this.bandButtons[5] = (Button) inflate.findViewById(2131296536);
        this.bandButtons[6] = (Button) inflate.findViewById(2131296537);
        this.bandButtons[7] = (Button) inflate.findViewById(2131296538);
        this.bandButtons[8] = (Button) inflate.findViewById(2131296539);
        this.bandButtons[9] = (Button) inflate.findViewById(2131296540);
        this.bandButtons[10] = (Button) inflate.findViewById(2131296525);
        this.bandButtons[11] = (Button) inflate.findViewById(2131296526);
        this.gainLabel = (TextView) inflate.findViewById(2131296596);
        this.gainSeekBar = (HorizontalProgressSeekBar) inflate.findViewById(2131296985);
        this.gainUpButton = (LongClickButton) inflate.findViewById(2131296966);
        this.gainDownButton = (LongClickButton) inflate.findViewById(2131296967);
        this.angleButton = (Button) inflate.findViewById(2131296697);
        this.balanceButton = (Button) inflate.findViewById(2131296996);
        // The maximum is set before refresh sets progress from the band's gain.
        this.gainSeekBar.setProgressMax(AppState.maxGain);
        this.resetButton = (Button) inflate.findViewById(2131296601);
        this.toggleButton = (Button) inflate.findViewById(2131296585);
        for (int i = 0; i < 12; i++) {
            // The Integer tag is the band index that ChannelSettingsClickListener kind 0 reads as the new
            // selection.
            this.bandButtons[i].setTag(Integer.valueOf(i));
            // AppState.channelNames needs at least twelve entries, or this throws
            // ArrayIndexOutOfBoundsException.
            this.bandButtons[i].setText(AppState.channelNames[i]);
        }
        for (int i2 = 0; i2 < 12; i2++) {
            this.bandButtons[i2].setTag(Integer.valueOf(i2));
            // Every band button gets kind 0, and only the tag tells them apart.
            this.bandButtons[i2].setOnClickListener(new ChannelSettingsClickListener(this, 0));
        }
        this.angleButton.setOnClickListener(new ChannelSettingsClickListener(this, 8));
        this.channelLayout.setOnClickListener(new ToggleClickListener(this, 0));
        this.toggleButton.setOnClickListener(new ChannelSettingsClickListener(this, 9));
        this.resetButton.setOnClickListener(new ChannelSettingsClickListener(this, 10));
        this.modeToggleButton.setOnClickListener(new ToggleClickListener(this, 1));
        this.balanceButton.setOnClickListener(new ToggleClickListener(this, 2));
        // Long presses (ValueChangeListener kinds 9 and 0) and taps (ChannelSettingsClickListener kinds 1
        // and 2) both step gain through adjustGain.
        long delay = AppState.longClickInterval;
        this.gainUpButton.repeatListener = new ValueChangeListener(this, 9);
        // Both gain buttons use the interval read once above, so a later change to
        // AppState.longClickInterval affects only views created afterwards.
        this.gainUpButton.repeatInterval = delay;
        this.gainUpButton.setOnClickListener(new ChannelSettingsClickListener(this, 1));
        this.gainDownButton.repeatListener = new ValueChangeListener(this, 0);
        this.gainDownButton.repeatInterval = delay;
        this.gainDownButton.setOnClickListener(new ChannelSettingsClickListener(this, 2));
        this.highPassTypeButton.setOnClickListener(new ToggleClickListener(this, 3));
        this.applyButton.setOnClickListener(new ToggleClickListener(this, 4));
        this.gainSeekBar.setOnTouchListener(new ScrollTouchListener(1));
        this.gainSeekBar.setOnSeekBarChangeListener(new ValueChangeListener(this, 1));
        this.lowPassTypeButton.setOnClickListener(new ChannelSettingsClickListener(this, 3));
        this.highPassSlopeButton.setOnClickListener(new ChannelSettingsClickListener(this, 4));
        this.lowPassSlopeButton.setOnClickListener(new ChannelSettingsClickListener(this, 5));
        this.highPassFreqButton.setOnClickListener(new ChannelSettingsClickListener(this, 6));
        this.lowPassFreqButton.setOnClickListener(new ChannelSettingsClickListener(this, 7));
        // Runs last because it reads every view assigned above and needs the seek bar's maximum
        // already set.
        refresh();
        return inflate;
    }

    /**
     * Redraws every control from BandData.bands[AppState.selectedOutput]. It can be called at any
     * time, and calls made before onCreateView do nothing.
     */
    public final void refresh() {
        // applyButton is assigned only in onCreateView, so null means the views are not built yet and nothing
        // can be updated.
        if (this.applyButton == null) {
            return;
        }
        // Both the speaker type of the selected output and the preset name for that type are
        // looked up through d_2.
        this.applyButton.setText(com.bumptech.glide.d_2.getPresetName(this.appContext, com.bumptech.glide.d_2.getSpeakerType(AppState.selectedOutput)));
        // Every button is reset to the normal colour, and off bands get the off background. The
        // selected button is then highlighted.
        for (int i2 = 0; i2 < this.bandButtons.length; i2++) {
            this.bandButtons[i2].setTextColor(this.appContext.getResources().getColor(2131099868));
            if (BandData.bands[i2].groupId == AppState.ungroupedId) {
                this.bandButtons[i2].setBackgroundResource(2131230843);
            }
            // This line runs inside the loop, so order within each pass matters. With
            // selectedOutput 3, pass 3 first resets button 3 to the normal colour, and then this
            // line highlights it again.
            this.bandButtons[AppState.selectedOutput].setTextColor(this.appContext.getResources().getColor(2131099683));
        }
        // A selected band that is off keeps the normal colour and gets its own background.
        if (BandData.bands[AppState.selectedOutput].groupId == AppState.ungroupedId) {
            this.bandButtons[AppState.selectedOutput].setTextColor(this.appContext.getResources().getColor(2131099868));
            this.bandButtons[AppState.selectedOutput].setBackgroundResource(2131230844);
        }
        // The same groupId test chooses both the off look above and the apply state. An ungrouped
        // band gets updateBypassState(false), which enables apply, and any other band disables it.
        if (BandData.bands[AppState.selectedOutput].groupId == AppState.ungroupedId) {
            updateBypassState(false);
        } else {
            updateBypassState(true);
        }
        updateModeLabel(BandData.bands[AppState.selectedOutput].modeToggle);
        updateChannelIcon(BandData.bands[AppState.selectedOutput].channelMode);
        updateBalanceBackground(BandData.bands[AppState.selectedOutput].balanceMode);
        // Both label helpers call requireContext, which throws IllegalStateException if the
        // fragment is not attached, so refresh must run while it is attached.
        updateHighPassLabels();
        updateLowPassLabels();
        this.gainSeekBar.setProgress(BandData.bands[AppState.selectedOutput].gain);
        TextView textView = this.gainLabel;
        BandSettings[] band = BandData.bands;
        // Gain is stored in tenths, so 37 shows as "3.7".
        textView.setText(String.valueOf(((double) band[AppState.selectedOutput].gain) / 10.0d));
        // The high-pass button shows lowFreq and the low-pass button shows highFreq, each as a
        // whole number followed by "Hz", so 80 shows as "80Hz".
        this.highPassFreqButton.setText(Integer.toString(band[AppState.selectedOutput].lowFreq) + "Hz");
        this.lowPassFreqButton.setText(Integer.toString(band[AppState.selectedOutput].highFreq) + "Hz");
        // The angle is printed with String.valueOf followed by a degree sign.
        this.angleButton.setText(String.valueOf(band[AppState.selectedOutput].angle) + "°");
    }

    /**
     * Gain steps by 1 (0.1 shown) and is clamped to 0 through AppState.maxGain. At a limit the
     * value stays the same, but d_2.syncLinkedBands(7) and refresh still run.
     */
    public final void adjustGain(boolean up) {
        BandSettings[] bandSettings = BandData.bands;
        // Worked example with a maxGain of 120: a gain of 120 stepping up becomes 121, is clamped
        // back to 120, and still triggers the sync and the refresh.
        int gain = bandSettings[AppState.selectedOutput].gain;
        if (up) {
            gain++;
            if (gain > AppState.maxGain) {
                gain = AppState.maxGain;
            }
        } else {
            // Stepping down from 0 gives -1, which is clamped to 0.
            gain--;
            if (gain < 0) {
                gain = 0;
            }
        }
        // The write goes into the shared array entry, so syncLinkedBands and every other reader of
        // BandData.bands see the clamped gain.
        bandSettings[AppState.selectedOutput].gain = gain;
        // The sync comes after the write so that it works from the new value, and refresh comes
        // last so that the screen shows the clamped result.
        com.bumptech.glide.d_2.syncLinkedBands(7);
        refresh();
    }

    /**
     * Values 0 to 8 each have a label. 8 and every other value, including negatives, share the
     * same string.
     */
    public final String getSlopeName(int i) {
        // Example: a slope value of 3 gives the fourth string, while -1 falls to the default and
        // reads the same as 8.
        switch (i) {
            case 0:
                return requireContext().getString(2131624043);
            case 1:
                return requireContext().getString(2131624036);
            case 2:
                return requireContext().getString(2131624037);
            case 3:
                return requireContext().getString(2131624038);
            case 4:
                return requireContext().getString(2131624039);
            case 5:
                return requireContext().getString(2131624040);
            case 6:
                return requireContext().getString(2131624041);
            case 7:
                return requireContext().getString(2131624042);
            case 8:
                return requireContext().getString(2131624044);
            default:
                return requireContext().getString(2131624044);
        }
    }

    /**
     * Reads modeA for the type label and modeB for the slope label, where the low-pass helper
     * reads modeC and modeD.
     */
    public final void updateHighPassLabels() {
        // High-pass types 0 to 2 reuse the three low-pass type label strings. Any other value leaves the text
        // unchanged.
        switch (BandData.bands[AppState.selectedOutput].modeA) {
            case 0:
                this.highPassTypeButton.setText(requireContext().getString(2131623983));
                break;
            case 1:
                this.highPassTypeButton.setText(requireContext().getString(2131623981));
                break;
            case 2:
                this.highPassTypeButton.setText(requireContext().getString(2131623982));
                break;
        }
        // The slope text is always replaced, even when the type switch left the type label as it
        // was.
        this.highPassSlopeButton.setText(getSlopeName(BandData.bands[AppState.selectedOutput].modeB));
    }
}
