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
import bands.BandSettings;
import state.AppState;
import bands.BandData;

/**
 * One listener class serves most buttons of ChannelSettingsFragment, and kind picks the action. Kind 0
 * is a band button, 1 and 2 step gain up and down, 3 to 8 open the low-pass type, high-pass slope,
 * low-pass slope, high-pass frequency, low-pass frequency and angle dialogs, and 9 opens the preset
 * popup. Any other kind (10 is the reset button) shows the reset dialog.
 */
public final class ChannelSettingsClickListener implements View.OnClickListener {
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
                ChannelSettingsFragment equalizerFragment = this.owner;
                equalizerFragment.getClass();
                // The view's tag must be an Integer band index from 0 to 11. ChannelSettingsFragment.l
                // sets it on each band button, and a view without such a tag fails this cast.
                AppState.selectedOutput = (Integer) view.getTag();
                equalizerFragment.refresh();
                return;
            case 1:
                this.owner.adjustGain(true);
                return;
            case 2:
                this.owner.adjustGain(false);
                return;
            case 3:
                ChannelSettingsFragment equalizerFragment2 = this.owner;
                equalizerFragment2.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt("ST_DataOPT", 1);
                // The dialog is seeded from the band selected at click time, so
                // AppState.selectedChannel must be a valid index into AppState.bandSettings.
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].modeC);
                FilterDialog os_TypeDialog = new FilterDialog();
                os_TypeDialog.selectedText = equalizerFragment2.lowPassTypeButton.getText().toString();
                os_TypeDialog.setArguments(bundle);
                os_TypeDialog.show(equalizerFragment2.requireActivity().getFragmentManager(), "filterDialog");
                // show() only commits a fragment transaction, so this listener is in place before
                // the user can pick a value. Kind 4 makes ValueChangeListener.onSelected write the
                // low-pass type.
                os_TypeDialog.listener = new ValueChangeListener(equalizerFragment2, 4);
                return;
            case 4:
                ChannelSettingsFragment equalizerFragment3 = this.owner;
                equalizerFragment3.getClass();
                Bundle bundle2 = new Bundle();
                // Cases 4 and 5 open the same dialog class, told apart by ST_DataOPT. Its result
                // goes to the high-pass slope here (kind 5) and to the low-pass slope in case 5 (kind 6).
                bundle2.putInt("ST_DataOPT", 0);
                ChannelNumberDialog setOutputDialogFragment = new ChannelNumberDialog();
                setOutputDialogFragment.selectedText = equalizerFragment3.highPassSlopeButton.getText().toString();
                setOutputDialogFragment.setArguments(bundle2);
                setOutputDialogFragment.show(equalizerFragment3.requireActivity().getFragmentManager(), "otcDialog");
                setOutputDialogFragment.listener = new ValueChangeListener(equalizerFragment3, 5);
                return;
            case 5:
                ChannelSettingsFragment equalizerFragment4 = this.owner;
                equalizerFragment4.getClass();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("ST_DataOPT", 1);
                ChannelNumberDialog setOutputDialogFragment2 = new ChannelNumberDialog();
                setOutputDialogFragment2.selectedText = equalizerFragment4.lowPassSlopeButton.getText().toString();
                setOutputDialogFragment2.setArguments(bundle3);
                setOutputDialogFragment2.show(equalizerFragment4.requireActivity().getFragmentManager(), "otcDialog");
                setOutputDialogFragment2.listener = new ValueChangeListener(equalizerFragment4, 6);
                return;
            case 6:
                ChannelSettingsFragment equalizerFragment5 = this.owner;
                equalizerFragment5.getClass();
                Bundle bundle4 = new Bundle();
                BandSettings[] bandArr = BandData.bands;
                bundle4.putInt("Freq", bandArr[AppState.selectedOutput].lowFreq);
                // BOOL_HP true marks the high edge as the one being edited. Both current edges are
                // passed as well.
                bundle4.putBoolean("BOOL_HP", true);
                bundle4.putInt("ST_LP_Freq", bandArr[AppState.selectedOutput].highFreq);
                bundle4.putInt("ST_HP_Freq", bandArr[AppState.selectedOutput].lowFreq);
                FrequencyDialog setFreqDialogFragment = new FrequencyDialog();
                setFreqDialogFragment.setArguments(bundle4);
                setFreqDialogFragment.show(equalizerFragment5.requireActivity().getFragmentManager(), "setFreqDialogFragment");
                setFreqDialogFragment.listener = new ValueChangeListener(equalizerFragment5, 7);
                return;
            case 7:
                ChannelSettingsFragment equalizerFragment6 = this.owner;
                equalizerFragment6.getClass();
                Bundle bundle5 = new Bundle();
                BandSettings[] bandArr2 = BandData.bands;
                bundle5.putInt("Freq", bandArr2[AppState.selectedOutput].highFreq);
                // This is the low-edge variant, and kind 8 makes ValueChangeListener.setFrequency
                // write lowFreq.
                bundle5.putBoolean("BOOL_HP", false);
                bundle5.putInt("ST_LP_Freq", bandArr2[AppState.selectedOutput].highFreq);
                bundle5.putInt("ST_HP_Freq", bandArr2[AppState.selectedOutput].lowFreq);
                FrequencyDialog setFreqDialogFragment2 = new FrequencyDialog();
                setFreqDialogFragment2.setArguments(bundle5);
                setFreqDialogFragment2.show(equalizerFragment6.requireActivity().getFragmentManager(), "setFreqDialogFragment");
                setFreqDialogFragment2.listener = new ValueChangeListener(equalizerFragment6, 8);
                return;
            case 8:
                ChannelSettingsFragment equalizerFragment7 = this.owner;
                equalizerFragment7.getClass();
                AngleDialog set_polarDialog_fragment = new AngleDialog();
                Bundle bundle6 = new Bundle();
                bundle6.putInt("Data", BandData.bands[AppState.selectedOutput].angle);
                set_polarDialog_fragment.setArguments(bundle6);
                set_polarDialog_fragment.show(equalizerFragment7.requireActivity().getFragmentManager(), "set_polarDialog_fragment");
                set_polarDialog_fragment.listener = new ValueChangeListener(equalizerFragment7, 2);
                return;
            case 9:
                ChannelSettingsFragment equalizerFragment8 = this.owner;
                View inflate = equalizerFragment8.requireActivity().getLayoutInflater().inflate(2131492973, null);
                // The layout holds nine buttons, one per slot of popupButtons. The slots are
                // refilled each time the popup opens.
                Button[] buttonArr = equalizerFragment8.popupButtons;
                buttonArr[0] = (Button) inflate.findViewById(2131296696);
                buttonArr[1] = (Button) inflate.findViewById(2131296695);
                buttonArr[2] = (Button) inflate.findViewById(2131296704);
                buttonArr[3] = (Button) inflate.findViewById(2131296784);
                buttonArr[4] = (Button) inflate.findViewById(2131296785);
                buttonArr[5] = (Button) inflate.findViewById(2131296786);
                buttonArr[6] = (Button) inflate.findViewById(2131296787);
                buttonArr[7] = (Button) inflate.findViewById(2131296788);
                buttonArr[8] = (Button) inflate.findViewById(2131296789);
                // The popup is as wide as the toggle button, and -2 is WRAP_CONTENT for the
                // height.
                PopupWindow popupWindow = new PopupWindow(inflate, equalizerFragment8.toggleButton.getWidth(), -2, true);
                int[] iArr = new int[2];
                equalizerFragment8.toggleButton.getLocationOnScreen(iArr);
                // Measuring with unspecified specs gives a height before layout, which the y
                // offset below needs.
                inflate.measure(0, 0);
                // Show the popup directly above the toggle button
                popupWindow.showAtLocation(equalizerFragment8.toggleButton, 0, iArr[0], iArr[1] - inflate.getMeasuredHeight());
                for (int i = 0; i < buttonArr.length; i++) {
                    // The tag is the button's position, 0 to 8. BandPresetClickListener decodes
                    // it: 0 turns the selected band off, 1 turns all off, 2 pairs bands, and 3 to
                    // 8 set groups 0 to 5.
                    buttonArr[i].setTag(Integer.valueOf(i));
                    buttonArr[i].setOnClickListener(new BandPresetClickListener(equalizerFragment8, popupWindow));
                }
                return;
            default:
                ChannelSettingsFragment equalizerFragment9 = this.owner;
                equalizerFragment9.getClass();
                ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(0);
                threeButtonDialog.show(equalizerFragment9.requireActivity().getFragmentManager(), "resetDialogFragment");
                // Kind 3 routes the dialog's answer to ValueChangeListener.onToggle.
                threeButtonDialog.listener = new ValueChangeListener(equalizerFragment9, 3);
                return;
        }
    }
}
