/*
 * A mutable holder of one band's five wire values; gain defaults to 600, so a new band starts at 0
 * dB.
 */
package model;

/** One EQ band of a channel, sent as 8 bytes (frequency, gain, quality LE16, type, mode). */
public class BandLevel {
    /** Hz, 20..20000. */
    public int frequency;
    /** The band's gain: 600 is 0 dB, in tenths of a dB. */
    public int gain = 600;
    /** Index into BandFrequencies.qValues plus 4 (4..295). */
    public int quality;
    /** Filter type and mode bytes. */
    public int value3;
    public int value4;
}
