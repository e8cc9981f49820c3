/*
 * Builds a 27-button effect picker for the selected output channel and decides which buttons are
 * enabled. Before showing it, onCreateView rebuilds the shared AppState.availableEffects and
 * activeEffects arrays. First every slot is made available. Then, for each other channel among the
 * first 12 with a positive speaker type, that type and the effects linked to it through
 * groupEffects and effectGroups are marked 0xee. Only entries that still differ from 0xee enable
 * their buttons. Clicks go to PresetClickListener, and the button whose text equals selectedText
 * is highlighted.
 */
package app.dialog;

import state.AppState;
import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import app.bitmap.SettingsSaver;
import callback.ToggleSelectListener;

public final class PresetPickerDialog extends DialogFragment {

    /**
     * Slot i holds layout button preset(i+1); the index is also its tag, which PresetClickListener
     * stores as the speaker type.
     */
    public final Button[] buttons = new Button[27];
    public Activity activity;
    public ToggleSelectListener callback;
    public String selectedText;


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle event) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity = getActivity();
        getDialog().requestWindowFeature(1);

        final View v = inflater.inflate(R.layout.dialog_preset_picker, container, false);

        buttons[0] = (Button) v.findViewById(R.id.preset01);
        buttons[1] = (Button) v.findViewById(R.id.preset02);
        buttons[2] = (Button) v.findViewById(R.id.preset03);
        buttons[3] = (Button) v.findViewById(R.id.preset04);
        buttons[4] = (Button) v.findViewById(R.id.preset05);
        buttons[5] = (Button) v.findViewById(R.id.preset06);
        buttons[6] = (Button) v.findViewById(R.id.preset07);
        buttons[7] = (Button) v.findViewById(R.id.preset08);
        buttons[8] = (Button) v.findViewById(R.id.preset09);
        buttons[9] = (Button) v.findViewById(R.id.preset10);
        buttons[10] = (Button) v.findViewById(R.id.preset11);
        buttons[11] = (Button) v.findViewById(R.id.preset12);
        buttons[12] = (Button) v.findViewById(R.id.preset13);
        buttons[13] = (Button) v.findViewById(R.id.preset14);
        buttons[14] = (Button) v.findViewById(R.id.preset15);
        buttons[15] = (Button) v.findViewById(R.id.preset16);
        buttons[16] = (Button) v.findViewById(R.id.preset17);
        buttons[17] = (Button) v.findViewById(R.id.preset18);
        buttons[18] = (Button) v.findViewById(R.id.preset19);
        buttons[19] = (Button) v.findViewById(R.id.preset20);
        buttons[20] = (Button) v.findViewById(R.id.preset21);
        buttons[21] = (Button) v.findViewById(R.id.preset22);
        buttons[22] = (Button) v.findViewById(R.id.preset23);
        buttons[23] = (Button) v.findViewById(R.id.preset24);
        buttons[24] = (Button) v.findViewById(R.id.preset25);
        buttons[25] = (Button) v.findViewById(R.id.preset26);
        buttons[26] = (Button) v.findViewById(R.id.preset27);

        // The channel being edited is skipped below, so its own current type never blocks its own
        // choices.
        int currentChannel = AppState.selectedOutput;

        // Every slot except the last gets its own index as its value, and that value is the button
        // it enables later.
        for(int i=0; i<=AppState.availableEffects.length-2; i++)
            AppState.availableEffects[i] = i;

        // 0xee marks an effect slot as unavailable
        AppState.availableEffects[(AppState.availableEffects.length)-1] = 0xee;
        // Saves right after the reset, before other channels' types mark any slot unavailable.
        SettingsSaver.save();

        // Cleared on every build, then refilled only from other channels' types.
        for(int i=0; i<AppState.activeEffects.length; i++)
            AppState.activeEffects[i] = 0;

        // Only channels 0..11 are checked, so speakerTypes needs at least 12 entries.
        for(int i=0; i<12; i++) {
            if (i != currentChannel && AppState.speakerTypes[i] > 0) {
                AppState.activeEffects[i]= AppState.speakerTypes[i];

                // Any slot except the last whose value equals this channel's type is blocked, e.g.
                // speakerTypes[2] = 5 blocks slot 5.
                for(int j=0; j<AppState.availableEffects.length-1; j++) {
                    if(AppState.availableEffects[j] == AppState.activeEffects[i])
                        AppState.availableEffects[j] = 0xee;
                }

                // Every group index whose groupEffects entry equals this channel's type is
                // recorded in matchedGroups.
                int[] emptyGroup = AppState.groupEffects;
                int nameIndex = AppState.activeEffects[i];
                // A fresh 13-entry array is made for each channel. Its negative entries, -1 or -2,
                // mean no match and are skipped below, so matches from an earlier channel never
                // carry over.
                AppState.matchedGroups = new int[] { -1, -1, -1, -1, -1, -2, -1, -2, -1, -2, -1, -1, -1 };

                // Only the last matching group index is kept, and it serves just as a found flag.
                int managedGroupIndex = -1;
                for (int g = 0; g < emptyGroup.length; g++) {
                    if (emptyGroup[g] == nameIndex) {
                        managedGroupIndex = g;
                        AppState.matchedGroups[g] = g;
                    }
                }

                // For each matched group, every item in that group's effectGroups row is used
                // directly as an index into availableEffects and blocked.
                if (managedGroupIndex >= 0) {
                    for(int r=0; r < AppState.matchedGroups.length; r++) {
                        if (AppState.matchedGroups[r] < 0)
                            continue;

                        int[] groupArray = AppState.effectGroups[AppState.matchedGroups[r]];

                        for (int item : groupArray) {
                            if(AppState.availableEffects[item] != 0xee)
                                AppState.availableEffects[item] = 0xee;
                        }
                    }
                }


                // For each group whose row holds any currently active effect, the slot whose value
                // equals that group's groupEffects entry is blocked. The break moves on to the
                // next group after the first active item is found.
                for(int j=0; j<AppState.effectGroups.length; j++) {
                    for(int item : AppState.effectGroups[j]) {
                        boolean activeFoundInList = false;

                        for(int k=0; k < AppState.activeEffects.length; k++) {
                            if(AppState.activeEffects[k] == item) {
                                activeFoundInList = true;
                                break;
                            }
                        }

                        if (activeFoundInList) {

                            int effectIndex = -1;
                            // Searches by value, not by index; a slot already blocked holds 0xee
                            // and is not found, which leaves effectIndex at -1.
                            for(int k=0; k<AppState.availableEffects.length; k++) {
                                if(AppState.availableEffects[k] == AppState.groupEffects[j]) {
                                    effectIndex = k;
                                    break;
                                }
                            }

                            if (effectIndex != -1 && AppState.availableEffects[effectIndex] != 0xee)
                                AppState.availableEffects[effectIndex] = 0xee;

                            break;
                        }
                    }
                }
            }
        }


        // The title joins the select-effect string, the one-based channel number and the preset
        // string.
        TextView textView = (TextView) v.findViewById(R.id.custom_dialog_title);
        textView.setText(getContext().getResources().getString(R.string.dialog_select_effect) + " " + "CH" + (AppState.selectedOutput + 1) + " " + getContext().getResources().getString(R.string.action_preset));


        // Every button starts disabled and greyed out; only the pass below enables any of them.
        for(int i=0; i<buttons.length; i++) {
            buttons[i].setEnabled(false);
            buttons[i].setTextColor(activity.getResources().getColor(R.color.loop_line));
        }

        // The slot's value chooses the button to enable, while the slot's index chooses the one
        // whose text turns white; both are the same button as long as slot values still equal
        // their indices.
        for(int i=0; i<AppState.availableEffects.length; i++) {
            if(AppState.availableEffects[i] != 0xee) {
                buttons[AppState.availableEffects[i]].setEnabled(true);
                buttons[i].setTextColor(activity.getResources().getColor(R.color.white));
            }
        }

        Button closeButton = (Button) v.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new PresetClickListener(this, 0));

        // All preset buttons share mode 1, and the tag is what tells them apart.
        for (int i=0; i<buttons.length; i++) {
            buttons[i].setTag(Integer.valueOf(i));
            buttons[i].setOnClickListener(new PresetClickListener(this, 1));
        }

        // Highlighting ignores enabled state, and a null selectedText highlights nothing.
        for (int i=0; i<buttons.length; i++) {
            if (buttons[i].getText().equals(selectedText))
                buttons[i].setBackgroundResource(R.drawable.select_blue_btn);
        }

        return v;
    }
}
