/*
 * Builds a nine-button number picker dialog whose title names the currently selected output
 * channel. onCreateView reads the "ST_DataOPT" argument, which chooses the title wording. It tags
 * each number button with its index and sends every click to a ChannelClickListener bound to this
 * dialog. The button whose label equals selectedText is highlighted, so selectedText has to be set
 * before the view is created.
 */
package app.dialog;

import state.AppState;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class ChannelNumberDialog extends DialogFragment {

    /**
     * Slot i holds layout button i+1, and the index also becomes that button's tag below.
     */
    public final Button[] numberButtons = new Button[9];
    public Button closeButton;
    public TextView channelText;
    public String selectedText;

    public SelectListener listener;
    public int dataOption = 1;


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle evnet) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Overwrites the field default of 1; getArguments() must be non-null, and a missing key
        // makes Bundle.getInt return 0, which picks the select-channel title.
        dataOption = getArguments().getInt("ST_DataOPT");
        // Feature 1 is Window.FEATURE_NO_TITLE, requested while the dialog content is still being
        // built.
        getDialog().requestWindowFeature(1);

        final View v = inflater.inflate(R.layout.dialog_channel_picker, container, false);

        channelText = (TextView) v.findViewById(R.id.dialog_title);
        numberButtons[0] = (Button) v.findViewById(R.id.button1);
        numberButtons[1] = (Button) v.findViewById(R.id.button2);
        numberButtons[2] = (Button) v.findViewById(R.id.button3);
        numberButtons[3] = (Button) v.findViewById(R.id.button4);
        numberButtons[4] = (Button) v.findViewById(R.id.button5);
        numberButtons[5] = (Button) v.findViewById(R.id.button6);
        numberButtons[6] = (Button) v.findViewById(R.id.button7);
        numberButtons[7] = (Button) v.findViewById(R.id.button8);
        numberButtons[8] = (Button) v.findViewById(R.id.button9);
        closeButton = (Button) v.findViewById(R.id.button_close);

        // Tags are boxed indices 0..8, so the one shared listener mode can tell the number buttons
        // apart.
        for (int i = 0; i < numberButtons.length; i++)
            numberButtons[i].setTag(Integer.valueOf(i));

        // Mode 0 goes only to the close button, and mode 1 goes to every number button.
        closeButton.setOnClickListener(new ChannelClickListener(this, 0));

        for (int i = 0; i < numberButtons.length; i++)
            numberButtons[i].setOnClickListener(new ChannelClickListener(this, 1));

        // selectedOutput is zero-based, so output 0 is shown as CH1 in both title variants.
        if (dataOption == 0)
            channelText.setText("CH" + (AppState.selectedOutput + 1) + " " + getResources().getString(R.string.dialog_select_channel));
        else
            channelText.setText("CH" + (AppState.selectedOutput + 1) + " " + getResources().getString(R.string.bpcontrol_edit));

        // A null selectedText matches no button, so nothing is highlighted.
        for (int i = 0; i < numberButtons.length; i++) {
            if (numberButtons[i].getText().equals(selectedText))
                numberButtons[i].setBackgroundResource(R.drawable.select_blue_btn);
        }

        return v;
    }

}
