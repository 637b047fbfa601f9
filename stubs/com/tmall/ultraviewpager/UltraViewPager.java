// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager): a FrameLayout around a support
// ViewPager with side-page peeking, size ratios, endless paging and a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UltraViewPager extends FrameLayout {

    public enum Orientation { HORIZONTAL, VERTICAL }

    /** Copies of the pages an endless pager offers on each side of the real ones. */
    private static final int LOOP_COPIES = 1000;

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private float multiScreen = 1f;
    private double itemRatio;
    private float ratio;
    private int maxHeight;
    private UltraViewPagerIndicator indicator;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setCurrent(getRealPosition(position));
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        attachAdapter();
    }

    /** Pages repeat without end in both directions. */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        attachAdapter();
    }

    /** Each page takes this share of the width, centred, so neighbours show at the sides. */
    public void setMultiScreen(float multiScreen) {
        this.multiScreen = multiScreen;
        requestLayout();
    }

    /** Page height to page width. */
    public void setItemRatio(double itemRatio) {
        this.itemRatio = itemRatio;
        requestLayout();
    }

    /** Pager width to pager height. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, final ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // ViewPager counts positions from its padded edge; the centred page is made 0.
                int clientWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                float shift = clientWidth > 0 ? (float) viewPager.getPaddingLeft() / clientWidth : 0f;
                transformer.transformPage(page, position - shift);
            }
        });
    }

    public UltraViewPagerIndicator initIndicator() {
        if (indicator != null) removeView(indicator);
        indicator = new UltraViewPagerIndicator(this);
        return indicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    /** The real page count (without the endless copies). */
    int getRealCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    private void attachAdapter() {
        if (adapter == null) return;
        if (infiniteLoop) {
            viewPager.setAdapter(new LoopAdapter());
            viewPager.setCurrentItem(LOOP_COPIES * adapter.getCount(), false);
        } else {
            viewPager.setAdapter(adapter);
        }
        if (indicator != null) indicator.setCurrent(getRealPosition(viewPager.getCurrentItem()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int pageWidth = (int) (width * multiScreen);
        int height = -1;
        if (itemRatio > 0) height = (int) (pageWidth * itemRatio);
        if (ratio > 0) height = height < 0 ? (int) (width / ratio) : Math.min(height, (int) (width / ratio));
        if (maxHeight > 0 && height > maxHeight) height = maxHeight;
        int side = (width - pageWidth) / 2;
        if (viewPager.getPaddingLeft() != side) viewPager.setPadding(side, 0, side, 0);
        if (height >= 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Offers the app's pages many times over; every call reaches the app's adapter with the real position. */
    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adapter.getCount() == 0 ? 0 : adapter.getCount() * LOOP_COPIES * 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, getRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, getRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }
    }
}
