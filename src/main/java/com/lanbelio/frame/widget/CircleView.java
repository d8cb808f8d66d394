/*
 * Draws a horizontally centred row of dots, one per item, with the selected dot in selPaint and
 * the rest in paint. setLength sets the count, and setSelected moves the highlight and redraws.
 */
package com.lanbelio.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanbelio.frame.core.utils.DisplayUtil;
import com.lanbelio.suyuan.R;

public class CircleView extends View {
    private Paint paint = new Paint();
    private Paint selPaint;
    /**
     * Static, so every CircleView shares the size set by the latest constructor. Dots are drawn
     * with radius radio / 2.
     */
    private static int radio;
    private static final int MARGIN = 20;
    private int length;
    private int selected;

    public CircleView(Context context, AttributeSet attr) {
        super(context, attr);
        paint.setColor(getContext().getResources().getColor(R.color.common_text_white));
        selPaint = new Paint();
        selPaint.setColor(getContext().getResources().getColor(R.color.common_theme));
        radio = DisplayUtil.dip2px(context, 8.0F);
        selected=0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centers a row of `length` dots spaced radio + MARGIN apart. Example: width 1000, radio
        // 24, length 3 gives line = 588, with dots at 456, 500 and 544, each of radius 12.
        int line = (this.getWidth() + (radio + MARGIN) * (length + 1)) / 2;
        int divideline = this.getHeight() / 2;
        // i = length - 1 is the rightmost dot. A selected value outside 0 to length - 1 highlights
        // none.
        for (int i = length - 1; i >= 0; i--) {
            if(i==selected)
            {
                canvas.drawCircle(line - (radio + MARGIN) * (length - i), divideline, radio / 2, selPaint);
            }
            else{
                canvas.drawCircle(line - (radio + MARGIN) * (length - i), divideline, radio / 2, paint);
            }

        }
    }

    /**
     * Does not redraw, so it must be set before drawing or be followed by setSelected. With length
     * 0 nothing is drawn.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

}
