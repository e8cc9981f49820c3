/*
 * Posted when a font fetch succeeds: run casts the dispatcher's payload to FontCallback and passes
 * onRetrieved the typeface captured at construction. The payload must be a FontCallback or the
 * cast throws.
 */
package app.task;

import android.graphics.Typeface;

import app.core.ActionDispatcher;
import app.fonts.FontCallback;

/** Hands a retrieved typeface to the FontCallback that dispatcher carries. */
public class SuccessRunnable implements Runnable {
    public final ActionDispatcher dispatcher;
    public final int kind;
    public final Typeface typeface;

    public SuccessRunnable(ActionDispatcher dispatcher, int kind, Typeface typeface) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        ((FontCallback) dispatcher.payload).onRetrieved(typeface);
    }
}
