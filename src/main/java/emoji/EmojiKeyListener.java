/*
 * Wraps a KeyListener: each key-down goes to EmojiCompat first, which can remove a whole emoji,
 * and the wrapped listener sees it only if EmojiCompat did not handle it. Every other call passes
 * straight through.
 */
package emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Lets a key press delete a whole emoji, and hands every other key to the wrapped listener. */
public class EmojiKeyListener implements KeyListener {
    public final KeyListener listener;

    public EmojiKeyListener(KeyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInputType() {
        return listener.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // Order matters here: the || short-circuits, so a key EmojiCompat handled never reaches
        // the wrapped listener and cannot delete a second time.
        return EmojiCompat.handleOnKeyDown(text, keyCode, event) || listener.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return listener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return listener.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        listener.clearMetaKeyState(view, content, states);
    }
}
