/*
 * Turns a click on one of the two confirmation buttons into a boolean for owner.callback.onAdjust.
 * owner is the ConfirmDialogFragment that holds the buttons, and its callback field is read at
 * click time, so a callback set after the listener was created is still used.
 */
package app.dialog;

import android.view.View;

/**
 * Handles confirmation dialog button click events.
 * Invokes the callback with the confirmation result.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {

	public final int kind;
	public final ConfirmDialogFragment owner;

	public ConfirmDialogClickListener(ConfirmDialogFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Both buttons cancel the dialog before the callback runs. Kind 0 reports true and any
		// other kind reports false. Without a callback, the click only closes the dialog.
		switch (kind) {
			case 0:
				// User chose to proceed
				// cancel() also fires any OnCancelListener before dismissing.
				owner.getDialog().cancel();
				// Notify callback of the result
				if (owner.callback != null) {
					owner.callback.onAdjust(true);
				}
				return;
			default:
				// User chose to cancel dialog
				owner.getDialog().cancel();
				if (owner.callback != null) {
					owner.callback.onAdjust(false);
				}
				return;
		}
	}
}
