/*
 * A TextWatcher that runs EmojiCompat over just the inserted range on each edit, plus a static
 * helper that processes the whole field once loading has finished.
 */
package emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Replaces emoji in an edit field's text as it is typed, while enabled and EmojiCompat is loaded. */
public class EditWatcher implements TextWatcher {
    public final EditText info;
    public boolean enabled = true;
    public EmojiCompat.InitCallback initCallback;

    public EditWatcher(EditText info) {
        this.info = info;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // This returns early when the watcher is disabled, when EmojiCompat is not set up, when
        // text was removed (before > count), or when the text cannot hold spans.
        if (!enabled || !EmojiCompat.isConfigured() || before > count || !(text instanceof Spannable)) {
            return;
        }
        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Only the changed range from start to start+count is scanned; for example, typing two
            // characters at offset 5 processes 5 to 7.
            EmojiCompat.get().process(text, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable text) {}

    /** Once loading has succeeded, the whole text is processed and the selection kept. */
    public static void updateState(EditText info, int loadState) {
        // Any other load state, or a null field, leaves the text unchanged.
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || info == null) {
            return;
        }
        Editable text = info.getEditableText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        EmojiCompat.get().process(text);
        // Processing can replace spans, so the saved selection is put back; a negative start or
        // end, meaning no selection, is not restored.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        }
    }
}
