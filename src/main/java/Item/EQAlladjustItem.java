/*
 * Inflates item_eq_adjust into itself and keeps its value text, which manualEQActivity fills with
 * the selected band's gain, Q or frequency.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dspcontrol.R;

/** A row of the manual EQ's selected-band sliders: the value text. */
public class EQAlladjustItem extends LinearLayout {
    public final TextView valueText;

    public EQAlladjustItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_eq_adjust, this, true);
        valueText = (TextView) findViewById(R.id.eq_adjust_value);
    }
}
