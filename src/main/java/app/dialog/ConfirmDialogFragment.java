/*
 * Builds a confirm dialog whose title, message and two button labels come from fragment arguments.
 * Each text is read with a null default, so a missing key keeps the layout's own text. The title
 * is the exception: its view is hidden when the key is absent. OK and cancel get
 * ConfirmDialogClickListener with modes 0 and 1, key events go to BackKeyListener2, and a touch
 * outside the dialog cancels it.
 */
package app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class ConfirmDialogFragment extends DialogFragment {
   public Button okButton;
   public Button cancelButton;
   public String cancelText;
   public String okText;
   public TextView messageText;
   public AdjustCallback callback;
   public String title;
   public String message;

   /**
    * These empty strings are replaced in onCreateView by the argument values, which may be null.
    */
   public ConfirmDialogFragment() {
      this.message = "";
      this.title = "";
      this.cancelText = "";
      this.okText = "";
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.getArguments().getInt("ST_DataOPT");
      this.message = this.getArguments().getString("ST_SetMessage", (String)null);
      this.title = this.getArguments().getString("ST_SetTitle", (String)null);
      this.cancelText = this.getArguments().getString("ST_SetCancelText", (String)null);
      this.okText = this.getArguments().getString("ST_SetOKText", (String)null);
      this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
      // Asks for a window with no title bar (feature 1).
      this.getDialog().requestWindowFeature(1);
      this.getDialog().setCanceledOnTouchOutside(true);
      View root = inflater.inflate(R.layout.dialog_window_confirm, container, false);
      this.okButton = (Button)root.findViewById(R.id.dialog_ok_button);
      this.cancelButton = (Button)root.findViewById(R.id.dialog_cancel_button);
      this.messageText = (TextView)root.findViewById(R.id.dialog_message_txt);
      TextView titleText = (TextView)root.findViewById(R.id.dialog_title_txt);
      // A null title sets the view to View.GONE (8), so its space collapses rather than showing an
      // empty line.
      if (this.title != null) {
         titleText.setText(this.title);
      } else {
         titleText.setVisibility(8);
      }

      // A null message leaves whatever text the layout already defines.
      if (this.message != null) {
         this.messageText.setText(this.message);
      }

      if (this.okText != null) {
         this.okButton.setText(this.okText);
      }

      if (this.cancelText != null) {
         this.cancelButton.setText(this.cancelText);
      }

      // Both buttons get the same blue text color, whatever labels they carry.
      this.okButton.setTextColor(this.getResources().getColor(R.color.butt_blue));
      this.cancelButton.setTextColor(this.getResources().getColor(R.color.butt_blue));
      this.okButton.setOnClickListener(new ConfirmDialogClickListener(this, 0));
      this.cancelButton.setOnClickListener(new ConfirmDialogClickListener(this, 1));
      this.getDialog().setOnKeyListener(new BackKeyListener2(0));
      return root;
   }
}
