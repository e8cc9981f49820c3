/*
 * Drives the sound settings screen: an enabled toggle, volume and gain dials with step buttons,
 * six preset buttons, a noise label and an effect button. Values live in the shared
 * BandData.equalizer and BandData.bands. SettingsClickListener and SettingsChangeListener change
 * them and call back into adjustGain, adjustVolume or the refresh methods. refreshAll redraws the
 * screen from that state and does nothing until onCreateView has bound volumeText. Gain is kept in
 * both bands 8 and 9, and the larger one is displayed.
 */
package app.equalizer;

import CustomView.CirclePicView;
import CustomView.LongClickButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.NoiseDialog;
import app.dialog.OptionPickerDialog;

import config.AppConfig;
import state.AppState;
import bands.BandSettings;
import state.EqualizerSettings;

import java.io.UnsupportedEncodingException;
import bands.BandData;

public class SoundSettingsFragment extends Fragment {
   public Button effectButton;
   /**
    * Slot 0 is never filled. Slots 1 to 6 match preset indexes, selectedBand and the tags read by
    * SettingsClickListener.
    */
   public final Button[] eqButtons = new Button[7];
   public LongClickButton gainDownButton;
   public TextView gainText;
   public CirclePicView gainView;
   public LongClickButton gainUpButton;
   public ImageView modeImage;
   public LinearLayout modeLayout;
   public Button noiseButton;
   public CirclePicView volumeView;
   public TextView volumeText;
   public LongClickButton volumeDownButton;
   public LongClickButton volumeUpButton;
   /**
    * Created on first use by SettingsClickListener and reused afterwards.
    */
   public OptionPickerDialog inputSourceDialog;
   public NoiseDialog noiseDialog;

   public final void refreshVolume() {
      this.volumeView.setProgress(BandData.equalizer.volume);//更新显示器
      // Volume is shown in half units; 120 reads "60.0".
      this.volumeText.setText(String.valueOf((double)BandData.equalizer.volume / 2.0D));//更新显示器文本
   }

   public final void refreshNoiseText() {
      // Types 0 to 9 each set a string; any other value keeps the current text.
      switch(BandData.equalizer.noiseType) {
      case 0:
         this.noiseButton.setText(2131624209);
         break;
      case 1:
         this.noiseButton.setText(2131624198);
         break;
      case 2:
         this.noiseButton.setText(2131624199);
         break;
      case 3:
         this.noiseButton.setText(2131624200);
         break;
      case 4:
         this.noiseButton.setText(2131624201);
         break;
      case 5:
         this.noiseButton.setText(2131624202);
         break;
      case 6:
         this.noiseButton.setText(2131624203);
         break;
      case 7:
         this.noiseButton.setText(2131624204);
         break;
      case 8:
         this.noiseButton.setText(2131624205);
         break;
      case 9:
         this.noiseButton.setText(2131624206);
      }

   }

   public final void refreshGain() {
      // Shows the larger of the two band gains, in tenths: 125 reads "12.5".
      BandSettings[] bands = BandData.bands;
      int first = bands[8].gain;
      int second = bands[9].gain;
      int gain;
      if(first > second) {
         gain = first;
      } else {
         gain = second;
      }

      this.gainView.setProgress(gain);
      this.gainText.setText(String.valueOf((double)gain / 10.0D));
   }

