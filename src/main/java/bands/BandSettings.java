/*
 * Mutable settings of one output channel. The constructor gives every band its fixed center
 * frequency and the shared default quality. Crossover edges, link group and format start with set
 * defaults, and everything else starts at zero.
 */
package bands;

import model.BandLevel;

import state.AppState;
import state.BandFrequencies;

/**
 * The settings of one output channel, sent as dataType=3 frames: 31 EQ bands (subIndex=0..30), group 31 (id, flag,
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
    public int group31Value4;
    /** Crossover (d_2's names): high-pass cutoff (the lower edge), its filter shape and slope. */
    public int lowFreq = 20;
    public int modeA;
    public int modeB;
    /** Low-pass cutoff (the upper edge), its filter shape and slope. */
    public int highFreq = 20000;
    public int modeC;
    public int modeD;
    /** Mix levels of inputs 1..24 (groups 33..35). */
    public int slot1;
    public int slot2;
    public int slot3;
    public int slot4;
    public int slot5;
    public int slot6;
    public int slot7;
    public int slot8;
    public int slot9;
    public int slot10;
    public int slot11;
    public int slot12;
    public int slot13;
    public int slot14;
    public int slot15;
    public int slot16;
    public int slot17;
    public int slot18;
    public int slot19;
    public int slot20;
    public int slot21;
    public int slot22;
    public int slot23;
    public int slot24;
    /** Link group of the EQ and crossover edits (AppState.ungroupedId = none). */
    public int groupId = AppState.ungroupedId;
    /** Link group of the delay edits (0 = none). */
    public int linkId;
    public int angle;
    public int channelMode;
    public int modeToggle;
    public int balanceMode;
    /** Audio format 0..5 of the channel; -1, outside that range, is no format. */
    public int format = -1;

    public BandSettings() {
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new BandLevel();
            // Filled by index, so BandFrequencies.BAND_CENTERS needs at least 31 entries or this
            // throws ArrayIndexOutOfBoundsException.
            bands[i].frequency = BandFrequencies.BAND_CENTERS[i];
            bands[i].quality = BandFrequencies.DEFAULT_QUALITY;
        }
    }
}
