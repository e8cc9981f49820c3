/*
 * Repeat handler for ValueAdjustDialog's long-press buttons: each onRepeat steps the value by one
 * through adjust, up for mode 0 and down for any other mode.
 */
package app.dialog;

import app.listener.ActionListener;

public final class StepListener implements ActionListener {

    public final ValueAdjustDialog owner;
    public final int mode;


    public StepListener(ValueAdjustDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onRepeat() {

        switch (mode) {
            case 0:
                owner.adjust(true);
                break;
            default:
                owner.adjust(false);
        }
    }

}
