/*
 * Lists SongGroup names in a RecyclerView using the platform's one-line row layout, and passes a
 * tapped row's position to PlaylistFragment.selectGroup. Its Row holder is also used by
 * SongAdapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.equalizer.PlaylistFragment;
import music.SongGroup;

/** The device's song folders, one row each; a tap opens the folder's songs in the fragment. */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Row> {
    /**
     * A raw list whose elements are cast to SongGroup at bind time; whoever replaces it must
     * notify the adapter.
     */
    public ArrayList groups = new ArrayList();
    public PlaylistFragment fragment;

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        Row(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.text.setText(((SongGroup) groups.get(position)).name);
        // fragment is read on each click, so it must be set before rows are tapped.
        row.itemView.setOnClickListener(v -> fragment.selectGroup(position));
    }

    @Override
    public int getItemCount() {
        // A null groups list shows as empty instead of failing.
        return groups == null ? 0 : groups.size();
    }
}
