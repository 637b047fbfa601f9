// Stand-in for SquareLoading (io.github.yuweiguocn:SquareLoading): a square that turns while the view is shown.
package io.github.yuweiguocn.lib.squareloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SquareLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public SquareLoading(Context context) {
        this(context, null);
    }

    public SquareLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The square takes the theme's accent colour.
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        paint.setColor(value.type >= TypedValue.TYPE_FIRST_COLOR_INT ? value.data : 0xFFFFFFFF);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the side, so the turning square stays inside the view.
        float half = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /** Turns only while the view and all its ancestors are visible in a window. */
    private void updateAnimation() {
        if (animator == null) return; // called from the View constructor, before the field is set
        if (isShown() && isAttachedToWindow()) {
            if (!animator.isStarted()) animator.start();
        } else {
            animator.cancel();
        }
    }
}
