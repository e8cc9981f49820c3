/*
 * Shows one equalizer preset as 31 band rows, 12 preset buttons and a curve view, and keeps them
 * in step with the static band data in BandData and AppState. onCreateView binds the views, tags
 * each control with its band or button index and attaches listener instances told apart by an
 * integer action code. refreshViews reads the selected output's bands from BandData or, when
 * showAlternate is set, from alternatePresets, styles the preset buttons, then calls
 * updateFilterCurves and updateItemIcons. updateFilterCurves copies the preset into the curve
 * view's model and computes 241-point decibel responses for a high-pass, a low-pass and each
 * peaking band, then asks the view to redraw.
 */
package app.equalizer;

import CustomView.EQLine;

import Item.EQItem;

import model.BandLevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.ConfirmDialogFragment;
import app.dialog.SliderDialog;

import bands.BandSettings;
import bands.BandData;

/**
 * Every view field is filled in onCreateView, so the refresh methods expect that to have run.
 * AppState.selectedOutput serves both as the preset button index and as the index into
 * BandData.bands, so it must stay within 0..11.
 */
public class EqualizerFragment extends androidx.fragment.app.Fragment {

    // this class is equalizer fragment

    public androidx.fragment.app.FragmentActivity activity;
    public ConfirmDialogFragment settings;

    public Button leftButton, rightButton, resetButton;

    public EQLine eqLine;
    public LinearLayout bandsLayout;
    /**
     * Holds the 31 band rows in display order. Index i is band i + 1 on screen and is also the
     * index into BandSettings.bands and eqLine.bandResponses, so this length must match the
     * literal 31 used by the loops below.
     */
    public final EQItem[] bandItems = new EQItem[31];

    /**
     * Indices 0 to 9 are bound to the numbered preset ids, 10 to the delete id and 11 to the save
     * id. refreshViews styles all 12 from BandData.bands[i], so that array needs at least 12
     * entries.
     */
    public final Button[] presetButtons = new Button[12];

    /**
     * Recomputed on each updateResetButton call: true when any of the selected output's 31 gains
     * differs from 600.
     */
    public boolean hasChanges = false;

    public SliderDialog callback = null;

    public Button toggleButton;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching root to container; the fragment returns
        // root and the host attaches it.
        View root = inflater.inflate(R.layout.fragment_equalizer, container, false);

        activity = requireActivity();

        leftButton = (Button)root.findViewById(R.id.presetLeftButton);
        resetButton = (Button)root.findViewById(R.id.resetButton);
        rightButton = (Button)root.findViewById(R.id.presetRightButton);
        eqLine = (EQLine)root.findViewById(R.id.visualizer_view);
        toggleButton = (Button)root.findViewById(R.id.toggleButton);
        bandsLayout = (LinearLayout)root.findViewById(R.id.bandsLayout);

        // Drawable alpha runs from 0 to 255, so 150 leaves the band panel's background about 59
        // percent opaque.
        bandsLayout.getBackground().setAlpha(150);

        presetButtons[0] = (Button)root.findViewById(R.id.equalizer_preset_1);
        presetButtons[1] = (Button)root.findViewById(R.id.equalizer_preset_2);
        presetButtons[2] =(Button) root.findViewById(R.id.equalizer_preset_3);
        presetButtons[3] =(Button) root.findViewById(R.id.equalizer_preset_4);
        presetButtons[4] =(Button) root.findViewById(R.id.equalizer_preset_5);
        presetButtons[5] =(Button) root.findViewById(R.id.equalizer_preset_6);
        presetButtons[6] =(Button) root.findViewById(R.id.equalizer_preset_7);
        presetButtons[7] =(Button) root.findViewById(R.id.equalizer_preset_8);
        presetButtons[8] =(Button) root.findViewById(R.id.equalizer_preset_9);
        presetButtons[9] =(Button) root.findViewById(R.id.equalizer_preset_10);
        presetButtons[10] =(Button)root.findViewById(R.id.equalizer_preset_delete);
        presetButtons[11] =(Button) root.findViewById(R.id.equalizer_preset_save);

        bandItems[0] = (EQItem)root.findViewById(R.id.band_1);
        bandItems[1] = (EQItem) root.findViewById(R.id.band_2);
        bandItems[2] = (EQItem) root.findViewById(R.id.band_3);
        bandItems[3] = (EQItem) root.findViewById(R.id.band_4);
        bandItems[4] = (EQItem) root.findViewById(R.id.band_5);
        bandItems[5] = (EQItem) root.findViewById(R.id.band_6);
        bandItems[6] = (EQItem) root.findViewById(R.id.band_7);
        bandItems[7] =(EQItem)root.findViewById(R.id.band_8);
        bandItems[8] = (EQItem) root.findViewById(R.id.band_9);
        bandItems[9] = (EQItem) root.findViewById(R.id.band_10);
        bandItems[10] = (EQItem) root.findViewById(R.id.band_11);
        bandItems[11] = (EQItem) root.findViewById(R.id.band_12);
        bandItems[12] = (EQItem) root.findViewById(R.id.band_13);
        bandItems[13] = (EQItem) root.findViewById(R.id.band_14);
        bandItems[14] = (EQItem) root.findViewById(R.id.band_15);
        bandItems[15] = (EQItem) root.findViewById(R.id.band_16);
        bandItems[16] = (EQItem) root.findViewById(R.id.band_17);
        bandItems[17] = (EQItem) root.findViewById(R.id.band_18);
        bandItems[18] = (EQItem) root.findViewById(R.id.band_19);
        bandItems[19] = (EQItem) root.findViewById(R.id.band_20);
        bandItems[20] = (EQItem) root.findViewById(R.id.band_21);
        bandItems[21] = (EQItem) root.findViewById(R.id.band_22);
        bandItems[22] = (EQItem) root.findViewById(R.id.band_23);
        bandItems[23] = (EQItem) root.findViewById(R.id.band_24);
        bandItems[24] = (EQItem) root.findViewById(R.id.band_25);
        bandItems[25] = (EQItem) root.findViewById(R.id.band_26);
        bandItems[26] = (EQItem) root.findViewById(R.id.band_27);
        bandItems[27] = (EQItem) root.findViewById(R.id.band_28);
        bandItems[28] = (EQItem) root.findViewById(R.id.band_29);
        bandItems[29] = (EQItem) root.findViewById(R.id.band_30);
        bandItems[30] = (EQItem) root.findViewById(R.id.band_31);

