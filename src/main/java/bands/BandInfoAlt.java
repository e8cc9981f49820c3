/*
 * Mutable per-channel block. The constructor fills each of the seven band slots with a fresh
 * BandLevel, so none start out null.
 */
package bands;

import model.BandLevel;

/** The per-channel block sent as dataType=2 frames: 7 bands (subIndex=0..6) and groups 7 and 8. */
public class BandInfoAlt {
    public BandLevel[] bands = new BandLevel[7];
    /**
     * Groups 7 and 8 each hold six raw values, kept as separate fields rather than arrays.
     */
    public int group7Value0;
    public int group7Value1;
    public int group7Value2;
    public int group7Value3;
    public int group7Value4;
    public int group7Value5;
    public int group8Value0;
    public int group8Value1;
    public int group8Value2;
    public int group8Value3;
    public int group8Value4;
    public int group8Value5;

    public BandInfoAlt() {
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new BandLevel();
        }
    }
}
