/*
 * Inflates item_mixer into a vertically centred row and exposes its views as final fields. The
 * item sets no values or listeners itself.
 */
package Item;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dspcontrol.R;

/** One input row of the mixer: name, mute icon, -/+ buttons, level slider and value. */
public class MixerItem extends LinearLayout {
    public final TextView nameText;
    public final ImageView muteIcon;
    public final LongClickButton minusButton;
    public final HorizontalProgressSeekBar seekBar;
    public final LongClickButton plusButton;
    public final TextView valueText;

    public MixerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_mixer, this, true);
        nameText = (TextView) findViewById(R.id.mixer_item_name);
        muteIcon = (ImageView) findViewById(R.id.mixer_item_mute);
        // The -/+ buttons are LongClickButtons, so holding one repeats a step once the owner sets
        // repeatListener and repeatInterval.
        minusButton = (LongClickButton) findViewById(R.id.mixer_item_minus);
        seekBar = (HorizontalProgressSeekBar) findViewById(R.id.mixer_item_seekbar);
        plusButton = (LongClickButton) findViewById(R.id.mixer_item_plus);
        valueText = (TextView) findViewById(R.id.mixer_item_value);
    }
}
