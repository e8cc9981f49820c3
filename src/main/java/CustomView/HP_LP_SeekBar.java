/*
 * Horizontal slider that maps touch x to an integer progress in 0..maxValue. While dragging, it
 * turns that progress into a frequency through BandFrequencies.frequencies and pushes the result
 * into the bound FrequencyDialog. onMeasure lays out a track with one thumb width of margin at
 * each end. onDraw clamps progress to the ceiling set by setHP_MaxP or the floor set by
 * setLP_MinP, then paints both track rectangles and the thumb, which is centred on trackLeft +
 * thumbX.
 */
package CustomView;


import state.BandFrequencies;

import listener.HpLpListener;

import app.equalizer.ValueChangeListener;

import app.dialog.FrequencyDialog;
import app.dialog.HpLpBinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HP_LP_SeekBar extends View {
    public int trackHeight;
    public int cornerRadius;

    public final Drawable thumbDrawable;

    /**
     * Defaults to 60 from attribute index 3; progress indexes BandFrequencies.frequencies
     * directly, so that table needs more than maxValue entries.
     */
    public float maxValue;
    public int progress;

    private static final int MODE_HP = 1;
    private static final int MODE_LP = 2;

    public HP_LP_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HP_LP_SeekBar);

        thumbDrawable = typedArray.getDrawable(0);

        thumbWidth = thumbDrawable.getIntrinsicWidth();
        thumbHeight = thumbDrawable.getIntrinsicHeight();

        trackHeight = (int) typedArray.getDimension(5, 5f);
        cornerRadius = (int) typedArray.getDimension(4, 4);

        int progressColor = typedArray.getColor(1, getResources().getColor(R.color.accent_text));
        int backgroundColor = typedArray.getColor(2, getResources().getColor(R.color.accent_text));

        maxValue = typedArray.getInteger(3, 60);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        typedArray.recycle();
    }

    /**
     * Stays 0 until a setter runs, and onDraw then applies no clamp; each setter replaces the
     * mode, so the last call decides which limit applies.
     */
    public int mode = 0;

    public int maxPosition;
    public int minPosition;

    public void setHP_MaxP(int maxPosition) {
        this.mode = MODE_HP;
        this.maxPosition = maxPosition;
    }

    public void setLP_MinP(int minPosition) {
        this.mode = MODE_LP;
        this.minPosition = minPosition;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Clamping happens at draw time, so between a drag and the next draw progress can hold a
        // value past the limit; onTouchEvent clamps the frequency it sends separately, using the
        // dialog's limits.
        if (this.mode == MODE_HP && this.progress >= this.maxPosition) {
            this.progress = this.maxPosition;
        } else if (this.mode == MODE_LP && this.progress <= this.minPosition) {
            this.progress = this.minPosition;
        }

        //根据进度计算thumb的X坐标
        thumbX = (trackWidth / maxValue) * progress;

        // Example: width 300 and thumbWidth 20 give trackWidth 260 and trackLeft 20; with maxValue
        // 60 and progress 30, thumbX is 130.
        thumbDrawX = thumbX;

        // The progress rectangle ends at thumbDrawX + thumbWidth, which is the thumb's centre in
        // view coordinates (150 in the example).
        progressRect = new RectF(trackLeft, trackTop,
                (int) (thumbDrawX + thumbWidth), trackBottom);

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius,
                progressPaint);

        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius,
                backgroundPaint);

        // The bounds run from thumbDrawX + w/2 to thumbDrawX + 3w/2 horizontally (140 to 160 in
        // the example) and are centred vertically on thumbY.
        thumbDrawable.setBounds((int) thumbDrawX + thumbWidth / 2,
                (int) thumbY - thumbHeight / 2,
                (int) (thumbDrawX + thumbWidth + thumbWidth / 2),
                (int) (thumbY + thumbHeight / 2));
        thumbDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = View.getDefaultSize(
                getSuggestedMinimumHeight(), heightMeasureSpec);
        int w = View.getDefaultSize(
                getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, h);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerY = h / 2;
        // One thumb width is kept free at each end, so a thumb centred at trackLeft + thumbX stays
        // inside the view at both progress extremes.
        trackWidth = w - thumbWidth * 2;
        trackLeft = thumbWidth;
        trackTop = centerY - trackHeight / 2;
        trackRight = (int) (thumbWidth + trackWidth);
        trackBottom = centerY + trackHeight / 2;

        // 根据进度计算thumb的X坐标
        thumbX = (trackWidth / maxValue) * progress;
        // backgroundRect covers the whole track and is set only here; onDraw rebuilds progressRect
        // on every draw.
        backgroundRect = new RectF(trackLeft, trackTop, trackRight,
                trackBottom);
        progressRect = new RectF(trackLeft, trackTop,
                thumbX, trackBottom);

        thumbDrawX = thumbX;
        thumbY = centerY;
    }

    public int centerY = 0;

    /**
     * 可移动滑块的宽和高
     */
    public int thumbHeight = 0;
    public int thumbWidth = 0;
    /**
     * 可移动滑块的X坐标
     */
    public float thumbX = 0;
    /**
     * 绘制的thumb坐标
     */
    public float thumbDrawX = 0;
    /**
     * 可移动滑块的Y坐标
     */
    public float thumbY = 0;
    public int trackLeft = 0;
    public int trackTop = 0;
    public int trackRight = 0;
    public int trackBottom = 0;

    public RectF progressRect = null;
    public RectF backgroundRect = null;

    public Paint progressPaint = null;
    public Paint backgroundPaint = null;

    public float trackWidth = 0;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Once set, touching stays true, so this event and every later one return true.
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                // x is measured from the track start; with trackWidth 260 and maxValue 60, desX
                // 130 gives progress 30. A desX exactly equal to trackWidth or trackHeight/4
                // (integer division) matches no branch and leaves progress unchanged.
                float desX = eventX - trackLeft;
                if (desX > trackHeight / 4 && desX < trackWidth) { // 判断x轴方向上的有效触摸范围
                    progress = (int) (maxValue * desX / trackWidth);
                } else if (desX > trackWidth) { // 限制x轴触摸范围
                    progress = (int) maxValue;
                } else if (desX < trackHeight / 4) { // 限制x轴触摸范围
                    progress = 0;
                }

                if (hpLpListener != null) {
                    // The listener must be an HpLpBinder; its dialog supplies the limits and
                    // receives the result.
                    FrequencyDialog frequencyDialog = ((HpLpBinder) hpLpListener).dialog;
                    // progress indexes the table directly, and the value is truncated to an int.
                    int frequency = (int) BandFrequencies.frequencies[progress];
                    int limit;
                    // high pass may not go above its limit, low pass not below its limit
                    if (frequencyDialog.isHighPass) {
                        limit = frequencyDialog.maxFrequency;
                        if (frequency > limit) {
                            frequency = limit;
                        }
                    } else {
                        limit = frequencyDialog.minFrequency;
                        if (limit > frequency) {
                            frequency = limit;
                        }
                    }
                    // The dialog stores the clamped frequency and redraws its preview; its text
                    // and its optional listener receive the same value.
                    frequencyDialog.frequency = frequency;
                    frequencyDialog.previewView.invalidate();
                    frequencyDialog.frequencyText.setText(String.valueOf(frequencyDialog.frequency));
                    ValueChangeListener valueListener = frequencyDialog.listener;
                    if (valueListener != null) {
                        valueListener.setFrequency(frequency);
                    }
                }

                // Only thumbX is updated here; onDraw recomputes it, copies it to thumbDrawX and
                // applies the mode clamp.
                thumbX = (trackWidth / maxValue) * progress;
                invalidate();
                break;
        }
        return touching;
    }

    public boolean touching = false;

    public HpLpListener hpLpListener = null;

    public void setOnHP_LP_Seekbar(HpLpListener listener) {
        hpLpListener = listener;
    }

    /**
     * Only stores the bound; it takes effect at the next draw, which recomputes thumbX from
     * progress.
     */
    public void setMax(int max) {
        maxValue = max;
    }

    /**
     * Clamps to 0..maxValue; onDraw applies the mode limit later.
     */
    public void setProgress(int progress) {
        if (progress > maxValue) {
            progress = (int) maxValue;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;

        System.out.println("BUG 湖北开着个问题>>>>" + this.progress);

        // 根据进度计算thumb的X坐标
        thumbX = (trackWidth / maxValue) * this.progress;
        thumbDrawX = thumbX;
        invalidate();
    }
}
