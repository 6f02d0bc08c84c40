/*
 * Draws one horizontal dashed line along the top edge of the view, across its full width, in a
 * color taken from the dashColor XML attribute or else from the bg_dash_line resource.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dalmevio.chow.fml.R;

public class DashedLine extends View {

    private Context context;
    private AttributeSet attrs;

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        // STROKE with the default width of 0 draws a hairline.
        paint.setStyle(Paint.Style.STROKE);

        // Attributes are read on every draw, so onDraw depends on the attrs kept by the
        // constructor. The dashColor attribute gives the color, and bg_dash_line is the fallback.
        TypedArray arr = context.obtainStyledAttributes(attrs, com.dalmevio.chow.R.styleable.DashedLineView);
        int defaultColor = context.getResources().getColor(R.color.bg_dash_line);
        int color = arr.getColor(com.dalmevio.chow.R.styleable.DashedLineView_dashColor, defaultColor);
        arr.recycle();
        paint.setColor(color);

        Path path = new Path();
        // The path sits at y = 0, so the view's height does not move the line.
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        // Pattern in pixels: 4 drawn, 2 blank, repeated; the phase of 1 shifts where the pattern
        // starts by one pixel.
        paint.setPathEffect(new DashPathEffect(new float[]{4, 2, 4, 2}, 1));
        canvas.drawPath(path, paint);
    }
}
