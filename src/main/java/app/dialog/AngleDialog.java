/*
 * Edits the angle, from 0 to AppState.maxAngle, of the output picked by AppState.selectedOutput,
 * starting from the "Data" argument. The slider, the plus and minus buttons (which repeat on long
 * press) and AngleListener each write into BandData.bands[selectedOutput].angle and the value
 * field. They then ask the optional ValueChangeListener's owner to refresh, and setValue keeps the
 * slider and the label in step.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import state.AppState;
import app.equalizer.ValueChangeListener;
import bands.BandData;

public final class AngleDialog extends DialogFragment {

	public Button closeButton;
	public TextView unitText;
	public TextView valueText;

	public LongClickButton plusButton;
	public LongClickButton minusButton;

	public HorizontalProgressSeekBar slider;
	/**
	 * Working copy of the angle that adjustValue steps from instead of rereading the band, so it
	 * must match the band's stored angle.
	 */
	public int value = 0;
	public ValueChangeListener listener;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Callers must set arguments holding an int under "Data" before showing; getInt gives 0
		// when the key is missing.
		value = getArguments().getInt("Data");
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.dialog_angle, container, false);

		// Find components
		plusButton = view.findViewById(R.id.angle_plus);
		minusButton = view.findViewById(R.id.angle_minus);
		closeButton = view.findViewById(R.id.angle_close);
		slider = view.findViewById(R.id.angle_seekbar);
		valueText = view.findViewById(R.id.angle_value);
		unitText = view.findViewById(R.id.angle_unit);

		// Configure components
		slider.setProgressMax(AppState.maxAngle);
		setValue(value);
		// AppState.selectedChannel must be a valid index into channelNames here and into
		// AppState.bandSettings later.
		unitText.setText(AppState.channelNames[AppState.selectedOutput] + "\t" + getResources().getString(R.string.angle_unit));

		// Register listeners
		closeButton.setOnClickListener(new AngleClickListener(this, 0));
		slider.setOnSeekBarChangeListener(new AngleListener(this, 0));
		// Both step buttons share the repeat period from AppState.longClickInterval; AngleListener
		// kind 1 steps up and any other kind steps down.
		long interval = AppState.longClickInterval;
		plusButton.repeatListener = new AngleListener(this, 1);
		plusButton.repeatInterval = interval;
		plusButton.setOnClickListener(new AngleClickListener(this, 1));
		minusButton.repeatListener = new AngleListener(this, 2);
		minusButton.repeatInterval = interval;
		minusButton.setOnClickListener(new AngleClickListener(this, 2));

		setValue(value);
		return view;
	}

	public final void setValue(int val) {
		slider.setProgress(val);
		valueText.setText(String.valueOf(val) + "°");
	}

	/**
	 * Steps value by one, clamps it, stores it in the selected band and redraws. Example: with
	 * maxAngle 60 and value 60, an increment gives 61, which is clamped back to 60; at 0 a
	 * decrement gives -1, which is clamped to 0.
	 */
	public final void adjustValue(boolean increment) {
		if (increment) {
			value++;
			if (value > AppState.maxAngle) {
				value = AppState.maxAngle;
			}
			if (listener != null) {
				listener.owner.refresh();
			}
		} else {
			value--;
			if (value < 0) {
				value = 0;
			}
			if (listener != null) {
				listener.owner.refresh();
			}
		}
		BandData.bands[AppState.selectedOutput].angle = value;

		if (listener != null) {
			listener.owner.refresh();
		}
		setValue(value);
	}
}
