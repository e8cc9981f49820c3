/*
 * Shows six source level rows, each a SourceVolumeItem with a slider, plus and minus buttons and
 * labels, backed by BandData.equalizer.volume0 to volume5. Every sub-view is tagged with its row
 * index so shared listeners can find the row. VolumeListener handles drags and long-press repeats,
 * and VolumeClickListener handles single taps. adjustBand steps and clamps a level, then
 * refreshProgress and refreshValueTexts redraw the sliders and labels from the stored levels.
 */
package app.dialog;

import CustomView.LongClickButton;

import Item.SourceVolumeItem;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import state.AppState;
import bands.BandData;

public final class EqualizerDialog extends DialogFragment {

	/**
	 * Index i here matches volume i in BandData.equalizer and label i in AppState.sourceLabels.
	 */
	public final SourceVolumeItem[] volumeItems = new SourceVolumeItem[6];

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		View view = inflater.inflate(R.layout.dialog_source_volume, container, false);

		// Find volume items
		volumeItems[0] = view.findViewById(R.id.source_volume_0);
		volumeItems[1] = view.findViewById(R.id.source_volume_1);
		volumeItems[2] = view.findViewById(R.id.source_volume_2);
		volumeItems[3] = view.findViewById(R.id.source_volume_3);
		volumeItems[4] = view.findViewById(R.id.source_volume_4);
		volumeItems[5] = view.findViewById(R.id.source_volume_5);

		// Initialize items
		for (int i = 0; i < volumeItems.length; i++) {

			// Initialize tags
			volumeItems[i].setTag(i);
			// Tags on the buttons let VolumeClickListener read the row and store it in
			// AppState.selectedBand before stepping.
			volumeItems[i].addButton.setTag(i);
			volumeItems[i].cutButton.setTag(i);
			// The slider tag tells VolumeListener which stored level a drag writes.
			volumeItems[i].seekBar.setTag(i);
			// AppState.sourceLabels needs at least six entries.
			volumeItems[i].nameText.setTag(i);
			volumeItems[i].valueText.setTag(i);

			// Initialize texts
			volumeItems[i].nameText.setText(AppState.sourceLabels[i]);

			// Initialize seek bar
			volumeItems[i].seekBar.setProgressMax(100);

			volumeItems[i].root.setTag(i);
			volumeItems[i].root.setBackgroundResource(R.color.row_background);
		}

		// Listen events
		for (int i = 0; i < volumeItems.length; i++) {

			// A single listener kind serves every row; slider changes ignore kind and pick the row
			// from the seek bar's tag.
			volumeItems[i].seekBar.setOnSeekBarChangeListener(new VolumeListener(this, 0));

			LongClickButton addButton = volumeItems[i].addButton;
			long interval = AppState.longClickInterval;
			// Repeat listeners step AppState.selectedBand rather than this row's tag, so they act
			// on whichever row a tap last selected.
			addButton.repeatListener = new VolumeListener(this, 1);
			addButton.repeatInterval = interval;
			addButton.setOnClickListener(new VolumeClickListener(this, 0));
			LongClickButton cutButton = volumeItems[i].cutButton;
			cutButton.repeatListener = new VolumeListener(this, 2);
			cutButton.repeatInterval = interval;
			cutButton.setOnClickListener(new VolumeClickListener(this, 1));
		}

		// Draws the stored levels once so the dialog opens showing the current values.
		refreshValueTexts();
		refreshProgress();
		return view;
	}

	/**
	 * Reads the level, steps it by one, clamps it to 0 to 100, writes it back and redraws.
	 * Example: volume3 at 100 plus an increment gives 101, which is clamped to 100; at 0 a
	 * decrement gives -1, which is clamped to 0. A band outside 0 to 5 starts from 0 and is never
	 * stored, so only the redraw happens.
	 */
	public final void adjustBand(int band, boolean increment) {
		// Get current gain value
		int gain;
		switch (band) {
			case 0: gain = BandData.equalizer.volume0; break;
			case 1: gain = BandData.equalizer.volume1; break;
			case 2: gain = BandData.equalizer.volume2; break;
			case 3: gain = BandData.equalizer.volume3; break;
			case 4: gain = BandData.equalizer.volume4; break;
			case 5: gain = BandData.equalizer.volume5; break;
			default: gain = 0;
		}
		// Clamp to range
		if (increment) {
			gain++;
			if (gain > 100) {
				gain = 100;
			}
		} else {
			gain--;
			if (gain < 0) {
				gain = 0;
			}
		}
		// Update states
		switch (band) {
			case 0: BandData.equalizer.volume0 = gain; break;
			case 1: BandData.equalizer.volume1 = gain; break;
			case 2: BandData.equalizer.volume2 = gain; break;
			case 3: BandData.equalizer.volume3 = gain; break;
			case 4: BandData.equalizer.volume4 = gain; break;
			case 5: BandData.equalizer.volume5 = gain; break;
		}
		// Refresh UI
		refreshProgress();
		refreshValueTexts();
	}

	public final void refreshValueTexts() {

		volumeItems[0].valueText.setText(String.valueOf(BandData.equalizer.volume0));
		volumeItems[1].valueText.setText(String.valueOf(BandData.equalizer.volume1));
		volumeItems[2].valueText.setText(String.valueOf(BandData.equalizer.volume2));
		volumeItems[3].valueText.setText(String.valueOf(BandData.equalizer.volume3));
		volumeItems[4].valueText.setText(String.valueOf(BandData.equalizer.volume4));
		volumeItems[5].valueText.setText(String.valueOf(BandData.equalizer.volume5));
	}

	public final void refreshProgress() {

		volumeItems[0].seekBar.setProgress(BandData.equalizer.volume0);
		volumeItems[1].seekBar.setProgress(BandData.equalizer.volume1);
		volumeItems[2].seekBar.setProgress(BandData.equalizer.volume2);
		volumeItems[3].seekBar.setProgress(BandData.equalizer.volume3);
		volumeItems[4].seekBar.setProgress(BandData.equalizer.volume4);
		volumeItems[5].seekBar.setProgress(BandData.equalizer.volume5);
	}
}
