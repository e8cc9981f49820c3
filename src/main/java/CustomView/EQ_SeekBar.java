/*
 * Vertical slider that maps an integer progress in 0..maxValue to a thumb position, with maxValue
 * at the top of the track and 0 at the bottom. onMeasure lays out the track and thumb from the
 * view size; setProgress and drags move the thumb through the same formula; onDraw paints the
 * track below the thumb and then the thumb drawable. While dragging, each progress change writes a
 * band gain into the shared BandData and AppState tables and refreshes the owning
 * EqualizerFragment, using the view's tag as the band index. setProgressMax must supply a positive
 * bound before measurement or setProgress, because the thumb formula divides by maxValue.
 */
package CustomView;


import listener.SeekBarChangeListener;

import model.BandLevel;

import app.equalizer.EqDialogCallback;
import app.equalizer.EqualizerFragment;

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
import state.AppState;


import com.bumptech.glide.d_2;
import bands.BandData;

public class EQ_SeekBar extends View
{

        /**
         * Read from attribute index 1 with no fallback; the constructor reads its intrinsic size
         * at once, so a layout that omits it throws there.
         */
        public Drawable thumbDrawable = null;
        public int thumbHeight = 0;
        public int thumbWidth = 0;
        public float maxValue = 0;
        public Paint activePaint = null;
        public Paint inactivePaint = null;
        public int trackCenterX = 0;
        public int trackLeft = 0;
        public int halfThumbHeight = 0;
        public int trackRight = 0;
        public int trackBottom = 0;
        public int barWidth = 0;
        public int cornerRadius = 0;
        /**
         * Range of the thumb's top edge: thumbY runs from 0 at maxValue down to trackLength at
         * progress 0.
         */
        public float trackLength = 0;
        public float thumbY = 0;
        public float thumbX = 0;
        public float thumbTop = 0;
        /**
         * Kept within 0..maxValue by setProgress and by the clamps in the drag code.
         */
        public int progressValue = 0;
        /**
         * Set only when ACTION_DOWN lands in the enlarged thumb hit box; MOVE events change
         * progress only while it is true.
         */
        public boolean dragging = false;
        /**
         * Becomes true once the finger has moved more than touchSlop vertically from the down
         * point, and stays true until the next ACTION_DOWN.
         */
        public boolean touchInTrack = false;
        public float downY = 0;
        public float downX = 0;
        /**
         * Vertical distance in raw pixels, not density-scaled, that turns a press into a drag.
         */
        public final float touchSlop = 15;

        public SeekBarChangeListener seekBarListener = null;
        public EQ_SeekBar(final Context context, final AttributeSet attrs)
        {
                super(context, attrs);

                final TypedArray attrsArray = context.obtainStyledAttributes(
                        attrs, R.styleable.EQ_SeekBar);
                thumbDrawable = attrsArray.getDrawable(1);//滑动条上的图形
                thumbWidth = thumbDrawable.getIntrinsicWidth();//thumb宽
                thumbHeight = thumbDrawable.getIntrinsicHeight();//thumb高
                // Track width; a quarter of it, with integer division, is also the top clamp for
                // drags.
                barWidth = (int) attrsArray.getDimension(5, 5);
                cornerRadius = (int) attrsArray.getDimension(4, 4);
                int activeTrackColor = attrsArray.getColor(2,
                        getResources().getColor(R.color.accent_text));
                int inactiveTrackColor = attrsArray.getColor(3,
                        getResources().getColor(R.color.accent_text));
                activePaint = new Paint();
                activePaint.setColor(activeTrackColor);
                activePaint.setAntiAlias(true);

                inactivePaint = new Paint();
                inactivePaint.setColor(inactiveTrackColor);
                inactivePaint.setAntiAlias(true);
                attrsArray.recycle();
        }

        @Override
        public final void onDraw(Canvas canvas)
        {
                // The track starts at the thumb's vertical centre and runs to the bottom of the
                // view, so only the part below the thumb is painted.
                int top = (int) (thumbY + thumbHeight / 2);
                RectF rect = new RectF(trackLeft, top, trackRight, trackBottom);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius,
                        inactivePaint);

