/*
 * Type 0 opens a ResetDialog with a ResetCallback(2). Other types toggle the playlist page's
 * RecyclerView. If it already shows groupAdapter, the pager goes back to page 0. Otherwise
 * groupAdapter is refilled from PlayerData.groups, attached, and scrolled to
 * AppState.scrollTarget.
 */
package app.equalizer;

import android.view.View;

import adapter.GroupAdapter;
import callbacks.ResetCallback;
import player.PlayerData;
import app.dialog.ResetDialog;
import state.AppState;

public final class PagerClickListener implements View.OnClickListener {
    public final int type;
    public final PagedListFragment owner;

    public PagerClickListener(PagedListFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ResetDialog dialog = new ResetDialog();
                dialog.show(owner.requireActivity().getFragmentManager(), "resetDialogFragment");
                // Assigned after show(), which only schedules the fragment transaction, so the
                // callback is in place before the dialog can react to input.
                dialog.callback = new ResetCallback(2);
                return;
            default:
                PlaylistFragment playlistFragment = owner.listFragment;
                if (playlistFragment != null) {
                    GroupAdapter adapter = playlistFragment.groupAdapter;
                    // A reference comparison telling whether groupAdapter is the adapter currently
                    // attached to the list.
                    if (adapter == playlistFragment.recyclerView.getAdapter()) {
                        owner.pager.setCurrentItem(0);
                    } else {
                        GroupAdapter groupAdapter = playlistFragment.groupAdapter;
                        groupAdapter.groups = PlayerData.groups;
                        playlistFragment.recyclerView.setAdapter(groupAdapter);
                        // The scroll comes after setAdapter so the position applies to the newly
                        // attached group list.
                        owner.listFragment.recyclerView.scrollToPosition(AppState.scrollTarget);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
