// Stand-in for ViewTooltip (com.github.florent37:viewtooltip): shows a text bubble beside a view in a PopupWindow.
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    private final View target;
    private final TextView content;
    /**
     * The background is a plain rounded rectangle, so the bubble has no arrow pointing at the
     * target, whereas ViewTooltip's bubble does point at its view.
     */
    private final GradientDrawable background = new GradientDrawable();
    private Position position = Position.TOP;
    private boolean autoHide;
    private long hideDelayMs;
    private boolean clickToHide;

    private ViewTooltip(View target) {
        this.target = target;
        content = new TextView(target.getContext());
        content.setTextColor(Color.WHITE);
        int padding = (int) (8 * target.getResources().getDisplayMetrics().density);
        content.setPadding(2 * padding, padding, 2 * padding, padding);
        background.setColor(Color.DKGRAY);
        content.setBackground(background);
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long delayMs) {
        this.autoHide = autoHide;
        this.hideDelayMs = delayMs;
        return this;
    }

    public ViewTooltip corner(int radius) {
        background.setCornerRadius(radius);
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        content.setText(text);
        return this;
    }

    public ViewTooltip color(int color) {
        background.setColor(color);
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    /** Shows once the target is attached and laid out. */
    public void show() {
        target.post(new Runnable() {
            @Override
            public void run() {
                showNow();
            }
        });
    }

    private void showNow() {
        if (target.getWindowToken() == null) return;
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int vw = target.getWidth();
        int vh = target.getHeight();
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (clickToHide) {
            // A touch on the bubble or outside it closes the bubble.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }
        // Offsets are relative to the target's bottom-left corner.
        switch (position) {
            case BOTTOM:
                popup.showAsDropDown(target, (vw - w) / 2, 0);
                break;
            case TOP:
                popup.showAsDropDown(target, (vw - w) / 2, -(vh + h));
                break;
            case LEFT:
                popup.showAsDropDown(target, -w, -(vh + h) / 2);
                break;
            case RIGHT:
                popup.showAsDropDown(target, vw, -(vh + h) / 2);
                break;
        }
        if (autoHide) {
            content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the activity's windows are already gone.
                    if (popup.isShowing() && content.isAttachedToWindow()) popup.dismiss();
                }
            }, hideDelayMs);
        }
    }
}
