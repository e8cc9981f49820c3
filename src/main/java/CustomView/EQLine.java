/*
 * Draws an equalizer response graph: a padded plot box with seven horizontal and twenty-seven
 * vertical grid lines, frequency labels along the bottom, and a curve. The curve is the sum, at
 * each of 241 points, of 31 per-band response arrays plus a high-pass and a low-pass array.
 * onMeasure derives every plot coordinate and grid spacing from the measured size and the padding
 * attributes, and onDraw only reads those fields, so measurement must run before drawing, as the
 * Android layout pass does. onDraw never writes the band and filter arrays, so a new curve appears
 * only after they are changed and the view is invalidated.
 */
package CustomView;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import bands.BandSettings;

public class EQLine extends View
{
        public final Paint borderPaint;
        public final float borderWidth;

        public final Paint gridPaint;
        /**
         * Used in two ways: it is the distance the top and bottom border lines extend past the
         * plot's left and right edges, and it is the stroke width of gridPaint.
         */
        public final float borderOverhang;

        public final Paint midLinePaint;

        public final Paint labelPaint;
        public final float labelTextSize;

        public final Paint curvePaint;

        /**
         * The constructor overwrites originLeft and the three padding fields from attributes; the
         * remaining layout fields keep these small defaults only until the first onMeasure
         * computes them.
         */
        public float originLeft = 50.0F;
        public float paddingTop = 20.0F;
        public float paddingRight = 20.0F;
        public float paddingBottom = 20.0F;
        public int viewWidth = 10;
        public int viewHeight = 10;
        public float plotLeft = 10.0F;
        public float plotRight = 10.0F;
        public float plotTop = 10.0F;
        public float plotBottom = 10.0F;

        /**
         * Vertical pixel of the zero level, the middle of the plot: height 200 with top and bottom
         * padding 10 gives (200-10-10)/2+10 = 100, the same y as the fourth horizontal grid line.
         */
        public float zeroLine = 10.0F;
        public float graphHeight;
        public float graphWidth;
        /**
         * One third of graphWidth; the x axis is split into three equal sections, each labelled
         * from one of the three label arrays below.
         */
        public float decadeWidth;

        public final BandSettings curveModel = new BandSettings();

        /**
         * Each label array has nine entries, one per vertical grid line of its section in the
         * order x0..x8; an empty string leaves that line without visible text.
         */
        public final String[] labelsLow = new String[]{"31", "", "50", "", "", "", "", "125", ""};

        public final String[] labelsMid = new String[]{"", "", "500", "", "", "", "", "1K", "2K"};

        public final String[] labelsHigh = new String[]{"", "", "5K", "", "", "", "", "10K", "20K"};

        /**
         * Rebuilt on every draw as the per-point sum; 241 samples give the 240 segments counted by
         * pointCount.
         */
        public final double[] combinedResponse = new double[241];
        /**
         * Not final, so the array can be replaced; any replacement needs at least 241 entries
         * because onDraw reads indices 0..240.
         */
        public double[] highPassResponse = new double[241];
        public double[] lowPassResponse = new double[241];
        /**
         * The constructor allocates all 31 rows with 241 entries each; onDraw adds every row into
         * combinedResponse.
         */
        public final double[][] bandResponses = new double[31][];

        public final int[][] bandPositions = new int[31][2];
        public final double[] dbPoints = new double[241];
        public final double[] freqPoints = new double[241];

        /**
         * Number of segments drawn; segment i joins point i and point i+1, so the point arrays
         * need pointCount+1 = 241 entries.
         */
        public final int pointCount = 240;
        /**
         * Successive distances between vertical grid lines inside one section, set by onMeasure;
         * gapStep1 is measured from the section's start.
         */
        public float gapStep1;
        public float gapStep2;
        public float gapStep3;
        public float gapStep4;
        public float gapStep5;
        public float gapStep6;
        public float gapStep7;
        public float gapStep8;
        public float gapStep9;

