/*
 * Routes clicks from several screens through one View.OnClickListener: kind picks the behavior,
 * and owner is cast to the type that kind expects, so a wrong pairing fails with
 * ClassCastException at click time. Kinds 1 and 2 dismiss a dialog, 3 resets a ValueAdjustDialog,
 * 4 starts a new device scan, and 5 maps the clicked view's id to a dialog opened from
 * homeScreenActivity.
 */
package app.action;

import android.app.DialogFragment;
import android.view.View;

import android.os.Bundle;

import activity.main.homeScreenActivity;
import app.dialog.AboutDialog;
import app.dialog.ButtonGridDialogFragment;
import app.dialog.ChoiceDialog;
import app.dialog.EqualizerDialog;
import app.dialog.ModeSelectDialog;
import app.dialog.NineButtonDialogFragment;
import app.dialog.NoiseDialog;
import app.dialog.PowerTimeDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.dialog.ValueAdjustDialog;
import app.dialog.WeekdayDialogFragment;
import app.dspcontrol.R;
import app.equalizer.SettingsChangeListener;
import app.ui.ActivityHelper;
import callbacks.ResetCallback;
import state.AppState;
import bands.BandData;

/** One click handler for several screens; kind says which button of which owner it serves. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Unknown kinds fall to default and do nothing.
        switch (kind) {
            case 1: // ChoiceDialog's close button
            case 2: // AboutDialog's OK button
                ((DialogFragment) owner).dismiss();
                break;
            case 3: { // ValueAdjustDialog's reset: the delay back to 0
                ValueAdjustDialog dialog = (ValueAdjustDialog) owner;
                // The value is stored first, then passed to the listener if there is one, then
                // redrawn, so the display matches what the listener received.
                dialog.value = 0;
                if (dialog.listener != null) {
                    dialog.listener.applyValue(0);
                }
                dialog.updateDisplay(0);
                break;
            }
            case 4: // device list's action button (btlistactivity): scan again
                ((activity.btlistactivity) owner).startScan();
                break;
            case 5: // home menu entries (homeScreenActivity)
                openMenuEntry((homeScreenActivity) owner, v.getId());
                break;
            default:
                break;
        }
    }

    /** Opens the dialog a menu entry names and closes the menu; entries with no known target only close it. */
    static void openMenuEntry(homeScreenActivity activity, int id) {
        android.app.FragmentManager fm = activity.getFragmentManager();
        // The popup closes before any branch runs, so every entry closes it, including ids that
        // match no branch.
        activity.menuPopup.dismiss();
        if (id == R.id.title1) {
            // Created once and kept in the activity field, then shown only while not added, so a
            // second tap while the dialog is open does nothing.
            if (activity.equalizerDialog == null) activity.equalizerDialog = new EqualizerDialog();
            if (!activity.equalizerDialog.isAdded()) activity.equalizerDialog.show(fm, "equalizerDialog");
        } else if (id == R.id.title2) {
            if (activity.noiseDialog == null) activity.noiseDialog = new NoiseDialog();
            if (!activity.noiseDialog.isAdded()) {
                Bundle args = new Bundle();
                args.putInt("ST_DataOPT", BandData.equalizer.noiseType);
                // Arguments are set only on the not-added path, because the platform rejects new
                // arguments for a fragment that is already active.
                activity.noiseDialog.setArguments(args);
                activity.noiseDialog.show(fm, "noisedialog");
            }
            // The listener is replaced on every tap, even while the dialog is showing, so it
            // always points at the current homePage.
            activity.noiseDialog.listener = new SettingsChangeListener(activity.homePage, 3);
        } else if (id == R.id.delete) {
            // This entry opens no dialog; it passes state change 1 with true to a new
            // ActivityHelper.
            new ActivityHelper(activity).onStateChanged(1, true);
        } else if (id == R.id.title6) {
            if (activity.powerTimeDialog == null) activity.powerTimeDialog = new PowerTimeDialogFragment();
            if (!activity.powerTimeDialog.isAdded()) activity.powerTimeDialog.show(fm, "powerTimeDialog");
        } else if (id == R.id.title9) {
            if (activity.progressDialog == null) activity.progressDialog = new ProgressDialogFragment();
            // A fresh ResetCallback(5) is attached before the added check, so a dialog that is
            // already visible also gets the new callback.
            activity.progressDialog.callback = new ResetCallback(5);
            if (!activity.progressDialog.isAdded()) activity.progressDialog.show(fm, "progressDialog");
        } else if (id == R.id.title7) {
            // These three dialogs are not kept in fields: each tap creates and shows a new
            // instance, so repeated taps can open several copies.
            new WeekdayDialogFragment().show(fm, "weekdayDialog");
        } else if (id == R.id.title5) {
            new ModeSelectDialog().show(fm, "modeSelectDialog");
        } else if (id == R.id.userManual) {
            new AboutDialog().show(fm, "aboutDialog");
        } else if (id == R.id.title4) {
            if (activity.choiceDialog == null) activity.choiceDialog = new ChoiceDialog();
            if (!activity.choiceDialog.isAdded()) activity.choiceDialog.show(fm, "choiceDialog");
        } else if (id == R.id.title10) {
            if (activity.groupEditDialog == null) activity.groupEditDialog = new ButtonGridDialogFragment();
            // As with the progress dialog, the callback is replaced on every tap; the group index
            // argument is read from BandData.equalizer only when the dialog is shown.
            activity.groupEditDialog.callback = new ResetCallback(5);
            if (!activity.groupEditDialog.isAdded()) {
                Bundle args = new Bundle();
                args.putInt("ST_DataOPT", BandData.equalizer.editGroupIndex);
                activity.groupEditDialog.setArguments(args);
                activity.groupEditDialog.show(fm, "groupEditDialog");
            }
        } else if (id == R.id.title11) {
            if (activity.nineButtonDialog == null) activity.nineButtonDialog = new NineButtonDialogFragment();
            activity.nineButtonDialog.callback = new ResetCallback(5);
            // The tag differs from the field name, so lookups by tag must use groupControlDialog.
            if (!activity.nineButtonDialog.isAdded()) activity.nineButtonDialog.show(fm, "groupControlDialog");
        }
    }
}
