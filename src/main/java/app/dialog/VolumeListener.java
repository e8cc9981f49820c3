package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import state.AppState;
import app.listener.ActionListener;
import app.listener.SeekBarListener;
import bands.BandData;

/**
 * onRepeat steps the level of source AppState.selectedBand up for kind 1 and down for any other
 * kind. Slider changes ignore kind.
 */
public final class VolumeListener implements SeekBarListener, ActionListener {

	public final int kind;
	public final EqualizerDialog owner;

	public VolumeListener(EqualizerDialog owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onRepeat() {
		switch (kind) {
			case 1:
				this.owner.adjustBand(AppState.selectedBand, true);
				return;
			default:
				this.owner.adjustBand(AppState.selectedBand, false);
				return;
		}
	}

	/**
	 * The tag is the band index 0..5 set by EqualizerDialog. Any other tag changes nothing, but
	 * the value texts are still refreshed. Only the texts are refreshed, because the slider is
	 * already at progress.
	 */
	@Override
	public void onProgressChanged(HorizontalProgressSeekBar seekBar, int progress) {

		// Update the band the slider is tagged with
		switch ((Integer) seekBar.getTag()) {
			case 0: BandData.equalizer.volume0 = progress; break;
			case 1: BandData.equalizer.volume1 = progress; break;
			case 2: BandData.equalizer.volume2 = progress; break;
			case 3: BandData.equalizer.volume3 = progress; break;
			case 4: BandData.equalizer.volume4 = progress; break;
			case 5: BandData.equalizer.volume5 = progress; break;
		}
		// Refresh UI
		owner.refreshValueTexts();
	}
}
