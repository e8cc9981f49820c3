/*
 * Inflates item_source_volume into itself and exposes its views as final fields for the volume
 * dialog to fill and wire. The item holds no state beyond these views.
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

/** One source row of the volume dialog: name, -/+ buttons, slider and value. */
public class SourceVolumeItem extends LinearLayout {
    public final View root;
    public final TextView nameText;
    public final LongClickButton cutButton;
    public final HorizontalProgressSeekBar seekBar;
    public final LongClickButton addButton;
    public final TextView valueText;

    public SourceVolumeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_source_volume, this, true);
        // root is the inflated layout's own root view, a child of this item rather than the item
        // itself.
        root = findViewById(R.id.source_volume_root);
        nameText = (TextView) findViewById(R.id.source_volume_name);
        cutButton = (LongClickButton) findViewById(R.id.source_volume_cut);
        seekBar = (HorizontalProgressSeekBar) findViewById(R.id.source_volume_seekbar);
        addButton = (LongClickButton) findViewById(R.id.source_volume_add);
        valueText = (TextView) findViewById(R.id.source_volume_value);
    }
}
