package app.dialog;

import listener.ActionListener;

/**
 * Repeat callback for the long-press buttons. Mode 0 steps the value up; every other mode steps it
 * down.
 */
public final class StepListener implements ActionListener {

    public final ValueAdjustDialog owner;
    public final int mode;


    public StepListener(ValueAdjustDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onStep() {

        switch (mode) {
            case 0:
                owner.adjust(true);
                break;
            default:
                owner.adjust(false);
        }
    }

}
