package bands;

import model.BandLevel;

/** The per-channel block sent as j=2 frames: 7 bands (l=0..6) and groups 7 and 8. */
public class BandInfoAlt {
    public BandLevel[] bands = new BandLevel[7];
    public int id;
    public int flagA;
    public int flagB;
    public int flagC;
    public int width;
    public int extra1;
    public int extra2;
    public int extra3;
    public int extra4;
    public int extra5;
    public int extra6;
    public int extra7;

    public BandInfoAlt() {
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new BandLevel();
        }
    }
}
