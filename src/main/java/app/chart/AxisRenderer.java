/*
 * Base for chart axis renderers that turn a value range into evenly spaced tick positions stored
 * in AxisConfig. adjustRange swaps the caller's range for the values visible in the content area
 * when the chart is zoomed, then computeTicks picks a rounded step and fills entries, entryCount
 * and decimals.
 */
package app.chart;

import app.camera2.CameraFlowHelper;


import rendering.BaseRenderer;

import chartutils.ChartState;
import chartutils.DataPoint;
import chartutils.MathUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AxisRenderer extends BaseRenderer
{
    public final CameraFlowHelper mapper;
    public final AxisConfig axisConfig;
    public Paint axisPaint,gridPaint,fillPaint;

    public AxisRenderer(ChartState state, CameraFlowHelper mapper, AxisConfig axisConfig)
    {
        super(state, 6);
        this.mapper = mapper;
        this.axisConfig = axisConfig;
        // Paints are created only with a non-null state and otherwise stay null; Paint(1) sets
        // Android's anti-alias flag.
        if (state!= null)
        {
            fillPaint = new Paint(1);
            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);
            axisPaint = new Paint();
            axisPaint.setColor(Color.BLACK);
            axisPaint.setStrokeWidth(1f);
            axisPaint.setStyle(Paint.Style.STROKE);
            new Paint(1).setStyle(Paint.Style.STROKE);
        }
    }

    public void adjustRange(float min, float max)
    {
        ChartState mAnimatedValues = (ChartState) this.state;
        if ((mAnimatedValues != null) && (mAnimatedValues.contentRect.width() > 10.0f))
        {
            // Only when zoomed beyond the minimum, or when the minimum scale itself exceeds 1, are
            // the passed bounds replaced by the data values at the top-left and bottom-left
            // corners of the content rectangle; the bottom maps to the new min and the top to the
            // new max.
            if ((mAnimatedValues.scale > mAnimatedValues.minScale) || (mAnimatedValues.minScale > 1.0f))
            {
                RectF contentRect = mAnimatedValues.contentRect;

                DataPoint datapoint1 = (DataPoint) DataPoint.pool.get();
                datapoint1.x = 0.0D;
                datapoint1.y = 0.0D;
                this.mapper.mapPoint(contentRect.left, contentRect.top, datapoint1);
                DataPoint datapoint2 = (DataPoint) DataPoint.pool.get();
                datapoint2.x = 0.0D;
                datapoint2.y = 0.0D;
                this.mapper.mapPoint(contentRect.left, contentRect.bottom, datapoint2);

                min = (float)datapoint2.y;
                max = (float)datapoint1.y;
                DataPoint.recycle(datapoint1);
                DataPoint.recycle(datapoint2);
            }
        }
        computeTicks(min, max);
    }

    public void computeTicks(float min, float max)
    {
        AxisConfig mConfig = this.axisConfig;

        int labelCount = mConfig.labelCount;
        double interval = Math.abs(max - min);
        if ((!(interval <= 0.0D)) && (labelCount != 0) && (!Double.isInfinite(interval)))
        {


            // Example with min 0, max 100 and labelCount 5, if roundSignificant leaves these
            // values unchanged: the raw step is 100 / 5 = 20, its power of ten is 10, and 20 / 10
            // = 2 is not above 5, so the step stays 20; a raw step of 70 gives 7 > 5 and becomes
            // 100.
            double rounded = MathUtils.roundSignificant(interval / labelCount);
            double magnitude = MathUtils.roundSignificant(Math.pow(10.0D, (int)Math.log10(rounded)));
            if ((int)(rounded / magnitude) > 5)
                rounded = Math.floor(magnitude * 10.0D);
            interval = rounded;
            if (rounded == 0.0D)
                interval = 0.0D;
            // The first tick is the smallest step multiple at or above min and the last the
            // largest at or below max; for 0..100 with step 20 that is 0 and 100, giving 6 ticks.
            double first;
            if (interval == 0.0D)
                first = 0.0D;
            else
                first = Math.ceil(min / interval) * interval;
            double last;
            if (interval == 0.0D)
                last = 0.0D;
            else {
                last = Math.floor(max / interval) * interval;
                if (last != Double.POSITIVE_INFINITY) {
                    // move to the next representable double so the last tick is counted
                    last = last + 0.0D;
                    // For negative values, decreasing the raw bits shrinks the magnitude, so both
                    // branches move last upward.
                    last = Double.longBitsToDouble(Double.doubleToRawLongBits(last) + (last >= 0.0D ? 1L : -1L));
                }
            }
            long count;
            if (interval == 0.0D)
                count = 0L;
            else {
                rounded = first;
                for (count = 0L; rounded <= last; count += 1)
                    rounded += interval;
            }

            mConfig.entryCount = ((int)count);
            // The array only grows; when it is reused, slots past entryCount keep old values, so
            // readers must stop at entryCount.
            if (mConfig.entries.length < mConfig.entryCount)
                mConfig.entries = new float[mConfig.entryCount];
            for (int i = 0; i < mConfig.entryCount; i++)
            {
                // Turns a negative zero into positive zero so a label never shows -0.
                if (first == 0.0D)
                    first = 0.0D;
                mConfig.entries[i] = ((float)first);
                first += interval;
            }
            if (interval < 1.0D) {
                // A step of 0.02 gives ceil(1.699) = 2 decimals.
                mConfig.decimals = ((int)Math.ceil(-Math.log10(interval)));
            } else
                mConfig.decimals = 0;
        }
        else
        {
            this.axisConfig.entries = new float[0];
            this.axisConfig.entryCount = 0;
        }
    }
}
