package bands;

import model.BandLevel;

import state.AppState;
import state.BandFrequencies;

/**
 * The settings of one output channel, sent as j=3 frames: 31 EQ bands (l=0..30), group 31 (id, flag,
 * gain, delay, extra), group 32 (crossover) and groups 33..35 (mix levels of the 24 inputs).
 */
public class BandSettings {
    public BandLevel[] bands = new BandLevel[31];
    public int id;
    public int flag;
    /** Output gain 0..600, in tenths of a dB. */
    public int gain;
    /** Delay in samples at 48 kHz. */
    public int delay;
    public int extra;
    public int highPassFreq = 20;
    public int highPassMode;
    public int highPassSlope;
    public int lowPassFreq = 20000;
    public int lowPassMode;
    public int lowPassSlope;
    public int channel0;
    public int channel1;
    public int channel2;
    public int channel3;
    public int channel4;
    public int channel5;
    public int channel6;
    public int channel7;
    public int channel8;
    public int channel9;
    public int channel10;
    public int channel11;
    public int channel12;
    public int channel13;
    public int channel14;
    public int channel15;
    public int channel16;
    public int channel17;
    public int channel18;
    public int channel19;
    public int channel20;
    public int channel21;
    public int channel22;
    public int channel23;
    /** Link group of the EQ and crossover edits (AppState.ungroupedId = none). */
    public int groupId = AppState.ungroupedId;
    /** Link group of the delay edits (0 = none). */
    public int linkId;
    public int angle;
    public int channelMode;
    public int modeToggle;
    public int balanceMode;
    public int format;

    public BandSettings() {
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new BandLevel();
            bands[i].frequency = BandFrequencies.BAND_CENTERS[i];
            bands[i].quality = BandFrequencies.DEFAULT_QUALITY;
        }
    }
}
