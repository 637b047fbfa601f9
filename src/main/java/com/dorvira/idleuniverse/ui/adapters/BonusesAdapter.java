/*
 * Feeds a list widget with bonus models read from the injected bonus logic and shows each model in
 * a BonusView. The constructor injects first and then reads the list. updateDataset swaps in a
 * list from softGetBonusModel and tells observers to redraw.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.ui.controls.BonusView;

import java.util.ArrayList;

import javax.inject.Inject;

public class BonusesAdapter extends BaseAdapter {

    @Inject
    IdleBonusLogic bonusLogic;

    public ArrayList<BonusSchemaModel> dataSet;

    private Context context;

    public BonusesAdapter(Context context) {
        this.context = context;
        // Injection has to run before the next line, which dereferences bonusLogic.
        Injector.get().inject(this);
        dataSet = bonusLogic.getBonusModels();
    }

    public void updateDataset() {
        dataSet = bonusLogic.softGetBonusModel();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the row count at ten: 14 models give 10 rows, and 6 models give 6.
        return dataSet.size() < 10 ? dataSet.size() : 10;
    }

    @Override
    public BonusSchemaModel getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused, and the cast assumes it was made by this method.
        BonusView bonusView = convertView == null ? new BonusView(context) : (BonusView) convertView;
        bonusView.showData(dataSet.get(position));
        return bonusView;
    }
}
