/*
 * Inflates item_eq into a vertical column and exposes its views as final fields for the screen
 * that fills and wires them. The item binds no data and sets no listeners itself.
 */
package Item;

import CustomView.EQ_SeekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dspcontrol.R;

/** One band column of the 31-band EQ: number, gain, slider, frequency, Q and the reset button. */
public class EQItem extends LinearLayout {
    public final TextView bandNumberLB;
    public final TextView gainLB;
    public final EQ_SeekBar seekBar;
    /** The band's frequency. */
    public final TextView frequencyLB;
    /** The band's Q. */
    public final TextView qualityLB;
    public final View resetButton;
    public final ImageView resetIcon;

    public EQItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attach true, the layout's views become children of this item, so the lookups below
        // find them. They return null if the layout lacks an id.
        LayoutInflater.from(context).inflate(R.layout.item_eq, this, true);
        bandNumberLB = (TextView) findViewById(R.id.eq_item_number);
        gainLB = (TextView) findViewById(R.id.eq_item_gain);
        seekBar = (EQ_SeekBar) findViewById(R.id.eq_item_seekbar);
        frequencyLB = (TextView) findViewById(R.id.eq_item_frequency);
        qualityLB = (TextView) findViewById(R.id.eq_item_quality);
        resetButton = findViewById(R.id.eq_item_reset);
        resetIcon = (ImageView) findViewById(R.id.eq_item_reset_icon);
    }
}
