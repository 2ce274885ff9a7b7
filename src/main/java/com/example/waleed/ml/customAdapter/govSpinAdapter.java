/*
 * Supplies governorate entities to a spinner, showing each one's English name both in the closed
 * view and in the drop-down list. Count, item and id all come from the adapter's own array rather
 * than from the superclass's list. The two-argument constructor starts with an empty array, so
 * that adapter shows nothing.
 */
package com.example.waleed.ml.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.governorate;

public class govSpinAdapter extends ArrayAdapter<governorate> {

    private Context context;
    /**
     * Backing array for every lookup; an out-of-range position throws
     * ArrayIndexOutOfBoundsException.
     */
    private governorate[] govs;
    private LayoutInflater mInflater;

    public govSpinAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.govs = new governorate[0];
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public govSpinAdapter(Context context, int textViewResourceId, governorate[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.govs = objects;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return govs.length;
    }

    @Override
    public governorate getItem(int position) {
        return govs[position];
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow array order.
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
     * Inflates a new spinner_item row on every call without reusing convertView, and returns the
     * lblItem TextView inside it rather than the row root.
     */
    private View getCustomView(int position, ViewGroup parent){
        // Inflate the layout for every row
        View convertView = mInflater.inflate(R.layout.spinner_item, parent, false);

        // Set values for spinner each row
        ((TextView) convertView.findViewById(R.id.lblItem)).setText(govs[position].getEnglishName());

        return convertView.findViewById(R.id.lblItem);
    }
}
