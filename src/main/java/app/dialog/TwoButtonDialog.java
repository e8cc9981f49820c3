/*
 * Shows a confirm/cancel dialog whose answer reaches the public ActivityHelper listener through
 * TwoButtonClickListener, with mode 0 for confirm and mode 1 for cancel. The listener must be
 * assigned before a click for the answer to be delivered; with a null listener, a click only
 * closes the dialog. A touch outside cancels the dialog without calling the listener.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import app.ui.ActivityHelper;

public final class TwoButtonDialog extends DialogFragment {

    public ActivityHelper listener;
    public Button cancelButton;
    public Button confirmButton;

    public TwoButtonDialog() {}

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle state) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_two_button, container, false);

        confirmButton = view.findViewById(R.id.button_confirm);
        cancelButton = view.findViewById(R.id.cancel);

        confirmButton.setOnClickListener(new TwoButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new TwoButtonClickListener(this, 1));

        getDialog().setOnKeyListener(new BackKeyListener2(4));

        return view;
    }

    public TwoButtonDialog(int i) {}

}
