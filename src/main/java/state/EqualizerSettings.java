package state;

/**
 * The device settings sent as dataType=4 frames (parameters 144, 145, 146, 150, 151 and 134) and the
 * settings the pages keep beside them. AppState holds the edited copy and the last synced copy.
 */
public class EqualizerSettings {
    /** Group 144: source, source option, volume (16 bit), output mode, sub volume, phase mode, loudness mode. */
    public int group144Value0, group144Value1, volume, data3, group144Value4, group144Value5, group144Value6;
    /** Group 145: the 31 bands of the device EQ (then enabled, the on/off state). */
    public int group145Value0, group145Value1, group145Value2, group145Value3, group145Value4, group145Value5, group145Value6, group145Value7, group145Value8, group145Value9, group145Value10, group145Value11, group145Value12, group145Value13, group145Value14, group145Value15, group145Value16, group145Value17, group145Value18, group145Value19, group145Value20, group145Value21, group145Value22, group145Value23, group145Value24, group145Value25, group145Value26, group145Value27, group145Value28, group145Value29, group145Value30;
    /** Groups 146 and 150. */
    public int group146Value0, group146Value1, group146Value2, group146Value3, group146Value4, group146Value5, group146Value6, group146Value7;
    public int group150Value0, group150Value1, group150Value2, group150Value3, group150Value4, group150Value5, group150Value6, group150Value7;
    /** Group 151: four device flags and the lock code (32 bit). */
    public int group151Value0, group151Value1, group151Value2, group151Value3, group151Value4;
    /** Parameter 134: the 16-character names of the user groups, by group number. */
    public char[][] presetNames = new char[7][16];
    /** Speaker type (d_2.getPresetName) of output channels 1..18. */
    public int value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18;
    public int volume0, volume1, volume2, volume3, volume4, volume5;
    /** Equaliser on/off, sent last in group 145. */
    public int enabled;
    public int noiseType, option, selectedBand, choiceIndex, controlMode, editGroupIndex, groupControlIndex;
    public int powerTime, progressValue, weekdayMask, userGroupIndex;
}
