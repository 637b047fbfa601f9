/*
 * Supplies a two-page pager: page 0 is a constructions view wired to the given navigator, and page
 * 1 is a bonuses view. Each page is a new view, built on demand and added to the container. The
 * view itself is returned as the page key, and isViewFromObject matches it by identity.
 */
package com.dorvira.idleworldbase.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorvira.idlesystem.ui.modules.INavigatorModule;
import com.dorvira.idleworldbase.pages.UniverseBonusesView;
import com.dorvira.idleworldbase.pages.UniverseConstructionsView;
import com.orhanobut.logger.Logger;

public class ConstructionPagerAdapter extends PagerAdapter {
    private Context context;
    private INavigatorModule navigator;

    public ConstructionPagerAdapter(Context context, INavigatorModule navigatorModule) {
        this.context = context;
        this.navigator = navigatorModule;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = null;

        switch (position) {
            case 0:
                UniverseConstructionsView constructionsView = new UniverseConstructionsView(context);
                // Only the constructions page receives the navigator; the bonuses page is built
                // from the context alone.
                constructionsView.setNavigator(navigator);
                pageView = constructionsView;
                break;

            case 1:
                pageView = new UniverseBonusesView(context);
                break;
        }

        // If adding the page throws, the exception is caught and logged at debug level, and the
        // page is still returned to the pager.
        try {
            container.addView(pageView);
        } catch (Exception e) {
            Logger.d("Invalid state exception");
        }

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
