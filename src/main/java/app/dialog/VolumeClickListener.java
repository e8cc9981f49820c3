/*
 * A single tap on a row's plus button (kind 0) or minus button (any other kind) first records the
 * row tag in AppState.selectedBand, which later repeat steps reuse, and then steps that row's
 * level.
 */
package app.dialog;

import android.view.View;

import state.AppState;

public final class VolumeClickListener implements View.OnClickListener {

	public final int kind;
	public final EqualizerDialog owner;

	public VolumeClickListener(EqualizerDialog owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				this.owner.adjustBand(AppState.selectedBand = (Integer) v.getTag(), true);
				return;
			default:
				this.owner.adjustBand(AppState.selectedBand = (Integer) v.getTag(), false);
				return;
		}
	}
}
