/*
 * Reads the four arguments into fields and passes each frequency through d_2.findFrequencyIndex
 * before it reaches the seek bar. The bar is then handed to an HpLpBinder tied to this dialog, and
 * the close button only cancels. Only one bound is set for each edit, and it is set before the
 * starting progress.
 */
package app.dialog;

import CustomView.HP_LP_SeekBar;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.equalizer.ValueChangeListener;
import com.bumptech.glide.d_2;

/**
 * Crossover frequency editor. Argument Freq is the value edited; BOOL_HP true edits the high-pass
 * edge, which may not rise above the low-pass edge ST_LP_Freq, false the low-pass edge, which may
 * not fall below ST_HP_Freq. The HP_LP_SeekBar applies the limit and passes each value to listener.
 */
public final class FrequencyDialog extends DialogFragment implements View.OnClickListener {
    public boolean isHighPass;
    public int frequency;
    /**
     * Only read when isHighPass is true; it comes from ST_LP_Freq.
     */
    public int maxFrequency;
    /**
     * Only read when isHighPass is false; it comes from ST_HP_Freq.
     */
    public int minFrequency;
    public HP_LP_SeekBar seekBar;
    public View previewView;
    public TextView frequencyText;
    public ValueChangeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle arguments = getArguments();
        // A missing int argument reads as 0, and a missing BOOL_HP reads as false, which selects
        // the low-pass variant.
        frequency = arguments.getInt("Freq");
        isHighPass = arguments.getBoolean("BOOL_HP");
        maxFrequency = arguments.getInt("ST_LP_Freq");
        minFrequency = arguments.getInt("ST_HP_Freq");
        View view = inflater.inflate(R.layout.dialog_frequency, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(isHighPass ? R.string.filter_high_pass : R.string.filter_low_pass);
        previewView = view.findViewById(R.id.frequency_preview);
        frequencyText = (TextView) view.findViewById(R.id.frequency_text);
        frequencyText.setText(String.valueOf(frequency));
        seekBar = (HP_LP_SeekBar) view.findViewById(R.id.frequency_seekbar);
        // Progress and the bound are given as indexes from findFrequencyIndex rather than raw
        // frequencies, so they must fall within this maximum.
        seekBar.setMax(240);
        if (isHighPass) {
            seekBar.setHP_MaxP(d_2.findFrequencyIndex(maxFrequency));
        } else {
            seekBar.setLP_MinP(d_2.findFrequencyIndex(minFrequency));
        }
        seekBar.setProgress(d_2.findFrequencyIndex(frequency));
        // The binder is given this dialog, so bar events can reach its fields.
        seekBar.setOnHP_LP_Seekbar(new HpLpBinder(this));
        view.findViewById(R.id.button_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        getDialog().cancel();
    }
}
