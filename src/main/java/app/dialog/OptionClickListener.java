/*
 * Writes the picked option into the shared BandData.equalizer state, then asks the listener's
 * owner to refreshEffect. The change therefore reaches the effect through global state rather than
 * as a call argument.
 */
package app.dialog;

import android.view.View;
import state.AppState;
import bands.BandData;

/**
 * Mode 0 stores the clicked button's Integer tag as the effect and refreshes. It closes either
 * way.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final OptionPickerDialog owner;
    public final int mode;

    public OptionClickListener(OptionPickerDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                // Without a listener nothing is stored; the dialog just closes.
                if (owner.listener != null) {
                    // The tag must be an Integer. It is stored before refreshEffect, so the
                    // refresh sees the new value.
                    BandData.equalizer.option = (Integer) v.getTag();
                    owner.listener.owner.refreshEffect();
                }
                owner.getDialog().cancel();
                break;
            default:
                owner.getDialog().cancel();

        }

    }

}