                // Bounds come from thumbX and thumbTop as set by onMeasure, setProgress or a drag,
                // and the drawable is drawn at its intrinsic size.
                thumbDrawable.setBounds((int) (thumbX),
                        (int) (thumbTop),
                        (int) ((thumbX + thumbWidth)),
                        (int) (thumbTop + thumbHeight));
                thumbDrawable.draw(canvas);
                super.onDraw(canvas);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int h = View.getDefaultSize(
                        getSuggestedMinimumHeight(), heightMeasureSpec);
                int w = View.getDefaultSize(
                        getSuggestedMinimumWidth(), widthMeasureSpec);
                setMeasuredDimension(w, h);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Centres the track: with width 60 and barWidth 6, trackLeft is 27 and trackRight
                // 33.
                trackCenterX = w / 2;
                trackLeft = trackCenterX - barWidth / 2;
                halfThumbHeight = thumbHeight / 2;
                trackRight = trackLeft + barWidth;
                trackBottom = h;
                // (thumbHeight + 48) / 2 uses integer division; height 300 and thumbHeight 40 give
                // trackLength 300 - 44 = 256.
                trackLength = h - (thumbHeight + 48) / 2;
                // With trackLength 256 and maxValue 24, progress 24 gives thumbY 0, progress 12
                // gives 128 and progress 0 gives 256.
                thumbY = (maxValue - progressValue) * (trackLength / maxValue);
                RectF activeTrack = new RectF(trackLeft, thumbY, trackRight,
                        trackBottom);
                RectF inActiveTrack = new RectF(trackLeft, halfThumbHeight,
                        trackRight, trackBottom);
                // Centres the thumb on the track; thumbWidth / 2 is integer division.
                thumbX = trackCenterX - thumbWidth / 2;
                thumbTop = thumbY;
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event)
        {
                float eventX = event.getX();
                float eventY = event.getY();
                switch (event.getAction())
                {
                case MotionEvent.ACTION_DOWN:
                        // Accepts presses from one thumb height above the thumb's top to two
                        // heights below it; thumbTop 100 and thumbHeight 40 accept y between 60
                        // and 180.
                        if (thumbTop + thumbHeight * 2 > eventY
                            && thumbTop - thumbHeight < eventY)
                        { // 判断是在否在thumb上按下
                                // Horizontally the box runs from thumbX - w/2 to thumbX + 3w/2;
                                // thumbX 10 and width 40 accept x between -10 and 70.
                                if (thumbX + thumbWidth * 3 / 2 > eventX
                                    && thumbX - thumbWidth / 2 < eventX)
                                { // 扩大thumb的可点击区域,方便点击.
                                        this.dragging = true;
                                        this.downY = eventY;
                                        this.downX = eventX;
                                        this.touchInTrack = false;
                                        return true;
                                }
                        }
                        this.dragging = false;
                        // Returning false from ACTION_DOWN declines the gesture, so the view gets
                        // no further events from it.
                        return false;
                case MotionEvent.ACTION_MOVE:
                        if (this.downY + this.touchSlop < eventY
                            || this.downY - this.touchSlop > eventY)
                        {
                                touchInTrack = true;
                        }
                        // Horizontal drift beyond 20 px abandons the gesture only if the vertical
                        // drag has not started; after that, sideways movement is ignored.
                        if (this.downX + 20 < eventX || this.downX - 20 > eventX)
                        {
                                if (!touchInTrack)
                                {
                                        touchInTrack = false;
                                        this.dragging = false;
                                        return false;
                                }
                        }
                        if (touchInTrack)
                        {
                                if (this.dragging)
                                {
                                        // Targets the thumb's top half a thumb height above the
                                        // finger, so the finger stays on the thumb's centre.
                                        float desY = eventY - thumbHeight
                                                               / 2;
                                        if (true == this.dragging)
                                        {
                                                if (desY > barWidth / 4
                                                    && desY < trackLength)
                                                { // 判断y轴方向上的有效触摸范围
                                                        // Example: trackLength 256, maxValue 24 and desY 64
                                                        // give 64*24/256 = 6, so progress becomes 18. A desY
                                                        // exactly equal to barWidth/4 or trackLength matches
                                                        // no branch and leaves progress unchanged.
                                                        progressValue = (int) (maxValue - (int) (desY * maxValue / trackLength));
                                                }
                                                else if (desY > trackLength)
                                                { // 限制y轴触摸范围
                                                        progressValue = 0;
                                                }
                                                else if (desY < barWidth / 4)
                                                { // 限制y轴触摸范围
                                                        progressValue = (int) maxValue;
                                                }
                                                if (seekBarListener != null)
                                                {
                                                        int progress = progressValue;
                                                        // The listener must be an EqDialogCallback and the
                                                        // tag an Integer band index; anything else throws
                                                        // here.
                                                        EqualizerFragment fragment = ((EqDialogCallback) seekBarListener).owner;
                                                        // Sets the global current band as a side effect, and
                                                        // the following lines index the tables through it.
                                                        AppState.band = (Integer) getTag();
                                                        BandSettings[] presets = BandData.bands;
                                                        BandLevel[] levels = presets[AppState.selectedOutput].bands;
                                                        int band = AppState.band;
                                                        // the stored gain is the progress shifted by 400
                                                        levels[band].gain = progress + 400;
                                                        // The label is formatted from the value just stored,
                                                        // minus the same 400 shift, so it shows the progress
                                                        // value.
                                                        fragment.bandItems[band].gainLB.setText(d_2.formatDecibels(presets[AppState.selectedOutput].bands[AppState.band].gain - 400));
                                                        AppState.savedGains[AppState.selectedOutput][AppState.band] = 600;
                                                        // These refreshes run after the gain is stored, so
                                                        // they read the new value.
                                                        fragment.updateFilterCurves();
                                                        d_2.syncLinkedBands(13);
                                                        fragment.updateItemIcons();
                                                }
                                                // The thumb is recomputed from the clamped progress
                                                // instead of following the raw finger y, so it stops
                                                // at either end of the track.
                                                thumbY = (maxValue - progressValue) * (trackLength / maxValue);
                                                thumbTop = thumbY;

                                                invalidate();
                                        }
                                        else
                                        {
                                                this.dragging = false;
                                                invalidate();
                                        }
                                }
                        }
                        break;
                default:
                        // UP, CANCEL and every other action end the drag; the true returned below
                        // keeps the view consuming the rest of the gesture.
                        this.dragging = false;
                        break;
                }
                return true;
        }

        public void setOnSeekBarChangeListener(
                SeekBarChangeListener seekBarListener)
        {
                this.seekBarListener = seekBarListener;
        }

        public void setProgress(int progress)
        {
                // Clamps to 0..maxValue before moving the thumb; with maxValue 24, 30 becomes 24
                // and -3 becomes 0.
                if (progress > maxValue)
                {
                        progress = (int) maxValue;
                }
                if (progress < 0)
                {
                        progress = 0;
                }
                progressValue = progress;
                thumbY = (maxValue - progressValue) * (trackLength / maxValue);
                thumbTop = thumbY;
                invalidate();
        }

        /**
         * Only stores the bound; the thumb keeps its old position until setProgress, a drag or the
         * next measure recomputes it.
         */
        public void setProgressMax(int max)
        {
                maxValue = max;
        }

}
