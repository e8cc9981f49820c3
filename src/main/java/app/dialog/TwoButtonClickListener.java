/*
 * Click handler for TwoButtonDialog: every mode cancels the dialog first. Then, if the owner's
 * listener is set, mode 0 calls connect(true) and any other mode calls connect(false).
 */
package app.dialog;

import android.view.View;

public final class TwoButtonClickListener implements View.OnClickListener {

    public final TwoButtonDialog owner;
    public final int mode;

    public TwoButtonClickListener(TwoButtonDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                // Cancel runs before connect, so the dialog is already closing when the listener
                // reacts.
                owner.getDialog().cancel();
                if (owner.listener != null) owner.listener.connect(true);
                break;
            default:
                owner.getDialog().cancel();
                if (owner.listener != null) owner.listener.connect(false);
        }

    }

}
