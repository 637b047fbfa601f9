/*
 * Extends the carousel's page adapter so that tapping a page moves the picker one step toward it
 * rather than jumping straight to it. Each page's root view carries its position as a tag, and the
 * shared click listener compares that tag with the picker's current item.
 */
package com.dorvira.idleworldbase.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvira.idleworldbase.R;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.List;

public class CarouselPagerAdapter extends CarouselPicker.CarouselViewAdapter implements View.OnClickListener {
    private CarouselPicker picker;

    public CarouselPagerAdapter(CarouselPicker picker, Context context, List<CarouselPicker.PickerItem> items, int resize) {
        super(context, items, resize);
        this.picker = picker;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        View viewRoot = view.findViewById(R.id.view_root);
        // onClick reads this tag back as an int, so it must stay an Integer position.
        viewRoot.setTag(position);
        viewRoot.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int item = picker.getCurrentItem();
        int clickedItem = (int) v.getTag();

        // Example: with the current item at 3, tapping page 5 moves to 4. No step up happens from
        // item 7 or above, and no step down happens from 0.
        if (clickedItem < item && item > 0) {
            picker.setCurrentItem(item - 1);
        } else if (clickedItem > item && item < 7) {
            picker.setCurrentItem(item + 1);
        }

    }
}
