/*
 * Constant tables for the EQ and crossover controls. The two float tables are filled once in the
 * static block when the class loads.
 */
package state;

/** Fixed lookup tables of the EQ and crossover controls. */
public class BandFrequencies {
    /** Frequency slider positions 0..240: 20 Hz to 20 kHz in equal steps on a log scale. */
    public static final float[] frequencies = new float[241];
    /** Q shown for a band's quality index minus 4 (0..291): quality * 0.01 + 0.05, as Manual_EQ draws it. */
    public static final float[] qValues = new float[292];
    /** Centres of the 31 one-third-octave bands, the flat curve. */
    public static final int[] BAND_CENTERS = {20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500,
            630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};
    /** Quality index of Q 1.41. */
    public static final int DEFAULT_QUALITY = 136;
    /** Bulk block of a channel's data (d_2.fillDataBlock, c_2.sendFrame with payloadLength=296 or 80). */
    public static final int[] bytes = new int[296];
    /** Speaker types (d_2.getPresetName 0..26) by crossover default (d_2.initBandDefaults). */
    public static final int[] presets1 = {1, 7, 13, 15, 16};
    /**
     * Across presets1 to presets8, every speaker type from 0 to 26 appears exactly once, so each
     * type has exactly one crossover default.
     */
    public static final int[] presets2 = {2, 8};
    public static final int[] presets3 = {3, 9, 14, 17};
    public static final int[] presets4 = {4, 10};
    public static final int[] presets5 = {5, 11, 18};
    public static final int[] presets6 = {19, 20, 21};
    public static final int[] presets7 = {0, 6, 12, 22, 23, 24};
    public static final int[] presets8 = {25, 26};

    static {
        for (int i = 0; i < frequencies.length; i++) {
            // Each step multiplies by 1000^(1/240), about 1.029, so 80 steps make a decade: index
            // 80 is 200 Hz, index 120 about 632 Hz and index 160 is 2000 Hz.
            frequencies[i] = (float) (20.0 * Math.pow(1000.0, i / 240.0));
        }
        frequencies[240] = 20000f;
        for (int i = 0; i < qValues.length; i++) {
            // Index 0 gives 0.09, index 132 (quality 136) gives 1.41 and index 291 gives 3.00.
            qValues[i] = (i + 4) * 0.01f + 0.05f;
        }
    }
}
