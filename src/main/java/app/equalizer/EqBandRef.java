/*
 * Holds an EqPanel and an index as two final fields.
 */
package app.equalizer;

public final class EqBandRef
{
    public EqBandRef(EqPanel panel, int index)
    {
        this.index = index;
        this.band = panel;
    }

    public final EqPanel band;
    public final int index;
}
