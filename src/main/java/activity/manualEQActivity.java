/*
 * Edits one channel of BandData.bands at a time: AppState.selectedOutput picks the channel,
 * AppState.band the band, and scrollType the active tab. Tabs, steppers and sliders send their
 * taps to ManualEqClickListener or ManualEqCallback, which tell them apart by mode and tag and
 * call back into this screen. The refresh methods then redraw text, sliders and the Manual_EQ
 * graph from the stored values. refreshChannel redraws everything; narrower refreshes follow
 * smaller edits.
 */
package activity;

import CustomView.LongClickButton;
import CustomView.Manual_EQ;
import CustomView.VerticalSeekBarView;

import Item.EQAlladjustItem;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ConfirmDialogFragment;
import app.dspcontrol.R;
import app.listener.ManualEqCallback;
import app.listener.ManualEqClickListener;

import bands.BandData;
import bands.BandSettings;

import model.BandLevel;

import state.AppState;
import bands.BandData;

/**
 * The manual EQ screen, started from the EQ tab: the graph with draggable handles for the selected
 * channel, the band / high-pass / low-pass tabs with the frequency, gain and Q tabs, a stepper for
 * the selected value, the filter type and slope of both filters, and three sliders for the
 * selected band. Edits go into BandData.bands, which the link sends to the device.
 */
public class manualEQActivity extends Activity {

    /**
     * Indexed by the channel's filter type and slope values. name() falls back to the number
     * outside these tables.
     */
    static final int[] TYPE_NAMES = {R.string.filter_shape_0, R.string.filter_shape_1, R.string.filter_shape_2};
    static final int[] SLOPE_NAMES = {R.string.slope_0, R.string.slope_1, R.string.slope_2, R.string.slope_3,
            R.string.slope_4, R.string.slope_5, R.string.slope_6, R.string.slope_7, R.string.slope_8};

    /** The type and slope buttons of one filter: row 0 high-pass, row 1 low-pass. */
    public static class FilterRow {
        public TextView typeText, slopeText;
    }

