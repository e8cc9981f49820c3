package app.ui;

import activity.main.homeScreenActivity;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final homeScreenActivity activity;

    public FocusChangeListener(homeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        homeScreenActivity activity = this.activity;
        // Losing focus dismisses the popup. The listener is only attached after menuPopup
        // has been assigned, so the field is never null here.
        if (!hasFocus) {
            activity.menuPopup.dismiss();
        } else {
            activity.getClass();
        }
    }
}
