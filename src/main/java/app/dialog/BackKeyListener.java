/*
 * Dialog key listener that consumes the Back key, so a dialog using it is not dismissed by Back.
 * Every mode value gives the same result: true only for KEYCODE_BACK.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;


    public BackKeyListener(int mode) {
        this.mode = mode;
    }


    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        switch (mode) {
            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 1:
                return keyCode == KeyEvent.KEYCODE_BACK;
            default:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }

}
