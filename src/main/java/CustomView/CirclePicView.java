/*
 * Draws a dial made of a ring of dot drawables spread over 270°. Dots up to the current angle use
 * the active drawable, and the rest use the inactive one. The view's image is rotated, scaled and
 * centred through its matrix so that it turns with the angle. Progress becomes `currentAngle`
 * through `degreesPerStep`, which is 270 divided by `maxValue`. `setProgress` stores the angle and
 * invalidates, and each `onDraw` lays out the dots again and rebuilds the image matrix from
 * `currentAngle`. The constructor reads the styled attributes, preloads drawables for 66 dot
 * slots, and decodes a bitmap only to learn its size. `onMeasure` fixes a square size and the
 * radii used for drawing.
 */
package CustomView;

import app.listeners.ProgressChangeListener;
import app.listeners.PicTouchListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

public class CirclePicView extends ImageView {
    public static final int DEFAULT_VALUE = 0;
    public final int thumbHalfWidth;
    public int strokeWidth = 10;
    public final Paint backgroundPaint, ringPaint, dotPaint, activePaint, centerPaint,
            primaryPaint, secondaryPaint;

    public final int dotOffset = 40;
    public float bitmapWidth = 0;
    public float bitmapHeight = 0;
    public Matrix matrix;
    public float innerRadius, ringRadius = DEFAULT_VALUE, dotRadius = DEFAULT_VALUE,
            ringStrokeWidth = DEFAULT_VALUE, centerX, centerY;
    public int primaryColor = DEFAULT_VALUE, secondaryColor = DEFAULT_VALUE,
            ringColor = DEFAULT_VALUE, trackColor = DEFAULT_VALUE;
    public final Drawable thumbDrawable;
    /**
     * Both arrays are fixed at 66 slots. The `dotCount` read from attributes must not exceed 66,
     * because `onDraw` indexes these arrays up to `dotCount - 1`.
     */
    public final Drawable[] activeDots = new Drawable[66];
    public final Drawable[] inactiveDots = new Drawable[66];
    public int viewSize;
    public int dotCount = 0;
    public float dotSize = DEFAULT_VALUE;
    public float degreesPerStep;
    public float currentAngle = DEFAULT_VALUE;
    public int maxValue = 100;
    public int progress = 20;
    public int lastWidth, lastHeight;
    public ProgressChangeListener progressChangeListener;

