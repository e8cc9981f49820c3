/*
 * Shows a RecyclerView that starts on the group list and switches to the song list of one group.
 * selectGroup is the path from a tapped group, since GroupAdapter holds this fragment.
 * reloadSongs, when a refresh is flagged, jumps to the group holding the current song through
 * findCurrentSongs. Both replace songAdapter, set the second layoutManager and attach a
 * SongClickListener, with code 1 or 0 respectively.
 */
package app.equalizer;

import adapter.GroupAdapter;
import adapter.SongAdapter;
import config.AppConfig;
import state.AppState;
import player.PlayerData;
import music.SongGroup;
import music.SongItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PlaylistFragment extends Fragment {
	public LinearLayoutManager layoutManager;
	public GroupAdapter groupAdapter;//分组adapter
	public SongAdapter songAdapter;//歌曲adapter
	public RecyclerView recyclerView;//recyclerView 是 ListView、GridView 的加强版 
	public FragmentActivity activity;
	public int currentGroup=0;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		activity=requireActivity();
		View view = inflater.inflate(2131492940, container, false);
		this.recyclerView=(RecyclerView)view.findViewById(2131297220);//音乐列表选择器

		//设置recyclerView的布局管理器
		//默认是垂直排布
		this.layoutManager = new LinearLayoutManager(this.activity);
		this.recyclerView.setLayoutManager(this.layoutManager);

		this.groupAdapter = new GroupAdapter();
		// The adapter is given the same list object as PlayerData.groups, so later changes to that
		// list show after notifyDataSetChanged.
		this.groupAdapter.groups = PlayerData.groups;//将分组数据放到分组adapter

		this.recyclerView.setAdapter(this.groupAdapter);//设置分组recyclerView的适配器
		this.groupAdapter.fragment = this;

		// This new manager replaces the one bound above, and it is the one later set by
		// selectGroup and reloadSongs.
		this.layoutManager = new LinearLayoutManager(this.activity);

		this.songAdapter = new SongAdapter(this.activity, PlayerData.songs);

		return view;
	}


	public final void reloadSongs() {//重新加载新歌曲
		// groupAdapter is null until onCreateView has run, so nothing is reloaded before then.
		if(groupAdapter == null)
			return;

		groupAdapter.notifyDataSetChanged();
		groupAdapter.fragment = this;
		songAdapter.notifyDataSetChanged();//通知更新视图

		// Rebuilds only when refreshNeeded is 1 and playingGroupId equals songCount. The flag is
		// cleared first, so one request causes at most one rebuild.
		if(AppConfig.refreshNeeded==1&&AppConfig.playingGroupId==AppState.player.songCount) {
			AppConfig.refreshNeeded = 0;
			// Each findCurrentSongs call recomputes currentGroup, which scrollToPosition then uses
			// as the row of the current song.
			if(findCurrentSongs() != null) {
				this.songAdapter = new SongAdapter(this.activity, findCurrentSongs());
				this.recyclerView.setLayoutManager(this.layoutManager);
				this.recyclerView.setAdapter(this.songAdapter);
				this.recyclerView.scrollToPosition(currentGroup);
				this.songAdapter.listener = new SongClickListener(this, 0);
			}
		}
	}

	/**
	 * Scans groups in order and returns the item list of the first group containing an item whose
	 * index equals the current songNumber, leaving that item's position in currentGroup. For
	 * example, song 12 at position 3 of group 1 returns group 1's items and sets 3. With no match
	 * it returns null and currentGroup stays 0.
	 */
	public final ArrayList findCurrentSongs() {
		currentGroup=0;
		for(int i = 0; i < PlayerData.groups.size(); ++i) {
			for(int j = 0; j < ((SongGroup)PlayerData.groups.get(i)).items.size(); ++j) {
				if(AppState.player.songNumber == ((SongItem)((SongGroup)PlayerData.groups.get(i)).items.get(j)).index) {
					currentGroup=j;
					return ((SongGroup)PlayerData.groups.get(i)).items;
				}
			}
		}
		return null;
	}

	public final void selectGroup(int id) {
		// Records the chosen group index in AppState.scrollTarget and makes that group's items the
		// current PlayerData.songs before showing them.
		AppState.scrollTarget = id;
		PlayerData.songs = ((SongGroup)PlayerData.groups.get(id)).items;
		this.songAdapter = new SongAdapter(this.activity, PlayerData.songs);
		this.recyclerView.setLayoutManager(this.layoutManager);
		this.recyclerView.setAdapter(this.songAdapter);
		this.songAdapter.listener = new SongClickListener(this, 1);
	}
}
