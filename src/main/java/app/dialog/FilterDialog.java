/*
 * onCreateView clears the window background, drops the title bar and sets the title text from
 * ST_DataOPT. It then tags the three buttons 0 to 2 and routes every click, the close button
 * included, to onClick. onClick tells a pick from a close by view identity, reports the pick's tag
 * and always cancels.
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
import android.widget.TextView;

/**
 * Picker of the three filter shapes. Argument ST_DataOPT 0 titles it for the high-pass filter, 1
 * for the low-pass filter; the button whose label equals selectedText is highlighted and a pick
 * goes to listener.onSelected with the button's index.
 */
public final class FilterDialog extends DialogFragment implements View.OnClickListener {
    public final Button[] filterButtons = new Button[3];
    public Button closeButton;
    public String selectedText;
    public SelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Both window calls run here, before the returned view becomes the dialog's content, which
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any value other than 0 gives the low-pass title, and a missing argument reads as 0.
        int dataOption = getArguments().getInt("ST_DataOPT");
        View view = inflater.inflate(R.layout.dialog_filter, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(dataOption == 0 ? R.string.filter_high_pass : R.string.filter_low_pass);
        filterButtons[0] = (Button) view.findViewById(R.id.filter_0);
        filterButtons[1] = (Button) view.findViewById(R.id.filter_1);
        filterButtons[2] = (Button) view.findViewById(R.id.filter_2);
        for (int i = 0; i < filterButtons.length; i++) {
            // The int is autoboxed to an Integer, which onClick casts back.
            filterButtons[i].setTag(i);
            filterButtons[i].setOnClickListener(this);
            // Labels are matched against selectedText, which the caller sets before show; if
            // selectedText is null or matches no label, no button is highlighted.
            if (filterButtons[i].getText().equals(selectedText)) {
                filterButtons[i].setBackgroundResource(R.drawable.select_blue_btn);
            }
        }
        closeButton = (Button) view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // listener is read at click time, so one assigned after show still receives the pick.
        if (v != closeButton && listener != null) {
            listener.onSelected((Integer) v.getTag());
        }
        getDialog().cancel();
    }
}
