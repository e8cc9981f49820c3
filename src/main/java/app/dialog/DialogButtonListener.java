/*
 * Click handler for a SliderDialog's buttons: mode 0 cancels the dialog, mode 1 calls
 * adjustValue(true), and every other mode calls adjustValue(false).
 */
package app.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int mode;
    public final SliderDialog owner;

    public DialogButtonListener(SliderDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                owner.getDialog().cancel();
                break;
            case 1:
                owner.adjustValue(true);
                break;
            // Any mode other than 0 or 1, including negative ones, steps down.
            default:
                owner.adjustValue(false);
                break;
        }

    }
}