    public CirclePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScaleType(ScaleType.MATRIX);
        if (this.matrix == null) {
            this.matrix = new Matrix();
        } else {
            this.matrix.reset();
        }
        this.setOnTouchListener(new PicTouchListener(0, this));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePicView);
        a.getDimension(5, 6);
        a.getDimension(12, 2f);
        a.getColor(4, getResources().getColor(android.R.color.darker_gray));
        // Attributes are read by index with a dark grey fallback. The indices must match the order
        // of the `CirclePicView` styleable.
        this.primaryColor = a.getColor(11, getResources().getColor(android.R.color.darker_gray));
        this.secondaryColor = a.getColor(10, getResources().getColor(android.R.color.darker_gray));
        this.ringColor = a.getColor(8, getResources().getColor(android.R.color.darker_gray));
        this.trackColor = a.getColor(7, getResources().getColor(android.R.color.darker_gray));
        this.ringStrokeWidth = a.getDimension(9, 2f);
        // By default there are 19 dots, each 15 px across.
        this.dotCount = a.getInt(1, 19);
        this.dotSize = a.getDimension(2, 15f);
        // The ring stroke width is truncated to whole pixels, so 2.6 becomes 2.
        this.strokeWidth = (int) ringStrokeWidth;
        a.recycle();

        // All 66 slots are filled whatever `dotCount` is, so a later `dotCount` up to 66 still
        // finds a drawable.
        for (int i = 0; i < 66; i++) {
            this.inactiveDots[i] = getResources().getDrawable(R.drawable.dot_inactive);
            this.activeDots[i] = getResources().getDrawable(R.drawable.dot_active);
        }

        this.thumbDrawable = getResources().getDrawable(R.drawable.ic_sb_thumb);
        this.thumbHalfWidth = this.thumbDrawable.getIntrinsicWidth() / 2;
        int handleHH = this.thumbDrawable.getIntrinsicHeight() / 2;
        this.thumbDrawable.setBounds(-this.thumbHalfWidth, handleHH, this.thumbHalfWidth, handleHH);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(Color.parseColor("#e8e8e8"));
        this.ringPaint = new Paint();
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setColor(this.trackColor);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        int dotColor = this.ringColor;
        this.dotPaint = new Paint();
        this.dotPaint.setColor(dotColor);
        this.dotPaint.setStyle(Paint.Style.STROKE);
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setStrokeCap(Paint.Cap.ROUND);
        this.activePaint = new Paint();
        this.activePaint.setColor(dotColor);
        this.activePaint.setStyle(Paint.Style.STROKE);
        this.activePaint.setAntiAlias(true);
        this.activePaint.setStrokeCap(Paint.Cap.ROUND);
        this.centerPaint = new Paint();
        this.centerPaint.setColor(dotColor);
        this.centerPaint.setAntiAlias(true);
        this.primaryPaint = new Paint();
        this.primaryPaint.setColor(this.primaryColor);
        this.primaryPaint.setAntiAlias(true);
        this.secondaryPaint = new Paint();
        this.secondaryPaint.setColor(this.secondaryColor);
        this.secondaryPaint.setAntiAlias(true);
        // The bitmap is decoded only for its pixel size. `updateThumbMatrix` divides by this size
        // to scale the image to the ring.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle);
        this.bitmapHeight = bitmap.getHeight();
        this.bitmapWidth = bitmap.getWidth();
        this.degreesPerStep = 270.0f / this.maxValue;
        invalidate();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewSize = Math.min(getDefaultSize(this.getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(this.getSuggestedMinimumHeight(),
                heightMeasureSpec));
        this.setMeasuredDimension(this.viewSize, this.viewSize);
        // For a size of 400: the centre is (200, 200), `innerRadius` is 170, and `ringRadius` and
        // `dotRadius` are both 150. `viewSize / 2` is integer division.
        this.centerX = this.centerY = this.viewSize / 2;
        this.innerRadius = (float) (this.viewSize / 2 * 0.85);
        this.ringRadius = this.viewSize / 2 * 0.75F;
        this.dotRadius = (float) (this.viewSize / 2 * 0.75);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // `&&` binds tighter than `||`, so the test is `lastWidth == 0 || (lastHeight == 0 &&
        // progress == 0)`. After the first pass, `lastWidth` is nonzero and the stroke widths are
        // not set again.
        if (this.lastWidth == 0 || this.lastHeight == 0 && this.progress == 0) {
            this.lastWidth = this.lastHeight = this.viewSize;
            this.ringPaint.setStrokeWidth(this.strokeWidth);
            this.dotPaint.setStrokeWidth(this.strokeWidth);
            this.activePaint.setStrokeWidth(this.strokeWidth);
            new RectF(
                    this.centerX - this.innerRadius, this.centerY - this.innerRadius,
                    this.centerX + this.innerRadius, this.centerY + this.innerRadius);
            float indicatorRadius = (float) (this.innerRadius + this.dotOffset);
            new RectF(this.centerX - indicatorRadius, this.centerY - indicatorRadius,
                    this.centerX + indicatorRadius, this.centerY + indicatorRadius);
        }
    }

    public final void updateThumbMatrix() {
        float scale = new DisplayMetrics().density;
        // The image is scaled to 2.25 times `ringRadius`. With a radius of 150 and a 300 px
        // bitmap, that is 337.5 / 300 = 1.125.
        float scaleX = (this.ringRadius * 2.25f) / this.bitmapWidth;
        float scaleY = (this.ringRadius * 2.25f) / this.bitmapHeight;
        float translateX = getWidth() / 2f;
        float translateY = getHeight() / 2f;

        float pivotX = (getWidth() * scale) / 2f;
        float pivotY = (getHeight() * scale) / 2f;

        // A `currentAngle` of 0 turns the image by 225°, and a full 270 turns it by 495°.
        float rotation = this.currentAngle + 225;
        float bitmapCenterX = this.bitmapWidth / 2f;
        float bitmapCenterY = this.bitmapHeight / 2f;

        // `setRotate` replaces the whole matrix, so calling this on every draw does not pile up
        // rotations. The steps run in order: rotate about the bitmap centre, then scale, then
        // translate so the scaled bitmap centre lands on the view centre.
        this.matrix.setRotate(rotation, bitmapCenterX, bitmapCenterY);
        this.matrix.postScale(scaleX, scaleY, pivotX, pivotY);
        this.matrix.postTranslate(translateX - bitmapCenterX * scaleX, translateY - bitmapCenterY * scaleY);
        setImageMatrix(this.matrix);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int totalDots = this.dotCount;
        super.onDraw(canvas);

        double angleRadians = Math.toRadians(this.currentAngle + 140);
        Math.cos(angleRadians);
        Math.sin(angleRadians);

        // After this translate, dot positions are relative to the view centre.
        canvas.translate(this.centerX, this.centerY);

        // With 19 dots the spacing is 270 / 19 ≈ 14.21°. At an angle of 135, `percent` is 9.5 and
        // `activeCount` is 9, so the `<=` test makes dots 0 to 9 active, which is ten dots.
        float dotSpacing = 270f / totalDots;
        float percent = this.currentAngle / dotSpacing;
        int activeCount = (int) percent;
        for (int i = 0; i < totalDots; i++) {

            // Dot i sits at 308° minus i spacings, with x from the sine and y from the cosine,
            // where 0° points straight down. Dot 0 (308°) is at the lower left, dot 9 (about 180°)
            // is straight up, and dot 18 (about 52°) is at the lower right, so the dots run
            // clockwise on screen.
            double locusRadians = (308 - i * dotSpacing) * (Math.PI / 180);
            float[] pt = new float[2];

            pt[0] = (float) Math.sin(locusRadians) * this.dotRadius;
            pt[1] = (float) Math.cos(locusRadians) * this.dotRadius;

            // Shifts the point to the top-left corner of a `dotSize` square, so the dot is centred
            // on the point.
            pt[0] = pt[0] - dotSize / 2;
            pt[1] = pt[1] - dotSize / 2;

            if (i <= activeCount) {
                this.activeDots[i].setBounds((int) pt[0], (int) pt[1], (int) (pt[0] + dotSize), (int) (pt[1] + dotSize));
                this.activeDots[i].draw(canvas);
            } else {
                this.inactiveDots[i].setBounds((int) pt[0], (int) pt[1], (int) (pt[0] + dotSize), (int) (pt[1] + dotSize));
                this.inactiveDots[i].draw(canvas);
            }
        }

        // The image matrix is rebuilt on every draw, so the image always matches `currentAngle`.
        updateThumbMatrix();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The value is not clamped. With 2.7 degrees per step, the default progress of 20 gives
        // 54°.
        this.currentAngle = this.degreesPerStep * progress;
        invalidate();
    }

    public int getProgress() {
        // Progress is recomputed from the angle, truncating toward zero, and the result is written
        // back to the field.
        this.progress = (int) (this.currentAngle / this.degreesPerStep);
        return this.progress;
    }

    public int getMax() {
        return this.maxValue;
    }

    public void setMax(int max) {
        // The maximum is stored as given, unlike the other dial's `max + 1`. A `max` of 0 makes
        // the float division give Infinity.
        this.maxValue = max;
        this.degreesPerStep = 270f / this.maxValue;
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }
}
