/*
 * Click handler for ValueAdjustDialog's step buttons: mode 0 calls adjust(true) to raise the value
 * by one, and every other mode calls adjust(false) to lower it.
 */
package app.dialog;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {

    public final ValueAdjustDialog owner;
    public final int mode;


    public StepClickListener(final ValueAdjustDialog owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.adjust(true);
                break;
            default:
                owner.adjust(false);
        }
    }

}
