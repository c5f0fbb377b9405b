/*
 * Renders a live line chart. Each onDraw pulls a ChartSnapshot from dataProvider, draws a rounded
 * background and a 5-by-5 grid, then plots every channel of the snapshot's rows as a polyline. The
 * plot is scaled to the fixed rangeMin/rangeMax pair or, failing that, to the data's own bounds.
 * Row index sets the X position against maxPoints, the channel value sets Y, and NaN values break
 * the line. The max and min of the scale in use are printed top and bottom. With no provider, no
 * snapshot, zero channels or no rows, a centred waiting message is drawn instead; the paints are
 * created once and recoloured on each draw.
 */
package app.sensor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import app.engine.ChartSnapshot;
import com.torsavo.zaltavel.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// region Custom Chart View

/**
 * Draws a waveform onto a canvas:
 * - background, grid, axis labels, a polyline for every channel.
 *
 */
public final class ChartView extends View {
    /**
     * Pulls the snapshot.
     */
    public Function0 dataProvider;
	/**
	 * How many points span the width of the chart.
	 */
	public int maxPoints;
	public final int backgroundColor;
	public final int labelColor;
	/**
	 * Channel colours are picked by channel index modulo 8, so the ninth channel reuses the first
	 * colour.
	 */
	public final int[] seriesColors;
	/**
	 * Window/background.
	 */
	public final Paint backgroundPaint;
	/**
	 * Grid lines.
	 */
	public final Paint gridPaint;
	/**
	 * Axis text.
	 */
	public final Paint labelPaint;
	/**
	 * The "no data yet" placeholder.
	 */
	public final Paint messagePaint;
	/**
	 * The waveforms themselves.
	 */
	public final Paint linePaint;
	/**
	 * Overrides auto-scaling for the Y-axis when both bounds are set and max is above min.
	 */
	public Float rangeMin;
	/**
	 * Overrides auto-scaling for the Y-axis when both bounds are set and max is above min.
	 */
	public Float rangeMax;

