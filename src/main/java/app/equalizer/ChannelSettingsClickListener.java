/*
 * Each button of ChannelSettingsFragment gets its own instance with a fixed kind, and onClick
 * switches on it. Simple kinds change AppState.selectedOutput or call owner methods directly.
 * Dialog kinds read the selected band from BandData.bands[AppState.selectedOutput] into arguments,
 * show the dialog and then attach a ValueChangeListener whose kind says which setting the result
 * updates. Kind 9 builds the preset popup over owner.toggleButton instead of a dialog.
 */
package app.equalizer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import app.dialog.AngleDialog;
import app.dialog.ChannelNumberDialog;
import app.dialog.FilterDialog;
import app.dialog.FrequencyDialog;
import app.dialog.ThreeButtonDialog;
import state.AppState;
import bands.BandData;

/**
 * One listener class serves most buttons of ChannelSettingsFragment, and kind picks the action. Kind 0
 * is a band button, 1 and 2 step gain up and down, 3 to 8 open the low-pass type, high-pass slope,
 * low-pass slope, high-pass frequency, low-pass frequency and angle dialogs, and 9 opens the preset
 * popup. Any other kind (10 is the reset button) shows the reset dialog.
 */
public final class ChannelSettingsClickListener implements View.OnClickListener {
    /**
     * Chosen when the button is wired up and never changed afterwards.
     */
    public final int kind;
    public final ChannelSettingsFragment owner;

