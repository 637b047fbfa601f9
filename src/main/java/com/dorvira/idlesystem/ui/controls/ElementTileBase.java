/*
 * Base for square tile views that show whether a part can be bought right now. timeElapsed sets
 * currentState from the global buy code in Setup and from the player's amounts reached through
 * Setup.dependencyComponent. It then posts the subclass's update runnable to the UI thread.
 * onMeasure forces the height to equal the measured width.
 */
package com.dorvira.idlesystem.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;

import java.util.Set;

public abstract class ElementTileBase extends LinearLayout
{
    /**
     * Starts unavailable until the first timeElapsed call and holds one of the two state codes
     * below.
     */
    public int currentState = stateUnavailable;
    protected static final int stateAvailable = 666;
    protected static final int stateUnavailable = 667;
    /**
     * Only updated in MAX mode (code 943); in other modes it keeps its last value.
     */
    public int maxBuyCountValue = 0;

    public void timeElapsed()
    {
        // Parent parts and parts whose resource set is "locked" are never buyable.
        if (actualPart.isParent() || actualPart.getResourceSet().equals("locked"))
        {
            currentState = stateUnavailable;
        }
        else
        {
            PartAmountModel model = actualPart.getAmountModel();
                boolean canBuy = false;
                // Without an amount model or base prices, canBuy stays false and the tile becomes
                // unavailable.
                if (model!=null&&model.getBasePrices()!=null)
                {

                    Set<String> restypes = model.getBasePrices().keySet();
                    int buyConfiguration = Setup.buyGlobalCheckedConfiguration;
                    if (buyConfiguration == 943) // MAX
                    {
                        // MAX mode asks PriceModel how many units the player's amounts can pay
                        // for; any count above zero makes the tile available.
                        maxBuyCountValue = new PriceModel(actualPart, Setup.dependencyComponent.getPlayerLogic().getPlayer().getPlayerAmounts(), false).getCount();
                        canBuy = maxBuyCountValue > 0;
                    }
                    else
                    {
                        int buyCount = 1;
                        // Codes not listed keep buyCount at 1.
                        switch (buyConfiguration)
                        {
                            case 456:
                                buyCount = 1;
                                break;
                            case 865:
                                buyCount = 10;
                                break;
                            case 753:
                                buyCount = 100;
                                break;
                        }

                        // For example, code 865 prices a batch of 10 units, and every base-price
                        // resource type must then be covered by the player's amount.
                        PriceModel priceModel = new PriceModel(actualPart, buyCount);
                        canBuy = true;
                        for (String resType : restypes)
                        {
                            Amount currentAmount = Setup.dependencyComponent.getPlayerLogic().getPlayer().getAmount(resType);
                            Amount cost = priceModel.getCosts().get(resType);
                            // A zero balance in any resource fails at once, without comparing the
                            // cost.
                            if (currentAmount.isZero())
                            {
                                canBuy = false;
                                break;
                            }
                            // A resource missing from the computed costs also blocks buying.
                            if (cost == null || !currentAmount.isBiggerOrEqual(cost))
                                canBuy = false;
                        }
                    }
                }

                // Stored before the runnable from getUpdateUI is posted with runOnUiThread, and
                // that cast requires the view's context to be an Activity.
                currentState = canBuy ? stateAvailable : stateUnavailable;
        }
        ((Activity) (getContext())).runOnUiThread(getUpdateUI());
    }

    /**
     * Supplies the work that refreshes the tile; timeElapsed runs it on the UI thread after each
     * state update.
     */
    protected abstract Runnable getUpdateUI();


    /**
     * timeElapsed dereferences this part directly, so it must be set before the first call.
     */
    protected IUniversePart actualPart;

    public ElementTileBase(Context context)
    {
        super(context);
        init();
    }

    public ElementTileBase(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ElementTileBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hook run by every constructor; an override runs before the subclass's own field
     * initializers.
     */
    protected void init()
    {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The second pass uses the width as an exact size for both dimensions, so a measured width
        // of 200 px yields a 200 by 200 tile.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        );
    }
}
