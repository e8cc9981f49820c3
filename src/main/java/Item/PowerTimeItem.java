/*
 * Inflates item_power_time into a vertical item and exposes its divider, -/+ buttons, slider and
 * value text as final fields. The owner does all binding and listener setup.
 */
package Item;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dspcontrol.R;

/** The power-time row: a divider line, -/+ buttons, slider and value. */
public class PowerTimeItem extends LinearLayout {
    public final View lineView;
    public final LongClickButton subButton;
    public final HorizontalProgressSeekBar seekBar;
    public final LongClickButton addButton;
    public final TextView valueText;

    public PowerTimeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_power_time, this, true);
        lineView = findViewById(R.id.power_time_line);
        // subButton and addButton can repeat while held, once repeatListener and repeatInterval
        // are given.
        subButton = (LongClickButton) findViewById(R.id.power_time_sub);
        seekBar = (HorizontalProgressSeekBar) findViewById(R.id.power_time_seekbar);
        addButton = (LongClickButton) findViewById(R.id.power_time_add);
        valueText = (TextView) findViewById(R.id.power_time_value);
    }
}
