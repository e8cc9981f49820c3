/*
 * Under kind 0 the owner must be a ChoiceDialog: the tapped button's tag becomes
 * BandData.equalizer.choiceIndex, then the dialog redraws and closes. Any other kind requires a
 * WeekdayDialogFragment owner and cancels its dialog.
 */
package app.dialog;

import android.app.DialogFragment;
import android.view.View;

import state.AppState;
import bands.BandData;

public final class ButtonClickListener implements View.OnClickListener {

	public final int kind;
	public final DialogFragment owner;

	public ButtonClickListener(DialogFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				ChoiceDialog dialog = (ChoiceDialog) owner;
				BandData.equalizer.choiceIndex = (Integer) v.getTag();
				dialog.refreshSelection();
				dialog.dismiss();
				return;
			}
			default:
				((WeekdayDialogFragment) owner).getDialog().cancel();
				return;
		}
	}
}
