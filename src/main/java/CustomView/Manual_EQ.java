/*
 * Draws an equalizer frequency-response graph on an Android View and turns drag gestures into
 * values for a listener. applyState copies a BandSettings snapshot into eqState. It then fills dB
 * magnitude tables, one entry per each of the 241 values in BandFrequencies.frequencies, for a
 * high-pass filter, a low-pass filter and 31 peaking bands, and requests a redraw. onMeasure sets
 * the plot size, plot edges and decade tick gaps that onDraw and the touch mapping read; until it
 * runs, plotWidth and plotHeight keep their defaults of 10. onDraw sums the tables into one curve
 * and paints the labels, grid, border, curve and handles. onTouchEvent converts each move into an
 * index or a pair of steps for the listener.
 */
package CustomView;


import state.BandFrequencies;

import listener.EqChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bands.BandSettings;

import app.listener.ManualEqCallback;

public class Manual_EQ extends View {
    /**
     * The view's own copy of the settings, filled by applyState and read by onDraw and
     * touchToIndex. applyState also caps each band's quality here, so values read back can differ
     * from the settings passed in.
     */
    public final BandSettings eqState = new BandSettings();
    /**
     * 1 and 2 make onTouchEvent report a cutoff index through touchToIndex; any other value makes
     * it report a gain step and a frequency bin.
     */
    public int scrollType = 0;
    /**
     * Plot width divided by 241, truncated, set in onMeasure; for example 1000 px gives 4.
     */
    public int pixelsPerBin;
    /**
     * Rebuilt on every onDraw as the dB sum of all band rows plus the high-pass and low-pass
     * tables, one entry per table frequency.
     */
    public final double[] totalResponse = new double[241];
    /**
     * High-pass magnitude in dB per table frequency. It persists between applyState calls and is
     * all zeros while the high-pass is off.
     */
    public final double[] highPassResponse = new double[241];
    public final double[] lowPassResponse = new double[241];
    /**
     * One 241-entry dB row per band, allocated in the constructor and overwritten in place by
     * applyState.
     */
    public final double[][] bandResponses = new double[31][];
    public final int[][] touchIdx = new int[31][];
    /**
     * Number of line segments in the drawn curve; curveX and curveY hold curveSize + 1 = 241
     * points, one per table frequency.
     */
    public final int curveSize = 240;
    public final double[] curveY;
    public final double[] curveX;
    /**
     * Drawn top to bottom at eight equal intervals over a 40 dB span, so the filled entries mark
     * 20, 10, 0, -10 and -20 dB and the blanks fall on the 5 dB lines between them.
     */
    public final String[] dbLabels = {"20", "", "10", "", "0", "", "-10", "", "-20"};//db label
    /**
     * One entry per tick of a decade in onDraw; an empty string leaves that tick unlabeled. The
     * three arrays serve the decades starting at 20, 200 and 2K on the frequencyToX scale.
     */
    public final String[] lowFreqLabels = {"", "", "50", "", "", "", "", "100", "200"};
    public final String[] midFreqLabels = {"", "", "500", "", "", "", "", "1K", "2K"};
    public final String[] highFreqLabels = {"", "", "5K", "", "", "", "", "10K", "20K"};
    /**
     * Drawn at the plot's left edge, where frequencyToX maps frequency 20.
     */
    public final String startLabel = "20";
    /**
     * Read from attributes in the constructor; onMeasure derives the plot edges from these, and
     * frequencyToX adds leftMargin to every x.
     */
    public final float leftMargin;
    public final float topMargin;
    public final float rightMargin;
    public final float bottomMargin;
    public final int borderColor;
    public final int gridColor;
    public final int centerColor;
    public final int textColor;
    public final int curveColor;
    public final int labelColor;
    public final int handleColor;
    public final Paint borderPaint;
    public final Paint centerPaint;
    public final Paint gridPaint;
    public final Paint textPaint;
    public final Paint curvePaint;
    public final Paint labelPaint;
    public final Paint handlePaint;
    /**
     * Also sets the stroke width and text size of labelPaint and handlePaint.
     */
    public final float handleSize;
    /**
     * Stays 0 until onMeasure runs, so label and curve positions drawn before that are based on a
     * zero height.
     */
    public int viewHeight = 0;
    public int viewWidth;
    public float curveStroke = 2;
    /**
     * Placeholder sizes of 10 until onMeasure replaces them with the real plot area.
     */
    public float plotWidth = 10;
    public float plotHeight = 10;
    /**
     * Right and bottom plot edges in view coordinates, set in onMeasure and zero before it.
     */
    public float plotRight;
    public float plotBottom;
    public Paint bandLevelPaint = null;
    public float borderStroke = 4;
    public float gridStroke = 2;
    public float textSize = 2;
    /**
     * onTouchEvent casts this to ManualEqCallback, so a listener set here must also implement that
     * type.
     */
    public EqChangeListener eqListener = null;
    /**
     * Distances between successive grid ticks within one decade, set in onMeasure and read by
     * onDraw for both the tick labels and the vertical grid lines.
     */
    public float tickGap4;
    public float tickGap3;
    public float tickGap2;
    public float tickGap1;
    /**
     * One third of the plot width, matching the plotWidth / 3.0 per decade used by frequencyToX.
     */
    public float decadeWidth;
    public float tickGap5;
    public float tickGap6;
    public float tickGap7;
    public float tickGap8;
    public float tickGap9;

