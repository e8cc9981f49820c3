/*
 * Builds twelve rows from item_delay_link, one per output channel, each with a delay slider, -/+
 * step buttons and ten link-group buttons. Sliders, steps and group buttons go through shared
 * listeners that find the channel from view tags, while refreshViews redraws every row from
 * BandData.bands. updateLink is the stepping path: it changes AppState.selectedOutput's delay,
 * then moves the linked channels and redraws.
 */
package activity;

import CustomView.HorizontalProgressSeekBar;
import CustomView.LongClickButton;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dspcontrol.R;
import app.equalizer.ScrollTouchListener;
import app.listener.DelayGroupClickListener;
import app.listener.EqSeekBarListener;
import app.listener.ValueClickListener;

import bands.BandData;
import bands.BandSettings;

import com.bumptech.glide.d_2;

import state.AppState;
import bands.BandData;

/**
 * The delay link-group screen, started from the delay tab: per output channel its delay (slider,
 * -/+ taps and hold) and its link group (1..9 or none). Channels of one group keep their delay
 * differences: moving one moves the others (d_2.moveLinkedDelays).
 */
public class delayGroupLinkActivity extends Activity {
    /**
     * Arrays indexed by output channel 0..11, the same order as BandData.bands and
     * AppState.channelNames.
     */
    public final TextView[] valueTexts = new TextView[12];
    public final HorizontalProgressSeekBar[] delayBars = new HorizontalProgressSeekBar[12];
    public final ViewGroup[] groupRows = new ViewGroup[12];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_group_link);
        ViewGroup rows = (ViewGroup) findViewById(R.id.delay_link_rows);
        for (int i = 0; i < 12; i++) {
            View row = getLayoutInflater().inflate(R.layout.item_delay_link, rows, false);
            ((TextView) row.findViewById(R.id.delay_link_name)).setText(AppState.channelNames[i]);
            valueTexts[i] = (TextView) row.findViewById(R.id.delay_link_value);
            delayBars[i] = (HorizontalProgressSeekBar) row.findViewById(R.id.delay_link_bar);
            // The tag holds the channel index, since one listener kind serves all twelve sliders.
            delayBars[i].setTag(i);
            delayBars[i].setProgressMax(AppState.maxDelay);
            delayBars[i].setOnSeekBarChangeListener(new EqSeekBarListener(this, 0));
            delayBars[i].setOnTouchListener(new ScrollTouchListener(3));
            // Modes 1 and 2 select step down and up in both the click and the repeat listener.
            bindStep((LongClickButton) row.findViewById(R.id.delay_link_minus), i, 1);
            bindStep((LongClickButton) row.findViewById(R.id.delay_link_plus), i, 2);
            groupRows[i] = (ViewGroup) row.findViewById(R.id.delay_link_groups);
            // buttons 0..8 join groups 1..9, button 9 leaves the group
            for (int g = 0; g < 10; g++) {
                View button = groupRows[i].getChildAt(g);
                button.setTag(g);
                // The button's tag is its position g, and the listener is built with its row i, so
                // a click carries both.
                button.setOnClickListener(new ValueClickListener(this, i));
            }
            rows.addView(row);
        }
        findViewById(R.id.delay_link_close).setOnClickListener(new DelayGroupClickListener(this, 0));
        refreshViews();
    }

    /** mode 1 steps down, 2 up; a hold repeats the step on the channel it went down on. */
    void bindStep(LongClickButton button, final int channel, int mode) {
        button.setTag(channel);
        button.setOnClickListener(new DelayGroupClickListener(this, mode));
        button.repeatListener = new EqSeekBarListener(this, mode);
        button.repeatInterval = AppState.longClickInterval;
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The channel is selected on the press, before the click or the repeat fires,
                    // so updateLink works on this row.
                    AppState.selectedOutput = channel;
                }
                // Returning false lets LongClickButton's own onTouchEvent run, which starts the
                // repeat and the click.
                return false;
            }
        });
    }

    /** One step of the selected channel's delay, kept in 0..maxDelay; its linked channels follow. */
    public void updateLink(boolean up) {
        BandSettings channel = BandData.bands[AppState.selectedOutput];
        // Example: a delay of 0 stepped down stays 0, and maxDelay stepped up stays maxDelay.
        channel.delay = Math.max(0, Math.min(AppState.maxDelay, channel.delay + (up ? 1 : -1)));
        // Runs after the change, so the linked channels follow the new value.
        d_2.moveLinkedDelays();
        refreshViews();
    }

    public void refreshViews() {
        for (int i = 0; i < 12; i++) {
            BandSettings channel = BandData.bands[i];
            // setProgress does not call the slider's listener, so redrawing does not feed back
            // into an edit.
            delayBars[i].setProgress(channel.delay);
            valueTexts[i].setText(d_2.formatMilliseconds(channel.delay) + "MS");
            // linkId 0 (no group) marks button 9, and linkId 1..9 marks button linkId - 1, e.g. 3
            // marks button 2.
            int group = channel.linkId == 0 ? 9 : channel.linkId - 1;
            for (int g = 0; g < 10; g++) {
                groupRows[i].getChildAt(g).setBackgroundResource(
                        g == group ? R.drawable.option_button_selected : R.drawable.option_button);
            }
        }
    }
}
