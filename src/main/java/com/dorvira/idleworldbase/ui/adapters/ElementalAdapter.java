/*
 * Shows a grid of ElementTile views for parts of the player's universe, chosen by a level string.
 * An empty level lists the enabled top-level parts from IPlayerLogic. Any other level is looked up
 * in the part tree, and that part's sub-parts are shown. setData changes the level and rebuilds
 * the list without notifying the view. The notifyDataSetChanged override rebuilds the list from
 * current player state before the view refreshes.
 */
package com.dorvira.idleworldbase.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idleworldbase.setup.Setup;
import com.dorvira.idleworldbase.ui.controls.ElementTile;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ElementalAdapter extends BaseAdapter {
    public static String INITIAL = "";
    public ArrayList<IUniversePart> dataSet;

    private Context context;
    /**
     * Set when the field is initialized, which happens before the constructor's inject call runs.
     */
    private IPlayerLogic playerLogic = Setup.INSTANCE.getDependencyComponent().getPlayerLogic();
    private String elementalLevel = INITIAL;

    /**
     * dataSet stays null until setData or notifyDataSetChanged runs, and getCount reports 0 until
     * then. Until setData, the level is INITIAL.
     */
    public ElementalAdapter(Context ctx) {
        this.context = ctx;
        Setup.INSTANCE.getDependencyComponent().inject(this);
    }


    @Override
    public void notifyDataSetChanged() {
        // The list is rebuilt before super is called, so observers refreshing on this call already
        // see it; for example, a part enabled since the last rebuild appears now.
        mapEnabledElements();
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    public IUniversePart getItem(int position) {
        return dataSet.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public String getElementalLevel() {
        return elementalLevel;
    }

    public void setData(String resourceSet) {
        elementalLevel = resourceSet;
        mapEnabledElements();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElementTile element;

        if (convertView == null) {
            Logger.d("New element tile created");
            element = new ElementTile(context);
            // Makes each tile fill its grid cell in both directions.
            element.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        } else {
            element = (ElementTile) convertView;
        }

        IUniversePart part = dataSet.get(position);
        element.showData(part);
        return element;
    }

    private void mapEnabledElements() {
        // An empty level builds a new list of only the enabled parts, so disabled parts never show
        // at the top level.
        if (elementalLevel.equals("")) {
            dataSet = new ArrayList<>();
            ArrayList<IUniversePart> universe = playerLogic.getPlayerUniverse();

            for (IUniversePart up : universe) {
                if (up.getEnabled()) {
                    dataSet.add(up);
                }
            }
        } else {
            // Any other level shows the found part's sub-parts, with no enabled filter applied
            // here.
            dataSet = PartTreeHelpers.findUniversePart(playerLogic, elementalLevel).getSubParts();
        }
    }

}
