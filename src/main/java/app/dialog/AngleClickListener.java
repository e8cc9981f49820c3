/*
 * Forwards each click to the AngleDialog it was built for, which does the work through getDialog
 * and adjustValue; the listener itself keeps only its final kind and owner.
 */
package app.dialog;

import android.view.View;

public final class AngleClickListener implements View.OnClickListener {

	public final int kind;
	public final AngleDialog owner;

	public AngleClickListener(AngleDialog owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Kind 0 closes the dialog. Kind 1 steps the angle up and any other kind steps it down, by
		// 1 per tap.
		switch (kind) {
			case 0:
				owner.getDialog().cancel();
				return;
			case 1:
				owner.adjustValue(true);
				return;
			default:
				owner.adjustValue(false);
				return;
		}
	}
}
