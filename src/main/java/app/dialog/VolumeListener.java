package app.dialog;

import CustomView.HorizontalProgressSeekBar;

import config.AppState;
import data.DeviceData;
import listeners.ActionListener;
import listeners.SeekBarListener;

/**
 * onPress increments AppState.selectedBand for kind 1 and decrements it for any other kind. Slider
 * changes ignore kind.
 */
public final class VolumeListener implements SeekBarListener, ActionListener {

	public final int kind;
	public final EqualizerDialog owner;

	public VolumeListener(EqualizerDialog owner, int i) {
		this.kind = i;
		this.owner = owner;
	}

	@Override
	public void onPress() {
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
	public void onSliderChanged(HorizontalProgressSeekBar seekBar, int progress) {

		// Update the band the slider is tagged with
		switch ((Integer) seekBar.getTag()) {
			case 0: DeviceData.settings.volume0 = progress; break;
			case 1: DeviceData.settings.volume1 = progress; break;
			case 2: DeviceData.settings.volume2 = progress; break;
			case 3: DeviceData.settings.volume3 = progress; break;
			case 4: DeviceData.settings.volume4 = progress; break;
			case 5: DeviceData.settings.volume5 = progress; break;
		}
		// Refresh UI
		owner.refreshValueTexts();
	}
}
