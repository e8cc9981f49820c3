/*
 * Receives the outcome of a font request: a Typeface on success, or a failure notice.
 */
package app.fonts;

import android.graphics.Typeface;

/** Told when a requested font is ready or could not be had. */
public interface FontCallback {
    void onRetrieved(Typeface typeface);

    void onFailed();
}
