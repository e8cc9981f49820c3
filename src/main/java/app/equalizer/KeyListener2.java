package app.equalizer;

import android.view.View;

/**
 * Tap on a song row of PlaylistFragment (row position in the tag). Kind 1: a song of the group the
 * user opened; kind 0: a song of the playing group the list jumped to. What the tap sends is
 * issue 14's part (the play-song command is not in the code).
 */
public final class KeyListener2 implements View.OnClickListener {
    public final PlaylistFragment fragment;
    public final int kind;

    public KeyListener2(PlaylistFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
