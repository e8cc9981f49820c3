/*
 * Relays the angle dialog's repeat and slider events. onRepeat steps the dialog's angle up for
 * kind 1 and down for any other kind, while onProgressChanged copies the dragged position straight
 * into the selected band, the label and the dialog's value, then notifies its listener.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import state.AppState;
import app.listener.ActionListener;
import app.listener.SeekBarListener;
import app.equalizer.ValueChangeListener;
import bands.BandData;

public final class AngleListener implements SeekBarListener, ActionListener {

	public final int kind;
	public final AngleDialog owner;

	public AngleListener(AngleDialog owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onRepeat() {
		switch (kind) {
			case 1:
				this.owner.adjustValue(true);
				return;
			default:
				this.owner.adjustValue(false);
				return;
		}
	}

	@Override
	public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {
		AngleDialog dialog = owner;
		// Update state while dragging
		BandData.bands[AppState.selectedOutput].angle = progress;
		dialog.valueText.setText(String.valueOf(progress) + "°");
		// Notify listener of value change
		ValueChangeListener listener = dialog.listener;
		// Keeping dialog.value in step means a later plus or minus press steps from the dragged
		// position.
		dialog.value = progress;
		if (listener != null) {
			listener.owner.refresh();
		}
	}
}
