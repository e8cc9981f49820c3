/*
 * Maps the buttons to onToggle arguments: mode 0 gives (0, true), mode 1 gives (1, true) and any
 * other mode gives (0, false). Only the third button passes false.
 */
package app.dialog;

import android.view.View;

/**
 * Button handler for ThreeButtonDialog. The dialog is always cancelled first, then the listener,
 * if any, is told which button was pressed.
 */
public final class ThreeButtonClickListener implements View.OnClickListener {

    public final ThreeButtonDialog owner;
    public final int mode;

    public ThreeButtonClickListener(ThreeButtonDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                owner.getDialog().cancel();
                // listener is read after cancel, so a listener set after show still receives the
                // call.
                if (owner.listener != null)
                    owner.listener.onToggle(0, true);
                break;
            case 1:
                owner.getDialog().cancel();
                if (owner.listener != null)
                    owner.listener.onToggle(1, true);
                break;
            default:
                owner.getDialog().cancel();
                if (owner.listener != null)
                    owner.listener.onToggle(0, false);
                break;
        }

    }
}
