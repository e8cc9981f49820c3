/*
 * Holds the app's mutable state as public static fields, created when the class loads and shared
 * with no locking. The per-channel tables have twelve entries, one per output channel, and are
 * built by the helpers at the bottom, so every array gets its own objects. Name tables are
 * numbered from 1, the saved-gain table starts at the 600 marker, and the effect and group tables
 * start as empty arrays rather than null.
 */
package state;

import bands.BandInfoAlt;
import bands.BandSettings;

import app.dspcontrol.R;

/**
 * The app's global state: the copy of the DSP model last synced with the device (the edited model is
 * bands.BandData; c_2.syncSettings sends the differences) and what the pages have selected.
 */
public class AppState {
    /** Receive buffer of PacketHandler: a frame without its A2 A2 A2 A3 prefix. */
    public static int[] frame = new int[816];

    /** groupId of a channel in no link group (the groups are 0..5). */
    public static int ungroupedId = 6;
    public static EqualizerSettings syncedSettings = new EqualizerSettings();
    /**
     * Each channels() call makes new objects, so at start the synced, default, backup and preset
     * tables share no BandSettings; editing one leaves the others unchanged.
     */
    public static BandSettings[] syncedBandSettings = channels();
    public static BandSettings[] defaults = channels();
    /** Band gains kept while a channel's EQ is bypassed. */
    public static BandSettings[] bypassBackup = channels();
    public static BandSettings[] alternatePresets = channels();
    public static BandInfoAlt[] bandInfo = infos();
    public static BandInfoAlt[] syncedBandInfo = infos();
    public static PlayerState player = new PlayerState();

    /** Output channel being edited (0..11), the same on every page. */
    public static int selectedOutput;
    /** EQ band being edited (0..30). */
    public static int band;
    /** Row of the source-volume dialog (0..5). */
    public static int selectedBand;
    public static int selectedInput;
    public static int selectedItem;
    /** Largest delay in samples. */
    public static int maxDelay = 960;
    public static int maxGain = 600;
    public static int maxAngle = 180;
    public static long longClickInterval = 100;
    /**
     * names("CH", 12) gives CH1 to CH12; the inputs run IN1 to IN24 and the sources SRC1 to SRC6.
     */
    public static String[] channelNames = names("CH", 12);
    public static String[] inputNames = names("IN", 24);
    public static String[] sourceLabels = names("SRC", 6);
    /** Gain of each band before it was switched off; 600 = none. */
    public static int[][] savedGains = gains();
    /**
     * Zero-filled, twelve entries, one per output channel.
     */
    public static int[] channelAssignments = new int[12];
    /** Channel delays at the last delay-link update (d_2.moveLinkedDelays). */
    public static int[] delayBaselines = new int[12];
    /** Speaker type of each channel (d_2.getSpeakerType). */
    public static int[] speakerTypes = new int[18];
    public static int[] activeEffects = new int[12];
    public static int[] availableEffects = new int[27];
    /**
     * These start as empty arrays, not null, so length checks and loops see zero entries until the
     * arrays are replaced.
     */
    public static int[][] effectGroups = new int[0][];
    public static int[] groupEffects = new int[0];
    public static int[] matchedGroups = new int[0];
    /** View ids of the seven buttons of OptionPickerDialog, in option order. */
    public static int[][] optionButtonIds = {{R.id.input_option_0}, {R.id.input_option_1}, {R.id.input_option_2},
            {R.id.input_option_3}, {R.id.input_option_4}, {R.id.input_option_5}, {R.id.input_option_6}};
    /** The effect options {button id, label}, by option number (SoundSettingsFragment.refreshEffect). */
    public static int[][] presets = {{R.id.input_option_0, R.string.option_1}, {R.id.input_option_1, R.string.option_2},
            {R.id.input_option_2, R.string.option_3}, {R.id.input_option_3, R.string.option_4},
            {R.id.input_option_4, R.string.option_5}, {R.id.input_option_5, R.string.option_6},
            {R.id.input_option_6, R.string.option_7}};
    public static String aboutSuffix = "";

    public static boolean dirty;
    public static int currentFormat;
    public static boolean showAlternate;
    public static boolean showBandsContainer;
    public static boolean showPanel;
    public static int knownCount;
    /** Song-list entry requested last (c_2.requestSongEntry). */
    public static int currentIndex;
    public static int scrollTarget;
    public static boolean active;
    public static boolean enabled;
    /** Manual EQ scroll types: 1 drags the high-pass cutoff, 2 the low-pass, bandTypeBase + band a band. */
    public static int bandTypeBase = 3;
    public static int customEqMode;
    public static int highPassType = 1;
    public static int lowPassType = 2;
    public static int paramType;
    public static int currentGroup;
    public static boolean queueReset;
    public static int userGroupTag;

    /**
     * Returns a new twelve-entry array of new BandSettings on every call.
     */
    public static BandSettings[] channels() {
        BandSettings[] list = new BandSettings[12];
        for (int i = 0; i < list.length; i++) {
            list[i] = new BandSettings();
        }
        return list;
    }

    /**
     * Same pattern as channels(), for BandInfoAlt.
     */
    static BandInfoAlt[] infos() {
        BandInfoAlt[] list = new BandInfoAlt[12];
        for (int i = 0; i < list.length; i++) {
            list[i] = new BandInfoAlt();
        }
        return list;
    }

    /**
     * Numbers from 1: prefix "CH" with count 3 gives CH1, CH2, CH3.
     */
    static String[] names(String prefix, int count) {
        String[] list = new String[count];
        for (int i = 0; i < count; i++) {
            list[i] = prefix + (i + 1);
        }
        return list;
    }

    /**
     * Twelve channels by 31 bands; every cell starts at 600.
     */
    static int[][] gains() {
        int[][] table = new int[12][31];
        for (int[] row : table) {
            java.util.Arrays.fill(row, 600);
        }
        return table;
    }
}
