/*
 * Handles clicks on the equalizer screen according to the type fixed at construction. Band clicks
 * read the band index from the view's tag into AppState.band. They then open one shared
 * SliderDialog preloaded with the band's frequency, gain or quality, and attach an EqValueListener
 * whose type picks the setter that applies the slider value. Other types toggle a band's off
 * state, open a shared ConfirmDialogFragment wired to an EqDialogCallback, switch the selected
 * output, start manualEQActivity or send a broadcast. Both dialogs are cached on the owning
 * EqualizerFragment, so repeated clicks reuse one instance of each.
 */
package app.equalizer;

import Item.EQItem;

import activity.manualEQActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialog.SliderDialog;
import app.dialog.ConfirmDialogFragment;

import state.AppState;
import bands.BandData;


public final class EqClickListener
        implements View.OnClickListener
{
    public EqClickListener(EqualizerFragment ref, int type)
    {
        this.type = type;
        this.owner = ref;
    }


    @Override
    public final void onClick(View v)
    {
        switch (type)
        {
            default:
            {
                // The tag must hold an Integer band index, and a view without a tag throws on
                // unboxing. AppState.band is the band that the later slider callback writes to.
                AppState.band = (Integer) v.getTag();
                Bundle data = new Bundle();
                data.putInt("DATATYPE_ST", 1);
                // Frequency is passed unshifted, and listener type 2 reaches
                // EqValueListener.setFrequency, which stores the slider value as it is.
                data.putInt("DATA_ST", BandData.bands[AppState.selectedOutput].bands[AppState.band].frequency);
                if (owner.callback == null)
                {
                    owner.callback = new SliderDialog();
                }
                // Arguments are set and the dialog shown only when it is not already added, so a
                // second click while it is open leaves the first band's values in the dialog.
                if (!owner.callback.isAdded())
                {
                    owner.callback.setArguments(data);
                    owner.callback.show(owner.requireActivity().getFragmentManager(), "setEQDialogFragment");
                }
                // The listener is replaced on every click, even when the dialog was already
                // showing.
                owner.callback.listener = new EqValueListener(owner, 2);
                break;
            }

            case 7:
            {
                AppState.band = (Integer) v.getTag();
                Bundle data = new Bundle();
                data.putInt("DATATYPE_ST", 2);
                // Gain is stored with an offset of 400, so a stored 450 opens the slider at 50 and
                // setGain adds the 400 back.
                data.putInt("DATA_ST", BandData.bands[AppState.selectedOutput].bands[AppState.band].gain - 400);
                if (owner.callback == null)
                {
                    owner.callback = new SliderDialog();
                }
                if (!owner.callback.isAdded())
                {
                    owner.callback.setArguments(data);
                    owner.callback.show(owner.requireActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
                }
                owner.callback.listener = new EqValueListener(owner, 0);
                break;
            }

            case 8:
            {
                AppState.band = (Integer) v.getTag();
                Bundle data = new Bundle();
                data.putInt("DATATYPE_ST", 0);
                // Quality is stored 4 above the slider value: a stored 10 opens the slider at 6,
                // and setBandwidth stores 6 + 4.
                data.putInt("DATA_ST", BandData.bands[AppState.selectedOutput].bands[AppState.band].quality - 4);
                if (owner.callback == null)
                {
                    owner.callback = new SliderDialog();
                }
                if (!owner.callback.isAdded())
                {
                    owner.callback.setArguments(data);
                    owner.callback.show(owner.requireActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
                }
                owner.callback.listener = new EqValueListener(owner, 1);
                break;
            }

            case 0:
            {
                // Case 5 sends the same broadcast with the same extra.
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 7);
                owner.activity.sendBroadcast(intent);
                break;
            }

            case 1:
            {
                AppState.band = (Integer) v.getTag();
                int channel = AppState.selectedOutput;
                int band = AppState.band;
                int gain = BandData.bands[channel].bands[band].gain;
                // With gain 520 and savedGains 600, a tap stores 520 in savedGains and sets the
                // gain to 600. The next tap finds 600 with 520 saved, restores 520 and resets
                // savedGains to 600. If both are 600, or neither is, no branch runs and only the
                // views below are refreshed.
                EQItem[] items = owner.bandItems;
                // 600 marks a band whose gain is switched off; the previous gain is kept in savedGains
                if (gain == 600 && AppState.savedGains[channel][band] != 600)
                {
                    BandData.bands[channel].bands[band].gain = AppState.savedGains[channel][band];
                    AppState.savedGains[channel][band] = 600;
                    items[band].resetIcon.setImageResource(2131558407);
                }
                else if (BandData.bands[channel].bands[band].gain != 600 && AppState.savedGains[channel][band] == 600)
                {
                    items[band].resetIcon.setImageResource(2131558406);
                    AppState.savedGains[channel][band] = BandData.bands[channel].bands[band].gain;
                    BandData.bands[channel].bands[band].gain = 600;
                }
                // The seekbar and label always show the offset value, so a band that is off shows
                // 600 - 400 = 200.
                items[band].seekBar.setProgress(BandData.bands[channel].bands[band].gain - 400);
                items[band].gainLB.setText(com.bumptech.glide.d_2.formatDecibels(BandData.bands[channel].bands[band].gain - 400));
                owner.updateFilterCurves();
                com.bumptech.glide.d_2.syncLinkedBands(12);
                break;
            }

            case 2:
            {
                Bundle data = new Bundle();
                data.putInt("ST_DataOPT", 0);
                data.putString("ST_SetMessage", owner.requireContext().getString(2131624065));
                if (owner.settings == null)
                {
                    owner.settings = new ConfirmDialogFragment();
                }
                if (!owner.settings.isAdded())
                {
                    owner.settings.setArguments(data);
                    owner.settings.show(owner.requireActivity().getFragmentManager(), "alertDialogFragment");
                }
                // Callback type 0 restores the selected output's defaults when the user confirms.
                owner.settings.callback = new EqDialogCallback(owner, 0);
                break;
            }

            case 3:
            {
                Bundle data = new Bundle();
                data.putInt("ST_DataOPT", 0);
                // This is called before hasChanges is read, and hasChanges then picks between two
                // messages; the two tests cover both values, so a message is always set.
                owner.updateResetButton();
                if (owner.hasChanges)
                {
                    data.putString("ST_SetMessage", owner.requireContext().getString(2131623939));
                }
                else if (!owner.hasChanges)
                {
                    data.putString("ST_SetMessage", owner.requireContext().getString(2131624062));
                }
                if (owner.settings == null)
                {
                    owner.settings = new ConfirmDialogFragment();
                }
                if (!owner.settings.isAdded())
                {
                    owner.settings.setArguments(data);
                    owner.settings.show(owner.requireActivity().getFragmentManager(), "alertDialogFragment");
                }
                // Type 1 falls to EqDialogCallback's default branch, which switches the output
                // between its own gains and the all-600 state.
                owner.settings.callback = new EqDialogCallback(owner, 1);
                break;
            }

            case 4:
            {
                Intent intent = new Intent();
                intent.setClass(owner.requireActivity(), manualEQActivity.class);
                owner.requireActivity().startActivity(intent);
                break;
            }

            case 5:
            {
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 7);
                owner.activity.sendBroadcast(intent);
                break;
            }

            case 6:
                // The tag carries the output index, and later band edits target that output
                // through AppState.selectedOutput.
                AppState.selectedOutput = (Integer) v.getTag();
                owner.refreshViews();
                break;
        }
    }

    public final int type;
    public final EqualizerFragment owner;
}