    public Manual_EQ eqView;
    /** AppState.highPassType, AppState.lowPassType, or AppState.bandTypeBase + the selected band. */
    public int scrollType;
    public boolean eqEnabled;
    public Button eqSwitch;
    public ConfirmDialogFragment alertDialog;
    public final FilterRow[] filterRows = {new FilterRow(), new FilterRow()};
    /**
     * Replaced by the mode each applyPreset call brings.
     */
    public int eqMode = AppState.customEqMode;
    /** The selected band's gain, Q and frequency rows, each with its slider of the same tag. */
    public final EQAlladjustItem[] adjustItems = new EQAlladjustItem[3];
    public final VerticalSeekBarView[] sliders = new VerticalSeekBarView[3];
    /** What the sliders apply their edit through: this screen. */
    public final manualEQActivity eqManager = this;
    public final Button[] channelButtons = new Button[12];
    public final Button[] bandTabs = new Button[31];
    public Button highPassTab, lowPassTab;
    /** Frequency, gain and Q, in AppState.paramType order. */
    public final Button[] paramTabs = new Button[3];
    public TextView valueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_eq);
        eqView = (Manual_EQ) findViewById(R.id.manual_eq_view);
        eqView.setEQDrawChangeListener(new ManualEqCallback(this, 0));
        eqSwitch = (Button) findViewById(R.id.manual_eq_switch);
        eqSwitch.setOnClickListener(new ManualEqClickListener(this, 10));
        findViewById(R.id.manual_eq_close).setOnClickListener(new ManualEqClickListener(this, 7));
        findViewById(R.id.manual_eq_reset).setOnClickListener(new ManualEqClickListener(this, 9));

        LinearLayout channels = (LinearLayout) findViewById(R.id.manual_eq_channels);
        for (int i = 0; i < 12; i++) {
            // Channel buttons carry their index as tag and share click mode 2.
            channelButtons[i] = tab(channels, AppState.channelNames[i], i, 2);
        }
        highPassTab = (Button) findViewById(R.id.manual_eq_hp_tab);
        highPassTab.setOnClickListener(new ManualEqClickListener(this, 15));
        lowPassTab = (Button) findViewById(R.id.manual_eq_lp_tab);
        lowPassTab.setOnClickListener(new ManualEqClickListener(this, 0));
        LinearLayout bands = (LinearLayout) findViewById(R.id.manual_eq_bands);
        for (int i = 0; i < 31; i++) {
            // Band tabs carry bandTypeBase + i, the value scrollType takes for that band, so
            // updateTabs can compare the two.
            bandTabs[i] = tab(bands, String.valueOf(i + 1), AppState.bandTypeBase + i, 11);
        }
        int[] paramIds = {R.id.manual_eq_param_freq, R.id.manual_eq_param_gain, R.id.manual_eq_param_q};
        for (int i = 0; i < 3; i++) {
            paramTabs[i] = (Button) findViewById(paramIds[i]);
            // Modes 12, 13 and 14 stand for frequency, gain and Q, in AppState.paramType order.
            paramTabs[i].setOnClickListener(new ManualEqClickListener(this, 12 + i));
        }
        valueText = (TextView) findViewById(R.id.manual_eq_value);
        findViewById(R.id.manual_eq_minus).setOnClickListener(new ManualEqClickListener(this, 5));
        findViewById(R.id.manual_eq_plus).setOnClickListener(new ManualEqClickListener(this, 4));

        filterRows[0].typeText = (TextView) findViewById(R.id.manual_eq_hp_type);
        filterRows[0].slopeText = (TextView) findViewById(R.id.manual_eq_hp_slope);
        filterRows[1].typeText = (TextView) findViewById(R.id.manual_eq_lp_type);
        filterRows[1].slopeText = (TextView) findViewById(R.id.manual_eq_lp_slope);
        filterRows[0].typeText.setOnClickListener(new ManualEqClickListener(this, 17));
        filterRows[0].slopeText.setOnClickListener(new ManualEqClickListener(this, 18));
        filterRows[1].typeText.setOnClickListener(new ManualEqClickListener(this, 1));
        filterRows[1].slopeText.setOnClickListener(new ManualEqClickListener(this, 3));

        // row 0 gain (0..400 above 400), row 1 Q (stored as 295 - progress), row 2 frequency index
        int[][] rowIds = {
                {R.id.manual_eq_gain_row, R.id.manual_eq_gain_slider, R.id.manual_eq_gain_minus, R.id.manual_eq_gain_plus},
                {R.id.manual_eq_q_row, R.id.manual_eq_q_slider, R.id.manual_eq_q_minus, R.id.manual_eq_q_plus},
                {R.id.manual_eq_freq_row, R.id.manual_eq_freq_slider, R.id.manual_eq_freq_minus, R.id.manual_eq_freq_plus}};
        // Slider ranges match refreshBandInfo's mapping: gain - 400 up to 400, 295 - quality up to
        // 291, and a frequency index up to 240.
        int[] maxima = {400, 291, 240};
        for (int row = 0; row < 3; row++) {
            // Copied into a final local so the touch lambda can capture the row.
            final int item = row;
            adjustItems[row] = (EQAlladjustItem) findViewById(rowIds[row][0]);
            sliders[row] = (VerticalSeekBarView) findViewById(rowIds[row][1]);
            // The tag is the row, so one ManualEqCallback kind can tell the three sliders apart.
            sliders[row].setTag(row);
            sliders[row].setProgressMax(maxima[row]);
            sliders[row].setOnSeekBarChangeListener(new ManualEqCallback(this, 0));
            for (int side = 0; side < 2; side++) {
                LongClickButton button = (LongClickButton) findViewById(rowIds[row][2 + side]);
                button.setTag(row);
                // The left button (side 0) gets click mode 8 and the right one mode 6.
                button.setOnClickListener(new ManualEqClickListener(this, side == 0 ? 8 : 6));
                // held, it steps the row it is on (ManualEqCallback 2 up, 3 down)
                button.repeatListener = new ManualEqCallback(this, side == 0 ? 3 : 2);
                button.repeatInterval = AppState.longClickInterval;
                // Sets the row on every touch event, before the click or repeat fires; returning
                // false keeps the button's own handling.
                button.setOnTouchListener((v, event) -> {
                    AppState.selectedItem = item;
                    return false;
                });
            }
        }

        // The screen opens on the tab of AppState.band.
        scrollType = AppState.bandTypeBase + AppState.band;
        eqView.setScrollType(scrollType);
        refreshChannel();
    }

    /**
     * Adds a tab button to parent, with its tag and a click listener of the given mode.
     */
    Button tab(LinearLayout parent, String text, int tag, int mode) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTag(tag);
        button.setOnClickListener(new ManualEqClickListener(this, mode));
        parent.addView(button);
        return button;
    }

    static void mark(TextView view, boolean selected) {
        view.setBackgroundResource(selected ? R.drawable.button_effects_green : R.drawable.button_effects_clear);
    }

    String name(int[] names, int value) {
        // Out-of-range values show as plain numbers, e.g. slope 12 shows "12".
        return value >= 0 && value < names.length ? getString(names[value]) : String.valueOf(value);
    }

    BandSettings channel() {
        return BandData.bands[AppState.selectedOutput];
    }

    /**
     * Depends on both selectedOutput and AppState.band, so each refresh follows the current
     * selection.
     */
    BandLevel band() {
        return channel().bands[AppState.band];
    }

    /** Redraws the whole screen for AppState.selectedOutput. */
    public void refreshChannel() {
        // Order: channel buttons and switch, filter rows, tabs with the band rows and value,
        // parameter tabs, then the graph.
        refreshPresetInfo();
        updateFilters();
        updateTabs();
        updateParamTabs();
        refreshCurve();
    }

    /**
     * Marks the selected tab and shows the selected band's rows and value; the frequency, gain
     * and Q tabs carry the selected band's tag.
     */
    public void updateTabs() {
        mark(highPassTab, scrollType == AppState.highPassType);
        mark(lowPassTab, scrollType == AppState.lowPassType);
        for (int i = 0; i < 31; i++) {
            mark(bandTabs[i], scrollType == AppState.bandTypeBase + i);
        }
        for (Button tab : paramTabs) {
            // All three parameter tabs carry the selected band's type value, whichever tab is
            // active.
            tab.setTag(AppState.bandTypeBase + AppState.band);
        }
        refreshBandInfo();
        updateValues();
    }

    public void updateParamTabs() {
        // Parameter tabs are marked only while a band tab is active; a filter tab leaves all three
        // unmarked.
        boolean onBand = scrollType != AppState.highPassType && scrollType != AppState.lowPassType;
        for (int i = 0; i < 3; i++) {
            mark(paramTabs[i], onBand && AppState.paramType == i);
        }
    }

    /** Shows the value the stepper changes: a filter's cutoff, or the band's chosen parameter. */
    public void updateValues() {
        BandSettings channel = channel();
        BandLevel band = band();
        if (scrollType == AppState.highPassType) {
            // The high-pass tab shows channel.lowFreq, and the low-pass tab channel.highFreq.
            valueText.setText(channel.lowFreq + "Hz");
        } else if (scrollType == AppState.lowPassType) {
            valueText.setText(channel.highFreq + "Hz");
        } else if (AppState.paramType == 1) {
            // Gain is passed as band.gain - 400, e.g. a stored 450 passes 50.
            valueText.setText(com.bumptech.glide.d_2.formatDecibels(band.gain - 400));
        } else if (AppState.paramType == 2) {
            valueText.setText(com.bumptech.glide.d_2.formatQuality(band.quality));
        } else {
            valueText.setText(band.frequency + "Hz");
        }
    }

    public void updateBands() {
        refreshBandInfo();
    }

    public void updateFilters() {
        BandSettings channel = channel();
        filterRows[0].typeText.setText(name(TYPE_NAMES, channel.modeA));
        filterRows[0].slopeText.setText(name(SLOPE_NAMES, channel.modeB));
        filterRows[1].typeText.setText(name(TYPE_NAMES, channel.modeC));
        filterRows[1].slopeText.setText(name(SLOPE_NAMES, channel.modeD));
    }

    /** The EQ counts as on while any band of the channel is off 0 dB. */
    public void updateEqState() {
        eqEnabled = false;
        for (BandLevel band : channel().bands) {
            // Every band is checked, and any gain other than 600 sets eqEnabled.
            if (band.gain != 600) {
                eqEnabled = true;
            }
        }
        eqSwitch.setText(eqEnabled ? 2131623940 : 2131624068);
        eqSwitch.setBackgroundResource(eqEnabled ? 2131230836 : 2131230835);
    }

    /** Steps the selected band's gain (item 0), Q (1) or frequency (2) up or down within its limits. */
    public void selectItem(int item, boolean up) {
        BandLevel band = band();
        int step = up ? 1 : -1;
        if (item == 0) {
            // Example: gain 800 stepped up stays 800, and quality 4 stepped down stays 4.
            // Frequency moves 1 Hz per step within 20..20000.
            band.gain = Math.max(400, Math.min(800, band.gain + step));
        } else if (item == 1) {
            band.quality = Math.max(4, Math.min(291, band.quality + step));
        } else {
            band.frequency = Math.max(20, Math.min(20000, band.frequency + step));
        }
        // The rows, the stepper value and the graph are refreshed; the tabs and the switch are
        // not.
        updateBands();
        updateValues();
        refreshCurve();
    }

    public void refreshCurve() {
        // Passes scrollType so the graph knows which tab is active for the same channel.
        eqView.applyState(channel(), scrollType);
    }

    /** The three rows' texts and sliders from the selected band. */
    public void refreshBandInfo() {
        BandLevel band = band();
        adjustItems[0].valueText.setText(com.bumptech.glide.d_2.formatDecibels(band.gain - 400));
        adjustItems[1].valueText.setText(com.bumptech.glide.d_2.formatQuality(band.quality));
        adjustItems[2].valueText.setText(String.valueOf(band.frequency));
        sliders[0].setProgress(band.gain - 400);
        // Q is inverted on its slider: quality 4 gives progress 291, the top, and quality 291
        // gives 4.
        sliders[1].setProgress(295 - band.quality);
        // The frequency slider holds an index from Manual_EQ.nearestFrequencyIndex, not Hz.
        sliders[2].setProgress(Manual_EQ.nearestFrequencyIndex(band.frequency));
    }

    /** The channel buttons and the EQ switch. */
    public void refreshPresetInfo() {
        for (int i = 0; i < 12; i++) {
            mark(channelButtons[i], i == AppState.selectedOutput);
        }
        updateEqState();
    }

    /** A slider's edit of the channel: linked channels follow, and the stepper shows it. */
    public void applyPreset(BandSettings settings, int mode) {
        eqMode = mode;
        com.bumptech.glide.d_2.syncLinkedBands(13);
        // Runs after the linked update, so the stepper shows the channel's current value.
        updateValues();
    }
}