    public ChannelSettingsClickListener(ChannelSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The view's tag must be an Integer band index from 0 to 11.
                // ChannelSettingsFragment.onCreateView sets it on each band button, and a view
                // without such a tag fails this cast.
                AppState.selectedOutput = (Integer) view.getTag();
                // refresh comes after the assignment, so the fragment redraws for the new band.
                owner.refresh();
                return;
            case 1:
                // true steps up and false steps down; the size of the step is decided inside
                // adjustGain.
                this.owner.adjustGain(true);
                return;
            case 2:
                this.owner.adjustGain(false);
                return;
            case 3:
                Bundle bundle = new Bundle();
                // ST_DataOPT 1 gives FilterDialog its low-pass title.
                bundle.putInt("ST_DataOPT", 1);
                // The dialog is seeded from the band selected at click time, so
                // AppState.selectedChannel must be a valid index into AppState.bandSettings.
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].modeC);
                // FilterDialog reads no Data argument itself. It highlights the button whose label
                // equals selectedText, so the highlight follows the current text of
                // lowPassTypeButton.
                FilterDialog typeDialog = new FilterDialog();
                typeDialog.selectedText = owner.lowPassTypeButton.getText().toString();
                typeDialog.setArguments(bundle);
                // FilterDialog and FrequencyDialog extend android.app.DialogFragment, so they are
                // shown through the activity's platform getFragmentManager.
                typeDialog.show(owner.requireActivity().getFragmentManager(), "filterDialog");
                // show() only commits a fragment transaction, so this listener is in place before
                // the user can pick a value. Kind 4 makes ValueChangeListener.onSelected write the
                // low-pass type.
                typeDialog.listener = new ValueChangeListener(owner, 4);
                return;
            case 4:
                Bundle highPassSlopeArgs = new Bundle();
                // Cases 4 and 5 open the same dialog class, told apart by ST_DataOPT. Its result
                // goes to the high-pass slope here (kind 5) and to the low-pass slope in case 5 (kind 6).
                highPassSlopeArgs.putInt("ST_DataOPT", 0);
                ChannelNumberDialog highPassSlopeDialog = new ChannelNumberDialog();
                highPassSlopeDialog.selectedText = owner.highPassSlopeButton.getText().toString();
                highPassSlopeDialog.setArguments(highPassSlopeArgs);
                highPassSlopeDialog.show(owner.requireActivity().getFragmentManager(), "otcDialog");
                highPassSlopeDialog.listener = new ValueChangeListener(owner, 5);
                return;
            case 5:
                Bundle lowPassSlopeArgs = new Bundle();
                lowPassSlopeArgs.putInt("ST_DataOPT", 1);
                ChannelNumberDialog lowPassSlopeDialog = new ChannelNumberDialog();
                lowPassSlopeDialog.selectedText = owner.lowPassSlopeButton.getText().toString();
                lowPassSlopeDialog.setArguments(lowPassSlopeArgs);
                lowPassSlopeDialog.show(owner.requireActivity().getFragmentManager(), "otcDialog");
                lowPassSlopeDialog.listener = new ValueChangeListener(owner, 6);
                return;
            case 6:
                Bundle highPassFreqArgs = new Bundle();
                // With lowFreq 80 and highFreq 2000 as an example, this case opens at 80 and the
                // bar cannot pass the position of 2000; case 7 opens at 2000 and cannot go below
                // the position of 80.
                highPassFreqArgs.putInt("Freq", BandData.bands[AppState.selectedOutput].lowFreq);
                // BOOL_HP true marks the high edge as the one being edited. Both current edges are
                // passed as well.
                highPassFreqArgs.putBoolean("BOOL_HP", true);
                // FrequencyDialog reads only ST_LP_Freq for a high-pass edit and only ST_HP_Freq
                // for a low-pass edit, but both are always passed.
                highPassFreqArgs.putInt("ST_LP_Freq", BandData.bands[AppState.selectedOutput].highFreq);
                highPassFreqArgs.putInt("ST_HP_Freq", BandData.bands[AppState.selectedOutput].lowFreq);
                FrequencyDialog highPassFreqDialog = new FrequencyDialog();
                highPassFreqDialog.setArguments(highPassFreqArgs);
                highPassFreqDialog.show(owner.requireActivity().getFragmentManager(), "setFreqDialogFragment");
                highPassFreqDialog.listener = new ValueChangeListener(owner, 7);
                return;
            case 7:
                Bundle lowPassFreqArgs = new Bundle();
                lowPassFreqArgs.putInt("Freq", BandData.bands[AppState.selectedOutput].highFreq);
                // This is the low-edge variant, and kind 8 makes ValueChangeListener.setFrequency
                // write lowFreq.
                lowPassFreqArgs.putBoolean("BOOL_HP", false);
                lowPassFreqArgs.putInt("ST_LP_Freq", BandData.bands[AppState.selectedOutput].highFreq);
                lowPassFreqArgs.putInt("ST_HP_Freq", BandData.bands[AppState.selectedOutput].lowFreq);
                FrequencyDialog lowPassFreqDialog = new FrequencyDialog();
                lowPassFreqDialog.setArguments(lowPassFreqArgs);
                lowPassFreqDialog.show(owner.requireActivity().getFragmentManager(), "setFreqDialogFragment");
                lowPassFreqDialog.listener = new ValueChangeListener(owner, 8);
                return;
            case 8:
                AngleDialog angleDialog = new AngleDialog();
                Bundle angleArgs = new Bundle();
                // Data carries the selected band's current angle.
                angleArgs.putInt("Data", BandData.bands[AppState.selectedOutput].angle);
                angleDialog.setArguments(angleArgs);
                angleDialog.show(owner.requireActivity().getFragmentManager(), "set_polarDialog_fragment");
                // Across this switch the listener kinds are 4, 5, 6, 7, 8, 2 and 3, one per
                // dialog, so changing one kind here changes which setting that dialog's result
                // updates.
                angleDialog.listener = new ValueChangeListener(owner, 2);
                return;
            case 9:
                // Inflated with a null parent, so the root's own layout params are not applied;
                // the PopupWindow constructor below sets the size instead.
                View popupView = owner.requireActivity().getLayoutInflater().inflate(2131492973, null);
                // The layout holds nine buttons, one per slot of popupButtons. The slots are
                // refilled each time the popup opens.
                Button[] popupButtons = owner.popupButtons;
                popupButtons[0] = (Button) popupView.findViewById(2131296696);
                popupButtons[1] = (Button) popupView.findViewById(2131296695);
                popupButtons[2] = (Button) popupView.findViewById(2131296704);
                popupButtons[3] = (Button) popupView.findViewById(2131296784);
                popupButtons[4] = (Button) popupView.findViewById(2131296785);
                popupButtons[5] = (Button) popupView.findViewById(2131296786);
                popupButtons[6] = (Button) popupView.findViewById(2131296787);
                popupButtons[7] = (Button) popupView.findViewById(2131296788);
                popupButtons[8] = (Button) popupView.findViewById(2131296789);
                // The popup is as wide as the toggle button, and -2 is WRAP_CONTENT for the
                // height.
                PopupWindow popupWindow = new PopupWindow(popupView, owner.toggleButton.getWidth(), -2, true);
                // location receives the toggle button's screen x and y. With gravity 0 these are
                // used as absolute coordinates, and subtracting the measured height puts the
                // popup's bottom at the button's top: a button at y 1500 with a 400-pixel popup
                // gives y 1100.
                int[] location = new int[2];
                owner.toggleButton.getLocationOnScreen(location);
                // Measuring with unspecified specs gives a height before layout, which the y
                // offset below needs.
                popupView.measure(0, 0);
                // Show the popup directly above the toggle button
                popupWindow.showAtLocation(owner.toggleButton, 0, location[0], location[1] - popupView.getMeasuredHeight());
                for (int i = 0; i < popupButtons.length; i++) {
                    // The tag is the button's position, 0 to 8. BandPresetClickListener decodes
                    // it: 0 turns the selected band off, 1 turns all off, 2 pairs bands, and 3 to
                    // 8 set groups 0 to 5.
                    popupButtons[i].setTag(Integer.valueOf(i));
                    // Each button gets its own BandPresetClickListener with the fragment and this
                    // same popup window; the button's tag, not the listener, tells the buttons
                    // apart.
                    popupButtons[i].setOnClickListener(new BandPresetClickListener(owner, popupWindow));
                }
                return;
            default:
                // Every kind not listed above, including 10, ends here, so a new button given an
                // unhandled kind would show this reset dialog.
                ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(0);
                threeButtonDialog.show(owner.requireActivity().getFragmentManager(), "resetDialogFragment");
                // Kind 3 routes the dialog's answer to ValueChangeListener.onToggle.
                threeButtonDialog.listener = new ValueChangeListener(owner, 3);
                return;
        }
    }
}