   /**
    * 1 means on; every other value, including 0, draws the off image and background.
    */
   public final void refreshMode(int enabled) {
      if(enabled == 1) {
    	 //开启均衡器
         this.modeImage.setImageResource(2131558519);
         this.modeLayout.setBackgroundResource(2131230840);
      } else {
    	//   关闭均衡器
         this.modeImage.setImageResource(2131558520);
         this.modeLayout.setBackgroundResource(2131230856);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
      View view = inflater.inflate(2131492941, container, false);
      this.modeImage = (ImageView)view.findViewById(2131296652);
      this.modeLayout = (LinearLayout)view.findViewById(2131296890);
      this.volumeText = (TextView)view.findViewById(2131297072);
      this.eqButtons[1] = (Button)view.findViewById(2131297116);
      this.eqButtons[2] = (Button)view.findViewById(2131297117);
      this.eqButtons[3] = (Button)view.findViewById(2131297118);
      this.eqButtons[4] = (Button)view.findViewById(2131297119);
      this.eqButtons[5] = (Button)view.findViewById(2131297120);
      this.eqButtons[6] = (Button)view.findViewById(2131297121);
      this.volumeUpButton = (LongClickButton)view.findViewById(2131296650);
      this.volumeDownButton = (LongClickButton)view.findViewById(2131296651);
      this.effectButton = (Button)view.findViewById(2131296777);
      this.noiseButton = (Button)view.findViewById(2131296929);
      this.volumeView = (CirclePicView)view.findViewById(2131296897);
      boolean debug = AppConfig.debug;
      // 120 matches the upper bound that adjustVolume clamps to.
      this.volumeView.setMax(120);
      this.gainUpButton = (LongClickButton)view.findViewById(2131296999);
      this.gainDownButton = (LongClickButton)view.findViewById(2131297001);
      this.gainView = (CirclePicView)view.findViewById(2131297004);
      // The dial maximum comes from AppState.maxGain; adjustGain clamps on its own at 600.
      this.gainView.setMax(AppState.maxGain);
      this.gainText = (TextView)view.findViewById(2131297002);
      // These codes select cases in SettingsClickListener.onClick and SettingsChangeListener. The
      // gain dial's 7 and the volume dial's 2 pick the two branches of onValueChanged.
      this.modeImage.setOnClickListener(new SettingsClickListener(this, 0));
      this.noiseButton.setOnClickListener(new SettingsClickListener(this, 6));
      this.modeLayout.setOnClickListener(new SettingsClickListener(this, 7));
      this.effectButton.setOnClickListener(new SettingsClickListener(this, 8));
      this.gainView.setProgressChangeListener(new SettingsChangeListener(this, 7));
      LongClickButton gainUp = this.gainUpButton;
      SettingsChangeListener gainUpListener = new SettingsChangeListener(this, 0);
      // All four step buttons share this repeat interval.
      long delay = AppState.longClickInterval;
      gainUp.repeatListener = gainUpListener;
      gainUp.repeatInterval = delay;
      
      this.gainUpButton.setOnClickListener(new SettingsClickListener(this, 1));
      LongClickButton gainDown = this.gainDownButton;
      SettingsChangeListener gainDownListener = new SettingsChangeListener(this, 1);
      gainDown.repeatListener = gainDownListener;
      gainDown.repeatInterval = delay;
      this.gainDownButton.setOnClickListener(new SettingsClickListener(this, 2));
      this.volumeView.setProgressChangeListener(new SettingsChangeListener(this, 2));
      LongClickButton volumeUp = this.volumeUpButton;
      SettingsChangeListener volumeUpListener = new SettingsChangeListener(this, 5);
      volumeUp.repeatListener = volumeUpListener;
      volumeUp.repeatInterval = delay;
      this.volumeUpButton.setOnClickListener(new SettingsClickListener(this, 3));
      LongClickButton volumeDown = this.volumeDownButton;
      SettingsChangeListener volumeDownListener = new SettingsChangeListener(this, 6);
      volumeDown.repeatListener = volumeDownListener;
      volumeDown.repeatInterval = delay;
      this.volumeDownButton.setOnClickListener(new SettingsClickListener(this, 4));

      // Starts at 1 because slot 0 has no button. The index stored as the tag is read back in
      // SettingsClickListener case 5.
      for(int index = 1; index < this.eqButtons.length; ++index) {
         this.eqButtons[index].setTag(index);//设置当前tag
         this.eqButtons[index].setOnClickListener(new SettingsClickListener(this, 5));
      }

      // Draws the stored state before the view is returned.
      this.refreshAll();
      return view;
   }

   public final void refreshAll() {
      // volumeText is bound in onCreateView, so calls before that are skipped.
      if(this.volumeText != null) {
         this.refreshVolume();
         this.refreshEffect();
         this.refreshMode(BandData.equalizer.enabled);

         for(int index = 1; index <= 6; ++index) {
            boolean debug = AppConfig.debug;
            EqualizerSettings settings = BandData.equalizer;
            char[] nameData = settings.presetNames[index];
            int position = 0;

            // Searches the first 15 chars for a non-zero one. If all are zero, the button gets the
            // default string followed by its index, so button 3 ends in "3".
            while(true) {
               if(position >= 15) {
                  // 没有自定义名称时显示默认名称加序号
                  this.eqButtons[index].setText(this.requireContext().getString(2131624045) + index);
                  break;
               }

               if(nameData[position] == 0) {
                  ++position;
                  continue;
               }

               // 自定义名称以 GBK 字节存放
               TextView button = this.eqButtons[index];
               // Reads 16 entries, so every presetNames row must have at least 16. Each char is cut
               // to its low 8 bits, and zero entries are counted out.
               char[] chars = settings.presetNames[index];
               // Decodes the first count bytes, where count is the number of non-zero chars among
               // 16. A name stored as four non-zero entries followed by zeros decodes exactly
               // those four bytes as GBK.
               byte[] bytes = new byte[16];
               for(int i = 0; i < 16; ++i) {
                  bytes[i] = 0;
               }

               int count = 0;
               for(int i = 0; i < 16; ++i) {
                  int value = chars[i];
                  if(value != 0) {
                     bytes[i] = (byte)value;
                     ++count;
                  }
               }

               String name;
               try {
                  byte[] nameBytes = new byte[count];
                  System.arraycopy(bytes, 0, nameBytes, 0, count);
                  name = new String(nameBytes, "GBK");
               } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                  name = null;
               }

               button.setText(name);
               break;
            }
         }

         // Every button first gets a shared background, then buttons 1, 3, 4 and 6 get their own;
         // 2 and 5 keep the shared one.
         for(int index = 1; index <= 6; ++index) {
            boolean debug = AppConfig.debug;
            this.eqButtons[index].setBackgroundResource(2131230977);
            if(index != 1) {
               if(index != 6) {
                  if(index != 3) {
                     if(index == 4) {
                        this.eqButtons[index].setBackgroundResource(2131230978);
                     }
                  } else {
                     this.eqButtons[index].setBackgroundResource(2131230986);
                  }
               } else {
                  this.eqButtons[index].setBackgroundResource(2131230980);
               }
            } else {
               this.eqButtons[index].setBackgroundResource(2131230984);
            }
         }

         // A selected preset between 1 and 6 gets the highlighted variant of its position's
         // background. A value of 0 or above 6 highlights nothing.
         int selected = BandData.equalizer.selectedBand;
         if(selected != 0 && selected <= this.eqButtons.length - 1) {
            this.eqButtons[selected].setBackgroundResource(2131230973);
            if(selected != 1) {
               if(selected != 6) {
                  if(selected != 3) {
                     if(selected == 4) {
                        this.eqButtons[selected].setBackgroundResource(2131230970);
                     }
                  } else {
                     this.eqButtons[selected].setBackgroundResource(2131230976);
                  }
               } else {
                  this.eqButtons[selected].setBackgroundResource(2131230971);
               }
            } else {
               this.eqButtons[selected].setBackgroundResource(2131230975);
            }
         }

         this.refreshNoiseText();
         this.refreshGain();
      }

   }

