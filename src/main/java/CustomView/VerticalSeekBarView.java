/*
 * Draws a vertical slider as a rounded track with a filled part below a draggable thumb, and turns
 * vertical drags into an integer progress from 0 at the bottom to maxProgress at the top.
 * onMeasure fixes the track geometry and thumb position from the view size and the current
 * progress. onTouchEvent and setProgress both recompute thumbY with the same formula. While
 * dragging with a listener attached, each move writes the new value into one parameter of the
 * selected band in BandData, picked by the view's tag, then asks the activity to refresh and
 * reapply the preset.
 */
package CustomView;

import Item.EQAlladjustItem;


import state.BandFrequencies;

import state.AppState;

import listener.VerticalSeekBarListener;

import model.BandLevel;

import activity.manualEQActivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bands.BandSettings;


import app.listener.ManualEqCallback;
import bands.BandData;

public class VerticalSeekBarView extends View{
    public Drawable thumb = null;
    public int thumbHeight = 0, thumbWidth = 0;
    public float maxProgress = 0;
    public Paint backgroundPaint = null, progressPaint = null;
    public RectF progressRect = null, backgroundRect = null;
    public int centerX = 0, trackLeft = 0, trackTop = 0, trackRight = 0, trackBottom = 0, barWidth = 0, cornerRadius = 0;
    public float trackHeight = 0, progressY = 0, thumbX = 0, thumbY = 0;
    public int progress = 0;
    public boolean dragging = false, hasMoved = false;
    public float touchDownY = 0, touchDownX = 0;
    /**
     * Vertical travel in pixels a drag needs before it counts as movement. Horizontal travel has
     * its own 20-pixel limit in onTouchEvent.
     */
    public final float touchSlop = 15.0f;
    public VerticalSeekBarListener seekBarListener = null;

    public VerticalSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The thumb drawable at index 1 is required, because its intrinsic size is read at once.
        // The remaining styled values are read by index before the array is recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBarView);

        thumb = a.getDrawable(1);
        thumbWidth = thumb.getIntrinsicWidth();
        thumbHeight = thumb.getIntrinsicHeight();

        barWidth = (int) a.getDimension(5, 5);
        cornerRadius = (int) a.getDimension(4, 4);