    /**
     * Reads the styled attributes, falling back to the default in each call when one is absent,
     * and builds one Paint per drawing role; the arrays it allocates are later filled by
     * applyState.
     */
    public Manual_EQ(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indices passed to getDimension and getColor are positions in
        // R.styleable.Manual_EQ; reordering that array changes which attribute each field reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Manual_EQ, 0, 0);

        // Stroke widths and text size are read first because the paints built below copy them.
        borderStroke = typedArray.getDimension(10, 4.0f);
        gridStroke = typedArray.getDimension(9, 2.0f);
        typedArray.getDimension(16, 10.0f);
        textSize = typedArray.getDimension(11, 10.0f);

        //color for border grid text
        borderColor = typedArray.getColor(1, Color.BLACK);
        gridColor = typedArray.getColor(0, Color.BLACK);
        centerColor = typedArray.getColor(3, Color.BLACK);
        textColor = typedArray.getColor(2, Color.BLACK);
        curveColor = typedArray.getColor(4, Color.BLACK);

        // handleSize feeds both the label and handle paints further down.
        handleSize = typedArray.getDimension(7, 10.0f);

        //color label and handle
        labelColor = typedArray.getColor(6, Color.BLACK);
        handleColor = typedArray.getColor(5, Color.BLACK);

        curveStroke = typedArray.getDimension(8, 10.0f);

        leftMargin = typedArray.getDimension(13, 30.0f);
        topMargin = typedArray.getDimension(15, 10.0f);
        rightMargin = typedArray.getDimension(14, 10.0f);
        bottomMargin = typedArray.getDimension(12, 10.0f);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderStroke);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridStroke);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(centerColor);
        centerPaint.setStrokeWidth(gridStroke);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(gridStroke);
        textPaint.setTextSize((textSize));

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setColor(curveColor);
        curvePaint.setStrokeWidth(curveStroke);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        // labelPaint takes both its stroke width and its text size from handleSize, so handle
        // numbers scale with the handles.
        labelPaint.setStrokeWidth(handleSize);
        labelPaint.setTextSize((handleSize));

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(handleColor);
        handlePaint.setStrokeWidth(handleSize);
        handlePaint.setTextSize((handleSize));

        // Sized curveSize + 1 so there is one screen point per table entry.
        curveX = new double[curveSize + 1];
        curveY = new double[curveSize + 1];

        // Each band gets its own row; applyState writes into these arrays rather than replacing
        // them.
        for (int i = 0; i < 31; i++) {
            bandResponses[i] = new double[241];
            touchIdx[i] = new int[2];
        }

        // The TypedArray is released after the last attribute read; it must not be touched after
        // this call.
        typedArray.recycle();

        new RectF(leftMargin, topMargin, plotRight, plotBottom);

        // An outline paint in the border color and border stroke width.
        bandLevelPaint = new Paint();
        bandLevelPaint.setColor(borderColor);
        bandLevelPaint.setStrokeWidth(borderStroke);
        bandLevelPaint.setStyle(Paint.Style.STROKE);
    }

    // Linear search for the nearest frequency index
    public static int nearestFrequencyIndex(double freq) {
        for (int index = 0; index < 241; index++) {
            if (BandFrequencies.frequencies[index] >= freq) {
                // Index 0 has no lower neighbor to compare against.
                if (index > 0) {
                    int prevIndex = index - 1;
                    if ((freq - BandFrequencies.frequencies[prevIndex]) < (BandFrequencies.frequencies[index] - freq)) {
                        return prevIndex;
                    }
                }
                return index;
            }

            // Handle the case when freq > BandFrequencies.frequencies[index] for all indices
            if (index == 240) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Maps frequency to x on a log scale of three decades across plotWidth. Frequency 20 gives
     * leftMargin, 200 gives leftMargin + plotWidth/3, 2000 gives two thirds and 20000 the right
     * edge. Values below 20 land left of the plot, and 0 gives negative infinity.
     */
    public final Double frequencyToX(float frequency, double plotWidth) {
        return Math.log10(frequency / 20.0) * (plotWidth / 3.0) + leftMargin;
    }

    /**
     * Copies the settings into eqState, then computes the high-pass table, the low-pass table and
     * the 31 peaking-band rows, and finally requests a redraw. The high-pass reads its inputs from
     * settings; the low-pass and the bands read them from eqState after the copy.
     */
    public final void applyState(BandSettings settings, final int scrollType) {
        for (int i = 0; i < 31; i++) {
            // eqState's own band objects are kept; only these five fields of each are overwritten.
            eqState.bands[i].frequency = settings.bands[i].frequency;
            eqState.bands[i].gain = settings.bands[i].gain;
            eqState.bands[i].quality = settings.bands[i].quality;
            eqState.bands[i].value3 = settings.bands[i].value3;
            eqState.bands[i].value4 = settings.bands[i].value4;
        }
        // A state push also changes which touch mode onTouchEvent uses.
        this.scrollType = scrollType;
        eqState.lowFreq = settings.lowFreq;
        eqState.modeA = settings.modeA;
        eqState.modeB = settings.modeB;
        eqState.highFreq = settings.highFreq;
        eqState.modeC = settings.modeC;
        eqState.modeD = settings.modeD;

        // modeA selects the high-pass shape, modeB its slope and lowFreq its cutoff.
        int HPF_shape = settings.modeA;
        int HPF_slope = settings.modeB;
        double HPF_fc = settings.lowFreq;

        // HPF holds one coefficient per section, for up to four cascaded sections; a zero entry
        // makes that section pass everything. The bzb arrays hold denominator coefficients and the
        // azb arrays numerator coefficients, as the magnitude loop below uses them.
        double[] HPF = new double[4];
        double[] bzb0 = new double[4];
        double[] bzb1 = new double[4];
        double[] bzb2 = new double[4];
        double[] azb0 = new double[4];
        double[] azb1 = new double[4];
        double[] azb2 = new double[4];

        // shape 1 swaps the coefficient sets of slopes 4 to 7
        if (HPF_shape == 1) {
            switch (HPF_slope) {
                case 4 -> HPF_slope = 6;
                case 5 -> HPF_slope = 7;
                case 6 -> HPF_slope = 4;
                case 7 -> HPF_slope = 5;
            }
        }

        // For shapes 0 and 2, the number of nonzero HPF entries together with the first-order rule
        // below gives an order of slope + 1; for example, slope 4 becomes a first-order section
        // plus two second-order ones. Slope 8, or a shape other than 0, 1 and 2, leaves HPF all
        // zero and the sections flat.
        switch (HPF_slope) {
            case 0, 1 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.0;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 0.70422535;
                    HPF[1] = 0.0;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.70422535;
                    HPF[1] = 0.0;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                    // Shape 1 divides the cutoff by a per-slope factor before the coefficients are
                    // built, so the design frequency sits below lowFreq; a lowFreq of 1000 becomes
                    // about 788.4 here.
                    HPF_fc /= 1.2683112435;
                }
            }

            case 2 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.70422535211;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.5;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.756;
                    HPF[1] = 0.72463768;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                    HPF_fc /= 1.2854981442;
                }
            }

            case 3 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 0.70422535211;
                    HPF[1] = 0.70422535211;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 0.92592593;
                    HPF[1] = 0.38167939;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.96153846;
                    HPF[1] = 0.61728395;
                    HPF[2] = 0.0;
                    HPF[3] = 0.0;
                    HPF_fc /= 1.5006420029;
                }
            }

            case 4 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.62;
                    HPF[2] = 0.62;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.8064616129;
                    HPF[2] = 0.3086417953;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.6656;
                    HPF[1] = 0.8928571428;
                    HPF[2] = 0.54347826;
                    HPF[3] = 0.0;
                    HPF_fc /= 1.3854981442;
                }
            }

            case 5 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.5;
                    HPF[2] = 0.5;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 0.96153846;
                    HPF[1] = 0.70422535211;
                    HPF[2] = 0.2590673575;
                    HPF[3] = 0.0;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.980392156;
                    HPF[1] = 0.819672131;
                    HPF[2] = 0.490196;
                    HPF[3] = 0.0;
                    HPF_fc /= 1.5554981442;
                }
            }

            case 6 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.453134315;
                    HPF[2] = 0.92592592593;
                    HPF[3] = 0.453134315;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 1.0;
                    HPF[1] = 0.90909090909;
                    HPF[2] = 0.625;
                    HPF[3] = 0.2222222222;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.5937;
                    HPF[1] = 0.943396226415;
                    HPF[2] = 0.757575757576;
                    HPF[3] = 0.4424778761;
                    HPF_fc /= 1.5554981442;
                }
            }

            case 7 -> {
                if (HPF_shape == 0) {
                    HPF[0] = 0.92592592593;
                    HPF[1] = 0.373134315;
                    HPF[2] = 0.92592592593;
                    HPF[3] = 0.373134315;
                }
                if (HPF_shape == 2) {
                    HPF[0] = 0.98039126;
                    HPF[1] = 0.83333333;
                    HPF[2] = 0.55555556;
                    HPF[3] = 0.1953125;
                }
                if (HPF_shape == 1) {
                    HPF[0] = 0.98039216;
                    HPF[1] = 0.89285714;
                    HPF[2] = 0.70422535;
                    HPF[3] = 0.40650406;
                    HPF_fc /= 1.679120141;
                }
            }
        }

        // 6.544985e-05 equals 6.2831852 / 96000 to the digits shown, so the cutoff and the table
        // frequencies in the magnitude loop use one radian scale.
        double HPF_w = HPF_fc * 6.544985e-05;
        double HPF_cos = Math.cos(HPF_w);
        double HPF_sin = Math.sin(HPF_w);
        double HPF_tan = Math.tan(HPF_w * 0.5);
        // The numerator coefficients (1+cos)/2, -(1+cos) and (1+cos)/2 sum to zero, so each active
        // second-order section passes nothing at w = 0.
        for (int i = 0; i < 4; i++) {
            double c_f1 = HPF_sin * HPF[i];
            // A zero coefficient gives the section 1/1, which contributes 0 dB.
            if (HPF[i] == 0.0) {
                bzb0[i] = 1.0;
                bzb1[i] = 0.0;
                bzb2[i] = 0.0;
                azb0[i] = 1.0;
                azb1[i] = 0.0;
                azb2[i] = 0.0;
            } else {
                bzb0[i] = c_f1 + 1.0;
                // Prevents a division by zero when the coefficients are normalized by bzb0 below.
                if (bzb0[i] == 0.0) bzb0[i] = 1e-10;
                bzb1[i] = HPF_cos * -2.0;
                bzb2[i] = 1.0 - c_f1;
                azb0[i] = (HPF_cos + 1.0) * 0.5;
                azb1[i] = azb0[i] * -2.0;
                azb2[i] = azb0[i];
            }
        }

        // first-order section for these slopes
        if ((HPF_slope == 2) || (HPF_slope == 4) || (HPF_slope == 6) || (HPF_slope == 0)) {
            bzb0[0] = HPF[0] * HPF_tan + 1.0;
            if (bzb0[0] == 0.0) bzb0[0] = 1e-10;
            bzb1[0] = HPF[0] * HPF_tan - 1.0;
            bzb2[0] = 0.0;
            azb0[0] = 1.0;
            azb1[0] = -1.0;
            azb2[0] = 0.0;
        }

        // Evaluates every section at each table frequency after normalizing by its leading
        // denominator coefficient.
        for (int i = 0; i < 241; i++) {
            double w = BandFrequencies.frequencies[i] * 6.2831852 / 96000.0;

            double hpf_abs = 0.0;
            for (int j = 0; j < 4; j++) {
                double a1 = bzb1[j] / bzb0[j];
                double a2 = bzb2[j] / bzb0[j];
                double b0 = azb0[j] / bzb0[j];
                double b1 = azb1[j] / bzb0[j];
                double b2 = azb2[j] / bzb0[j];

                // HR + jHI equals e^{jw}·(1 + a1·e^{-jw} + a2·e^{-2jw}), and XR + jXI is the same
                // form for the numerator. The extra e^{jw} has magnitude 1, so their ratio is the
                // section's magnitude.
                double HR = Math.cos(w) * a2 + (Math.cos(w) + a1);
                double HI = Math.sin(w) - Math.sin(w) * a2;

                double XR = Math.cos(w) * b2 + (Math.cos(w) * b0 + b1);
                double XI = Math.sin(w) * b0 - Math.sin(w) * b2;

                // dB values add across cascaded sections because the log of a product is the sum
                // of the logs.
                hpf_abs = Math.log10(Math.sqrt((XI * XI + XR * XR) / (HI * HI + HR * HR))) * 20.0 + hpf_abs;
            }
            // highPassResponse holds this high-pass curve; a cutoff of 20 counts as off.
            if (eqState.lowFreq != 20) {
                highPassResponse[i] = hpf_abs;
            }
        }

        // Clears the whole table. Without this, a cutoff of 20 skips the write above and would
        // leave the previous call's curve in place. Slope 8 also turns the high-pass off here.
        if ((eqState.lowFreq == 20) || (eqState.modeB == 8)) {
            for (int i = 0; i < 241; i++) {
                highPassResponse[i] = 0.0;
            }
        }

        // Same layout as the high-pass: the bzb*e arrays are denominators and the azb*e arrays
        // numerators, for four sections.
        double[] f_coef = new double[4];
        double[] q_coef = new double[4];
        double[] bzb0e = new double[4];
        double[] bzb1e = new double[4];
        double[] bzb2e = new double[4];
        double[] azb0e = new double[4];
        double[] azb1e = new double[4];
        double[] azb2e = new double[4];
        double[] LPF = new double[4];

        // These come from eqState, which already holds the copied settings.
        double LPF_fc = eqState.highFreq;
        int LPF_shape = eqState.modeC;
        int LPF_slope = eqState.modeD;

        // Shape 1 with a nonzero slope uses a tan-based design with an f_coef and q_coef per
        // section. Shape 1 with slope 0 falls through to the else branch, where slope 0 gives the
        // same first-order section for every shape.
        if (LPF_shape == 1 && LPF_slope != 0) {
            int slope = LPF_slope;
            // The remap differs from the high-pass one: 4 goes to 7, 5 to 6, 6 to 4 and 7 to 5.
            switch (LPF_slope) {
                case 4 -> slope = 7;
                case 5 -> slope = 6;
                case 6 -> slope = 4;
                case 7 -> slope = 5;
            }

            switch (slope) {
                case 0 -> {
                    // Each case lowers the design frequency by a fixed factor; a highFreq of 10000
                    // becomes about 9419 here. Cases 4 to 6 divide by 1.0 and leave it unchanged.
                    LPF_fc /= 1.0616541287;
                    f_coef[0] = 1.0;
                    q_coef[0] = 0.3333333333;
                    f_coef[1] = 0.0;
                    q_coef[1] = 0.0;
                    f_coef[2] = 0.0;
                    q_coef[2] = 0.0;
                    f_coef[3] = 0.0;
                    q_coef[3] = 0.0;
                }
                case 1 -> {
                    LPF_fc /= 1.3616541287;
                    f_coef[0] = 1.0;
                    q_coef[0] = 0.3333333333;
                    f_coef[1] = 0.0;
                    q_coef[1] = 0.0;
                    f_coef[2] = 0.0;
                    q_coef[2] = 0.0;
                    f_coef[3] = 0.0;
                    q_coef[3] = 0.0;
                }
                case 2 -> {
                    LPF_fc /= 1.75567236868;
                    f_coef[0] = 0.5693712514;
                    q_coef[0] = 0.154812441;
                    f_coef[1] = 0.430628846;
                    q_coef[1] = 0.0;
                    f_coef[2] = 0.0;
                    q_coef[2] = 0.0;
                    f_coef[3] = 0.0;
                    q_coef[3] = 0.0;
                }
                case 3 -> {
                    LPF_fc /= 2.1139176749;
                    f_coef[0] = 0.369;
                    q_coef[0] = 0.087858766;
                    f_coef[1] = 0.6278294896;
                    q_coef[1] = 0.109408;
                    f_coef[2] = 0.0;
                    q_coef[2] = 0.0;
                    f_coef[3] = 0.0;
                    q_coef[3] = 0.0;
                }
                case 4 -> {
                    LPF_fc /= 1.0;
                    f_coef[0] = 0.6656;
                    q_coef[0] = 0.0;
                    f_coef[1] = 1.1402;
                    q_coef[1] = 0.4128;
                    f_coef[2] = 0.6216;
                    q_coef[2] = 0.3245;
                    f_coef[3] = 0.0;
                    q_coef[3] = 0.0;
                }
                case 5 -> {
                    LPF_fc /= 1.0;
                    f_coef[0] = 1.2217;
                    q_coef[0] = 0.3887;
                    f_coef[1] = 0.9686;
                    q_coef[1] = 0.3505;
                    f_coef[2] = 0.5131;
                    q_coef[2] = 0.2756;
                    f_coef[3] = 0.0;
                    q_coef[3] = 0.0;
                }
                case 6 -> {
                    LPF_fc /= 1.0;
                    f_coef[0] = 0.5937;
                    q_coef[0] = 0.0;
                    f_coef[1] = 1.0944;
                    q_coef[1] = 0.3395;
                    f_coef[2] = 0.8304;
                    q_coef[2] = 0.3011;
                    f_coef[3] = 0.4332;
                    q_coef[3] = 0.2381;
                }
                case 7 -> {
                    LPF_fc /= 3.17961723751;
                    f_coef[0] = 0.117235677;
                    q_coef[0] = 0.02064747;
                    f_coef[1] = 0.226516664;
                    q_coef[1] = 0.0259273886;
                    f_coef[2] = 0.3067559;
                    q_coef[2] = 0.0294683265;
                    f_coef[3] = 0.3494916166;
                    q_coef[3] = 0.031272257;
                }
            }

            // t = tan(w_c / 2) on the same radian scale as the high-pass.
            double LPF_tan = Math.tan(LPF_fc * 6.544985e-05 * 0.5);
            double LPF_tan2 = LPF_tan * LPF_tan;
            // Each active section has denominator t² + f·t + q, 2t² - 2q, t² - f·t + q and
            // numerator t²(1 + z^-1)², so it passes nothing at w = π.
            for (int i = 0; i < 4; i++) {
                // A zero f_coef gives a flat section whatever its q_coef is.
                if (f_coef[i] == 0.0) {
                    bzb0e[i] = 1.0;
                    bzb1e[i] = 0.0;
                    bzb2e[i] = 0.0;
                    azb0e[i] = 1.0;
                    azb1e[i] = 0.0;
                    azb2e[i] = 0.0;
                } else {
                    double c_f = f_coef[i] * LPF_tan;
                    bzb0e[i] = LPF_tan2 + c_f + q_coef[i];
                    double twoTan2 = LPF_tan2 * 2.0;
                    bzb1e[i] = twoTan2 - q_coef[i] * 2.0;
                    bzb2e[i] = LPF_tan2 - c_f + q_coef[i];
                    azb0e[i] = LPF_tan2;
                    azb1e[i] = twoTan2;
                    azb2e[i] = LPF_tan2;
                }
            }
        } else {
            // slope 0 sets LPF[0] to 1 for every shape. Slopes 1 to 7 set values only for shapes 0
            // and 2; any other shape keeps zeros and stays flat.
            switch (LPF_slope) {
                case 0 -> {
                    LPF[0] = 1.0;
                    LPF[1] = 0.0;
                    LPF[2] = 0.0;
                    LPF[3] = 0.0;
                }

                case 1 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.0;
                        LPF[2] = 0.0;
                        LPF[3] = 0.0;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 0.70422535;
                        LPF[1] = 0.0;
                        LPF[2] = 0.0;
                        LPF[3] = 0.0;
                    }
                }

                case 2 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.70422535211;
                        LPF[2] = 0.0;
                        LPF[3] = 0.0;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.5;
                        LPF[2] = 0.0;
                        LPF[3] = 0.0;
                    }
                }

                case 3 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 0.70422535211;
                        LPF[1] = 0.70422535211;
                        LPF[2] = 0.0;
                        LPF[3] = 0.0;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 0.92592593;
                        LPF[1] = 0.38167939;
                        LPF[2] = 0.0;
                        LPF[3] = 0.0;
                    }
                }

                case 4 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.62;
                        LPF[2] = 0.62;
                        LPF[3] = 0.0;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.8064616129;
                        LPF[2] = 0.3086417953;
                        LPF[3] = 0.0;
                    }
                }

                case 5 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.5;
                        LPF[2] = 0.5;
                        LPF[3] = 0.0;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 0.96153846;
                        LPF[1] = 0.70422535211;
                        LPF[2] = 0.2590673575;
                        LPF[3] = 0.0;
                    }
                }

                case 6 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.453134315;
                        LPF[2] = 0.92592592593;
                        LPF[3] = 0.453134315;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 1.0;
                        LPF[1] = 0.90909090909;
                        LPF[2] = 0.625;
                        LPF[3] = 0.2222222222;
                    }
                }

                case 7 -> {
                    if (LPF_shape == 0) {
                        LPF[0] = 0.92592592593;
                        LPF[1] = 0.373134315;
                        LPF[2] = 0.92592592593;
                        LPF[3] = 0.373134315;
                    }
                    if (LPF_shape == 2) {
                        LPF[0] = 0.98039216;
                        LPF[1] = 0.83333333;
                        LPF[2] = 0.55555556;
                        LPF[3] = 0.1953125;
                    }
                }
            }

            double LPF_w = LPF_fc * 6.544985e-05;
            double LPF_cos = Math.cos(LPF_w);
            double LPF_sin = Math.sin(LPF_w);
            double LPF_tan = Math.tan(LPF_w * 0.5);
            // The numerator (1-cos)/2, (1-cos), (1-cos)/2 has an alternating sum of zero, so each
            // active section passes nothing at w = π.
            for (int i = 0; i < 4; i++) {
                double c_f = LPF_sin * LPF[i];
                if (LPF[i] == 0.0) {
                    bzb0e[i] = 1.0;
                    bzb1e[i] = 0.0;
                    bzb2e[i] = 0.0;
                    azb0e[i] = 1.0;
                    azb1e[i] = 0.0;
                    azb2e[i] = 0.0;
                } else {
                    bzb0e[i] = c_f + 1.0;
                    if (bzb0e[i] == 0.0) bzb0e[i] = 1e-10;
                    bzb1e[i] = LPF_cos * -2.0;
                    bzb2e[i] = 1.0 - c_f;
                    azb0e[i] = (1.0 - LPF_cos) * 0.5;
                    azb1e[i] = azb0e[i] * 2.0;
                    azb2e[i] = azb0e[i];
                }
            }

            // first-order section for these slopes
            if ((LPF_slope == 2) || (LPF_slope == 4) || (LPF_slope == 6) || (LPF_slope == 0)) {
                bzb0e[0] = LPF[0] + LPF_tan;
                if (bzb0e[0] == 0.0) bzb0e[0] = 1e-10;
                bzb1e[0] = LPF_tan - LPF[0];
                bzb2e[0] = 0.0;
                azb0e[0] = LPF_tan;
                azb1e[0] = LPF_tan;
                azb2e[0] = 0.0;
            }
        }

        // Same magnitude evaluation as the high-pass loop, applied to the low-pass sections.
        for (int i = 0; i < 241; i++) {
            double w = BandFrequencies.frequencies[i] * 6.2831852 / 96000.0;

            double lpf_abs = 0.0;
            for (int j = 0; j < 4; j++) {
                double a1 = bzb1e[j] / bzb0e[j];
                double a2 = bzb2e[j] / bzb0e[j];
                double b0 = azb0e[j] / bzb0e[j];
                double b1 = azb1e[j] / bzb0e[j];
                double b2 = azb2e[j] / bzb0e[j];

                double HR = Math.cos(w) * a2 + (Math.cos(w) + a1);
                double HI = Math.sin(w) - Math.sin(w) * a2;

                double XR = Math.cos(w) * b2 + (Math.cos(w) * b0 + b1);
                double XI = Math.sin(w) * b0 - Math.sin(w) * b2;

                lpf_abs = Math.log10(Math.sqrt((XI * XI + XR * XR) / (HI * HI + HR * HR))) * 20.0 + lpf_abs;
            }
            // A cutoff of 20000 counts as off, so the table is not written.
            if (eqState.highFreq != 20000) {
                lowPassResponse[i] = lpf_abs;
            }
        }

        // Clears values left from an earlier call when the cutoff is 20000, and also when slope 8
        // turns the low-pass off.
        if ((eqState.highFreq == 20000) || (eqState.modeD == 8)) {
            for (int i = 0; i < 241; i++) {
                lowPassResponse[i] = 0.0;
            }
        }

        // Peaking EQ
        for (int i = 0; i < 31; i++) {
            // Caps quality at 291 in eqState itself, which keeps q at or below 2.96.
            if (eqState.bands[i].quality > 291) {
                eqState.bands[i].quality = 291;
            }

            // The band's center snaps to the nearest table frequency, which the handle drawn in
            // onDraw also uses.
            double freq1 = BandFrequencies.frequencies[nearestFrequencyIndex(eqState.bands[i].frequency)];

            // Gain is stored with an offset of 600 in tenths: 600 is 0 dB, 720 is +12 dB and 400
            // is -20 dB.
            double c_gain = (eqState.bands[i].gain - 600) / 10.0;

            // Quality 100 gives q = 1.05; quality 0 gives 0.05.
            double q = eqState.bands[i].quality * 0.01 + 0.05;

            for (int j = 0; j < 241; j++) {
                double w = BandFrequencies.frequencies[j] * 6.2831852 / 96000.0;

                // w0, A and alpha do not depend on j, so they come out the same on every pass of
                // this loop.
                double w0 = freq1 * 6.544985e-05;
                // +12 dB gives A ≈ 1.995. At 0 dB A is 1, so alphaTimesA equals alphaOverA, the
                // numerator equals the denominator, and the row is all zeros.
                double A = Math.pow(10.0, c_gain / 40.0);
                double sinW0 = Math.sin(w0);
                // For a fixed w0, alpha rises with q.
                double alpha = Math.sinh(0.34657359 * q * w0 / sinW0) * sinW0;
                double alphaOverA = alpha / A;
                double a1 = Math.cos(w0) * -2.0;
                double alphaTimesA = alpha * A;
                // a1 and b1 are left unnormalized and are multiplied by inv_a0 where HR and XR use
                // them, while a2, b0 and b2 already include inv_a0.
                double b1 = Math.cos(w0) * -2.0;

                double inv_a0 = 1.0 / (alphaOverA + 1.0);
                double a2 = (1.0 - alphaOverA) * inv_a0;
                double b0 = (alphaTimesA + 1.0) * inv_a0;
                double b2 = (1.0 - alphaTimesA) * inv_a0;

                double HR = Math.cos(w) * a2 + (Math.cos(w) + a1 * inv_a0);
                double HI = Math.sin(w) - Math.sin(w) * a2;

                double XR = Math.cos(w) * b2 + (Math.cos(w) * b0 + b1 * inv_a0);
                double XI = Math.sin(w) * b0 - Math.sin(w) * b2;

                bandResponses[i][j] = Math.log10(Math.sqrt((XI * XI + XR * XR) / (HI * HI + HR * HR))) * 20.0;
            }
        }

        // Schedules onDraw, which sums the new tables; invalidate is a UI-thread call on Android.
        invalidate();
    }

    /**
     * Converts a touch x, taken from the plot's left edge and clamped to 0..plotWidth, into a table
     * index, 240 bins across plotWidth. Type 1 keeps the result at or below the LPF cutoff index.
     * Type 2 keeps it at or above the HPF cutoff index and at most 240. Other types return 0.
     */
    public final int touchToIndex(int type, float value) {
        if (value > plotWidth) {
            value = plotWidth;
        } else if (value < 0.0f) {
            value = 0.0f;
        }

        int retval = 0;
        switch (type) {
            case 1 -> {
                int idx1 = nearestFrequencyIndex(eqState.highFreq);
                // For example, with a plotWidth of 960 a value of 480 gives bin 120.
                int plotTouch = (int) (value * 240.0f / plotWidth);
                if (plotTouch <= idx1) {
                    retval = Math.max(plotTouch, 0);
                } else retval = idx1;
                return retval;
            }
            case 2 -> {
                int idx2 = nearestFrequencyIndex(eqState.lowFreq);
                int plotTouch = (int) (value * 240.0f / plotWidth);

                // For example, with a high-pass cutoff at index 30, a touch at bin 10 reports 30.
                if (plotTouch < idx2) {
                    retval = idx2;
                } else {
                    if (plotTouch > 240) {
                        retval = (240);
                    } else retval = (plotTouch);
                }
                return retval;
            }
        }
        return retval;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw border, grid and textline

        //left vertices loop
        for (int i = 0; i < dbLabels.length; i++) {
            String label = dbLabels[i];
            // y = topMargin + i × (plot height / 8) + textSize / 2. With a 400 px plot, label 4,
            // "0", sits 200 px down, level with the center line.
            canvas.drawText(label, 8, (i * ((viewHeight - topMargin - bottomMargin) / 8.0f)) + (topMargin + (textSize / 2.0f)), textPaint);
        }

        // Drawn near the bottom-left corner, under the plot's left edge.
        canvas.drawText(startLabel, leftMargin - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);

        // Each decade adds the nine tick gaps from its start. Position3 lands 0.4 of a decade in,
        // and log10(50/20) ≈ 0.398, so "50" lines up with where frequencyToX puts 50.
        for (int decade = 0; decade <= 2; decade++) {
            // Calculate the adjusted position for each subarray using the tick gaps
            float position1 = (decade * decadeWidth) + leftMargin + tickGap1;
            float position2 = position1 + tickGap2;
            float position3 = position2 + tickGap3;
            float position4 = position3 + tickGap4;
            float position5 = position4 + tickGap5;
            float position6 = position5 + tickGap6;
            float position7 = position6 + tickGap7;
            float position8 = position7 + tickGap8;
            float position9 = position8 + tickGap9;

            if (decade == 0) {
                canvas.drawText(lowFreqLabels[0], position1 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[1], position2 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[2], position3 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[3], position4 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[4], position5 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[5], position6 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[6], position7 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(lowFreqLabels[7], position8 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                // The last tick's label is shifted a full textSize left instead of half; in the
                // top decade the last two labels shift further, keeping "10K" and "20K" left of
                // the plot's right end.
                canvas.drawText(lowFreqLabels[8], position9 - (textSize), viewHeight - (textSize / 2.0f), textPaint);
            } else if (decade == 1) {
                canvas.drawText(midFreqLabels[0], position1 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[1], position2 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[2], position3 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[3], position4 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[4], position5 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[5], position6 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[6], position7 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[7], position8 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(midFreqLabels[8], position9 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
            } else if (decade == 2) {
                canvas.drawText(highFreqLabels[0], position1 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[1], position2 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[2], position3 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[3], position4 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[4], position5 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[5], position6 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[6], position7 - (textSize / 2.0f), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[7], position8 - (textSize), viewHeight - (textSize / 2.0f), textPaint);
                canvas.drawText(highFreqLabels[8], position9 - (textSize * 3.0f / 2), viewHeight - (textSize / 2.0f), textPaint);
            }
        }


        // Eight equal rows over the 40 dB range, 5 dB each.
        float horizontalSpacing = (viewHeight - topMargin - bottomMargin) / 8.0f;

        for (int j = 1; j <= 7; j++) {
            // Row 4 is the middle line, which dbLabels marks 0 dB, so it is drawn with
            // centerPaint.
            if (j == 4) {
                canvas.drawLine(leftMargin + gridStroke, (j * horizontalSpacing) + topMargin, plotRight - gridStroke, (j * horizontalSpacing) + topMargin, centerPaint);
            } else
                canvas.drawLine(leftMargin + gridStroke, (j * horizontalSpacing) + topMargin, plotRight - gridStroke, (j * horizontalSpacing) + topMargin, gridPaint);
        }

        // Uses the same positions as the label loop, so changing a tick gap moves both the label
        // and its line.
        for (int decade = 0; decade <= 2; decade++) {
            // Calculate the adjusted position for each subarray using the tick gaps
            float gridPosition1 = (decade * decadeWidth) + leftMargin + tickGap1;
            float gridPosition2 = gridPosition1 + tickGap2;
            float gridPosition3 = gridPosition2 + tickGap3;
            float gridPosition4 = gridPosition3 + tickGap4;
            float gridPosition5 = gridPosition4 + tickGap5;
            float gridPosition6 = gridPosition5 + tickGap6;
            float gridPosition7 = gridPosition6 + tickGap7;
            float gridPosition8 = gridPosition7 + tickGap8;
            float gridPosition9 = gridPosition8 + tickGap9;

            canvas.drawLine(gridPosition1, topMargin + gridStroke, gridPosition1, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition2, topMargin + gridStroke, gridPosition2, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition3, topMargin + gridStroke, gridPosition3, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition4, topMargin + gridStroke, gridPosition4, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition5, topMargin + gridStroke, gridPosition5, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition6, topMargin + gridStroke, gridPosition6, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition7, topMargin + gridStroke, gridPosition7, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition8, topMargin + gridStroke, gridPosition8, plotBottom - gridStroke, gridPaint);
            canvas.drawLine(gridPosition9, topMargin + gridStroke, gridPosition9, plotBottom - gridStroke, gridPaint);
        }


        //top horizontal border
        canvas.drawLine(leftMargin - gridStroke, topMargin, plotRight + gridStroke, topMargin, borderPaint);
        //bottom horizontal border
        canvas.drawLine(leftMargin - gridStroke, plotBottom, plotRight + gridStroke, plotBottom, borderPaint);
        //left vertical border
        canvas.drawLine(leftMargin, topMargin, leftMargin, plotBottom, borderPaint);
        //right vertical border
        canvas.drawLine(plotRight, topMargin, plotRight, plotBottom, borderPaint);

        // ranging of response dB, 20-( -20)
        double delta_dB = 20 - (-20);

        // Summed in dB on every draw. Before any applyState call all tables are zero, so the curve
        // is a flat line on the center row.
        for (int i = 0; i < 241; i++) {
            totalResponse[i] = 0.0;
            for (int j = 0; j < 31; j++) {
                totalResponse[i] += bandResponses[j][i];
            }

            totalResponse[i] += highPassResponse[i];
            totalResponse[i] += lowPassResponse[i];
        }

        // Calculate the new plot positions based on the frequency input
        for (int i = 0; i < curveSize + 1; i++) {
            // A total of 0 dB maps to topMargin + plotHeight/2, +20 dB to topMargin and -20 dB to
            // the bottom. With plotHeight 400, +6 dB gives topMargin + 140; totals beyond ±20 are
            // clamped below.
            curveY[i] = (topMargin + (plotHeight / delta_dB) * ((20 - totalResponse[i])));
            // Uses the same log mapping as the grid, so curve points line up with the tick
            // positions.
            curveX[i] = frequencyToX(BandFrequencies.frequencies[i], plotWidth);

            // viewHeight - bottomMargin equals plotBottom once onMeasure has run.
            if (curveY[i] > viewHeight - bottomMargin)
                curveY[i] = viewHeight - bottomMargin;
            else if (curveY[i] < topMargin)
                curveY[i] = topMargin;
        }
        // Draw the lines using the adjusted plot positions
        for (int i = 0; i < curveSize; i++) {
            // 240 segments join the 241 points.
            canvas.drawLine((float) curveX[i], (float) curveY[i], (float) curveX[i + 1], (float) curveY[i + 1], curvePaint);
        }

        //draw border last to overwrite partial filled lines

        //top horizontal border
        canvas.drawLine(leftMargin - gridStroke, topMargin, plotRight + gridStroke, topMargin, borderPaint);
        //bottom horizontal border
        canvas.drawLine(leftMargin - gridStroke, plotBottom, plotRight + gridStroke, plotBottom, borderPaint);
        //left vertical border
        canvas.drawLine(leftMargin, topMargin, leftMargin, plotBottom, borderPaint);
        //right vertical border
        canvas.drawLine(plotRight, topMargin, plotRight, plotBottom, borderPaint);

        //eq cutoff points
        int lowFreqIndex = nearestFrequencyIndex(eqState.lowFreq);
        // These indices come from the cutoffs in eqState, so the handles move only after
        // applyState runs.
        int highFreqIndex = nearestFrequencyIndex(eqState.highFreq);

        // The x comes from a width reduced by handleSize, which pulls handle positions slightly
        // left of the curve's mapping.
        double lowCircleX = frequencyToX(BandFrequencies.frequencies[lowFreqIndex], plotWidth - (2 * handleSize) / 2.0f);

        double highCircleX = frequencyToX(BandFrequencies.frequencies[highFreqIndex], plotWidth - (2 * handleSize) / 2.0f);

        // The cutoff circles and text sit at fixed pixel offsets from plotHeight, at rows 100 and
        // 30 px above it, independent of the curve's y.
        canvas.drawCircle((float) lowCircleX + 15.0f, plotHeight - 100 - 10, 20.0f, handlePaint);
        canvas.drawCircle(15.0f + (float) highCircleX, plotHeight - 30 - 10, 20.0f, handlePaint);
        canvas.drawText("Hi", (float) lowCircleX, plotHeight - 100, labelPaint);
        canvas.drawText("Lo", (float) highCircleX, plotHeight - 30, labelPaint);

        // Bandwidth eq sliders
        double[] handleY = new double[31];
        // Handle positions are computed relative to the plot's top edge and start from scratch on
        // every draw.
        double[] handleX = new double[31];

        // plotSpan is the plot height in pixels between its top and bottom edges.
        double plotTop = topMargin;
        double plotXEnd = plotRight - gridStroke;
        double plotSpan = plotBottom - plotTop;

        // scaling of one gain step in pixel
        double yRatio = plotSpan / 400.0;

        // scaling of one bin in pixel
        double xSpan = plotXEnd - (leftMargin + gridStroke);
        // Pixels per frequency bin; for example, an xSpan of 960 gives 4.
        double xRatio = xSpan / 240.0;

        for (int j = 0; j < 31; j++) {
            // Gain 600 maps to plotSpan/2, the same 0 dB that the peaking filter uses; 800 maps to
            // 0 and 400 to plotSpan. 400 steps over 40 dB is 0.1 dB per step, the same scale as
            // (gain - 600) / 10.
            handleY[j] = plotSpan - (eqState.bands[j].gain - 400) * yRatio;

            double halfHandle = handleSize / 2.0f;
            // Clamping by half a handle keeps the circle from crossing the top or bottom of the
            // span.
            if (handleY[j] <= halfHandle) handleY[j] = halfHandle;
            else if (handleY[j] > plotSpan - halfHandle) handleY[j] = plotSpan - halfHandle;

            // x comes from the band's nearest table index, shifted 15 px left.
            handleX[j] = nearestFrequencyIndex(eqState.bands[j].frequency) * xRatio + leftMargin - 15.0;

            float handleHalf = handleSize / 2.0f;
            double minX = leftMargin - handleHalf;
            if (handleX[j] <= minX) handleX[j] = minX;
            else if (handleX[j] >= leftMargin + xSpan - handleHalf)
                handleX[j] = leftMargin + xSpan - handleHalf;

            // j + 1 < 10 means a one-digit label; two-digit labels are wider, so their circle is
            // shifted 16 px instead of 10.
            if (j + 1 < 10) {
                canvas.drawCircle((float) handleX[j] + 10.0f, (float) (handleY[j] + handleSize - 10.0), 20.0f, handlePaint);
            } else {
                canvas.drawCircle((float) handleX[j] + 16.0f, (float) (handleY[j] + handleSize - 10.0), 20.0f, handlePaint);
            }
            // Bands are numbered from 1 to 31 in labelPaint.
            canvas.drawText(String.valueOf(j + 1), (float) handleX[j], (float) handleY[j] + handleSize, labelPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY specs, and the suggested
        // minimum for UNSPECIFIED.
        viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);

        // Calculate the plot area based on calculated viewWidth and viewHeight
        plotWidth = (viewWidth - leftMargin - rightMargin);
        // The plot area excludes the margins on all four sides.
        plotHeight = (viewHeight - topMargin - bottomMargin);
        plotRight = (viewWidth - rightMargin);
        plotBottom = (viewHeight - bottomMargin);

        pixelsPerBin = (int) (plotWidth / 241.0f);
        System.out.println("BUG bwsTap?>>>" + pixelsPerBin);

        // One third of the plot width per decade, the same spacing frequencyToX uses.
        float bw = (viewWidth - leftMargin - rightMargin) / 3.0f;

        decadeWidth = bw;
        // subdiv is 0.3 of a decade, close to log10(2) ≈ 0.301. tickGap1 is 0.18 and tickGap2 is
        // 0.12 of a decade, which together reach that point.
        float subdiv = decadeWidth * 3f / 10f;
        tickGap1 = subdiv * 3f / 5f;
        tickGap2 = subdiv * 2f / 5f;
        // A 0.4-decade span is split into six shrinking gaps, 1/4 down to 1/9 of it, which sum to
        // about 0.398. tickGap9 then adds 0.3, so position9 ends about 0.998 into the decade.
        // Position8 falls at 0.698, close to log10(5) ≈ 0.699, where "100" is drawn.
        float logSpan = decadeWidth * 4f / 10f * 1f;
        tickGap3 = logSpan / 4f;
        tickGap4 = logSpan / 5f;
        tickGap5 = logSpan / 6f;
        tickGap6 = logSpan / 7f;
        tickGap7 = logSpan / 8f;
        tickGap8 = logSpan / 9f;
        tickGap9 = subdiv;


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Type 1 sends a low-pass-limited bin as the first argument and 0 as the second; type
            // 2 does the same with a high-pass-limited bin.
            if (this.scrollType == 1) {
                int index = touchToIndex(1, event.getX() - leftMargin);
                if (eqListener != null) {
                    ((ManualEqCallback) eqListener).updateBandValue(index, 0);
                }

            } else if (this.scrollType == 2) {
                int index = touchToIndex(2, event.getX() - leftMargin);
                if (eqListener != null) {
                    ((ManualEqCallback) eqListener).updateBandValue(index, 0);
                }
            } else {

                // Both are measured from the plot's origin, where onDraw starts the grid.
                float touchY = event.getY() - topMargin;
                // Both touch coordinates are measured from the plot's top-left corner.
                float touchX = event.getX() - leftMargin;

                // Flipped so higher on screen means more gain.
                touchY = plotHeight - touchY;
                int[] steps = new int[2];

                // Clamping keeps the gain step within 0 to 400.
                if (touchY > plotHeight) {
                    touchY = plotHeight;
                } else if (touchY < 0) {
                    touchY = 0;
                }

                // 400 gain steps across plotHeight: 700 px above the bottom of 1000 is step 280.
                steps[0] = (int) (touchY * 400.0f / plotHeight);
                if (steps[0] > 400) {
                    steps[0] = 400;
                } else if (steps[0] < 0) {
                    steps[0] = 0;
                }

                // Clamping keeps the bin within 0 to 240.
                if (touchX > plotWidth) {
                    touchX = plotWidth;
                } else if (touchX < 0) {
                    touchX = 0;
                }

                // 240 bins across plotWidth.
                steps[1] = (int) (touchX * 240.0f / plotWidth);
                // For example, with a plotWidth of 960, a touchX of 300 gives bin 75.
                if (steps[1] > 240) {
                    steps[1] = 240;
                } else if (steps[1] < 0) {
                    steps[1] = 0;
                }

                // The listener receives the gain step first and the frequency bin second.
                if (eqListener != null) {
                    ((ManualEqCallback) eqListener).updateBandValue(steps[0], steps[1]);
                }
            }

            // The redraw uses the tables as they are now; the curve changes only when applyState
            // is called again.
            invalidate();
        }

        return true;
    }

    /**
     * The listener must also implement ManualEqCallback, because onTouchEvent casts to it before
     * calling updateBandValue.
     */
    public void setEQDrawChangeListener(EqChangeListener listener) {
        eqListener = listener;
    }

    /**
     * Changes the touch mode without recomputing any tables or redrawing.
     */
    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
    }
}
