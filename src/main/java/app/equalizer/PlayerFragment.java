/*
 * Builds the playback screen, binds its views and wires each control to a PlayerClickListener, or,
 * for repeats on the held seek buttons, to a PlayerCompletionListener, all holding this fragment.
 * refreshPlayer reads the shared AppState.player and writes title, file suffix, track counter,
 * position, duration, seek bar and icons. It does nothing until onCreateView has bound titleText.
 * The listeners change AppState.player and the public seeking flag, then call refreshModeIcon or
 * set the play icon themselves.
 */
package app.equalizer;

import CustomView.LongClickButton;
import CustomView.MusicSeekBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import config.AppConfig;
import state.AppState;
import state.PlayerState;

public class PlayerFragment extends Fragment {
   public LongClickButton forwardButton;
   public TextView formatText;
   public Context context;
   public ImageView modeButton;
   public TextView durationText;
   public LongClickButton rewindButton;
   public ImageView nextButton;
   /**
    * Set by each repeat of a held seek button and cleared by the next click, which then sends
    * nothing.
    */
   public boolean seeking = false;
   public TextView titleText;
   public MusicSeekBar seekBar;
   public ImageView playButton;
   public TextView qualityText;
   public TextView countText;
   public TextView positionText;
   public ImageView prevButton;
   /**
    * Two-digit parts of the last formatted position and duration, kept on the fragment between
    * refreshes.
    */
   public String positionHours = "";
   public String positionMinutes = "";
   public String positionSeconds = "";
   public String durationHours = "";
   public String durationMinutes = "";
   public String durationSeconds = "";

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
      // Application context kept for the broadcast sent by PlayerClickListener case 5.
      this.context = this.requireActivity().getApplicationContext();
      View view = inflater.inflate(2131492944, container, false);
      this.titleText = (TextView)view.findViewById(2131297081);
      TextView unusedFirst = (TextView)view.findViewById(2131297078);
      TextView unusedSecond = (TextView)view.findViewById(2131297079);
      this.qualityText = (TextView)view.findViewById(2131297068);
      this.formatText = (TextView)view.findViewById(2131297073);
      this.positionText = (TextView)view.findViewById(2131297083);
      this.durationText = (TextView)view.findViewById(2131297080);
      this.forwardButton = (LongClickButton)view.findViewById(2131296770);
      this.rewindButton = (LongClickButton)view.findViewById(2131296771);
      this.modeButton = (ImageView)view.findViewById(2131296971);
      this.playButton = (ImageView)view.findViewById(2131296772);
      this.countText = (TextView)view.findViewById(2131297082);
      this.seekBar = (MusicSeekBar)view.findViewById(2131297020);
      this.nextButton = (ImageView)view.findViewById(2131296791);
      this.prevButton = (ImageView)view.findViewById(2131296976);
      // Each code given here selects the matching case in PlayerClickListener.onClick.
      this.modeButton.setOnClickListener(new PlayerClickListener(this, 0));
      this.playButton.setOnClickListener(new PlayerClickListener(this, 1));
      this.forwardButton.setOnClickListener(new PlayerClickListener(this, 2));
      this.forwardButton.setOnClickListener(new PlayerClickListener(this, 3));
      //快进
      LongClickButton forward = this.forwardButton;
      PlayerCompletionListener forwardListener = new PlayerCompletionListener(this, 0);
      // Both held seek buttons share this repeat interval, read once from
      // AppState.longClickInterval.
      long delay = AppState.longClickInterval;
      forward.repeatListener = forwardListener;
      forward.repeatInterval = delay;

