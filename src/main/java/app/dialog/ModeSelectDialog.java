/*
 * Shows a dialog with two options for BandData.equalizer.controlMode and a cancel button.
 * onCreateView wires the buttons to ChoiceClickListener modes 0, 1 and 2 and blocks the Back key
 * through BackKeyListener. It highlights the option that matches the current controlMode. Touching
 * outside still cancels the dialog.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import state.AppState;
import bands.BandData;

public final class ModeSelectDialog extends DialogFragment {

    public Button optionOneButton;
    public Button optionTwoButton;
    public Button cancelButton;

    public ModeSelectDialog() {}

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle instatnce) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        final View view = inflater.inflate(R.layout.dialog_mode_select, container, false);

        getActivity();

        optionOneButton = view.findViewById(R.id.option_1);
        optionTwoButton = view.findViewById(R.id.option_2);
        cancelButton = view.findViewById(R.id.mode_cancel);

        // Back is consumed, so only the buttons or a touch outside close the dialog.
        getDialog().setOnKeyListener(new BackKeyListener(0));

        optionOneButton.setOnClickListener(new ChoiceClickListener(this, 0));
        optionTwoButton.setOnClickListener(new ChoiceClickListener(this, 1));
        cancelButton.setOnClickListener(new ChoiceClickListener(this, 2));

        // Both buttons get the plain background first, so exactly one ends up highlighted.
        optionOneButton.setBackgroundResource(R.drawable.dialog_button);
        optionTwoButton.setBackgroundResource(R.drawable.dialog_button);
        // Any controlMode other than 0, not only 1, highlights the second option.
        if (BandData.equalizer.controlMode == 0) {
            optionOneButton.setBackgroundResource(R.drawable.select_blue_btn);
        } else {
            optionTwoButton.setBackgroundResource(R.drawable.select_blue_btn);
        }

        return view;
    }

    public ModeSelectDialog(int i) {}
}
