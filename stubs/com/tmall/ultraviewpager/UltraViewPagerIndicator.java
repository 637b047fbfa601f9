// Stand-in for UltraViewPager's indicator: a row (or column) of dots, the current page's dot filled.
package com.tmall.ultraviewpager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class UltraViewPagerIndicator extends View {

    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int current;

    UltraViewPagerIndicator(UltraViewPager pager) {
        super(pager.getContext());
        this.pager = pager;
        // The dot radius is fixed at 3 dp in this stub, unlike UltraViewPager's indicator, which
        // takes its radius from setRadius.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Places the dots at the pager's bottom centre (right centre when vertical). */
    public void build() {
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                horizontal ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.END | Gravity.CENTER_VERTICAL);
        if (getParent() == null) pager.addView(this, params);
        else setLayoutParams(params);
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = (int) (pager.getRealCount() * radius * 4);
        int thickness = (int) (radius * 4);
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(horizontal ? length : thickness, horizontal ? thickness : length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        for (int i = 0; i < pager.getRealCount(); i++) {
            float along = radius * (4 * i + 2);
            // The colours are fixed white and gray here, unlike UltraViewPager, whose indicator
            // uses the colours set by setFocusColor and setNormalColor.
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(horizontal ? along : 2 * radius, horizontal ? 2 * radius : along, radius, paint);
        }
    }
}
