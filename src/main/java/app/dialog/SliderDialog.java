/*
 * Edits one value in one of three modes read from "DATATYPE_ST", starting from "DATA_ST". Mode 2
 * is a gain clamped to 0 to 400, and mode 1 is a frequency clamped to 20 to 20000 Hz on a 240-step
 * slider. Mode 0 is a bandwidth clamped to 0 to 291 on a reversed slider. Single taps go through
 * DialogButtonListener, while drags and long-press repeats go through ProgressStepListener.
 * adjustValue moves the slider, reports to the optional EqValueListener and redraws the label.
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
import app.equalizer.EqValueListener;

public final class SliderDialog extends DialogFragment {

	public static Button confirmButton;
	public Button headerButton;

	public HorizontalProgressSeekBar slider;
	public LongClickButton minusButton;
	public LongClickButton plusButton;

	public TextView valueText;

	public int value = 0;
	/**
	 * Expected to be 0, 1 or 2; any other value leaves the header and slider unset, and
	 * adjustValue and updateValueText then change nothing.
	 */
	public int mode = 1;
	public EqValueListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		value = getArguments().getInt("DATA_ST");
		mode = getArguments().getInt("DATATYPE_ST");
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.dialog_slider, container, false);

		headerButton = view.findViewById(R.id.slider_header);
		minusButton = view.findViewById(R.id.slider_minus);
		plusButton = view.findViewById(R.id.slider_plus);
		confirmButton = view.findViewById(R.id.slider_close);
		slider = view.findViewById(R.id.slider_seekbar);
		valueText = view.findViewById(R.id.slider_value);

		// Set mode-specific configuration
		switch (mode) {
			case 2:
				headerButton.setText(getResources().getString(R.string.slider_gain));
				slider.setProgressMax(400);
				slider.setProgress(value);
				break;
			case 1:
				headerButton.setText(getResources().getString(R.string.slider_frequency));
				slider.setProgressMax(240);
				// The slider position is findFrequencyIndex applied to the value, not the hertz
				// value itself.
				slider.setProgress(com.bumptech.glide.d_2.findFrequencyIndex(value));
				break;
			case 0:
				headerButton.setText(getResources().getString(R.string.slider_bandwidth));
				// Slider runs in reverse for this mode
				slider.setProgressMax(291);
				// Example: a bandwidth of 100 shows at position 191, so larger values sit further
				// left.
				slider.setProgress(291 - value);
				break;
		}
		updateValueText(value);

		// Set up listeners
		slider.setOnSeekBarChangeListener(new ProgressStepListener(this, 0));
		confirmButton.setOnClickListener(new DialogButtonListener(this, 0));
		long interval = AppState.longClickInterval;
		// A long press repeats through ProgressStepListener, while a single tap goes through
		// DialogButtonListener. Both use index 2 for minus and 1 for plus.
		minusButton.repeatListener = new ProgressStepListener(this, 2);
		minusButton.repeatInterval = interval;
		minusButton.setOnClickListener(new DialogButtonListener(this, 2));
		plusButton.repeatListener = new ProgressStepListener(this, 1);
		plusButton.repeatInterval = interval;
		plusButton.setOnClickListener(new DialogButtonListener(this, 1));
		return view;
	}

	/**
	 * In mode 0 the direction flips: an increment lowers the stored value. Example: 100 becomes 99
	 * and the slider moves from 191 to 192, so plus still moves the slider right.
	 */
	public final void adjustValue(boolean increment) {
		if (increment) {
			switch (mode) {
				case 2:
					value++;
					if (value > 400) { value = 400; }
					slider.setProgress(value);
					if (listener != null) { listener.setGain(value); }
					break;
				case 1:
					value++;
					if (value > 20000) { value = 20000; }
					slider.setProgress(com.bumptech.glide.d_2.findFrequencyIndex(value));
					if (listener != null) { listener.setFrequency(value); }
					break;
				case 0:
					value--;
					if (value < 0) { value = 0; }
					slider.setProgress(291 - value);
					if (listener != null) { listener.setBandwidth(value); }
					break;
			}
		} else {
			switch (mode) {
				case 2:
					value--;
					if (value < 0) { value = 0; }
					slider.setProgress(value);
					if (listener != null) { listener.setGain(value); }
					break;
				case 1:
					value--;
					if (value < 20) { value = 20; }
					slider.setProgress(com.bumptech.glide.d_2.findFrequencyIndex(value));
					if (listener != null) { listener.setFrequency(value); }
					break;
				case 0:
					value++;
					if (value > 291) { value = 291; }
					slider.setProgress(291 - value);
					if (listener != null) { listener.setBandwidth(value); }
					break;
			}
		}
		updateValueText(value);
	}

	public final void updateValueText(int val) {
		switch (mode) {
			case 2:
				valueText.setText(com.bumptech.glide.d_2.formatDecibels(val));
				break;
			case 1:
				valueText.setText(val + "Hz");
				break;
			case 0:
				// The label is built from formatQuality of the value plus 4, so a stored 0 is
				// passed in as 4.
				valueText.setText(com.bumptech.glide.d_2.formatQuality(val + 4));
				break;
		}
	}
}
