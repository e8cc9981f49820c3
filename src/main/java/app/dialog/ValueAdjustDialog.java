/*
 * Lets the user edit a delay step between 0 and AppState.maxDelay with a seek bar, plus and minus
 * buttons that also repeat on long press, and a reset button. The start value comes from the
 * "Data" argument and is capped at maxDelay. Each step goes through adjust, which clamps the
 * value, notifies the DelayChangeListener if one is set, and redraws through updateDisplay.
 * updateDisplay shows the bar and the centimetre, millisecond and inch readouts.
 */
package app.dialog;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import state.AppState;
import app.action.ActionClickListener;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import app.device.support.DelegatingHandler;
import app.equalizer.DelayChangeListener;
import com.bumptech.glide.d_2;

public final class ValueAdjustDialog extends DialogFragment {

    public LongClickButton minusButton;
    public LongClickButton plusButton;
    public Button resetButton;
    public HorizontalProgressSeekBar progressBar;

    public TextView cmText;
    public TextView msText;
    public TextView inchText;
    /**
     * adjust keeps this within 0..AppState.maxDelay, but the start argument is only capped from
     * above.
     */
    public int value = 0;
    public DelayChangeListener listener;

    /**
     * Moves value by one and clamps it. For example, at maxDelay an increase stays at maxDelay,
     * yet the listener is still called with that same value.
     */
    public final void adjust(final boolean increase) {

        if (increase) {
            value++;
            if (value > AppState.maxDelay)
                value = AppState.maxDelay;

            if (listener != null)
                listener.applyValue(value);
        } else {
            value--;
            if (value < 0)
                value = 0;

            if (listener != null)
                listener.applyValue(value);
        }

        progressBar.setProgress(value);
        updateDisplay(value);
    }

    /**
     * Redraws the bar and the three readouts from the given value, with unit formatting done by
     * d_2; it neither stores the value nor notifies the listener.
     */
    public final void updateDisplay(final int value) {

        progressBar.setProgress(value);

        cmText.setText(String.valueOf(d_2.formatCentimeters(value)) + "CM");
        msText.setText(String.valueOf(d_2.formatMilliseconds(value)) + "MS");
        inchText.setText(String.valueOf(d_2.formatInches(value)) + "Inch");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle state) {

        // Read before capping; getArguments() must be non-null, and a missing key gives 0.
        value = getArguments().getInt("Data");
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(1);

        final View view = inflater.inflate(R.layout.dialog_value_adjust, container, false);

        if (value > AppState.maxDelay)
            value = AppState.maxDelay;


        plusButton = (LongClickButton) view.findViewById(R.id.plus);
        minusButton = (LongClickButton) view.findViewById(R.id.minus);
        resetButton = (Button) view.findViewById(R.id.reset);
        progressBar = (HorizontalProgressSeekBar) view.findViewById(R.id.progressbar);
        // The bar's range matches the clamp range, so progress equals the delay step.
        progressBar.setProgressMax(AppState.maxDelay);

        cmText = (TextView) view.findViewById(R.id.cm_text);
        msText = (TextView) view.findViewById(R.id.ms_text);
        inchText = (TextView) view.findViewById(R.id.inch_text);

        final TextView titleText = (TextView) view.findViewById(R.id.value_title);
        // channelNames is indexed directly by the zero-based selected output.
        titleText.setText(AppState.channelNames[AppState.selectedOutput] + " " + getResources().getString(R.string.dialog_menu_edit));

        resetButton.setOnClickListener(new ActionClickListener(3, this));

        progressBar.setOnSeekBarChangeListener(new DelegatingHandler(7, this));

        // Mode 0 steps up and mode 1 steps down for both the repeat and single-click handlers, so
        // each button gets the same mode twice.
        plusButton.repeatListener = new StepListener(this, 0);
        // Both buttons read the same shared interval, so they repeat at one rate.
        plusButton.repeatInterval = AppState.longClickInterval;
        plusButton.setOnClickListener(new StepClickListener(this, 0));

        minusButton.repeatListener = new StepListener(this, 1);
        minusButton.repeatInterval = AppState.longClickInterval;
        minusButton.setOnClickListener(new StepClickListener(this, 1));

        // Fills the readouts from the capped start value; the listener is not called until the
        // user changes the value.
        updateDisplay(value);

        return view;
    }

}