	public ChartView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        maxPoints = 100;
        backgroundColor = 0xFF1E1E1E;
    	labelColor = 0xFF888888;
    	seriesColors = new int[]{0xFF00FF66, 0xFF2196F3, 0xFFF44336, 0xFFFFC107,
    			0xFFE91E63, 0xFF00BCD4, 0xFF9C27B0, 0xFFFF9800};
        Paint bg = new Paint();
        bg.setAntiAlias(true);
        backgroundPaint = bg;
        Paint grid = new Paint();
        grid.setAntiAlias(true);
        grid.setColor(0xFF333333);
        grid.setStrokeWidth(1.0F);
        gridPaint = grid;
        Paint label = new Paint();
        label.setAntiAlias(true);
        label.setColor(0xFF888888);
        // Text sizes and stroke width are multiplied by screen density so they keep the same
        // physical size; at density 2, labels are 20 px.
        label.setTextSize(10.0F * this.getResources().getDisplayMetrics().density);
        labelPaint = label;
        Paint msg = new Paint();
        msg.setAntiAlias(true);
        msg.setColor(0xFF888888);
        msg.setTextSize(12.0F * this.getResources().getDisplayMetrics().density);
        msg.setTextAlign(Paint.Align.CENTER);
        messagePaint = msg;
        Paint line = new Paint();
        line.setAntiAlias(true);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2.0F * this.getResources().getDisplayMetrics().density);
        line.setStrokeJoin(Paint.Join.ROUND);
        line.setStrokeCap(Paint.Cap.ROUND);
        linePaint = line;
	}

	public final Function0 getDataProvider() {
		return dataProvider;
	}

	/**
	 * Sets the function that supplies a snapshot for each draw.
	 */
	public final void setDataProvider(Function0 provider) {
		dataProvider = provider;
	}

	public final int getMaxPoints() {
		return maxPoints;
	}

	/**
	 * Sets how many points span the width of the chart.
	 */
	public final void setMaxPoints(int points) {
		maxPoints = points;
	}

	@Override
    public final void onDraw(Canvas canvas) {
    	Intrinsics.checkNotNullParameter(canvas, "canvas");

        float w = this.getWidth();
        float h = this.getHeight();
        float range = 1.0F;
        // Nothing at all is drawn when either side is 1 px or less, not even the background or the
        // waiting message.
        if (w > 1.0F && h > 1.0F) {
            float density = this.getResources().getDisplayMetrics().density;
            float pad = density * 6.0F;
            Paint bg = this.backgroundPaint;
            bg.setColor(this.backgroundColor);
            RectF bounds = new RectF(0.0F, 0.0F, w, h);
            float corner = 10.0F * density;
            canvas.drawRoundRect(bounds, corner, corner, bg);

            // Five lines each way sit at 0, 1/4, 1/2, 3/4 and the full inner span; with h = 212
            // and pad = 6, the horizontal lines fall at y = 6, 56, 106, 156 and 206.
            for (int gridLine = 0; gridLine < 5; gridLine++) {
                float doublePad = pad * 2;
                float step = gridLine;
            	float gy = (h - doublePad) * step / 4.0F + pad;
                Paint grid = this.gridPaint;
                canvas.drawLine(pad, gy, w - pad, gy, grid);
            	float gx = (w - doublePad) * step / 4.0F + pad;
                canvas.drawLine(gx, pad, gx, h - pad, grid);
            }

            Function0 provider = this.dataProvider;
            ChartSnapshot snapshot;
            // The provider runs on every draw and may return null, which leads to the waiting
            // message.
            if (provider != null) {
                snapshot = (ChartSnapshot)provider.invoke();
            } else {
                snapshot = null;
            }

            if (snapshot != null) {
                int seriesCount = snapshot.seriesCount;
                if (seriesCount != 0) {
                    List series = snapshot.series;
                    if (!series.isEmpty()) {
                        Float minimum = this.rangeMin;
                        Float maximum = this.rangeMax;
                        float min;
                        float max;
                        // The fixed range is used only when both bounds are set and max is
                        // strictly greater than min; otherwise it is ignored without error.
                        if (minimum != null && maximum != null && maximum > minimum) {
                            min = minimum;
                            max = maximum;
                        } else {
                            // Auto-scale to the finite values with a 10% margin
                            Iterator iterator = series.iterator();
                            // Starting from the opposite extremes lets the first non-NaN value
                            // replace both.
                            float minValue = Float.MAX_VALUE;
                            float maxValue = -3.4028235E38F;
                            boolean found = false;
                            while (iterator.hasNext()) {
                                for (float value : (float[])iterator.next()) {
                                    if (!Float.isNaN(value)) {
                                        if (value < minValue) {
                                            minValue = value;
                                        }
                                        if (value > maxValue) {
                                            maxValue = value;
                                        }
                                        found = true;
                                    }
                                }
                            }

                            // When no value is non-NaN, the scale defaults to -1..1; a flat series
                            // is widened by 1 each way so the scale never has zero height.
                            if (!found) {
                                minValue = -1.0F;
                                maxValue = 1.0F;
                            } else if (minValue == maxValue) {
                                minValue -= 1.0F;
                                maxValue += 1.0F;
                            }

                            // Ten percent of the span is added on both sides; values 2..12 give
                            // padding 1, so the axis runs 1..13.
                            float padding = (maxValue - minValue) * 0.1F;
                            min = minValue - padding;
                            max = maxValue + padding;
                        }

                        // A span that is not positive, or is NaN, leaves range at its 1.0 default,
                        // so the division below is never by zero.
                        Float safeRange = max - min;
                        if (!(safeRange > 0.0F)) {
                            safeRange = null;
                        }
                        if (safeRange != null) {
                            range = safeRange;
                        }

                        float drawHeight = h - pad;
                        float chartHeight = drawHeight - pad;
                        float chartWidth = w - 2 * pad;
                        int pointCount = this.maxPoints;
                        // pointCount is held at 2 or more so the divisor pointCount - 1 below is
                        // never zero.
                        if (pointCount < 2) {
                            pointCount = 2;
                        }

                        for (int channel = 0; channel < seriesCount; ++channel) {
                            Path path = new Path();
                            int size = series.size();
                            boolean penDown = false;

                            for (int pointIndex = 0; pointIndex < size; ++pointIndex) {
                            	float[] values = (float[])series.get(pointIndex);
                            	Float elem;
                            	// A row shorter than the channel index yields null and is skipped
                            	// without lifting the pen, so the line joins across it; only NaN
                            	// breaks the line.
                            	if (channel >= 0 && channel <= values.length - 1) {
                            		elem = values[channel];
                            	} else {
                            		elem = null;
                            	}

                                if (elem != null) {
                                	float value = elem;
                                    if (Float.isNaN(value)) {
                                        penDown = false;
                                    } else {
                                    	// Row 0 maps to pad and row pointCount - 1 to w - pad;
                                    	// with w = 212, pad = 6 and maxPoints 101, each row
                                    	// advances 2 px. Y maps min to h - pad and max to pad, so
                                    	// with min 1 and max 13 a value of 7 lands midway.
                                    	float px = pointIndex * chartWidth / (pointCount - 1) + pad;
                                    	float py = drawHeight - (value - min) / range * chartHeight;
                                        if (!penDown) {
                                            path.moveTo(px, py);
                                            penDown = true;
                                        } else {
                                            path.lineTo(px, py);
                                        }
                                    }
                                }
                            }

                            // A channel with no plotted point draws nothing.
                            if (penDown) {
                                Paint stroke = this.linePaint;
                                stroke.setColor(this.seriesColors[channel % this.seriesColors.length]);
                                canvas.drawPath(path, stroke);
                            }
                        }

                        Paint label = this.labelPaint;
                        label.setTypeface(Typeface.DEFAULT_BOLD);
                        label.setTextAlign(Paint.Align.LEFT);
                        label.setColor(this.labelColor);
                        // The labels show the padded bounds actually used, not the raw data
                        // extremes. The max label's baseline sits 12 dp below the top padding and
                        // the min label 4 dp above the bottom plot edge.
                        String top = (String)ValueFormatter.FLOAT_FORMATTER.invoke(max);
                        float x = 2.0F * density + pad;
                        canvas.drawText(top, x, 12.0F * density + pad, label);
                        canvas.drawText((String)ValueFormatter.FLOAT_FORMATTER.invoke(min), x, drawHeight - density * 4.0F, label);
                        // Returning here skips the waiting message below, which is reached only
                        // when no series was drawn.
                        return;
                    }
                }
            }

            Paint message = this.messagePaint;
            message.setTypeface(Typeface.DEFAULT);
            String waiting = this.getContext().getString(R.string.sensor_chart_waiting);
            float ascent = message.ascent();
            // Subtracting half of ascent plus descent centres the text's glyph box on h / 2 rather
            // than its baseline.
            float centreY = h / 2.0F - (message.descent() + ascent) / 2.0F;
            canvas.drawText(waiting, w / 2.0F, centreY, message);
        }
    }
}
// endregion