        public EQLine(Context context, AttributeSet attrs) {
                super(context, attrs);
                // The numeric indices are positions in R.styleable.EQLine, so
                // reordering that array changes which value each read returns. Colors default to
                // opaque black, and dimension defaults are raw pixels.
                TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.EQLine, 0, 0);
                // borderWidth only sets borderPaint's stroke and does not move the plot edges, so
                // a thick border extends both inside and outside the plot.
                this.borderWidth = typedArray.getDimension(7, 4.0F);
                final int borderColor = typedArray.getColor(6, Color.BLACK);
                this.borderOverhang = typedArray.getDimension(5, 2.0F);
                final int gridColor = typedArray.getColor(4, Color.BLACK);
                final float midLineWidth = typedArray.getDimension(1, 2.0F);
                final int midLineColor = typedArray.getColor(0, Color.BLACK);
                final float curveWidth = typedArray.getDimension(3, 2.0F);
                final int curveColor = typedArray.getColor(2, Color.BLACK);
                final float labelStrokeWidth = typedArray.getDimension(13, 2.0F);
                // onMeasure copies originLeft into plotLeft, and onDraw also uses it as the x
                // origin for label positions and curve points.
                this.originLeft = typedArray.getDimension(9, 30.0F);
                this.paddingTop = typedArray.getDimension(11, 10.0F);
                this.paddingRight = typedArray.getDimension(10, 10.0F);
                this.paddingBottom = typedArray.getDimension(8, 10.0F);
                final int labelColor = typedArray.getColor(12, Color.BLACK);
                this.labelTextSize = typedArray.getDimension(14, 10.0F);
                this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.borderPaint.setColor(borderColor);
                this.borderPaint.setStrokeWidth(this.borderWidth);
                this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.gridPaint.setColor(gridColor);
                this.gridPaint.setStrokeWidth(this.borderOverhang);
                this.midLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.midLinePaint.setColor(midLineColor);
                this.midLinePaint.setStrokeWidth(midLineWidth);
                this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.labelPaint.setColor(labelColor);
                this.labelPaint.setStrokeWidth(labelStrokeWidth);
                this.labelPaint.setTextSize(this.labelTextSize);
                this.curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.curvePaint.setColor(curveColor);
                this.curvePaint.setStrokeWidth(curveWidth);

                int band;
                // onDraw reads every band row, so all 31 must be allocated here; a null row would
                // throw on the first draw.
                for(band = 0; band < 31; ++band) {
                        this.bandResponses[band] = new double[241];
                        this.bandPositions[band] = new int[2];
                }