        // Each band row, its labels, its reset icon and its reset button carry the band index as a
        // tag, so a listener can tell which band was touched. The number shown on screen counts
        // from 1.
        for (int i = 0; i < bandItems.length; i++) {
            bandItems[i].setTag(i);
            bandItems[i].bandNumberLB.setTag(i);
            bandItems[i].gainLB.setTag(i);
            bandItems[i].frequencyLB.setTag(i);
            bandItems[i].qualityLB.setTag(i);
            bandItems[i].resetIcon.setTag(i);
            bandItems[i].resetButton.setTag(i);
            bandItems[i].bandNumberLB.setText(String.valueOf(i + 1));
            // refreshViews sets progress to gain - 400, so with a maximum of 400 the flat gain 600
            // sits at progress 200, the centre of the bar.
            bandItems[i].seekBar.setProgressMax(400);
        }

        // Every button, delete and save included, takes its label from channelNames at the same
        // index, so that array needs at least 12 names. refreshViews later replaces the background
        // set here.
        for (int i = 0; i < presetButtons.length; i++) {
            presetButtons[i].setBackgroundResource(2131099864);
            presetButtons[i].setText(state.AppState.channelNames[i]);
        }

        // While onCreateView is still running, getView() returns null, so this call stops at its
        // first check. The rows are actually filled when onResume calls refreshViews.
        refreshViews();

        // A single EqClickListener class serves every clickable control. Its integer argument
        // selects the action, and the view tag tells it which band or preset was tapped.
        EqClickListener listener = new EqClickListener(this, 0);
        toggleButton.setOnClickListener(listener);

        listener = new EqClickListener(this, 5);
        bandsLayout.setOnClickListener(listener);

        // All 12 preset buttons, delete and save included, share action 6 and are told apart by
        // the index tag set here.
        for (int i = 0; i < 12; i++) {
            presetButtons[i].setTag(i);
            listener = new EqClickListener(this, 6);
            presetButtons[i].setOnClickListener(listener); // assign response to each button
        }

        // This loop repeats the maximum and tags from the first loop, then attaches the per-band
        // listeners. Each control's tag holds its band index from 0 to 30.
        for (int i = 0; i < 31; i++) {
            bandItems[i].seekBar.setProgressMax(400);
            bandItems[i].seekBar.setTag(i);
            bandItems[i].seekBar.setOnTouchListener(new ScrollTouchListener(0));

            bandItems[i].seekBar.setOnSeekBarChangeListener(new EqDialogCallback(this, 2));
            bandItems[i].gainLB.setTag(i);

            listener = new EqClickListener(this, 7);
            bandItems[i].gainLB.setOnClickListener(listener); // edit gain
            bandItems[i].qualityLB.setTag(i);

            listener = new EqClickListener(this, 8);
            bandItems[i].qualityLB.setOnClickListener(listener);
            bandItems[i].frequencyLB.setTag(i);

            listener = new EqClickListener(this, 9);
            bandItems[i].frequencyLB.setOnClickListener(listener); // edit frequency

            // Every per-band reset button shares action 1. Its band index comes from the tag set
            // in the first loop.
            bandItems[i].resetButton.setOnClickListener(new EqClickListener(this, 1)); // reset button
        }

        leftButton.setOnClickListener(new EqClickListener(this, 2));

        resetButton.setOnClickListener(new EqClickListener(this, 3)); // assign reset button listener

        rightButton.setOnClickListener(new EqClickListener(this, 4)); // assign preset right listener