        int backgroundColor = a.getColor(2, this.getResources().getColor(R.color.accent_text));
        int progressColor = a.getColor(3, this.getResources().getColor(R.color.accent_text));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The filled part starts at the thumb's vertical centre rather than at progressY, so the
        // fill is rebuilt from thumbY on every draw.
        int top = (int) (thumbY + thumbHeight / 2);
        progressRect = new RectF(trackLeft, top, trackRight, trackBottom);

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius,  progressPaint);

        thumb.setBounds((int) thumbX, (int) thumbY, (int) (thumbX + thumbWidth), (int) (thumbY + thumbHeight));
        thumb.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.centerX = measuredWidth / 2;

        this.trackLeft = centerX - (barWidth / 2);
        this.trackTop = thumbHeight / 2;
        this.trackRight = trackLeft + barWidth;
        this.trackBottom = measuredHeight;
        // With maxProgress 0 (its initial value), the division below yields no usable position, so
        // setProgressMax must run before layout. Example: maxProgress 100, trackHeight 400 and
        // progress 25 give progressY = 75 * 4 = 300.
        this.trackHeight = measuredHeight - (thumbHeight + 48) / 2;
        this.progressY = (maxProgress - progress) * (trackHeight / maxProgress);

        this.progressRect = new RectF(trackLeft, progressY, trackRight, trackBottom);
        this.backgroundRect = new RectF(trackLeft, trackTop, trackRight, trackBottom);

        this.thumbX = centerX - (thumbWidth / 2);
        this.thumbY = progressY;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit area is larger than the thumb. It spans from one thumb height above
                // thumbY to two thumb heights below it, and half a thumb width beyond each side
                // with an extra width on the right. Returning false here makes the view receive
                // none of the rest of this gesture.
                if(thumbY + (thumbHeight * 2) > y && (thumbY - thumbHeight) < y && (thumbX + (thumbWidth * 3 / 2)) > x && (thumbX - (thumbWidth / 2)) < x) {
                    dragging = true;
                    touchDownY = y;
                    touchDownX = x;
                    hasMoved = false;
                } else {
                    dragging = false;
                    return false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(touchDownY + touchSlop < y || touchDownY - touchSlop > y){
                    hasMoved = true;
                }
                // A sideways move of more than 20 pixels before any vertical movement gives up the
                // drag, so horizontal scrolling is not turned into a level change.
                if (touchDownX + 20.0f < x || touchDownX - 20.0f > x) {
                    if(!hasMoved) {
                        hasMoved = false;
                        dragging = false;
                        return false;
                    }
                }
                if (hasMoved && dragging){
                    float distance = y - (thumbHeight / 2);
                    if(true == dragging){
                        // Example: thumbHeight 20, trackHeight 400, maxProgress 100 and y 210 give
                        // distance 200 and progress 100 - 50 = 50. A distance exactly equal to
                        // trackHeight or to barWidth/4 (integer division) matches none of the
                        // branches, so progress keeps its old value.
                        if(distance > barWidth / 4 && distance < trackHeight){
                            this.progress = (int) (this.maxProgress - (int) (distance * this.maxProgress / trackHeight));
                        } else if (distance > trackHeight) {
                            this.progress = 0;
                        } else if (distance < barWidth / 4) {
                            this.progress = (int) maxProgress;
                        }

                        if(null != seekBarListener){
                            int value = this.progress;
                            // The listener is cast to ManualEqCallback to reach the activity, so
                            // any other listener type fails here.
                            manualEQActivity activity = ((ManualEqCallback) seekBarListener).activity;
                            int mode = activity.eqMode;
                            // Editing while in mode 1 or 2 switches the activity to the custom
                            // mode and resets the selected band to the first one before writing.
                            if (mode == 1 || mode == 2) {
                                activity.eqMode = AppState.customEqMode;
                                AppState.band = 0;
                            }
                            // the tag tells which band parameter this bar edits
                            int tag = (Integer) getTag();
                            EQAlladjustItem[] items = activity.adjustItems;
                            if (tag == 0) {
                                BandSettings[] presets = BandData.bands;
                                BandLevel band = presets[AppState.selectedOutput].bands[AppState.band];
                                // gain is stored with an offset of 400
                                value += 400;
                                band.gain = value;
                                items[0].valueText.setText(com.bumptech.glide.d_2.formatDecibels(presets[AppState.selectedOutput].bands[AppState.band].gain - 400));
                            } else if (tag == 1) {
                                BandSettings[] presets = BandData.bands;
                                presets[AppState.selectedOutput].bands[AppState.band].quality = 295 - value;
                                items[1].valueText.setText(com.bumptech.glide.d_2.formatQuality(presets[AppState.selectedOutput].bands[AppState.band].quality));
                            } else if (tag == 2) {
                                BandSettings[] presets = BandData.bands;
                                // Progress is used directly as an index into the frequency table,
                                // so maxProgress must not exceed the table's last index on a
                                // frequency bar.
                                presets[AppState.selectedOutput].bands[AppState.band].frequency = (int) BandFrequencies.frequencies[value];
                                items[2].valueText.setText(String.valueOf(presets[AppState.selectedOutput].bands[AppState.band].frequency));
                            }
                            // The refreshes follow the write so the curve, band text and preset
                            // text show the new value before it is applied to the selected output.
                            activity.refreshCurve();
                            activity.refreshBandInfo();
                            activity.refreshPresetInfo();
                            activity.eqManager.applyPreset(BandData.bands[AppState.selectedOutput], activity.eqMode);
                        }

                        // This is the same mapping as in onMeasure, so the thumb follows the
                        // clamped progress rather than the raw finger position.
                        thumbY = progressY = (maxProgress - progress) * (trackHeight / maxProgress);
                        invalidate();

                    }else{
                        dragging = false;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Any other action, including a cancel, also ends the drag. A new gesture must
                // then hit the thumb again.
                dragging = false;
                break;

            default:
                dragging = false;
                break;
        }

        return true;
    }

    /**
     * Clamps to 0..maxProgress. For example, setProgress(150) with max 100 stores 100 and puts the
     * thumb at the top (thumbY 0). No listener is called, so setting a value from code writes
     * nothing to the band data.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            progress =(int) maxProgress;
        }
        if (progress < 0){
            progress = 0;
        }

        this.progress = progress;
        thumbY = progressY = (maxProgress - progress) * (trackHeight / maxProgress);
        invalidate();
    }

    public void setProgressMax(int max) {
        // Only the stored maximum changes here. The thumb moves on the next measure or setProgress
        // call.
        this.maxProgress = max;
    }

    public void setOnSeekBarChangeListener(VerticalSeekBarListener listener) {
        this.seekBarListener = listener;
    }
}
