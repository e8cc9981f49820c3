/*
 * Handles taps on the mixer screen for a MixerFragment, with one mode per kind of view, matching
 * how MixerFragment wires them: 0 for the output tabs, 1 for minus, 2 for plus and any other value
 * for the mute icon. Each branch first reads the tapped view's Integer tag and stores it in
 * AppState, as selectedOutput for tabs or selectedInput for input rows, then calls back into the
 * fragment. Level changes go through stepValue, mute toggles edit bit 7 of the BandData.bands
 * fields directly, and tab changes go through updateTabs.
 */
package app.equalizer;

import bands.BandSettings;
import state.AppState;

import android.view.View;
import bands.BandData;

public final class MixerClickListener implements View.OnClickListener {
    /**
     * Chosen when MixerFragment builds the listener; onClick switches on it and never changes it.
     */
    public final int mode;
    /**
     * Fragment whose rows and tabs are redrawn after each change. The listeners are created in its
     * onCreateView, so its rows exist by the time a click arrives.
     */
    public final MixerFragment owner;

    public MixerClickListener(MixerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Every branch casts the view's tag to Integer, so a view whose tag is not an Integer throws
     * ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Scratch value: it first holds the mute flag from getFlag, and inside the set branch it
        // is overwritten with the output index.
        int n2 = 0;
        // Cases 1 and 2 and the default branch each return, so only case 0 reaches the tab code
        // after the switch.
        switch (mode) {
            default: {
                // Toggles the mute bit (0x80) of the tapped input on the selected output
                // Stored in AppState because the repeat listeners read AppState.selectedInput
                // instead of a tag. They act on whichever input was tapped last.
                AppState.selectedInput = (Integer)view.getTag();
                // getFlag yields 0 or 128, never 1, so only a zero result sets the bit here. Inputs
                // 0–23 have a case; any other index reads as 0 and matches no case below, leaving
                // the settings unchanged.
                n2 = MixerFragment.getFlag(AppState.selectedOutput, AppState.selectedInput);
                // Zero means unmuted, so the bit is set; otherwise it is cleared. Either way the
                // level bits 0–6 stay as they are: a field holding 45 becomes 173 after setting
                // and 45 again after clearing.
                if (n2 == 0) {
                    // Input i maps to field slot(i+1) of the selected output, the same mapping
                    // that getFlag, getValue and setValue use.
                    switch (AppState.selectedInput) {
                        default: {
                            break;
                        } case 23: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            // Reusing n2 here loses nothing, because the flag it held has already
                            // chosen this branch.
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot24 |= 128;
                            break;
                        } case 22: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot23 |= 128;
                            break;
                        } case 21: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot22 |= 128;
                            break;
                        } case 20: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot21 |= 128;
                            break;
                        } case 19: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot20 |= 128;
                            break;
                        } case 18: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot19 |= 128;
                            break;
                        } case 17: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot18 |= 128;
                            break;
                        } case 16: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot17 |= 128;
                            break;
                        } case 15: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot16 |= 128;
                            break;
                        } case 14: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot15 |= 128;
                            break;
                        } case 13: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot14 |= 128;
                            break;
                        } case 12: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot13 |= 128;
                            break;
                        } case 11: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot12 |= 128;
                            break;
                        } case 10: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot11 |= 128;
                            break;
                        } case 9: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot10 |= 128;
                            break;
                        } case 8: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot9 |= 128;
                            break;
                        } case 7: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot8 |= 128;
                            break;
                        } case 6: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot7 |= 128;
                            break;
                        } case 5: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot6 |= 128;
                            break;
                        } case 4: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot5 |= 128;
                            break;
                        } case 3: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot4 |= 128;
                            break;
                        } case 2: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot3 |= 128;
                            break;
                        } case 1: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot2 |= 128;
                            break;
                        } case 0: {
                            BandSettings[] bandSettingsArray = BandData.bands;
                            n2 = AppState.selectedOutput;
                            bandSettingsArray[n2].slot1 |= 128;
                            break;
                        }
                    }
                    // Prints slot1 of the selected output to standard output, whichever input was
                    // toggled.
                    System.out.println("BUG >DSDSA>>" + BandData.bands[AppState.selectedOutput].slot1);
                } else {
                    // Masking with ~128 clears only bit 7, so the level bits and any bits above 7
                    // are kept.
                    switch (AppState.selectedInput) {
                        default: {
                            break;
                        } case 23: {
                            BandData.bands[AppState.selectedOutput].slot24 &= ~128;
                            break;
                        } case 22: {
                            BandData.bands[AppState.selectedOutput].slot23 &= ~128;
                            break;
                        } case 21: {
                            BandData.bands[AppState.selectedOutput].slot22 &= ~128;
                            break;
                        } case 20: {
                            BandData.bands[AppState.selectedOutput].slot21 &= ~128;
                            break;
                        } case 19: {
                            BandData.bands[AppState.selectedOutput].slot20 &= ~128;
                            break;
                        } case 18: {
                            BandData.bands[AppState.selectedOutput].slot19 &= ~128;
                            break;
                        } case 17: {
                            BandData.bands[AppState.selectedOutput].slot18 &= ~128;
                            break;
                        } case 16: {
                            BandData.bands[AppState.selectedOutput].slot17 &= ~128;
                            break;
                        } case 15: {
                            BandData.bands[AppState.selectedOutput].slot16 &= ~128;
                            break;
                        } case 14: {
                            BandData.bands[AppState.selectedOutput].slot15 &= ~128;
                            break;
                        } case 13: {
                            BandData.bands[AppState.selectedOutput].slot14 &= ~128;
                            break;
                        } case 12: {
                            BandData.bands[AppState.selectedOutput].slot13 &= ~128;
                            break;
                        } case 11: {
                            BandData.bands[AppState.selectedOutput].slot12 &= ~128;
                            break;
                        } case 10: {
                            BandData.bands[AppState.selectedOutput].slot11 &= ~128;
                            break;
                        } case 9: {
                            BandData.bands[AppState.selectedOutput].slot10 &= ~128;
                            break;
                        } case 8: {
                            BandData.bands[AppState.selectedOutput].slot9 &= ~128;
                            break;
                        } case 7: {
                            BandData.bands[AppState.selectedOutput].slot8 &= ~128;
                            break;
                        } case 6: {
                            BandData.bands[AppState.selectedOutput].slot7 &= ~128;
                            break;
                        } case 5: {
                            BandData.bands[AppState.selectedOutput].slot6 &= ~128;
                            break;
                        } case 4: {
                            BandData.bands[AppState.selectedOutput].slot5 &= ~128;
                            break;
                        } case 3: {
                            BandData.bands[AppState.selectedOutput].slot4 &= ~128;
                            break;
                        } case 2: {
                            BandData.bands[AppState.selectedOutput].slot3 &= ~128;
                            break;
                        } case 1: {
                            BandData.bands[AppState.selectedOutput].slot2 &= ~128;
                            break;
                        } case 0: {
                            BandData.bands[AppState.selectedOutput].slot1 &= ~128;
                        }
                    }
                }
                // Redraws every mute icon for the selected output from the stored flags, so the
                // tapped row shows its new state. Levels are not redrawn because the toggle leaves
                // them unchanged.
                owner.refreshIcons();
                Integer.toBinaryString(BandData.bands[AppState.selectedOutput].slot1);
                System.out.println("BUG \u563b\u563b\u563b>>>>" + BandData.bands[AppState.selectedOutput].slot1);
                return;
            }
            // Plus button: stepValue raises the level by one up to 100 and redraws the rows. The
            // tag is kept in AppState so that a held button's repeat, handled by
            // MixerSeekListener, keeps stepping the same input.
            case 2: {
                AppState.selectedInput = (Integer)view.getTag();
                owner.stepValue(AppState.selectedInput, true);
                return;
            }
            // Minus button: works like plus but steps down, stopping at 0.
            case 1: {
                AppState.selectedInput = (Integer)view.getTag();
                owner.stepValue(AppState.selectedInput, false);
                return;
            }
            // Case 0 has no body and no return, so control leaves the switch and runs the tab
            // selection below.
            case 0: 
        }
        // Tabs are tagged 0–11. The value must stay a valid index into both the buttons array and
        // BandData.bands, since updateTabs and getValue index them with it.
        AppState.selectedOutput = (Integer)view.getTag();
        // updateTabs restyles all twelve tabs, highlights the new one, and reloads every row's
        // level and mute icon for that output.
        owner.updateTabs();
    }
}
