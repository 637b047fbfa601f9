/*
 * Lists the locales in UniverseApp.SUPPORTED_LOCALES as plain text rows, each showing the locale's
 * display language. Count and items are read from that list on every call, so the rows follow its
 * current contents.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvira.idlesystem.ui.utils.SizeConverters;
import com.dorvira.idleuniverse.application.UniverseApp;

import java.util.Locale;

public class LocaleAdapter extends BaseAdapter {

    private Context context;

    public LocaleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return UniverseApp.SUPPORTED_LOCALES.size();
    }

    @Override
    public Locale getItem(int position) {
        return UniverseApp.SUPPORTED_LOCALES.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a new TextView gets layout params and padding; a recycled one keeps them and just
        // receives new text.
        if (convertView == null) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            int dp10 = SizeConverters.convertDpToPixel(10, context);
            int dp15 = SizeConverters.convertDpToPixel(15, context);
            // Padding is 15 dp left and right and 10 dp top and bottom, converted to pixels for
            // the device.
            tv.setPadding(dp15, dp10, dp15, dp10);

            convertView = tv;
        }

        ((TextView) convertView).setText(UniverseApp.SUPPORTED_LOCALES.get(position).getDisplayLanguage());

        return convertView;
    }
}
