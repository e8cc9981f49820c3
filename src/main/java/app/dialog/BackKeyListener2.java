package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Every kind behaves the same way.
 */
public final class BackKeyListener2 implements DialogInterface.OnKeyListener {

	public final int kind;

	public BackKeyListener2(int kind) {
		this.kind = kind;
	}

	@Override // android.content.DialogInterface.OnKeyListener
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (kind) {
			case 0:
				// Returning true consumes the back key on both down and up, so it does not close the
				// dialog.
				return keyCode == KeyEvent.KEYCODE_BACK;
			case 1:
				return keyCode == KeyEvent.KEYCODE_BACK;
			case 2:
				return keyCode == KeyEvent.KEYCODE_BACK;
			case 3:
				return keyCode == KeyEvent.KEYCODE_BACK;
			default:
				return keyCode == KeyEvent.KEYCODE_BACK;
		}
	}
}
