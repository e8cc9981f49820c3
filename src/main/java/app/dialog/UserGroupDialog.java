/*
 * onCreateView stores the application context in the static context field and wires the edit,
 * recall and delete buttons to GroupDialogClickListener with modes 0, 1 and 2. The static field
 * outlives this dialog and is read by GroupDeleteClickListener, so this view must have been
 * created before a delete is confirmed.
 */
package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Edit, recall or delete the user group picked on the sound page (GroupDialogClickListener modes
 * 0, 1 and 2). context is the one its broadcasts go through.
 */
public final class UserGroupDialog extends DialogFragment {
    public static Context context;
    public NineButtonDialogFragment groupDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept rather than the activity, so the static field never
        // holds the activity after it ends.
        context = getActivity().getApplicationContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_user_group, container, false);
        view.findViewById(R.id.group_edit_button).setOnClickListener(new GroupDialogClickListener(this, 0));
        view.findViewById(R.id.group_recall_button).setOnClickListener(new GroupDialogClickListener(this, 1));
        view.findViewById(R.id.group_delete_button).setOnClickListener(new GroupDialogClickListener(this, 2));
        return view;
    }
}
