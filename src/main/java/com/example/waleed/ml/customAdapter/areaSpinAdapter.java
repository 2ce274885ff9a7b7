/*
 * Supplies area entities to a spinner, showing each one's English name both in the closed spinner
 * and in its drop-down list. The adapter keeps its own array and answers count, item and id from
 * it, so these overrides never consult the list stored by the superclass. The two-argument
 * constructor starts with an empty array, so that adapter shows no rows.
 */
package com.example.waleed.ml.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.area;

public class areaSpinAdapter extends ArrayAdapter<area> {

    private Context context;
    /**
     * Backing array read by getCount, getItem and getCustomView; a position outside its bounds
     * throws ArrayIndexOutOfBoundsException.
     */
    private area[] areas;
    private LayoutInflater mInflater;

    public areaSpinAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.areas = new area[0];
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public areaSpinAdapter(Context context, int textViewResourceId, area[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.areas = objects;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return areas.length;
    }

    @Override
    public area getItem(int position) {
        return areas[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if the array order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    /**
     * Each call inflates a fresh spinner_item row and ignores any recycled view, then returns the
     * lblItem TextView found inside it rather than the inflated root.
     */
    private View getCustomView(int position, ViewGroup parent){
        // Inflate the layout for every row
        View convertView = mInflater.inflate(R.layout.spinner_item, parent, false);

        // Set values for spinner each row
        ((TextView) convertView.findViewById(R.id.lblItem)).setText(areas[position].getEnglishName());

        return convertView.findViewById(R.id.lblItem);
    }
}
