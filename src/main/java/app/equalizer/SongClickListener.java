/*
 * Looks up the tapped song in the fragment's adapter by the Integer row position stored in the
 * view's tag, then sends that song's index to the player with command 161.
 */
package app.equalizer;

import android.view.View;

/**
 * Tap on a song row of PlaylistFragment (row position in the tag). Kind 1: a song of the group the
 * user opened; kind 0: a song of the playing group the list jumped to. Either plays the song: player
 * command 161 with the song's list index (inferred: the one number free between the player's commands
 * 160, 162 and 163).
 */
public final class SongClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;
    public final int kind;

    public SongClickListener(PlaylistFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer row position, because the cast throws ClassCastException for
        // any other kind of tag.
        music.SongItem song = (music.SongItem) fragment.songAdapter.songs.get((Integer) view.getTag());
        com.bumptech.glide.c_2.sendPlayerCommand(161, song.index);
    }
}
