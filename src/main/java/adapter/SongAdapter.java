/*
 * Lists SongItem names in a RecyclerView with GroupAdapter's Row holder and one-line layout. One
 * shared SongClickListener serves every row and tells rows apart by the Integer position stored as
 * the view's tag.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.equalizer.SongClickListener;
import music.SongItem;

/** The songs of one folder, one row each; a tap goes to listener with the row's position as tag. */
public class SongAdapter extends RecyclerView.Adapter<GroupAdapter.Row> {
    public final FragmentActivity activity;
    public final ArrayList songs;
    public SongClickListener listener;

    public SongAdapter(FragmentActivity activity, ArrayList songs) {
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public GroupAdapter.Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupAdapter.Row(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupAdapter.Row row, int position) {
        row.text.setText(((SongItem) songs.get(position)).name);
        // The tag is rewritten on every bind, so a recycled row always carries its current
        // position.
        row.itemView.setTag(Integer.valueOf(position));
        // listener is read at bind time: rows bound while it is null get no click handler until
        // they are bound again.
        row.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null songs list counts as empty.
        return songs == null ? 0 : songs.size();
    }
}
