/*
 * Shows a three-button dialog with a transparent window background and no title. Each button
 * forwards clicks to a ThreeButtonClickListener bound to this dialog with its own index 0, 1 or 2,
 * and the layout's cancel view gets index 2. BackKeyListener consumes the Back key, while a touch
 * outside cancels the dialog. The public listener field is not assigned here.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import app.equalizer.ValueChangeListener;

public final class ThreeButtonDialog extends DialogFragment {

    public Button buttonTwo;
    public Button buttonThree;
    public ValueChangeListener listener;
    public Button buttonOne;

    public ThreeButtonDialog() {}

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstatnce) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);

        final View view = inflater.inflate(R.layout.dialog_three_button, container, false);

        buttonOne = (Button) view.findViewById(R.id.button_1);
        // buttonThree is bound to the layout's cancel view, not to a third option.
        buttonThree = (Button) view.findViewById(R.id.cancel);
        buttonTwo = (Button) view.findViewById(R.id.button_2);

        buttonOne.setOnClickListener(new ThreeButtonClickListener(this, 0));
        buttonTwo.setOnClickListener(new ThreeButtonClickListener(this, 1));
        buttonThree.setOnClickListener(new ThreeButtonClickListener(this,2));

        getDialog().setOnKeyListener(new BackKeyListener(2));

        return view;
    }

    public ThreeButtonDialog(int i) {}
}
