/*
 * Takes the ten buttons in order from the noise_list container, tags each with its position 0 to
 * 9, and routes every click to onClick. onClick reports the tag to the listener unless the close
 * button was hit, then always cancels.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import app.equalizer.SettingsChangeListener;

/**
 * Picker of the ten noise types; the one in argument ST_DataOPT is highlighted and a pick goes to
 * listener.onNoiseSelected.
 */
public final class NoiseDialog extends DialogFragment implements View.OnClickListener {
    public final Button[] noiseButtons = new Button[10];
    public Button closeButton;
    public SettingsChangeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        int selected = getArguments().getInt("ST_DataOPT");
        View view = inflater.inflate(R.layout.dialog_noise, container, false);
        ViewGroup list = (ViewGroup) view.findViewById(R.id.noise_list);
        for (int i = 0; i < noiseButtons.length; i++) {
            // The first ten children of noise_list must be Buttons or the cast fails; child i
            // becomes noise type i.
            noiseButtons[i] = (Button) list.getChildAt(i);
            noiseButtons[i].setTag(i);
            noiseButtons[i].setOnClickListener(this);
            // Every button gets a background explicitly, so exactly one looks selected when
            // ST_DataOPT is 0 to 9 and none does otherwise; a missing argument selects 0.
            noiseButtons[i].setBackgroundResource(i == selected ? R.drawable.select_blue_btn : R.drawable.dialog_button);
        }
        closeButton = (Button) view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // listener is read at click time, so one set after show still receives the pick.
        if (v != closeButton && listener != null) {
            listener.onNoiseSelected((Integer) v.getTag());
        }
        getDialog().cancel();
    }
}
