/*
 * Lists up to seven construction schemas as ConstructionView rows, asking the injected
 * UniverseConstructionLogic for that many. The dependency component fills the logic field inside
 * the constructor, before the first query. updateDataset repeats the same query and notifies the
 * list.
 */
package com.dorvira.idleworldbase.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idleworldbase.logic.UniverseConstructionLogic;
import com.dorvira.idleworldbase.setup.Setup;
import com.dorvira.idleworldbase.ui.controls.ConstructionView;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConstructionsAdapter extends BaseAdapter {
    public ArrayList<ConstructionSchema> dataSet;
    /**
     * Package-visible so the members injector can assign it; it is filled by the inject call in
     * the constructor.
     */
    @Inject
    UniverseConstructionLogic constructionLogic;

    private Context context;

    /**
     * Serves both as the count passed to the logic and as the cap in getCount: a list of 9 schemas
     * still shows only 7 rows.
     */
    private int displayCount = 7;

    public ConstructionsAdapter(Context context) {
        this.context = context;
        // Must run before the next line, which reads constructionLogic.
        Setup.INSTANCE.getDependencyComponent().inject(this);
        dataSet = this.constructionLogic.getConstructionSchemas(displayCount);
    }

    public void updateDataset() {
        dataSet = this.constructionLogic.getConstructionSchemas(displayCount);
        notifyDataSetChanged();
    }

    public int getCount() {
        return dataSet.size() < displayCount ? dataSet.size() : displayCount;
    }

    public ConstructionSchema getItem(int position) {
        // Unlike getView, this returns null instead of throwing when the list is null or the
        // position is past its end.
        return dataSet != null && position < dataSet.size() ? dataSet.get(position) : null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConstructionView element;

        if (convertView == null) {
            element = new ConstructionView(this.context);
        } else {
            element = (ConstructionView) convertView;
        }

        ConstructionSchema part = dataSet.get(position);
        element.showData(part);

        return element;
    }

}
