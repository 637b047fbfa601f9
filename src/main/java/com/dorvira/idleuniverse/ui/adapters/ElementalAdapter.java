/*
 * Shows one level of the player's universe tree as element tiles in a grid. setData records the
 * level and rebuilds dataSet from playerLogic. Every notifyDataSetChanged rebuilds dataSet again
 * before observers redraw, so the tiles follow the player's current state. mapEnabledElements
 * calls equals on elementalLevel, so setData has to run before any notifyDataSetChanged call.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.ui.controls.ElementTile;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

public class ElementalAdapter extends BaseAdapter {

    @Inject
    IPlayerLogic playerLogic;

    private Context context;

    private String elementalLevel;                                   // Elemental level that is the parent of the items

    public ArrayList<IUniversePart> dataSet;

    public static String INITIAL = "";

    public ElementalAdapter(Context context) {
        this.context = context;
        Injector.get().inject(this);
    }

    @Override
    public void notifyDataSetChanged() {
        // Remaps before the base class notifies, so observers read the new list.
        mapEnabledElements();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives zero rows until setData has filled dataSet.
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public IUniversePart getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getElementalLevel() {
        return elementalLevel;
    }

    public void setData(String elementalLevel) {
        this.elementalLevel = elementalLevel;
        // Does not notify observers; a later notifyDataSetChanged remaps and redraws.
        mapEnabledElements();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElementTile elementTile;

        if (convertView == null) {
            Logger.d("New element tile created");
            elementTile = new ElementTile(context);
            // New tiles take the full width and height that the parent gives them.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            elementTile.setLayoutParams(layoutParams);
        } else {
            elementTile = (ElementTile) convertView;
        }

        elementTile.showData(dataSet.get(position));
        return elementTile;
    }


    /* *********** HELPERS ************** */


    /**
     * Fills the data set with the enabled top-level parts when the elemental level is empty,
     * otherwise with the sub parts of the part named by the elemental level
     */
    private void mapEnabledElements() {

        // For the empty level, a new list holds only the top-level parts whose getEnabled is true,
        // kept in universe order.
        if (elementalLevel.equals("")) {
            dataSet = new ArrayList<>();

            for (IUniversePart item : playerLogic.getPlayerUniverse()) {
                if (item.getEnabled()) {
                    dataSet.add(item);
                }
            }
        } else {

            // Otherwise the part that findDfs returns for this level supplies its sub-part list,
            // which is used as returned, with no enabled filter.
            IUniversePart parentTile = PartTreeHelpers.findDfs(playerLogic, elementalLevel);
            dataSet = parentTile.getSubParts();
        }
    }
}
