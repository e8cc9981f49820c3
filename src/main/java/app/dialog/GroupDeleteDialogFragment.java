/*
 * Shows a yes/no prompt inflated from dialog_window_group_prompt. The yes button gets
 * GroupDeleteClickListener mode 0 and the no button gets mode 1. The int constructor ignores its
 * argument and builds the same fragment as the no-argument one. The callback field is assigned by
 * whoever shows the dialog.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import callbacks.ResetCallback;

public final class GroupDeleteDialogFragment extends DialogFragment {
   public ResetCallback callback;
   public Button yesButton;
   public Button noButton;

   public GroupDeleteDialogFragment() {
   }

   public GroupDeleteDialogFragment(int i) {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Removes the title bar and makes the window background transparent, so the dialog's look
      // comes from the layout alone.
      this.getDialog().requestWindowFeature(1);
      this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      View root = inflater.inflate(R.layout.dialog_window_group_prompt, container, false);
      this.yesButton = (Button)root.findViewById(R.id.grpdelete_ok_button);
      this.noButton = (Button)root.findViewById(R.id.grpdelete_cancel_button);
      this.yesButton.setOnClickListener(new GroupDeleteClickListener(this, 0));
      this.noButton.setOnClickListener(new GroupDeleteClickListener(this, 1));
      return root;
   }
}