                // Recycled only after every attribute has been read, because a recycled TypedArray
                // must not be used again.
                typedArray.recycle();
        }

        @Override
        public final void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                float rowHeight = ((float)this.viewHeight - this.paddingTop - this.paddingBottom) / 8.0F;

                // horizontal grid lines, the middle one is the 0 dB line
                int index;
                float lineY;
                for(index = 1; index <= 7; ++index) {
                        if(index == 4) {
                                lineY = (float)index * rowHeight + this.plotTop;
                                canvas.drawLine(this.plotLeft, lineY, this.plotRight, lineY, this.midLinePaint);
                        } else {
                                lineY = (float)index * rowHeight + this.plotTop;
                                canvas.drawLine(this.plotLeft, lineY, this.plotRight, lineY, this.gridPaint);
                        }
                }

                // vertical grid lines, nine per decade
                for(index = 0; index <= 2; ++index) {
                        // Each decade is decadeWidth = graphWidth/3 wide, and x0..x8 are running sums
                        // of gapStep1..gapStep9 from the decade's start.
                        float decadeStart = this.plotLeft + (float)index * this.decadeWidth;
                        // Example with decadeWidth 100: steps 18, 12, 10, 8, 6.67, 5.71, 5, 4.44
                        // and 30 put x0..x8 at about 18, 30, 40, 48, 54.7, 60.4, 65.4, 69.8 and
                        // 99.8 from the section start, so the last line sits just short of the
                        // next section.
                        float x0 = decadeStart + this.gapStep1;
                        float x1 = x0 + this.gapStep2;
                        float x2 = x1 + this.gapStep3;
                        float x3 = x2 + this.gapStep4;
                        float x4 = x3 + this.gapStep5;
                        float x5 = x4 + this.gapStep6;
                        float x6 = x5 + this.gapStep7;
                        float x7 = x6 + this.gapStep8;
                        float x8 = x7 + this.gapStep9;
                        canvas.drawLine(x0, this.plotTop, x0, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x1, this.plotTop, x1, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x2, this.plotTop, x2, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x3, this.plotTop, x3, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x4, this.plotTop, x4, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x5, this.plotTop, x5, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x6, this.plotTop, x6, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x7, this.plotTop, x7, this.plotBottom, this.gridPaint);
                        canvas.drawLine(x8, this.plotTop, x8, this.plotBottom, this.gridPaint);
                }

                // Text baseline half a text size above the view's bottom edge, so labels sit below
                // plotBottom whenever paddingBottom is larger than that half size.
                float labelY = (float)this.viewHeight - this.labelTextSize / 2.0F;

                for(index = 0; index <= 2; ++index) {
                        // Same x positions as the grid lines, but built from originLeft instead of
                        // plotLeft; the two are equal after onMeasure.
                        float x0 = this.originLeft + this.decadeWidth * (float)index + this.gapStep1;
                        float x1 = x0 + this.gapStep2;
                        float x2 = x1 + this.gapStep3;
                        float x3 = x2 + this.gapStep4;
                        float x4 = x3 + this.gapStep5;
                        float x5 = x4 + this.gapStep6;
                        float x6 = x5 + this.gapStep7;
                        float x7 = x6 + this.gapStep8;
                        float x8 = x7 + this.gapStep9;
                        switch(index) {
                        case 0:
                                String[] labels = this.labelsLow;
                                // Each label's left edge is moved half a text size left of its
                                // grid line so the text sits roughly over the line.
                                canvas.drawText(labels[0], x0 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[1], x1 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[2], x2 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[3], x3 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[4], x4 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[5], x5 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[6], x6 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(labels[7], x7 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                // The last label of this section is moved a full text size left
                                // instead of half.
                                canvas.drawText(labels[8], x8 - this.labelTextSize, labelY, this.labelPaint);
                                break;
                        case 1:
                                canvas.drawText(this.labelsMid[0], x0 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[1], x1 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[2], x2 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[3], x3 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[4], x4 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[5], x5 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[6], x6 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[7], x7 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsMid[8], x8 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                break;
                        case 2:
                                canvas.drawText(this.labelsHigh[0], x0 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[1], x1 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[2], x2 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[3], x3 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[4], x4 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[5], x5 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[6], x6 - this.labelTextSize / 2.0F, labelY, this.labelPaint);
                                // The last two labels of the final section are moved further left
                                // than the others, by one and by one and a half text sizes.
                                canvas.drawText(this.labelsHigh[7], x7 - this.labelTextSize, labelY, this.labelPaint);
                                canvas.drawText(this.labelsHigh[8], x8 - this.labelTextSize * 3.0F / 2.0F, labelY, this.labelPaint);
                        }
                }

                // sum of all band responses plus shelf and filter responses
                for(index = 0; index < 241; ++index) {
                        // Reset first because the array is reused across draws; without it the
                        // sums would grow from one frame to the next.
                        this.combinedResponse[index] = 0.0D;

                        int band;
                        for(band = 0; band < 31; ++band) {
                                this.combinedResponse[index] += this.bandResponses[band][index];
                        }

                        // Both filter arrays are added at every point with the same weight as each
                        // band.
                        this.combinedResponse[index] += this.highPassResponse[index];
                        this.combinedResponse[index] += this.lowPassResponse[index];
                }

                // A combined value of 1 moves the curve 10*graphHeight/400 px, so a value of 20
                // reaches the plot edge; x spreads 240 steps over graphWidth, putting point 0 on
                // plotLeft and point 240 on plotRight.
                double yScale = (double)this.graphHeight / 400.0;
                double xScale = (double)this.graphWidth / 240.0;

                // map the response to screen points, clamped to the plot area
                for(index = 0; index < 241; ++index) {
                        // Example: graphHeight 180 gives yScale 0.45, so a combined value of 5
                        // lands at 100 - 5*10*0.45 = 77.5, one grid row above a zeroLine of 100;
                        // screen y grows downward, so positive values plot upward.
                        this.dbPoints[index] = (double)this.zeroLine - this.combinedResponse[index] * 10.0D * yScale;
                        this.freqPoints[index] = (double)index * xScale + (double)this.originLeft;
                        if(this.dbPoints[index] > (double)this.plotBottom) {
                                this.dbPoints[index] = (double)this.plotBottom;
                        } else if(this.dbPoints[index] < (double)this.paddingTop) {
                                this.dbPoints[index] = (double)this.paddingTop;
                        }
                }

                // Redraws the same line as grid row 4, this time on top of the vertical grid lines
                // drawn after it.
                float midStep = ((float)this.viewHeight - this.paddingTop - this.paddingBottom) / 8.0F;
                canvas.drawLine(this.plotLeft, midStep * 4.0F + this.plotTop, this.plotRight, midStep * 4.0F + this.plotTop, this.midLinePaint);

                // Draws 240 segments; index + 1 reaches 240, the last valid entry.
                for(index = 0; index < this.pointCount; ++index) {
                        canvas.drawLine((float)this.freqPoints[index], (float)this.dbPoints[index], (float)this.freqPoints[index + 1], (float)this.dbPoints[index + 1], this.curvePaint);
                }

                // The border is drawn last, so it covers the ends of the grid lines and any curve
                // points clamped onto the top or bottom edge.
                canvas.drawLine(this.plotLeft - this.borderOverhang, this.plotTop, this.plotRight + this.borderOverhang, this.plotTop, this.borderPaint);
                canvas.drawLine(this.plotLeft - this.borderOverhang, this.plotBottom, this.plotRight + this.borderOverhang, this.plotBottom, this.borderPaint);
                canvas.drawLine(this.plotLeft, this.plotTop, this.plotLeft, this.plotBottom, this.borderPaint);
                canvas.drawLine(this.plotRight, this.plotTop, this.plotRight, this.plotBottom, this.borderPaint);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                this.viewHeight = View.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
                this.viewWidth = View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
                this.setMeasuredDimension(this.viewWidth, this.viewHeight);
                // The left margin comes from the origin attribute rather than a padding field.
                this.plotLeft = this.originLeft;
                this.plotTop = this.paddingTop;
                this.plotRight = (float)this.viewWidth - this.paddingRight;
                this.plotBottom = (float)this.viewHeight - this.paddingBottom;
                this.zeroLine = (float)this.viewHeight - this.paddingTop - this.paddingBottom;
                this.zeroLine = this.zeroLine / 2.0F + this.paddingTop;
                // Example: width 340, originLeft 30 and paddingRight 10 give graphWidth 300 and
                // decadeWidth 100.
                this.graphWidth = (float)this.viewWidth - this.originLeft - this.paddingRight;
                this.graphHeight = (float)this.viewHeight - this.paddingTop - this.paddingBottom;
                this.decadeWidth = this.graphWidth / 3.0F;
                float step = this.decadeWidth;
                // spacing of the grid lines inside one decade
                float edgeGap = 3.0F * step / 10.0F;
                this.gapStep1 = 3.0F * edgeGap / 5.0F;
                this.gapStep2 = 2.0F * edgeGap / 5.0F;
                // innerWidth is 40% of a section; steps 3 to 8 divide it by 4 through 9, so they
                // shrink left to right (10, 8, 6.67, 5.71, 5, 4.44 for 100 px) and together cover
                // about 39.8 px.
                float innerWidth = 1.0F * step * 4.0F / 10.0F;
                this.gapStep3 = innerWidth / 4.0F;
                this.gapStep4 = innerWidth / 5.0F;
                this.gapStep5 = innerWidth / 6.0F;
                this.gapStep6 = innerWidth / 7.0F;
                this.gapStep7 = innerWidth / 8.0F;
                this.gapStep8 = innerWidth / 9.0F;
                this.gapStep9 = edgeGap;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
}
