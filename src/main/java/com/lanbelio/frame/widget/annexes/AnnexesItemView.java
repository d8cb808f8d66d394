/*
 * A FrameLayout that keeps itself square. It takes its width from the parent's measure spec and
 * then measures its children with an exact height equal to that width.
 */
package com.lanbelio.frame.widget.annexes;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AnnexesItemView extends FrameLayout {
    public AnnexesItemView(Context context) {
        super(context);
    }

    public AnnexesItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnexesItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A minimum of 0 means the size comes entirely from the spec, for example the column width
        // the grid assigns.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // The height spec is replaced by the exact width spec, so a cell 200 px wide is measured
        // as 200 by 200.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