        return root;
    }

    /**
     * Re-reads the static band state on every resume, so changes made while the fragment was off
     * screen are shown. This is also the first call that finds a view and fills the rows.
     */
    @Override
    public final void onResume() {
        super.onResume();

        refreshViews();
    }

    /**
     * Compares all 31 gains of the selected output in BandData with 600. One band at gain 610 is
     * enough to show apply; if every gain is 600 it shows reset.
     */
    public final void updateResetButton() { // update reset button

        hasChanges = false; // check the bands of the current preset for changes
        // The loop does not stop at the first differing band. The result is the same either way,
        // because inside the loop the flag is only ever set to true.
        for (int i = 0; i < 31; i++) {
            if (bands.BandData.bands[state.AppState.selectedOutput].bands[i].gain != 600) {
                hasChanges = true;

            }
        }
        if (hasChanges) { // with changes
            resetButton.setText(R.string.apply);
            resetButton.setBackgroundResource(2131230858);
        } else if(!hasChanges) { // without changes
            resetButton.setText(R.string.reset);
            resetButton.setBackgroundResource(R.drawable.button_effects_green_hl);
        }
    }

    /**
     * Reads BandData rather than alternatePresets. A band at exactly 600 gets the zero icon and
     * any other gain gets the reset icon.
     */
    public final void updateItemIcons() { // update zero button

        for (int i = 0; i < bandItems.length; i++) {

            if (bands.BandData.bands[state.AppState.selectedOutput].bands[i].gain == 600) {
                bandItems[i].resetIcon.setImageResource(R.drawable.ic_x_zero);
            }

            else {
                bandItems[i].resetIcon.setImageResource(R.drawable.ic_x_reset);
            }
        }
    }

    /**
     * Recomputes everything eqLine draws for the selected output: the reset button, the preset
     * copy in eqLine.curveModel, the high-pass and low-pass arrays and one response row per band,
     * then requests a redraw. Each response holds 241 decibel values aligned with
     * BandFrequencies.frequencies, so that array needs at least 241 entries.
     */
    public final void updateFilterCurves() { // update band and back curves of the current preset

        updateResetButton(); // update the reset button

        // copy the current preset into the back curve
        BandSettings preset = bands.BandData.bands[state.AppState.selectedOutput];
        // The filter maths below reads band values from curve, so these assignments have to run
        // before it.
        BandSettings curve = eqLine.curveModel;
        for (int i = 0; i < 31; i++) {
            BandLevel target = curve.bands[i];
            BandLevel source = preset.bands[i];
            target.frequency = source.frequency;
            target.gain = source.gain;
            target.quality = source.quality;
            target.value3 = source.value3;
            target.value4 = source.value4;
        }
        // lowFreq, modeA and modeB drive the high-pass part below; highFreq, modeC and modeD drive
        // the low-pass part.
        curve.lowFreq = preset.lowFreq;
        curve.modeA = preset.modeA;
        curve.modeB = preset.modeB;
        curve.highFreq = preset.highFreq;
        curve.modeC = preset.modeC;
        curve.modeD = preset.modeD;

        // This is the shared x axis of every plotted response: index z of each array below is the
        // response at freqs[z].
        float[] freqs = state.BandFrequencies.frequencies;

        // The filter is a cascade of up to four sections, one array slot per section. A zero in
        // hpQ marks that section as unused.
        double[] highPassResponse = new double[241]; // high-pass response
        double[] hpQ = new double[4];
        double[] hpA0 = new double[4];
        double[] hpA1 = new double[4];
        double[] hpA2 = new double[4];
        double[] hpB0 = new double[4];
        double[] hpB1 = new double[4];
        double[] hpB2 = new double[4];
        // targetFreq may be lowered below for mode 1. targetGrade chooses the coefficient row and
        // also decides the first-order override after the switch.
        double targetFreq = curve.lowFreq;
        int targetMode = curve.modeA;
        int targetGrade = curve.modeB;

        // In mode 1, grades 4 and 6 swap and grades 5 and 7 swap before the table lookup, so a
        // stored modeB of 4 reads the grade 6 row. Other grades and modes are left unchanged.
        if (targetMode == 1) {
            if (targetGrade == 4) {
                targetGrade = 6;
            } else if (targetGrade == 5) {
                targetGrade = 7;
            } else if (targetGrade == 6) {
                targetGrade = 4;
            } else if (targetGrade == 7) {
                targetGrade = 5;
            }
        }

        // Each grade holds values per mode. A mode other than 0, 1 or 2, or a grade outside 1..7
        // such as 8, leaves hpQ all zero, so every section passes through. Mode 1 also lowers the
        // cutoff: lowFreq 100 with grade 1 becomes about 78.85 before w0 is formed.
        switch (targetGrade) {
            case 1:
                if (targetMode == 0) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.0;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 2) {
                    hpQ[0] = 0.70422535;
                    hpQ[1] = 0.0;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.70422535;
                    hpQ[1] = 0.0;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                    targetFreq /= 1.2683112435;
                }
                break;
            case 2:
                if (targetMode == 0) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.70422535211;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 2) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.5;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.756;
                    hpQ[1] = 0.72463768;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                    targetFreq /= 1.2854981442;
                }
                break;
            case 3:
                if (targetMode == 0) {
                    hpQ[0] = 0.70422535211;
                    hpQ[1] = 0.70422535211;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 2) {
                    hpQ[0] = 0.92592593;
                    hpQ[1] = 0.38167939;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.96153846;
                    hpQ[1] = 0.61728395;
                    hpQ[2] = 0.0;
                    hpQ[3] = 0.0;
                    targetFreq /= 1.5006420029;
                }
                break;
            case 4:
                if (targetMode == 0) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.62;
                    hpQ[2] = 0.62;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 2) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.8064616129;
                    hpQ[2] = 0.3086417953;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.6656;
                    hpQ[1] = 0.8928571428;
                    hpQ[2] = 0.54347826;
                    hpQ[3] = 0.0;
                    targetFreq /= 1.3854981442;
                }
                break;
            case 5:
                if (targetMode == 0) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.5;
                    hpQ[2] = 0.5;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 2) {
                    hpQ[0] = 0.96153846;
                    hpQ[1] = 0.70422535211;
                    hpQ[2] = 0.2590673575;
                    hpQ[3] = 0.0;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.980392156;
                    hpQ[1] = 0.819672131;
                    hpQ[2] = 0.490196;
                    hpQ[3] = 0.0;
                    targetFreq /= 1.5554981442;
                }
                break;
            case 6:
                if (targetMode == 0) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.453134315;
                    hpQ[2] = 0.92592592593;
                    hpQ[3] = 0.453134315;
                }
                if (targetMode == 2) {
                    hpQ[0] = 1.0;
                    hpQ[1] = 0.90909090909;
                    hpQ[2] = 0.625;
                    hpQ[3] = 0.2222222222;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.5937;
                    hpQ[1] = 0.943396226415;
                    hpQ[2] = 0.757575757576;
                    hpQ[3] = 0.4424778761;
                    targetFreq /= 1.5554981442;
                }
                break;
            case 7:
                if (targetMode == 0) {
                    hpQ[0] = 0.92592592593;
                    hpQ[1] = 0.373134315;
                    hpQ[2] = 0.92592592593;
                    hpQ[3] = 0.373134315;
                }
                if (targetMode == 2) {
                    hpQ[0] = 0.98039126;
                    hpQ[1] = 0.83333333;
                    hpQ[2] = 0.55555556;
                    hpQ[3] = 0.1953125;
                }
                if (targetMode == 1) {
                    hpQ[0] = 0.98039216;
                    hpQ[1] = 0.89285714;
                    hpQ[2] = 0.70422535;
                    hpQ[3] = 0.40650406;
                    targetFreq /= 1.679120141;
                }
                break;
            default:
                break;
        }

        // 6.544985e-05 equals 6.2831852 / 96000, the same scale the plotting loops apply to freqs,
        // so hpW0 and each plotted w can be compared directly. hpTan is used only by the
        // first-order override.
        double hpW0 = targetFreq * 6.544985e-05;
        double hpCos = Math.cos(hpW0);
        double hpSin = Math.sin(hpW0);
        double hpTan = Math.tan(hpW0 * 0.5);

        // A second-order section uses alpha = sin(w0) times the table value, so a larger value
        // gives more damping. Setting b0 = b2 = (1 + cos w0) / 2 and b1 = -2 b0 makes b0 + b1 + b2
        // zero, so the gain at w = 0 vanishes.
        for (int jj = 0; jj < 4; jj++) { // second-order high-pass sections
            double q = hpQ[jj];
            double alpha = hpSin * q;
            if (q == 0.0) { // unused section passes through
                hpA0[jj] = 1.0;
                hpA1[jj] = 0.0;
                hpA2[jj] = 0.0;
                hpB0[jj] = 1.0;
                hpB1[jj] = 0.0;
                hpB2[jj] = 0.0;
            } else {
                hpA0[jj] = alpha + 1.0;
                // This branch is reached only when alpha is exactly -1. The tiny value keeps the
                // later division by a0 finite.
                if (hpA0[jj] == 0.0) {
                    hpA0[jj] = 1e-10;
                }
                hpA1[jj] = hpCos * -2.0;
                hpA2[jj] = 1.0 - alpha;
                hpB0[jj] = (hpCos + 1.0) * 0.5;
                hpB1[jj] = hpB0[jj] * -2.0;
                hpB2[jj] = hpB0[jj];
            }
        }

        // For grades 0, 2, 4 and 6, slot 0 is replaced by a section whose numerator 1 - z^-1 is
        // again zero at w = 0, while the other slots keep their coefficients. With grade 4 and
        // mode 0, slot 0 is first-order, slots 1 and 2 are second-order and slot 3 passes through.
        if (targetGrade == 2 || targetGrade == 4 || targetGrade == 6 || targetGrade == 0) { // odd order: first-order section
            hpA0[0] = hpQ[0] * hpTan + 1.0;
            if (hpA0[0] == 0.0) {
                hpA0[0] = 1e-10;
            }
            hpA1[0] = hpQ[0] * hpTan - 1.0;
            hpA2[0] = 0.0;
            hpB0[0] = 1.0;
            hpB1[0] = -1.0;
            hpB2[0] = 0.0;
        }

        for (int z = 0; z < 241; z++) { // plotting the high-pass points

            // On this scale, a grid frequency equal to the cutoff gives w equal to hpW0.
            double w = freqs[z] * 6.2831852 / 96000.0;

            double response = 0.0;

            for (int jj = 0; jj < 4; jj++) {
                double a0 = hpA0[jj];
                double a2 = hpA2[jj] / a0;
                double b0 = hpB0[jj] / a0;
                double b1 = hpB1[jj] / a0;
                double b2 = hpB2[jj] / a0;

                // Numerator and denominator are multiplied by e^(jw) and split into real and
                // imaginary parts, each term divided by a0. 20 times log10 of the magnitude ratio
                // gives decibels, and the sections' decibels are summed because cascaded gains
                // multiply.
                double denReal = Math.cos(w) * a2 + (Math.cos(w) + hpA1[jj] / a0);
                double denImag = Math.sin(w) - Math.sin(w) * a2;
                double numReal = Math.cos(w) * b2 + (Math.cos(w) * b0 + b1);
                double numImag = Math.sin(w) * b0 - Math.sin(w) * b2;

                // An unused section, with a0 = b0 = 1 and every other term zero, gives equal
                // numerator and denominator and so adds exactly 0 dB.
                response = Math.log10(Math.sqrt((numImag * numImag + numReal * numReal) / (denImag * denImag + denReal * denReal))) * 20.0 + response;
            }

            // At lowFreq 20 nothing is stored here and the array keeps its zero defaults.
            if (curve.lowFreq != 20) {
                highPassResponse[z] = response;
            }
        }

        // Zero values draw a flat high-pass line. Grade 8 is tested on the stored modeB, before
        // any mode-1 swap.
        if (curve.lowFreq == 20 || curve.modeB == 8) {

            for (int j = 0; j < 241; j++) {
                highPassResponse[j] = 0.0D;
            }
        }

        // A new array is assigned on every call rather than refilling the previous one.
        eqLine.highPassResponse = highPassResponse;

        // poleB and poleC hold the section pairs that only mode 1 uses; lpQ holds the table values
        // for modes 0 and 2.
        double[] lowPassResponse = new double[241]; // low-pass response
        double[] poleB = new double[4];
        double[] poleC = new double[4];
        double[] lpA0 = new double[4];
        double[] lpA1 = new double[4];
        double[] lpA2 = new double[4];
        double[] lpB0 = new double[4];
        double[] lpB1 = new double[4];
        double[] lpB2 = new double[4];
        double[] lpQ = new double[4];

        double freq = curve.highFreq;
        int subMode = curve.modeC;
        int subGrade = curve.modeD;

        // Mode 1 maps grade 4 to 7, 5 to 6, 6 to 4 and 7 to 5, and keeps the result in the local
        // grade.
        if (subMode == 1) {
            int grade;
            if (subGrade == 4) {
                grade = 7;
            } else if (subGrade == 5) {
                grade = 6;
            } else if (subGrade == 6) {
                grade = 4;
            } else if (subGrade == 7) {
                grade = 5;
            } else {
                grade = subGrade;
            }

            // Each grade sets up to four (poleB, poleC) pairs and may first lower the cutoff:
            // highFreq 10000 with grade 1 becomes about 7344. Grades 4, 5 and 6 divide by 1.0 and
            // keep the cutoff as it is. A grade outside 1..7 leaves every poleB zero, so every
            // section passes through.
            switch (grade) {
                case 1:
                    freq /= 1.3616541287;
                    poleB[0] = 1.0;
                    poleC[0] = 0.3333333333;
                    poleB[1] = 0.0;
                    poleC[1] = 0.0;
                    poleB[2] = 0.0;
                    poleC[2] = 0.0;
                    poleB[3] = 0.0;
                    poleC[3] = 0.0;
                    break;
                case 2:
                    freq /= 1.75567236868;
                    poleB[0] = 0.5693712514;
                    poleC[0] = 0.154812441;
                    poleB[1] = 0.430628846;
                    poleC[1] = 0.0;
                    poleB[2] = 0.0;
                    poleC[2] = 0.0;
                    poleB[3] = 0.0;
                    poleC[3] = 0.0;
                    break;
                case 3:
                    freq /= 2.1139176749;
                    poleB[0] = 0.369;
                    poleC[0] = 0.087858766;
                    poleB[1] = 0.6278294896;
                    poleC[1] = 0.109408;
                    poleB[2] = 0.0;
                    poleC[2] = 0.0;
                    poleB[3] = 0.0;
                    poleC[3] = 0.0;
                    break;
                case 4:
                    freq /= 1.0;
                    poleB[0] = 0.6656;
                    poleC[0] = 0.0;
                    poleB[1] = 1.1402;
                    poleC[1] = 0.4128;
                    poleB[2] = 0.6216;
                    poleC[2] = 0.3245;
                    poleB[3] = 0.0;
                    poleC[3] = 0.0;
                    break;
                case 5:
                    freq /= 1.0;
                    poleB[0] = 1.2217;
                    poleC[0] = 0.3887;
                    poleB[1] = 0.9686;
                    poleC[1] = 0.3505;
                    poleB[2] = 0.5131;
                    poleC[2] = 0.2756;
                    poleB[3] = 0.0;
                    poleC[3] = 0.0;
                    break;
                case 6:
                    freq /= 1.0;
                    poleB[0] = 0.5937;
                    poleC[0] = 0.0;
                    poleB[1] = 1.0944;
                    poleC[1] = 0.3395;
                    poleB[2] = 0.8304;
                    poleC[2] = 0.3011;
                    poleB[3] = 0.4332;
                    poleC[3] = 0.2381;
                    break;
                case 7:
                    freq /= 3.17961723751;
                    poleB[0] = 0.117235677;
                    poleC[0] = 0.02064747;
                    poleB[1] = 0.226516664;
                    poleC[1] = 0.0259273886;
                    poleB[2] = 0.3067559;
                    poleC[2] = 0.0294683265;
                    poleB[3] = 0.3494916166;
                    poleC[3] = 0.031272257;
                    break;
                default:
                    break;
            }

            // tb is the tangent of half the cutoff angle, on the same 6.544985e-05 scale as the
            // other branch.
            double tb = Math.tan(freq * 6.544985e-05 * 0.5);
            double tbSquared = tb * tb;

            // Each active section maps its pair through tb: a0 = tb*tb + pb*tb + pc, a1 = 2*tb*tb
            // - 2*pc and a2 = tb*tb - pb*tb + pc, over the numerator tb*tb times (1 + 2z^-1 +
            // z^-2), which vanishes at w = pi. A zero poleB marks an unused section, as in the
            // trailing slots of grades 1 to 5.
            for (int jj = 0; jj < 4; jj++) { // bilinear sections from the pole pairs
                double pb = poleB[jj];
                double pc = poleC[jj];
                if (pb == 0.0) {
                    lpA0[jj] = 1.0;
                    lpA1[jj] = 0.0;
                    lpA2[jj] = 0.0;
                    lpB0[jj] = 1.0;
                    lpB1[jj] = 0.0;
                    lpB2[jj] = 0.0;
                } else {
                    double pbTb = pb * tb;
                    lpA0[jj] = tbSquared + pbTb + pc;
                    double twoTbSquared = tbSquared * 2.0;
                    lpA1[jj] = twoTbSquared - pc * 2.0;
                    lpA2[jj] = tbSquared - pbTb + pc;
                    lpB0[jj] = tbSquared;
                    lpB1[jj] = twoTbSquared;
                    lpB2[jj] = tbSquared;
                }
            }
        } else {
            // Mode 1 took the other branch, so this switch has no mode 1 entries and never divides
            // the cutoff. Any other mode, or a grade outside 1..7, leaves lpQ zero.
            switch (subGrade) {
                case 1:
                    if (subMode == 0) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.0;
                        lpQ[2] = 0.0;
                        lpQ[3] = 0.0;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 0.70422535;
                        lpQ[1] = 0.0;
                        lpQ[2] = 0.0;
                        lpQ[3] = 0.0;
                    }
                    break;
                case 2:
                    if (subMode == 0) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.70422535211;
                        lpQ[2] = 0.0;
                        lpQ[3] = 0.0;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.5;
                        lpQ[2] = 0.0;
                        lpQ[3] = 0.0;
                    }
                    break;
                case 3:
                    if (subMode == 0) {
                        lpQ[0] = 0.70422535211;
                        lpQ[1] = 0.70422535211;
                        lpQ[2] = 0.0;
                        lpQ[3] = 0.0;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 0.92592593;
                        lpQ[1] = 0.38167939;
                        lpQ[2] = 0.0;
                        lpQ[3] = 0.0;
                    }
                    break;
                case 4:
                    if (subMode == 0) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.62;
                        lpQ[2] = 0.62;
                        lpQ[3] = 0.0;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.8064616129;
                        lpQ[2] = 0.3086417953;
                        lpQ[3] = 0.0;
                    }
                    break;
                case 5:
                    if (subMode == 0) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.5;
                        lpQ[2] = 0.5;
                        lpQ[3] = 0.0;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 0.96153846;
                        lpQ[1] = 0.70422535211;
                        lpQ[2] = 0.2590673575;
                        lpQ[3] = 0.0;
                    }
                    break;
                case 6:
                    if (subMode == 0) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.453134315;
                        lpQ[2] = 0.92592592593;
                        lpQ[3] = 0.453134315;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 1.0;
                        lpQ[1] = 0.90909090909;
                        lpQ[2] = 0.625;
                        lpQ[3] = 0.2222222222;
                    }
                    break;
                case 7:
                    if (subMode == 0) {
                        lpQ[0] = 0.92592592593;
                        lpQ[1] = 0.373134315;
                        lpQ[2] = 0.92592592593;
                        lpQ[3] = 0.373134315;
                    }
                    if (subMode == 2) {
                        lpQ[0] = 0.98039216;
                        lpQ[1] = 0.83333333;
                        lpQ[2] = 0.55555556;
                        lpQ[3] = 0.1953125;
                    }
                    break;
                default:
                    break;
            }

            double w0 = freq * 6.544985e-05;

            double ca = Math.cos(w0);
            double sa = Math.sin(w0);

            double tb = Math.tan(w0 * 0.5);

            // Uses the same alpha as the high-pass, but with b0 = b2 = (1 - cos w0) / 2 and b1 = 2
            // b0. The numerator then vanishes at w = pi, and the gain at w = 0 is exactly 0 dB,
            // since b0 + b1 + b2 = 2 - 2cos w0 = a0 + a1 + a2.
            for (int jj = 0; jj < 4; jj++) { // second-order low-pass sections
                double q = lpQ[jj];
                double alpha = sa * q;
                if (q == 0.0) { // unused section passes through
                    lpA0[jj] = 1.0;
                    lpA1[jj] = 0.0;
                    lpA2[jj] = 0.0;
                    lpB0[jj] = 1.0;
                    lpB1[jj] = 0.0;
                    lpB2[jj] = 0.0;
                } else {
                    lpA0[jj] = alpha + 1.0;
                    if (lpA0[jj] == 0.0) {
                        lpA0[jj] = 1e-10;
                    }
                    lpA1[jj] = ca * -2.0;
                    lpA2[jj] = 1.0 - alpha;
                    lpB0[jj] = (1.0 - ca) * 0.5;
                    lpB1[jj] = lpB0[jj] * 2.0;
                    lpB2[jj] = lpB0[jj];
                }
            }

            // For grades 0, 2, 4 and 6 in modes 0 and 2, slot 0 becomes tb(1 + z^-1) over (q + tb)
            // + (tb - q)z^-1. At w = 0 both sides sum to 2tb, so this section also passes 0 dB
            // there.
            if (subGrade == 2 || subGrade == 4 || subGrade == 6 || subGrade == 0) { // odd order: first-order section
                lpA0[0] = lpQ[0] + tb;
                if (lpA0[0] == 0.0) {
                    lpA0[0] = 1e-10;
                }
                lpA1[0] = tb - lpQ[0];
                lpA2[0] = 0.0;
                lpB0[0] = tb;
                lpB1[0] = tb;
                lpB2[0] = 0.0;
            }
        }

        // This is the same cascade evaluation as the high-pass plot, run over the low-pass
        // coefficients from whichever branch ran.
        for (int i = 0; i < 241; i++) {

            double w = freqs[i] * 6.2831852 / 96000.0;

            double response = 0.0D;

            for (int jj = 0; jj < 4; jj++) {
                double a0 = lpA0[jj];
                double a2 = lpA2[jj] / a0;
                double b0 = lpB0[jj] / a0;
                double b1 = lpB1[jj] / a0;
                double b2 = lpB2[jj] / a0;

                double denReal = Math.cos(w) * a2 + (Math.cos(w) + lpA1[jj] / a0);
                double denImag = Math.sin(w) - Math.sin(w) * a2;
                double numReal = Math.cos(w) * b2 + (Math.cos(w) * b0 + b1);
                double numImag = Math.sin(w) * b0 - Math.sin(w) * b2;

                response = Math.log10(Math.sqrt((numImag * numImag + numReal * numReal) / (denImag * denImag + denReal * denReal))) * 20.0 + response;
            }

            // At highFreq 20000 the array keeps its zero defaults. The check below zeroes it in
            // that case and also for modeD 8, which draws a flat line.
            if (curve.highFreq != 20000) {
                lowPassResponse[i] = response;
            }
        }

        if (curve.highFreq == 20000 || curve.modeD == 8) {

            for (int j = 0; j < 241; j++) {
                lowPassResponse[j] = 0.0D;
            }
        }

        eqLine.lowPassResponse = lowPassResponse;

        // Builds one peaking response row per band from curve.bands. Quality is capped at 291 in
        // that entry before use, which limits Q to 291 * 0.01 + 0.05 = 2.96.
        for (int q = 0; q < 31; q++) {
            BandLevel bl = curve.bands[q];
            if (bl.quality > 291) {
                bl.quality = 291;
            }
            double bandFreq = bl.frequency;

            // find closest frequency index
            int closestIndex = -1;
            // Picks the grid point nearest the band frequency, assuming freqs ascends. It takes
            // the first point at or above bandFreq, then steps back one if the previous point is
            // strictly closer, so ties go to the higher point. Below the first point the result is
            // 0, above the last it is 240, and it is never left at -1.
            for (int i = 0; i < 241; i++) {
                double nextFreq = freqs[i];
                if (nextFreq >= bandFreq) {
                    closestIndex = i;
                    double prevFreq;
                    if (i > 0) {
                        prevFreq = freqs[i - 1];
                        if (bandFreq - prevFreq < nextFreq - bandFreq) {
                            closestIndex = i - 1;
                        }
                    }
                    break;
                }
                if (i == 240) {
                    closestIndex = 240;
                }
            }

            // The bell is centred on the grid point nearest the band frequency rather than on the
            // exact frequency, so its peak lands on a plotted sample.
            double centreFreq = freqs[closestIndex];
            BandLevel bandLevel = curve.bands[q];
            // Gain 600 is 0 dB and each 10 steps is 1 dB, so gain 650 gives level 5.0 and gain 550
            // gives -5.0. Quality 100 gives Q = 1.05.
            double level = (bandLevel.gain - 600) / 10.0;
            double Q = bandLevel.quality * 0.01 + 0.05;

            for (int i = 0; i < 241; i++) { // peaking filter response
                double w = freqs[i] * 6.2831852 / 96000.0;
                double w0 = centreFreq * 6.544985e-05;
                // a = 10^(level/40), about 1.334 for level 5. alpha grows with Q through sinh, so
                // a larger quality value widens the bell. Every coefficient is divided by 1 +
                // alpha/a.
                double a = Math.pow(10.0, level / 40.0);
                double sinW0 = Math.sin(w0);
                double alpha = Math.sinh(0.34657359 * Q * w0 / sinW0) * sinW0;
                double alphaDivA = alpha / a;
                double a1 = Math.cos(w0) * -2.0;
                double alphaMulA = alpha * a;
                double b1 = Math.cos(w0) * -2.0;
                double norm = 1.0 / (alphaDivA + 1.0);
                double a2 = (1.0 - alphaDivA) * norm;
                double b0 = (alphaMulA + 1.0) * norm;
                double b2 = (1.0 - alphaMulA) * norm;

                // At level 0, a = 1 makes b0 = 1, b1 equal to a1 and b2 equal to a2 after
                // normalising. The row is then exactly 0 dB everywhere, so a flat band adds
                // nothing to the plot.
                double denReal = Math.cos(w) * a2 + (Math.cos(w) + a1 * norm);
                double denImag = Math.sin(w) - Math.sin(w) * a2;
                double numReal = Math.cos(w) * b2 + (Math.cos(w) * b0 + b1 * norm);
                double numImag = Math.sin(w) * b0 - Math.sin(w) * b2;

                double response = Math.log10(Math.sqrt((numImag * numImag + numReal * numReal) / (denImag * denImag + denReal * denReal))) * 20.0;
                // eqLine.bandResponses needs at least 31 rows of 241 values. These rows are
                // overwritten in place, unlike the two filter arrays.
                eqLine.bandResponses[q][i] = response;
            }
        }
        // invalidate() requests a redraw; one call after every array is written covers all of
        // them.
        eqLine.invalidate();
    }

    /**
     * getView() is null before onCreateView returns and after the view is destroyed, and the
     * method does nothing in either case.
     */
    public final void refreshViews() { // update various parts of views
        if(getView() == null) {
            return;
        }

        // With showAlternate set, the band panel is shown and the rows are filled from
        // alternatePresets. Otherwise the panel is hidden and the rows come from BandData. Either
        // way the progress and the gain label use gain - 400, so gain 600 shows as 200.
        if (state.AppState.showAlternate) {
            bandsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bandItems.length; i++) {
                bandItems[i].seekBar.setProgress(state.AppState.alternatePresets[state.AppState.selectedOutput].bands[i].gain -400);
                bandItems[i].gainLB.setText(String.valueOf(com.bumptech.glide.d_2.formatDecibels(state.AppState.alternatePresets[state.AppState.selectedOutput].bands[i].gain - 400)));
                bandItems[i].qualityLB.setText(com.bumptech.glide.d_2.formatQuality(state.AppState.alternatePresets[state.AppState.selectedOutput].bands[i].quality));
                bandItems[i].frequencyLB.setText(String.valueOf(state.AppState.alternatePresets[state.AppState.selectedOutput].bands[i].frequency) + "Hz");
            }
        } else {
            bandsLayout.setVisibility(View.GONE);
            for (int i = 0; i < bandItems.length; i++) {
                bandItems[i].seekBar.setProgress(bands.BandData.bands[state.AppState.selectedOutput].bands[i].gain - 400);
                bandItems[i].gainLB.setText(String.valueOf(com.bumptech.glide.d_2.formatDecibels(bands.BandData.bands[state.AppState.selectedOutput].bands[i].gain - 400)));
                bandItems[i].qualityLB.setText(com.bumptech.glide.d_2.formatQuality(bands.BandData.bands[state.AppState.selectedOutput].bands[i].quality));
                bandItems[i].frequencyLB.setText(String.valueOf(bands.BandData.bands[state.AppState.selectedOutput].bands[i].frequency) + "Hz");
            }
        }

        // Sets the selected output's row of savedGains to 600 on every refresh; the rows of other
        // outputs are left alone.
        for (int i = 0; i < 31; i++) {
            state.AppState.savedGains[state.AppState.selectedOutput][i] = 600;
        }

        // These steps overwrite one another, so only the end state counts. A button whose BandData
        // format is 0..5 ends with that format's background from the last loop; otherwise the
        // selected button ends green and the rest clear. Text is format_button everywhere except
        // the selected button, which is hud_normal unless its format equals currentFormat.
        for (int i = 0; i < presetButtons.length; i++) { // reset all preset buttons
            presetButtons[i].setTextColor(activity.getResources().getColor(R.color.format_button));
            presetButtons[i].setBackgroundResource(R.drawable.button_effects_clear);
        }

        presetButtons[state.AppState.selectedOutput].setTextColor(activity.getResources().getColor(R.color.format_button));
        presetButtons[state.AppState.selectedOutput].setBackgroundResource(R.drawable.button_effects_green);

        for (int i = 0; i < presetButtons.length; i++) {
            presetButtons[i].setTextColor(activity.getResources().getColor(R.color.format_button));
            if (bands.BandData.bands[i].format == state.AppState.currentFormat) { // formats the buttons per current format
                presetButtons[i].setBackgroundResource(R.drawable.button_effects_clear);
            }
            presetButtons[state.AppState.selectedOutput].setTextColor(activity.getResources().getColor(R.color.hud_normal));
        }

        if (bands.BandData.bands[state.AppState.selectedOutput].format == state.AppState.currentFormat) { // formats the selected button per current format
            presetButtons[state.AppState.selectedOutput].setTextColor(activity.getResources().getColor(R.color.format_button));
            presetButtons[state.AppState.selectedOutput].setBackgroundResource(R.drawable.button_effects_green);
        }

        // Entry k is the background for format value k, so this order must match the format
        // numbering stored in BandData.
        int[] formatButtonsColours = { // button backgrounds per audio format
                R.drawable.button_effects_clear_aiff,
                R.drawable.button_effects_clear_alac,
                R.drawable.button_effects_clear_ape,
                R.drawable.button_effects_clear_flac,
                R.drawable.button_effects_clear_mp3,
                R.drawable.button_effects_clear_wav
        };

        // The inner loop looks up the format among 0..5. A format outside that range keeps the
        // background from the earlier steps.
        for (int i = 0; i < presetButtons.length; i++) {
            for (int ii = 0; ii < 6; ii++) {
                if (bands.BandData.bands[i].format == ii) {
                    presetButtons[i].setBackgroundResource(formatButtonsColours[ii]);
                }
            }
        }

        // Recomputes the curves and the reset button from BandData, then the per-band icons, so
        // every refresh leaves the plot and icons matching the selected output.
        updateFilterCurves(); // update filter curves, then zero buttons
        updateItemIcons();
    }
}
