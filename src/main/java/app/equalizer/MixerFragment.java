/*
 * Builds and drives the mixer screen: twelve output tabs and twenty-four input rows, each row with
 * a seek bar, level text, minus and plus buttons and a mute icon. The settings live in
 * BandData.bands, one BandSettings per output. For input i, field slot(i+1) holds a 7-bit level in
 * bits 0–6 and a mute flag in bit 7. The current output comes from AppState.selectedOutput, so
 * every redraw reads that output's settings. onCreateView tags each view with its index and
 * attaches MixerClickListener and MixerSeekListener instances. These write through setValue or the
 * mute bit and then call refreshValues, refreshIcons or updateTabs.
 */
package app.equalizer;

import Item.MixerItem;

import bands.BandSettings;
import state.AppState;

import app.bitmap.SettingsSaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import bands.BandData;

public class MixerFragment
extends Fragment {
    /**
     * Application context taken in onCreateView and used by updateTabs for colour lookups; it is
     * null until the view has been created.
     */
    public Context appContext;
    /**
     * Output tabs. The array index is the tab's tag, and so the output number stored in
     * AppState.selectedOutput.
     */
    public final Button[] buttons = new Button[12];
    /**
     * Input rows, indexed by input number 0–23. Every entry stays null until onCreateView fills
     * it, and updateTabs tests for this through items[0].
     */
    public final MixerItem[] items = new MixerItem[24];

    // Returns the mute bit (0x80) of an input on the given output
    public static int getFlag(int output, int input) {
        // Stays 0 when the input index has no case, so out-of-range inputs read as unmuted.
        int stored = 0;
        // Input i reads field slot(i+1). Case 0 comes last, so it needs no break.
        switch (input) {
            default: {
                break;
            }
            case 23: {
                stored = BandData.bands[output].slot24;
                break;
            }
            case 22: {
                stored = BandData.bands[output].slot23;
                break;
            }
            case 21: {
                stored = BandData.bands[output].slot22;
                break;
            }
            case 20: {
                stored = BandData.bands[output].slot21;
                break;
            }
            case 19: {
                stored = BandData.bands[output].slot20;
                break;
            }
            case 18: {
                stored = BandData.bands[output].slot19;
                break;
            }
            case 17: {
                stored = BandData.bands[output].slot18;
                break;
            }
            case 16: {
                stored = BandData.bands[output].slot17;
                break;
            }
            case 15: {
                stored = BandData.bands[output].slot16;
                break;
            }
            case 14: {
                stored = BandData.bands[output].slot15;
                break;
            }
            case 13: {
                stored = BandData.bands[output].slot14;
                break;
            }
            case 12: {
                stored = BandData.bands[output].slot13;
                break;
            }
            case 11: {
                stored = BandData.bands[output].slot12;
                break;
            }
            case 10: {
                stored = BandData.bands[output].slot11;
                break;
            }
            case 9: {
                stored = BandData.bands[output].slot10;
                break;
            }
            case 8: {
                stored = BandData.bands[output].slot9;
                break;
            }
            case 7: {
                stored = BandData.bands[output].slot8;
                break;
            }
            case 6: {
                stored = BandData.bands[output].slot7;
                break;
            }
            case 5: {
                stored = BandData.bands[output].slot6;
                break;
            }
            case 4: {
                stored = BandData.bands[output].slot5;
                break;
            }
            case 3: {
                stored = BandData.bands[output].slot4;
                break;
            }
            case 2: {
                stored = BandData.bands[output].slot3;
                break;
            }
            case 1: {
                stored = BandData.bands[output].slot2;
                break;
            }
            case 0: {
                stored = BandData.bands[output].slot1;
            }
        }
        // The result is 0 or 128, so callers compare it against 0. An input index with no case
        // reads as unmuted. The output index must be valid for BandData.bands.
        return stored & 128;
    }

    // Returns the 7-bit level of an input on the given output
    public static int getValue(int output, int input) {
        // An input index outside 0–23 leaves this at 0, so such an input reads as level 0.
        int stored = 0;
        switch (input) {
            default: {
                break;
            } case 23: {
                stored = BandData.bands[output].slot24;
                break;
            } case 22: {
                stored = BandData.bands[output].slot23;
                break;
            } case 21: {
                stored = BandData.bands[output].slot22;
                break;
            } case 20: {
                stored = BandData.bands[output].slot21;
                break;
            } case 19: {
                stored = BandData.bands[output].slot20;
                break;
            } case 18: {
                stored = BandData.bands[output].slot19;
                break;
            } case 17: {
                stored = BandData.bands[output].slot18;
                break;
            } case 16: {
                stored = BandData.bands[output].slot17;
                break;
            } case 15: {
                stored = BandData.bands[output].slot16;
                break;
            } case 14: {
                stored = BandData.bands[output].slot15;
                break;
            } case 13: {
                stored = BandData.bands[output].slot14;
                break;
            } case 12: {
                stored = BandData.bands[output].slot13;
                break;
            } case 11: {
                stored = BandData.bands[output].slot12;
                break;
            } case 10: {
                stored = BandData.bands[output].slot11;
                break;
            } case 9: {
                stored = BandData.bands[output].slot10;
                break;
            } case 8: {
                stored = BandData.bands[output].slot9;
                break;
            } case 7: {
                stored = BandData.bands[output].slot8;
                break;
            } case 6: {
                stored = BandData.bands[output].slot7;
                break;
            } case 5: {
                stored = BandData.bands[output].slot6;
                break;
            } case 4: {
                stored = BandData.bands[output].slot5;
                break;
            } case 3: {
                stored = BandData.bands[output].slot4;
                break;
            } case 2: {
                stored = BandData.bands[output].slot3;
                break;
            } case 1: {
                stored = BandData.bands[output].slot2;
                break;
            } case 0: {
                stored = BandData.bands[output].slot1;
            }
        }
        // Masking drops the mute bit, so a stored 173 reads back as 45. Like getFlag, this covers
        // inputs 0–23.
        return stored & 127;
    }

    // Replaces the 7-bit level while keeping the mute bit
    public static void setValue(int output, int value, int input) {
        // Keeps bits 7 and up, since -128 is all ones from bit 7 upward, and ORs in the new level.
        // Example: a field of 173 (muted, level 45) set to 50 gives 173 & -128 = 128, then 128 |
        // 50 = 178, still muted. The value is ORed in unmasked, so callers keep it within 0–127;
        // stepValue's clamp and the seek bar maximum of 100 stay inside that range. Inputs outside
        // 0–23 change nothing.
        switch (input) {
            default: {
                break;
            } case 23: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot24 = value | bands[output].slot24 & -128;
                break;
            } case 22: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot23 = value | bands[output].slot23 & -128;
                break;
            } case 21: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot22 = value | bands[output].slot22 & -128;
                break;
            } case 20: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot21 = value | bands[output].slot21 & -128;
                break;
            } case 19: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot20 = value | bands[output].slot20 & -128;
                break;
            } case 18: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot19 = value | bands[output].slot19 & -128;
                break;
            } case 17: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot18 = value | bands[output].slot18 & -128;
                break;
            } case 16: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot17 = value | bands[output].slot17 & -128;
                break;
            } case 15: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot16 = value | bands[output].slot16 & -128;
                break;
            } case 14: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot15 = value | bands[output].slot15 & -128;
                break;
            } case 13: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot14 = value | bands[output].slot14 & -128;
                break;
            } case 12: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot13 = value | bands[output].slot13 & -128;
                break;
            } case 11: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot12 = value | bands[output].slot12 & -128;
                break;
            } case 10: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot11 = value | bands[output].slot11 & -128;
                break;
            } case 9: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot10 = value | bands[output].slot10 & -128;
                break;
            } case 8: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot9 = value | bands[output].slot9 & -128;
                break;
            } case 7: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot8 = value | bands[output].slot8 & -128;
                break;
            } case 6: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot7 = value | bands[output].slot7 & -128;
                break;
            } case 5: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot6 = value | bands[output].slot6 & -128;
                break;
            } case 4: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot5 = value | bands[output].slot5 & -128;
                break;
            } case 3: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot4 = value | bands[output].slot4 & -128;
                break;
            } case 2: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot3 = value | bands[output].slot3 & -128;
                break;
            } case 1: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot2 = value | bands[output].slot2 & -128;
                break;
            } case 0: {
                BandSettings[] bands = BandData.bands;
                bands[output].slot1 = value | bands[output].slot1 & -128;
            }
        }
    }

    /**
     * Sets each of the 24 mute icons from the selected output's flags, using one image for a zero
     * flag and another for a set one. Needs the rows created by onCreateView.
     */
    public final void refreshIcons() {
        int unmuted;
        int input = 0;
        while (input < 24) {
            unmuted = MixerFragment.getFlag(AppState.selectedOutput, input) == 0 ? 1 : 0;
            if (unmuted != 0) {
                this.items[input].muteIcon.setImageResource(2131558428);
            } else {
                this.items[input].muteIcon.setImageResource(2131558429);
            }
            ++input;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        // Kept for the colour lookups in updateTabs.
        this.appContext = this.requireActivity().getApplicationContext();
        // Inflated without a parent; the fragment framework attaches the view that this method
        // returns.
        View view = layoutInflater.inflate(2131492943, null);
        // Row views are looked up by id and stored in input order. The array position, not the id,
        // becomes each row's tag and input number.
        this.items[0] = (MixerItem) view.findViewById(2131296901);
        this.items[1] = (MixerItem) view.findViewById(2131296912);
        this.items[2] = (MixerItem) view.findViewById(2131296918);
        this.items[3] = (MixerItem) view.findViewById(2131296919);
        this.items[4] = (MixerItem) view.findViewById(2131296920);
        this.items[5] = (MixerItem) view.findViewById(2131296921);
        this.items[6] = (MixerItem) view.findViewById(2131296922);
        this.items[7] = (MixerItem) view.findViewById(2131296923);
        this.items[8] = (MixerItem) view.findViewById(2131296924);
        this.items[9] = (MixerItem) view.findViewById(2131296902);
        this.items[10] = (MixerItem) view.findViewById(2131296903);
        this.items[11] = (MixerItem) view.findViewById(2131296904);
        this.items[12] = (MixerItem) view.findViewById(2131296905);
        this.items[13] = (MixerItem) view.findViewById(2131296906);
        this.items[14] = (MixerItem) view.findViewById(2131296907);
        this.items[15] = (MixerItem) view.findViewById(2131296908);
        this.items[16] = (MixerItem) view.findViewById(2131296909);
        this.items[17] = (MixerItem) view.findViewById(2131296910);
        this.items[18] = (MixerItem) view.findViewById(2131296911);
        this.items[19] = (MixerItem) view.findViewById(2131296913);
        this.items[20] = (MixerItem) view.findViewById(2131296914);
        this.items[21] = (MixerItem) view.findViewById(2131296915);
        this.items[22] = (MixerItem) view.findViewById(2131296916);
        this.items[23] = (MixerItem) view.findViewById(2131296917);
        // The array index becomes the output number through the tag set below, and
        // AppState.channelNames uses the same order.
        this.buttons[0] = (Button) view.findViewById(2131296523);
        this.buttons[1] = (Button) view.findViewById(2131296524);
        this.buttons[2] = (Button) view.findViewById(2131296533);
        this.buttons[3] = (Button) view.findViewById(2131296534);
        this.buttons[4] = (Button) view.findViewById(2131296535);
        this.buttons[5] = (Button) view.findViewById(2131296536);
        this.buttons[6] = (Button) view.findViewById(2131296537);
        this.buttons[7] = (Button) view.findViewById(2131296538);
        this.buttons[8] = (Button) view.findViewById(2131296539);
        this.buttons[9] = (Button) view.findViewById(2131296540);
        this.buttons[10] = (Button) view.findViewById(2131296525);
        this.buttons[11] = (Button) view.findViewById(2131296526);
        // Every sub-view of a row carries the row's index as its tag, so whichever one a listener
        // receives, getTag gives the input number.
        int n = 0;
        while (n < 24) {
            this.items[n].setTag(n);
            this.items[n].nameText.setText(AppState.inputNames[n]);
            this.items[n].seekBar.setTag(n);
            // A maximum of 100 matches the 0–100 clamp in stepValue.
            this.items[n].seekBar.setProgressMax(100);
            this.items[n].nameText.setTag(n);
            this.items[n].valueText.setTag(n);
            this.items[n].minusButton.setTag(n);
            this.items[n].plusButton.setTag(n);
            this.items[n].muteIcon.setTag(n);
            ++n;
        }
        // Tab labels come from AppState.channelNames, in the same index order as the tags.
        n = 0;
        while (n < 12) {
            this.buttons[n].setTag(n);
            this.buttons[n].setText(AppState.channelNames[n]);
            ++n;
        }
        // All tabs share mode 0, so a tap stores the tab's tag in AppState.selectedOutput and
        // calls updateTabs.
        n = 0;
        while (n < 12) {
            this.buttons[n].setTag(n);
            this.buttons[n].setOnClickListener(new MixerClickListener(this, 0));
            ++n;
        }
        // For each row, the seek bar gets a mode-0 MixerSeekListener that writes dragged progress.
        // Minus and plus get click listeners of modes 1 and 2, plus repeat listeners of the same
        // modes with AppState.longClickInterval as their repeatInterval. The mute icon's mode 3
        // falls to MixerClickListener's default branch, which toggles the mute bit.
        n = 0;
        while (n < 24) {
            this.items[n].seekBar.setOnSeekBarChangeListener(new MixerSeekListener(this, 0));
            this.items[n].seekBar.setOnTouchListener(new ScrollTouchListener(2));
            this.items[n].minusButton.setOnClickListener(new MixerClickListener(this, 1));
            this.items[n].minusButton.repeatListener = new MixerSeekListener(this, 1);
            this.items[n].minusButton.repeatInterval = AppState.longClickInterval;
            this.items[n].plusButton.setOnClickListener(new MixerClickListener(this, 2));
            this.items[n].plusButton.repeatListener = new MixerSeekListener(this, 2);
            this.items[n].plusButton.repeatInterval = AppState.longClickInterval;
            this.items[n].muteIcon.setOnClickListener(new MixerClickListener(this, 3));
            ++n;
        }
        // SettingsSaver.save runs each time the view is created, after all listeners are attached.
        SettingsSaver.save(this.appContext);
        return view;
    }

    /**
     * Reloads every row's level text and seek bar from the selected output, then the mute icons.
     * Each level is read through getValue for both the text and the bar, so both show the same
     * masked 0–127 value.
     */
    public final void refreshValues() {
        int n = 0;
        while (n < 24) {
            this.items[n].valueText.setText(String.valueOf(MixerFragment.getValue(AppState.selectedOutput, n)));
            this.items[n].seekBar.setProgress(MixerFragment.getValue(AppState.selectedOutput, n));
            ++n;
        }
        this.refreshIcons();
    }

    // Raises or lowers an input's level by one, clamped to 0..100
    public final void stepValue(int input, boolean up) {
        // Reads the masked level, so the mute bit is neither counted nor lost, and setValue keeps
        // it. Examples: 100 stepped up gives 101, clamped to 100; 0 stepped down gives -1, clamped
        // to 0. A stored 120 stepped up becomes 100, while 120 stepped down becomes 119, since the
        // down step only checks against 0.
        int value = MixerFragment.getValue(AppState.selectedOutput, input);
        if (up) {
            if (++value > 100) {
                value = 100;
            }
        } else if (--value < 0) {
            value = 0;
        }
        MixerFragment.setValue(AppState.selectedOutput, value, input);
        // Redraws all rows and icons, not just the one that changed.
        this.refreshValues();
    }

    public final void updateTabs() {
        // items is filled in onCreateView. Until then, this returns without touching the buttons or rows.
        if (this.items[0] == null) {
            return;
        }
        int n = 0;
        // Every tab first gets the same text colour and the unselected background, so a tab picked
        // earlier loses its highlight.
        while (n < this.buttons.length) {
            this.buttons[n].setTextColor(this.appContext.getResources().getColor(2131099868));
            this.buttons[n].setBackgroundResource(2131230843);
            ++n;
        }
        // AppState.selectedOutput must be 0–11 or this index throws. The text colour is the same
        // resource as above, so only the background marks the selected tab.
        this.buttons[AppState.selectedOutput].setTextColor(this.appContext.getResources().getColor(2131099868));
        this.buttons[AppState.selectedOutput].setBackgroundResource(2131230844);
        this.refreshValues();
    }
}