      this.rewindButton.setOnClickListener(new PlayerClickListener(this, 4));
      //向后
      LongClickButton rewind = this.rewindButton;
      PlayerCompletionListener rewindListener = new PlayerCompletionListener(this, 1);
      rewind.repeatListener = rewindListener;
      rewind.repeatInterval = delay;
      this.nextButton.setOnClickListener(new PlayerClickListener(this, 5));
      this.prevButton.setOnClickListener(new PlayerClickListener(this, 6));
      // Fills every bound view from AppState.player before the view is returned.
      this.refreshPlayer();
      return view;
   }

   public final void refreshPlayer() {
      // titleText stays null until onCreateView runs, so earlier calls do nothing.
      if(this.titleText != null) {
         String suffix = "";
         //歌曲标题
         PlayerState player = AppState.player;
         // Titles at or beyond AppConfig.titleMaxLength are replaced in the shared state itself,
         // not only on screen, so later refreshes and the suffix below see the replacement.
         if(player.title.length() >= AppConfig.titleMaxLength) {
             player.title = "未知";
         }

         this.titleText.setText(String.valueOf(player.title));
         
         //文件后缀.mp3
         if(player.title.contains(".")) {
            // The suffix is everything after the last dot: "song.final.mp3" gives "mp3", shown as
            // "MP3". A title with no dot leaves the label empty.
            suffix = player.title.substring(player.title.lastIndexOf(".") + 1);//查找后缀
         }
         this.formatText.setText(String.valueOf(suffix.toUpperCase()));//文件后缀.mp3转大写
         
         //当前播放id
         String.valueOf(player.songNumber);
         int songId = player.songNumber;
         if(songId < 10) {
            String.valueOf(songId);
         } else if(songId >= 10 && songId < 100) {
            String.valueOf(songId);
         } else if(songId >= 100 && songId < 1000) {
            String.valueOf(songId);
         } else if(songId >= 1000 && songId < 10000) {
            String.valueOf(songId);
         } else if(songId >= 10000){
            String.valueOf(songId);
         }
         String.valueOf(0);
         String.valueOf(0);
         // Shown as songNumber/songCount; song 7 of 120 reads "7/120".
         this.countText.setText(player.songNumber + "/" + (player.songCount));
         if(this.titleText != null) {
            this.seekBar.setProgressMax(player.duration);
            int position = player.playTime;
            // playTime in seconds is split into hours, minutes and seconds. For example, 3725
            // gives 1, 2 and 5, padded below to "01:02:05". Hours are not wrapped, so 100 hours
            // prints as "100".
            int positionHourValue = position / 3600;
            int positionMinuteValue = position / 60 % 60;
            int positionSecondValue = position % 60;
            // Values up to 9 get a leading zero, so every part has at least two digits.
            if(positionHourValue <= 9) {
               this.positionHours = "0" + String.valueOf(positionHourValue);
            } else {
               this.positionHours = String.valueOf(positionHourValue);
            }

            if(positionMinuteValue <= 9) {
               this.positionMinutes = "0" + String.valueOf(positionMinuteValue);
            } else {
               this.positionMinutes = String.valueOf(positionMinuteValue);
            }

            if(positionSecondValue <= 9) {
               this.positionSeconds = "0" + String.valueOf(positionSecondValue);
            } else {
               this.positionSeconds = String.valueOf(positionSecondValue);
            }

            this.positionText.setText(this.positionHours + ":" + this.positionMinutes + ":" + this.positionSeconds);
            // Duration is formatted exactly like the position.
            int duration = player.duration;
            int durationHourValue = duration / 3600;
            int durationMinuteValue = duration / 60 % 60;
            int durationSecondValue = duration % 60;
            if(durationHourValue <= 9) {
               this.durationHours = "0" + String.valueOf(durationHourValue);
            } else {
               this.durationHours = String.valueOf(durationHourValue);
            }

            if(durationMinuteValue <= 9) {
               this.durationMinutes = "0" + String.valueOf(durationMinuteValue);
            } else {
               this.durationMinutes = String.valueOf(durationMinuteValue);
            }

            if(durationSecondValue <= 9) {
               this.durationSeconds = "0" + String.valueOf(durationSecondValue);
            } else {
               this.durationSeconds = String.valueOf(durationSecondValue);
            }

            this.durationText.setText(this.durationHours + ":" + this.durationMinutes + ":" +this.durationSeconds);
            this.seekBar.setProgress(player.playTime);
         }

         // Same icon choice as PlayerClickListener case 1, so the loop icon follows the state
         // after every refresh.
         if(AppState.player.loop == 1) {
            this.playButton.setImageResource(2131558458);
         } else {
            this.playButton.setImageResource(2131558455);
         }

         this.refreshModeIcon();
         // The quality label always gets the same background, colour and "Hi-Fi" text, whatever is
         // playing.
         this.qualityText.setBackgroundResource(2131230843);
         this.qualityText.setTextColor(this.requireContext().getColor(2131099868));
         this.qualityText.setText("Hi-Fi");
         this.seekBar.setProgressMax(player.duration);
      }

   }

   public final void refreshModeIcon() {
      // Each playMode from 1 to 4 gets its own icon; any other value leaves the current icon
      // unchanged.
      switch(AppState.player.playMode) {
      case 1:
         this.modeButton.setImageResource(2131558473);
         return;
      case 2:
         this.modeButton.setImageResource(2131558469);
         return;
      case 3:
         this.modeButton.setImageResource(2131558471);
         return;
      case 4:
         this.modeButton.setImageResource(2131558472);
      default:
      }
   }
}
