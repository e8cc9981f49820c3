/*
 * Routes each manual EQ tap to one action picked by mode. The actions are: selecting the
 * high-pass, low-pass or a band parameter for editing; stepping the selected value by one within
 * fixed limits; opening the FilterDialog, ChannelNumberDialog and confirm dialogs; or switching
 * output. The values changed sit in BandData.bands[AppState.selectedOutput]. The selection lives
 * in owner.scrollType, AppState.band and AppState.paramType, which the select modes set and the
 * step modes read. Dialog modes attach a ManualEqCallback whose mode matches the field being
 * edited, so the result is applied there.
 */
package app.listener;

import activity.manualEQActivity;

import android.os.Bundle;
import android.view.View;

import state.AppState;

import bands.BandSettings;

import app.dialog.FilterDialog;
import app.dialog.ChannelNumberDialog;
import app.dialog.ConfirmDialogFragment;

import model.BandLevel;
import bands.BandData;

/**
 * Single click handler for the manual EQ screen, with the action chosen by mode. Every action
 * works on the channel in AppState.selectedChannel.
 */
public final class ManualEqClickListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick that runs and is fixed at construction.
     */
    public final int mode;
    public final manualEQActivity activity;

    public ManualEqClickListener(manualEQActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // i stays 0 except in the gain step-down, where it holds the clamped gain; in the step-up
        // it adds nothing.
        int i = 0;
        manualEQActivity owner = this.activity;
        switch (mode) {
            case 0: {
                // Mode 0 and the default branch both select the low-pass type and redraw the graph
                // with it. Mode 1 selects that type without redrawing, then opens its dialog.
                int type = owner.scrollType = AppState.lowPassType;
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], type);
                owner.updateTabs();
                owner.updateValues();
                return;
            }
            case 1: {
                int type = AppState.lowPassType;
                owner.scrollType = type;
                owner.updateTabs();
                owner.updateValues();
                Bundle bundle = new Bundle();
                // ST_DataOPT 1 together with filter row 1 marks the low-pass side; modes 17 and 18
                // send 0 with row 0 for the high-pass side.
                bundle.putInt("ST_DataOPT", 1);
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].modeC);
                FilterDialog filterDialog = new FilterDialog();
                filterDialog.selectedText = owner.filterRows[1].typeText.getText().toString();
                filterDialog.setArguments(bundle);
                filterDialog.show(owner.getFragmentManager(), "filterDialog");
                // Mode 7 falls to the default branch of ManualEqCallback.onSelected, which stores
                // the choice in modeC.
                filterDialog.listener = new ManualEqCallback(owner, 7);
                return;
            }
            case 2: {
                // The view's tag must be an Integer output index; later edits and refreshChannel
                // work on that output.
                AppState.selectedOutput = ((Integer) v.getTag()).intValue();
                owner.refreshChannel();
                return;
            }
            case 3: {
                int type = AppState.lowPassType;
                owner.scrollType = type;
                owner.updateTabs();
                owner.updateValues();
                Bundle bundle = new Bundle();
                bundle.putInt("ST_DataOPT", 1);
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].modeD);
                ChannelNumberDialog channelNumberDialog = new ChannelNumberDialog();
                channelNumberDialog.selectedText = owner.filterRows[1].slopeText.getText().toString();
                channelNumberDialog.setArguments(bundle);
                channelNumberDialog.show(owner.getFragmentManager(), "oct_selectDialogFragment");
                // Mode 5 makes the callback store the choice in modeD.
                channelNumberDialog.listener = new ManualEqCallback(owner, 5);
                return;
            }
            case 4: {
                // Step the selected value up
                int type = owner.scrollType;
                if (type != 1) {
                    if (type == 2) {
                        BandSettings[] channels = BandData.bands;
                        BandSettings settings = channels[AppState.selectedOutput];
                        // highFreq rises by one and is capped at 20000: for example, 20000 becomes
                        // 20001 and is set back to 20000.
                        int lowPass = settings.highFreq + 1;
                        settings.highFreq = lowPass;
                        if (lowPass > 20000) {
                            channels[AppState.selectedOutput].highFreq = 20000;
                        }
                        owner.eqView.applyState(settings, AppState.lowPassType);
                        owner.updateFilters();
                    } else {
                        int param = AppState.paramType;
                        // A paramType other than 0, 1 or 2 changes nothing, though updateBands
                        // still runs.
                        if (param != 0) {
                            if (param != 1) {
                                if (param == 2) {
                                    BandSettings[] channels = BandData.bands;
                                    BandSettings settings = channels[AppState.selectedOutput];
                                    BandLevel[] bands = settings.bands;
                                    int band = AppState.band;
                                    BandLevel level = bands[band];
                                    int quality = level.quality + 1;
                                    level.quality = quality;
                                    // Quality is kept within 4 to 291; this branch enforces the
                                    // top and mode 5 enforces the bottom.
                                    if (quality > 291) {
                                        channels[AppState.selectedOutput].bands[band].quality = 291;
                                    }
                                }
                            } else {
                                BandSettings[] channels = BandData.bands;
                                BandSettings settings = channels[AppState.selectedOutput];
                                BandLevel level = settings.bands[AppState.band];
                                // Gain is stored offset by 400. Subtracting 399 removes the offset
                                // and adds the one step together, and the cap of 400 plus the
                                // re-added 400 keep gain at most 800. For example, 600 gives 201
                                // and is stored as 601, while 800 gives 401, is capped to 400 and
                                // is stored as 800.
                                int gain = (level.gain - 399) + i;
                                if (gain > 400) {
                                    gain = 400;
                                }
                                level.gain = gain + 400;
                            }
                        } else {
                            BandSettings[] channels = BandData.bands;
                            BandSettings settings = channels[AppState.selectedOutput];
                            BandLevel level = settings.bands[AppState.band];
                            // Band frequency steps by one with a ceiling of 20000, the same cap as
                            // highFreq.
                            int freq = level.frequency + 1;
                            level.frequency = freq;
                            if (freq > 20000) {
                                channels[AppState.selectedOutput].bands[AppState.band].frequency = 20000;
                            }
                        }
                        owner.updateBands();
                    }
                } else {
                    BandSettings[] channels = BandData.bands;
                    BandSettings settings = channels[AppState.selectedOutput];
                    // lowFreq may not pass highFreq: if the increment puts it above, it is set
                    // equal to highFreq. For example, lowFreq 1000 with highFreq 1000 becomes
                    // 1001, then goes back to 1000.
                    int highPass = settings.lowFreq + 1;
                    settings.lowFreq = highPass;
                    BandSettings current = channels[AppState.selectedOutput];
                    int lowPass = current.highFreq;
                    if (highPass > lowPass) {
                        current.lowFreq = lowPass;
                    }
                    owner.eqView.applyState(current, AppState.highPassType);
                    owner.updateFilters();
                }
                // Every step path ends by refreshing values and redrawing with scrollType, even
                // after a branch's own redraw with the filter type.
                owner.updateValues();
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                return;
            }
            case 5: {
                // Step the selected value down
                int type = owner.scrollType;
                if (type != 1) {
                    if (type == 2) {
                        BandSettings[] channels = BandData.bands;
                        BandSettings settings = channels[AppState.selectedOutput];
                        int lowPass = settings.highFreq - 1;
                        settings.highFreq = lowPass;
                        BandSettings current = channels[AppState.selectedOutput];
                        // highFreq may not drop below lowFreq; if it does, it is set equal to
                        // lowFreq, mirroring the lowFreq check in mode 4.
                        if (lowPass < current.lowFreq) {
                            current.highFreq = current.lowFreq;
                        }
                        owner.eqView.applyState(current, AppState.lowPassType);
                        owner.updateFilters();
                    } else {
                        int param = AppState.paramType;
                        if (param != 0) {
                            if (param != 1) {
                                if (param == 2) {
                                    BandSettings[] channels = BandData.bands;
                                    BandSettings settings = channels[AppState.selectedOutput];
                                    BandLevel[] bands = settings.bands;
                                    int band = AppState.band;
                                    BandLevel level = bands[band];
                                    int quality = level.quality - 1;
                                    level.quality = quality;
                                    if (quality < 4) {
                                        channels[AppState.selectedOutput].bands[band].quality = 4;
                                    }
                                }
                            } else {
                                BandSettings[] channels = BandData.bands;
                                BandSettings settings = channels[AppState.selectedOutput];
                                BandLevel level = settings.bands[AppState.band];
                                // Subtracting 401 removes the offset and steps down by one
                                // together. A negative result leaves i at 0, so gain never goes
                                // below 400. For example, 600 gives 199 and is stored as 599,
                                // while 400 gives -1 and is stored as 400.
                                int gain = (level.gain - 401) + i;
                                if (gain >= 0) {
                                    i = gain;
                                }
                                level.gain = i + 400;
                            }
                        } else {
                            BandSettings[] channels = BandData.bands;
                            BandSettings settings = channels[AppState.selectedOutput];
                            BandLevel level = settings.bands[AppState.band];
                            int freq = level.frequency - 1;
                            level.frequency = freq;
                            // Band frequency and lowFreq share a floor of 20, so stepping down at
                            // 20 leaves the value unchanged.
                            if (freq < 20) {
                                channels[AppState.selectedOutput].bands[AppState.band].frequency = 20;
                            }
                        }
                        owner.updateBands();
                    }
                } else {
                    BandSettings[] channels = BandData.bands;
                    BandSettings settings = channels[AppState.selectedOutput];
                    int highPass = settings.lowFreq - 1;
                    settings.lowFreq = highPass;
                    if (highPass < 20) {
                        channels[AppState.selectedOutput].lowFreq = 20;
                    }
                    owner.eqView.applyState(channels[AppState.selectedOutput], AppState.highPassType);
                    owner.updateFilters();
                }
                owner.updateValues();
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], owner.scrollType);
                return;
            }
            case 6: {
                Integer tag = (Integer) v.getTag();
                // The tag is kept in AppState.selectedItem so ManualEqCallback.onRepeat can
                // select it again later. Mode 6 passes true and mode 8 passes false.
                AppState.selectedItem = tag.intValue();
                owner.selectItem(tag.intValue(), true);
                return;
            }
            case 7: {
                owner.finish();
                return;
            }
            case 8: {
                Integer tag = (Integer) v.getTag();
                AppState.selectedItem = tag.intValue();
                owner.selectItem(tag.intValue(), false);
                return;
            }
            case 9: {
                // One ConfirmDialogFragment is kept on the activity and reused by modes 9 and 10;
                // isAdded stops a second show while it is already up.
                if (owner.alertDialog == null) {
                    owner.alertDialog = new ConfirmDialogFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ST_DataOPT", 0);
                bundle.putString("ST_SetMessage", owner.getResources().getString(2131624065));
                if (!owner.alertDialog.isAdded()) {
                    owner.alertDialog.setArguments(bundle);
                    owner.alertDialog.show(owner.getFragmentManager(), "alertDialogFragment");
                }
                // The callback is replaced on every click, even when the dialog is already
                // showing, so the last click decides what a confirm does; mode 8 restores
                // defaults.
                owner.alertDialog.callback = new ManualEqCallback(owner, 8);
                return;
            }
            case 10: {
                if (owner.alertDialog == null) {
                    owner.alertDialog = new ConfirmDialogFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ST_DataOPT", 0);
                // eqEnabled is read after updateEqState, so the message follows whatever state
                // that call leaves.
                owner.updateEqState();
                boolean enabled = owner.eqEnabled;
                if (enabled) {
                    bundle.putString("ST_SetMessage", owner.getResources().getString(2131623939));
                } else if (!enabled) {
                    bundle.putString("ST_SetMessage", owner.getResources().getString(2131624062));
                }
                if (!owner.alertDialog.isAdded()) {
                    owner.alertDialog.setArguments(bundle);
                    owner.alertDialog.show(owner.getFragmentManager(), "alertDialogFragment");
                }
                // Mode 9 sends the confirm to the bypass toggle in ManualEqCallback.onAdjust.
                owner.alertDialog.callback = new ManualEqCallback(owner, 9);
                return;
            }
            case 11: {
                // The band index is the tag minus AppState.bandTypeBase, while scrollType keeps
                // the raw tag, so updateBandValue finds the same band by subtracting again. For
                // example, a tag of bandTypeBase + 3 selects band 3.
                AppState.band = ((Integer) v.getTag()).intValue() - AppState.bandTypeBase;
                int type = ((Integer) v.getTag()).intValue();
                owner.scrollType = type;
                owner.eqView.setScrollType(type);
                owner.updateTabs();
                return;
            }
            case 12: {
                AppState.band = ((Integer) v.getTag()).intValue() - AppState.bandTypeBase;
                // Modes 12, 13 and 14 also set paramType to 0, 1 and 2, choosing frequency, gain
                // or quality for the step buttons. They also refresh the values and parameter
                // tabs, which mode 11 leaves alone.
                AppState.paramType = 0;
                int type = ((Integer) v.getTag()).intValue();
                owner.scrollType = type;
                owner.eqView.setScrollType(type);
                owner.updateTabs();
                owner.updateValues();
                owner.updateParamTabs();
                return;
            }
            case 13: {
                AppState.band = ((Integer) v.getTag()).intValue() - AppState.bandTypeBase;
                AppState.paramType = 1;
                int type = ((Integer) v.getTag()).intValue();
                owner.scrollType = type;
                owner.eqView.setScrollType(type);
                owner.updateTabs();
                owner.updateValues();
                owner.updateParamTabs();
                return;
            }
            case 14: {
                AppState.band = ((Integer) v.getTag()).intValue() - AppState.bandTypeBase;
                AppState.paramType = 2;
                int type = ((Integer) v.getTag()).intValue();
                owner.scrollType = type;
                owner.eqView.setScrollType(type);
                owner.updateTabs();
                owner.updateValues();
                owner.updateParamTabs();
                return;
            }
            case 15: {
                // Modes 15 and 16 do the same thing: switch to the high-pass type and redraw.
                int type = AppState.highPassType;
                owner.scrollType = type;
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], type);
                owner.updateTabs();
                owner.updateValues();
                return;
            }
            case 16: {
                int type = AppState.highPassType;
                owner.scrollType = type;
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], type);
                owner.updateTabs();
                owner.updateValues();
                return;
            }
            case 17: {
                int type = AppState.highPassType;
                owner.scrollType = type;
                owner.updateTabs();
                owner.updateValues();
                Bundle bundle = new Bundle();
                bundle.putInt("ST_DataOPT", 0);
                // Mode 17 edits modeA and mode 18 edits modeB, each reading the current value and
                // its label from filter row 0.
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].modeA);
                FilterDialog filterDialog = new FilterDialog();
                filterDialog.selectedText = owner.filterRows[0].typeText.getText().toString();
                filterDialog.setArguments(bundle);
                filterDialog.show(owner.getFragmentManager(), "filterDialog");
                filterDialog.listener = new ManualEqCallback(owner, 4);
                return;
            }
            case 18: {
                int type = AppState.highPassType;
                owner.scrollType = type;
                owner.updateTabs();
                owner.updateValues();
                Bundle bundle = new Bundle();
                bundle.putInt("ST_DataOPT", 0);
                bundle.putInt("Data", BandData.bands[AppState.selectedOutput].modeB);
                ChannelNumberDialog channelNumberDialog = new ChannelNumberDialog();
                channelNumberDialog.selectedText = owner.filterRows[0].slopeText.getText().toString();
                channelNumberDialog.setArguments(bundle);
                channelNumberDialog.show(owner.getFragmentManager(), "oct_selectDialogFragment");
                channelNumberDialog.listener = new ManualEqCallback(owner, 6);
                return;
            }
            default: {
                // Any mode not listed, including those above 18, behaves like mode 0.
                int type = AppState.lowPassType;
                owner.scrollType = type;
                owner.eqView.applyState(BandData.bands[AppState.selectedOutput], type);
                owner.updateTabs();
                owner.updateValues();
                return;
            }
        }
    }
}
