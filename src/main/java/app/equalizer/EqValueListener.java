/*
 * Receives values from the slider dialog and writes them into the current band of the selected
 * output, chosen by AppState.band and AppState.selectedOutput. The type fixed at construction
 * decides which setter acts: with 0 only setGain does, with 1 only setBandwidth, and with any
 * other value only setFrequency. The other setters return without effect.
 */
package app.equalizer;

import state.AppState;
import bands.BandData;


public final class EqValueListener
{
    public EqValueListener(EqualizerFragment ref, int type)
    {
        this.type = type;
        this.owner = ref;
    }

    private void setBandQ(int i)
    {
    }

    private void setBandFlag(int i)
    {
    }

    private void setBandType(int i)
    {
    }

    private void setBandFilter(int i)
    {
    }

    private void resetBand(int i)
    {
    }

    private void clearBand(int i)
    {
    }

    public final void setBandwidth(int value)
    {
        switch (type)
        {
            case 0:
                break;

            case 1:
                // This undoes the 4 subtracted when the dialog opened, so slider value 6 stores
                // quality 10.
                BandData.bands[AppState.selectedOutput].bands[AppState.band].quality = value + 4;
                owner.bandItems[AppState.band].qualityLB.setText(com.bumptech.glide.d_2.formatQuality(BandData.bands[AppState.selectedOutput].bands[AppState.band].quality));
                owner.updateFilterCurves();
                com.bumptech.glide.d_2.syncLinkedBands(10);
                break;

            default:
                break;
        }
    }

    public final void setFrequency(int value)
    {
        switch (type)
        {
            case 0:
            case 1:
                break;

            default:
                BandData.bands[AppState.selectedOutput].bands[AppState.band].frequency = value;
                // The label is built from the stored value, so 1000 shows as "1000Hz".
                owner.bandItems[AppState.band].frequencyLB.setText((new StringBuilder()).append(BandData.bands[AppState.selectedOutput].bands[AppState.band].frequency).append("Hz").toString());
                owner.updateFilterCurves();
                com.bumptech.glide.d_2.syncLinkedBands(11);
                break;
        }
    }

    public final void setGain(int value)
    {
        switch (type)
        {
            case 0:
                // Slider value -30 is stored as 370. The label and seekbar then read 370 - 400 =
                // -30 back from BandData, so both show the stored value.
                BandData.bands[AppState.selectedOutput].bands[AppState.band].gain = value + 400;
                owner.bandItems[AppState.band].gainLB.setText(com.bumptech.glide.d_2.formatDecibels(BandData.bands[AppState.selectedOutput].bands[AppState.band].gain - 400));
                owner.bandItems[AppState.band].seekBar.setProgress(BandData.bands[AppState.selectedOutput].bands[AppState.band].gain - 400);
                com.bumptech.glide.d_2.syncLinkedBands(12);
                // updateItemIcons and updateFilterCurves run only after the new gain is stored.
                owner.updateItemIcons();
                owner.updateFilterCurves();
                break;

            default:
                break;
        }
    }

    public final int type;
    public final EqualizerFragment owner;
}
