/*
 * Keeps the FrequencyDialog it was created for in a final field, so the binder always refers to
 * that one dialog.
 */
package app.dialog;

import listener.HpLpListener;

/** Ties an HP_LP_SeekBar to the FrequencyDialog it sits in. */
public final class HpLpBinder implements HpLpListener {
    public final FrequencyDialog dialog;

    public HpLpBinder(FrequencyDialog dialog) {
        this.dialog = dialog;
    }
}
