/*
 * Plain mutable data holder with no methods: each instance is a separate set of values, every int
 * starts at 0, and nothing here checks ranges or packs bytes. The code that builds frames
 * therefore owns field order and width. The field groups follow the device parameter numbers given
 * in their comments.
 */
package state;

/**
 * The device settings sent as dataType=4 frames (parameters 144, 145, 146, 150, 151 and 134) and the
 * settings the pages keep beside them. AppState holds the edited copy and the last synced copy.
 */
public class EqualizerSettings {
    /** Group 144: source, source option, volume (16 bit), output mode, sub volume, phase mode, loudness mode. */
    public int source, sourceOption, volume, outputMode, subVolume, phaseMode, loudnessMode;
    /** Group 145: the 31 bands of the device EQ (then enabled, the on/off state). */
    public int eqBand1, eqBand2, eqBand3, eqBand4, eqBand5, eqBand6, eqBand7, eqBand8, eqBand9, eqBand10, eqBand11, eqBand12, eqBand13, eqBand14, eqBand15, eqBand16, eqBand17, eqBand18, eqBand19, eqBand20, eqBand21, eqBand22, eqBand23, eqBand24, eqBand25, eqBand26, eqBand27, eqBand28, eqBand29, eqBand30, eqBand31;
    /** Groups 146 and 150. */
    public int channelSetting1, channelSetting2, channelSetting3, channelSetting4, channelSetting5, channelSetting6, channelSetting7, channelSetting8;
    /**
     * Eight levels, numbered 1 to 8 like the channel settings on the line above.
     */
    public int channelLevel1, channelLevel2, channelLevel3, channelLevel4, channelLevel5, channelLevel6, channelLevel7, channelLevel8;
    /** Group 151: four device flags and the lock code (32 bit). */
    public int deviceFlag1, deviceFlag2, deviceFlag3, deviceFlag4, lockCode;
    /** Parameter 134: the 16-character names of the user groups, by group number. */
    public char[][] presetNames = new char[7][16];
    /** Speaker type (d_2.getPresetName) of output channels 1..18. */
    public int speakerType1, speakerType2, speakerType3, speakerType4, speakerType5, speakerType6, speakerType7, speakerType8, speakerType9, speakerType10, speakerType11, speakerType12, speakerType13, speakerType14, speakerType15, speakerType16, speakerType17, speakerType18;
    /**
     * Six values numbered from 0, unlike the groups above, which are numbered from 1.
     */
    public int volume0, volume1, volume2, volume3, volume4, volume5;
    /** Equaliser on/off, sent last in group 145. */
    public int enabled;
    public int noiseType, option, selectedBand, choiceIndex, controlMode, editGroupIndex, groupControlIndex;
    /**
     * weekdayMask is a plain int; nothing here limits which bits are used.
     */
    public int powerTime, progressValue, weekdayMask, userGroupIndex;
}
