/*
 * Feeds BonusView rows to a list from the bonus models held by the injected IdleBonusLogic, and
 * never shows more than ten rows. The constructor loads the first list with getBonusModels.
 * updateDataset swaps in the list from softGetBonusModel and notifies the list, so getView runs
 * again on the new data.
 */
package com.dorvira.idleworldbase.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idleworldbase.setup.Setup;
import com.dorvira.idleworldbase.ui.controls.BonusView;

import java.util.ArrayList;

public class BonusesAdapter extends BaseAdapter {
    /**
     * updateDataset reassigns this field rather than editing the list in place, and getCount and
     * getView both read it.
     */
    public ArrayList<BonusSchemaModel> dataSet;

    private Context context;
    private IdleBonusLogic bonusLogic = Setup.INSTANCE.getDependencyComponent().getIdleBonusLogic();

    public BonusesAdapter(Context context) {
        this.context = context;
        dataSet = this.bonusLogic.getBonusModels();
    }


    public void updateDataset() {
        dataSet = this.bonusLogic.softGetBonusModel();
        notifyDataSetChanged();
    }

    public int getCount() {
        // Caps the row count at ten: a list of 14 models shows rows 0 to 9, and a list of 3 shows
        // all 3.
        return dataSet.size() < 10 ? dataSet.size() : 10;
    }

    public BonusSchemaModel getItem(int position) {
        return dataSet.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BonusView element;

        if (convertView == null) {
            element = new BonusView(this.context);
        } else {
            // A recycled view is cast back to BonusView, so the list must hand back only views
            // this adapter created.
            element = (BonusView) convertView;
        }

        BonusSchemaModel part = dataSet.get(position);
        element.showData(part);

        return element;
    }

}
