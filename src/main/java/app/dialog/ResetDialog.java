/*
 * Builds a dialog with no title and a cleared background; its OK and cancel buttons both route to
 * onClick. onClick cancels first and calls the callback only for OK, so the reset runs after the
 * dialog has been told to close.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import callbacks.ResetCallback;

/** Asks before a reset; OK runs callback.onReset(), cancel only closes. */
public final class ResetDialog extends DialogFragment implements View.OnClickListener {
    public View okButton;
    public ResetCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_reset, container, false);
        okButton = view.findViewById(R.id.dialog_ok_button);
        okButton.setOnClickListener(this);
        view.findViewById(R.id.dialog_cancel_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        getDialog().cancel();
        // OK is recognised by identity with the stored okButton. callback is read at click time,
        // so one set after show is still used.
        if (v == okButton && callback != null) {
            callback.onReset();
        }
    }
}
