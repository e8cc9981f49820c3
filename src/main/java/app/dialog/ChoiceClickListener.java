/*
 * Click handler for ModeSelectDialog's buttons: modes 0 and 1 write that same value to
 * BandData.equalizer.controlMode, any other mode writes nothing, and every mode then cancels the
 * owning dialog.
 */
package app.dialog;

import android.view.View;
import state.AppState;
import bands.BandData;

public final class ChoiceClickListener implements View.OnClickListener {

    public final ModeSelectDialog owner;
    public final int mode;


    public ChoiceClickListener(ModeSelectDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                BandData.equalizer.controlMode = 0;
                owner.getDialog().cancel();
                break;
            case 1:
                BandData.equalizer.controlMode = 1;
                owner.getDialog().cancel();
                break;
            // Used by the cancel button (mode 2), so controlMode stays as it was.
            default:
                owner.getDialog().cancel();
        }

    }

}
