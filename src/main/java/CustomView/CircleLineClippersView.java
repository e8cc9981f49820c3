/*
 * Draws a square dial: a background drawable filling the view, a 270° track arc, a progress arc of
 * `sweepAngle` degrees, and a handle drawable at the progress arc's end. A progress value becomes
 * an angle through `degreesPerStep`, which is 270 divided by `maxValue`. `setProgress` also turns
 * the image matrix about the centre by the change in angle, so the view's own image rotates with
 * the value. `onMeasure` fixes the size and radii. The first `onSizeChanged` then builds
 * `arcBounds` and the starting matrix, and `onDraw` relies on both. The static `angleOf` and
 * `applyRotation` take the view as an argument: one turns a point into an angle, the other applies
 * an angle change limited to 0..270.
 */
package CustomView;

import app.listeners.CircleTouchListener;
import app.listeners.ProgressChangeListener;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleLineClippersView extends ImageView {
    public static final int DEFAULT_VALUE = 0;
    public final Paint trackPaint, progressPaint;

    public Matrix matrix;
    public int viewWidth;
    public int viewHeight;
    /**
     * `arcRadius` is 70% of `outerRadius`. `sweepAngle` is the length of the progress arc in
     * degrees, from 0 at no progress to 270 at the maximum.
     */
    public float arcRadius, outerRadius = DEFAULT_VALUE, centerX, centerY, sweepAngle = DEFAULT_VALUE;
    public RectF arcBounds;

    public float strokeWidth = DEFAULT_VALUE;
    public int secondaryColor = DEFAULT_VALUE;
    public int primaryColor = DEFAULT_VALUE;

    public Drawable thumbDrawable = null;
    public int viewSize;
    public float degreesPerStep = DEFAULT_VALUE;
    /**
     * The angle the matrix has already been rotated by, kept modulo 360. `setProgress` rotates the
     * matrix only by the difference from this value.
     */
    public float currentAngle;
    public final Drawable handleDrawable;
    public final boolean enabled = true;
    public int maxValue = 100;

    public CircleLineClippersView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setScaleType(ImageView.ScaleType.MATRIX);
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }
        setOnTouchListener(new CircleTouchListener(this));
        // Attributes are read by index: 1 is the track colour, 2 the progress colour, and 3 the
        // stroke width in pixels (default 2).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLineClippersView);
        primaryColor = a.getColor(1, getResources().getColor(android.R.color.darker_gray));
        secondaryColor = a.getColor(2, getResources().getColor(android.R.color.darker_gray));
        strokeWidth = a.getDimension(3, 2F);
        a.recycle();

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(primaryColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint();
        progressPaint.setColor(secondaryColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.svg_circle);
        handleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_handle);
        // The bounds are centred on the origin, so `onDraw` can translate the canvas to the handle
        // point and the handle lands centred there.
        int handleHW = handleDrawable.getIntrinsicWidth() / 2;
        int handleHH = handleDrawable.getIntrinsicHeight() / 2;
        handleDrawable.setBounds(-handleHW, -handleHH, handleHW, handleHH);
        // With the default `maxValue` of 100, each step is 2.7 degrees.
        degreesPerStep = 270.0f / this.maxValue;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is made square from the smaller default size. For 400x300 that gives 300, so
        // the centre is (150, 150), `outerRadius` is 150 and `arcRadius` is 105. `viewSize / 2` is
        // integer division, so 301 also gives 150.
        viewSize = Math.min(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec));
        setMeasuredDimension(viewSize, viewSize);
        centerX = centerY = viewSize / 2;
        outerRadius = viewSize / 2;
        arcRadius = (float) (outerRadius * 0.7);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Runs only while the stored width or height is still 0, which in practice means the first
        // size change.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = viewSize;
            viewHeight = viewSize;
            float borderPaddingFactor = 0.3f;
            // The inset is 30% of half the size. With a size of 300 that is 150 * 0.3 = 45 px on
            // each axis.
            float padding = viewSize / 2 * borderPaddingFactor;
            matrix.postTranslate(padding, padding);
            setImageMatrix(matrix);

            // Rotated 270 degrees about the centre after the inset translation, plus the angle
            // setProgress reached before this first size change.
            matrix.postRotate(270 + currentAngle, viewWidth / 2, viewHeight / 2);

            setImageMatrix(matrix);
            arcBounds = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        thumbDrawable.setBounds((int) (centerX - outerRadius), (int) (centerY - outerRadius), (int) (centerX + outerRadius), (int) (centerY + outerRadius));
        thumbDrawable.draw(canvas);
        // Canvas angles run clockwise from 3 o'clock. Starting at 135 puts the start at the lower
        // left, and a 270° sweep ends at 45, the lower right, leaving a gap at the bottom.
        canvas.drawArc(arcBounds, 135, 270, false, trackPaint);
        canvas.drawArc(arcBounds, 135, sweepAngle, false, progressPaint);
        // The handle sits at the progress arc's end angle. At a sweep of 0 that is 135°, and at a
        // sweep of 135 it is 270°, straight above the centre, because canvas y points down.
        double handleAngle = Math.toRadians(sweepAngle + 135);
        double handleX = centerX + arcRadius * Math.cos(handleAngle);
        double handleY = centerY + arcRadius * Math.sin(handleAngle);
        // `save` and `restore` undo the handle translation before any later drawing.
        canvas.save();
        canvas.translate((float) handleX, (float) handleY);
        handleDrawable.draw(canvas);
        canvas.restore();
        canvas.translate(centerX, centerY);
    }

    public void setProgress(int progress) {
        // With 2.7 degrees per step, a progress of 50 gives a sweep of 135°.
        this.sweepAngle = degreesPerStep * progress;
        // `angle` is the change from the previous rotation. Going from 0 to 135 rotates the matrix
        // by +135, and going back to 54 rotates it by -81.
        float angle = (Math.abs(sweepAngle) % 360) - currentAngle;
        currentAngle = Math.abs(sweepAngle) % 360;
        // Before the first size change only the angles update; onSizeChanged then turns the
        // matrix by currentAngle.
        if (viewHeight != 0 && viewWidth != 0) {
            matrix.postRotate(angle, viewWidth / 2, viewHeight / 2);
            setImageMatrix(matrix);
            invalidate();
        }
    }

    public int getProgress() {
        // The cast truncates toward zero.
        return (int) (sweepAngle / degreesPerStep);
    }

    public void setMax(int max) {
        // The stored maximum is `max + 1`, so `setMax(100)` gives 270 / 101 ≈ 2.67 degrees per
        // step. `sweepAngle` is left unchanged, so `getProgress` reports a different number for
        // the same angle afterwards.
        this.maxValue = max + 1;
        this.degreesPerStep = 270f / maxValue;
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
    }

    public static double angleOf(final CircleLineClippersView view, final double pX, final double pY) {
        // Converts to coordinates centred on the view with y pointing up. The expression reduces
        // to `height/2 - pY`, so a touch above the centre gives a positive y.
        final double x = pX - (view.viewWidth / 2d);
        final double y = view.viewHeight - pY - (view.viewHeight / 2d);
        // The result runs counter-clockwise from 0 to 360, starting at the positive x axis. Right
        // of centre gives 0, straight up gives 90, left gives 180, lower-left at 45° gives 180 +
        // 45 = 225, and straight down gives 360 - 90 = 270. A point exactly at the centre divides
        // 0 by 0 and yields NaN.
        int quadrant = x >= 0 ? y >= 0 ? 1 : 4 : y >= 0 ? 2 : 3;
        switch (quadrant) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 2:
                return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 3:
                return 180 + (-1 * Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
            case 4:
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
        }
        return 0;
    }

    public static void applyRotation(final CircleLineClippersView view, final float angle) {
        final float realAngle;
        // A change beyond ±300 is treated as crossing the 0/360 seam. For example, 350 becomes
        // -10, and -340 becomes +20.
        if (angle > 300) {
            realAngle = angle - 360;
        } else if (angle < -300) {
            realAngle = angle + 360;
        } else {
            realAngle = angle;
        }
        final float targetAngle = view.currentAngle + realAngle;
        // A target outside 0..270 is ignored and leaves the angle unchanged. From 260, a change of
        // +20 is rejected.
        if (targetAngle > 270 || targetAngle < 0) {
            return;
        }
        view.currentAngle = targetAngle % 360;
        if (view.currentAngle < 0)
            view.currentAngle += 360;
        // The progress arc follows the new angle. Unlike `setProgress`, the image matrix is not
        // rotated here.
        view.sweepAngle = view.currentAngle;
        view.invalidate();
    }
}