   /**
    * Steps volume by one within 0..120, so up at 120 stays 120. It then marks the equalizer as
    * changed and redraws the whole screen, not just the dial.
    */
   public final void adjustVolume(boolean up) {
      EqualizerSettings settings = BandData.equalizer;
      int volume = settings.volume;
      if(up) {
         ++volume;
         boolean debug = AppConfig.debug;
         if(volume > 120) {
            volume = 120;
         }
      } else if(--volume < 0) {
         volume = 0;
      }

      AppConfig.equalizerChanged = true;
      AppConfig.equalizerVersion = 0;
      settings.volume = volume;
      this.refreshAll();
   }

   //up=true增益+1 up=false增益-1
   public final void adjustGain(boolean up) {
      // Starts from the larger of bands 8 and 9, steps by one within 0..600 and writes the result
      // to both bands, so they end equal. For example, 300 and 310 stepped down give 309 in each.
      BandSettings[] bands = BandData.bands;
      int gain = bands[8].gain;
      int other = bands[9].gain;
      if(gain <= other) {
         gain = other;
      }

      System.out.println("BUG 嘻嘻>>." + gain);
      if(up) {
         if(++gain > 600) {
            gain = 600;
         }
      } else if(--gain < 0) {
         gain = 0;
      }

      bands[8].gain = gain;
      bands[9].gain = gain;
      this.refreshGain();
   }

   public final void refreshEffect() {
      // Labels the effect button with column 1 of the preset row whose index equals the current
      // option. If no row matches, the text is left as it was.
      for(int index = 0; index < AppState.presets.length; ++index) {
         if(BandData.equalizer.option == index) {
            this.effectButton.setText(AppState.presets[index][1]);
         }
      }

   }
}
