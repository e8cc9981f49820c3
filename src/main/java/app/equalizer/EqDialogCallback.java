/*
 * Acts on the answer of a confirm dialog on the equalizer screen. Type 0 resets the selected
 * output's 31 bands to AppState.defaults. Any other type swaps all 31 gains between their current
 * values and 600, keeping the current values in AppState.bypassBackup. A false answer changes
 * nothing, and every change ends with owner.refreshViews.
 */
package app.equalizer;

import app.dialog.AdjustCallback;

import listener.SeekBarChangeListener;

import state.AppState;
import bands.BandData;


public final class EqDialogCallback
        implements AdjustCallback, SeekBarChangeListener
{
    public EqDialogCallback(EqualizerFragment ref, int type)
    {
        this.type = type;
        this.owner = ref;
    }

    @Override
    public void onAdjust(boolean flag)
    {
        switch (type)
        {
            case 0:
                if (flag)
                {
                    int i;
                    // All five fields are copied for each band. Setting savedGains to 600 leaves
                    // no band with a pre-off gain, so a later off toggle in EqClickListener starts
                    // fresh.
                    for (i = 0; i < 31; i++)
                    {
                        BandData.bands[AppState.selectedOutput].bands[i].frequency = AppState.defaults[AppState.selectedOutput].bands[i].frequency;

                        BandData.bands[AppState.selectedOutput].bands[i].gain = AppState.defaults[AppState.selectedOutput].bands[i].gain;

                        BandData.bands[AppState.selectedOutput].bands[i].quality = AppState.defaults[AppState.selectedOutput].bands[i].quality;

                        BandData.bands[AppState.selectedOutput].bands[i].value3 = AppState.defaults[AppState.selectedOutput].bands[i].value3;

                        BandData.bands[AppState.selectedOutput].bands[i].value4 = AppState.defaults[AppState.selectedOutput].bands[i].value4;

                        AppState.savedGains[AppState.selectedOutput][i] = 600;
                    }

                    com.bumptech.glide.d_2.syncLinkedBands(13);
                    owner.refreshViews();
                }
                break;

            default:
                if (flag)
                {
                    // The gains are copied to bypassBackup before they are set to 600, so the
                    // backup holds, for example, 520 while the band reads 600. Reversing the two
                    // loops would fill the backup with 600s.
                    if (owner.hasChanges)
                    {
                        int i = 0;
                        owner.hasChanges = false;
                        for (i = 0; i < 31; i++)
                        {
                            AppState.bypassBackup[AppState.selectedOutput].bands[i].gain = BandData.bands[AppState.selectedOutput].bands[i].gain;
                        }
                        for (i = 0; i < 31; i++)
                        {
                            BandData.bands[AppState.selectedOutput].bands[i].gain = 600;
                        }

                        owner.resetButton.setText(2131624068);

                        owner.resetButton.setTextColor(owner.requireContext().getColor(2131099793));

                        owner.resetButton.setBackgroundResource(2131230964);
                    }
                    else if (!owner.hasChanges)
                    {
                        // The gains are restored from bypassBackup, so this relies on the other
                        // branch having filled the backup for this output earlier.
                        owner.hasChanges = true;
                        for (int i = 0; i < 31; i++)
                        {
                            BandData.bands[AppState.selectedOutput].bands[i].gain = AppState.bypassBackup[AppState.selectedOutput].bands[i].gain;
                        }

                        owner.resetButton.setText(2131623940);

                        owner.resetButton.setTextColor(owner.requireContext().getColor(2131099794));

                        owner.resetButton.setBackgroundResource(2131230974);
                    }

                    // This runs after either branch, so sliders and labels match the new gains.
                    owner.refreshViews();
                    return;
                }
                break;
        }
    }

    public final int type;
    public final EqualizerFragment owner;
}
