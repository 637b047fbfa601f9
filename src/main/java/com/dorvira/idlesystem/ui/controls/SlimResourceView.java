/*
 * Compact resource display that pairs an icon with an AmountView, inflated from a layout the
 * subclass supplies. Each constructor inflates that layout into this view and then picks the two
 * children by position. The layout's first child must therefore be a LinearLayout holding the
 * ImageView at index 0 and the AmountView at index 1. Styling and amount setters pass through to
 * the AmountView, and setResourceImage loads the icon through Picasso.
 */
package com.dorvira.idlesystem.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.R;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig;
import com.squareup.picasso.Picasso;

public abstract class SlimResourceView extends LinearLayout
{

    ImageView resourceImage;

    AmountView totalAmount;

    private String resourceSet;
    public SlimResourceView(Context context)
    {
        super(context);
        init();
    }

    public SlimResourceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SlimResourceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructors before subclass fields are initialized, so it should return a
     * fixed layout id.
     */
    protected abstract int getLayout();


    public void setResourceImage(String resource)
    {
        // Remembers the resource name for getResourceSet, then loads its drawable with a
        // transparent placeholder, scaled to fit the image view.
        resourceSet = resource;
        Picasso.with(getContext())
                .load(Setup.dependencyComponent.getResourceManager().getDrawableResource(resource))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(resourceImage);
    }
    public void setFont(Typeface font)
    {
        totalAmount.setFont(font);
    }

    public void setColor(int color)
    {
        totalAmount.setColor(color);
    }

    public void setBaseColor(int color)
    {
        totalAmount.setBaseColor(color);
    }

    public void setSize(int size)
    {
        totalAmount.setTextSizes(size);
    }

    public String getResourceSet()
    {
        return resourceSet;
    }

    public void setConfiguration(AmountViewConfig config)
    {
        totalAmount.setConfiguration(config);
    }

    public void setTotalAmount(Amount totalAmount)
    {
        // A null amount is ignored, so the previous value stays shown.
        if (totalAmount==null) return;

        this.totalAmount.setAmount(totalAmount, false);
    }

    @Override
    public void setClickable(boolean clickable)
    {
        super.setClickable(clickable);
        // Keeps the amount child's clickability in step with this view's.
        totalAmount.setClickable(clickable);
    }

    private void init()
    {
        int layout = getLayout();
        inflate(getContext(), layout, this);
        injectViews();
    }
    private void injectViews()
    {
        LinearLayout rootLayout = (LinearLayout) getChildAt(0);
        resourceImage = (ImageView) rootLayout.getChildAt(0);
        totalAmount = (AmountView) rootLayout.getChildAt(1);
    }
}
