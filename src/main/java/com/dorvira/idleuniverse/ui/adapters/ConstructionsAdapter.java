/*
 * Lists construction schemas fetched from the injected construction logic, one ConstructionView
 * per row. One value, displayCount, both limits how many schemas are requested and caps the row
 * count. updateDataset fetches again with that limit and signals the change.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;
import com.dorvira.idleuniverse.ui.controls.ConstructionView;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConstructionsAdapter extends BaseAdapter {

    @Inject
    UniverseConstructionLogic constructionLogic;

    private Context context;

    public ArrayList<ConstructionSchema> dataSet;

    /**
     * The row limit, also passed to getConstructionSchemas.
     */
    private int displayCount = 7;

    public ConstructionsAdapter(Context context) {
        this.context = context;
        Injector.get().inject(this);
        dataSet = constructionLogic.getConstructionSchemas(displayCount);
    }

    public void updateDataset() {
        dataSet = constructionLogic.getConstructionSchemas(displayCount);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With the limit at 7, a list of 9 gives 7 rows and a list of 4 gives 4.
        return dataSet.size() < displayCount ? dataSet.size() : displayCount;
    }

    @Override
    public ConstructionSchema getItem(int position) {
        // Returns null for a missing list or an out-of-range position instead of throwing; getView
        // reads the list directly without this check.
        if (dataSet != null && position < dataSet.size()) {
            return dataSet.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused, and the cast assumes it was made by this method.
        ConstructionView constructionView = convertView == null ? new ConstructionView(context) : (ConstructionView) convertView;
        constructionView.showData(dataSet.get(position));

        return constructionView;
    }
}
