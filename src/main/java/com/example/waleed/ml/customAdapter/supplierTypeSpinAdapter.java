/*
 * Supplies supplier types to a spinner, showing each type's getTypeAr text in both the closed
 * spinner and the drop-down rows. Count, item and id are answered from the adapter's own array
 * rather than the superclass's list. The two-argument constructor starts with an empty array, so
 * that adapter shows no rows.
 */
package com.example.waleed.ml.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.supplierType;

public class supplierTypeSpinAdapter extends ArrayAdapter<supplierType> {

    private Context context;
    /**
     * Backing array for all lookups; an index outside it throws ArrayIndexOutOfBoundsException.
     */
    private supplierType[] supTypes;
    private LayoutInflater mInflater;

    public supplierTypeSpinAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.supTypes = new supplierType[0];
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public supplierTypeSpinAdapter(Context context, int textViewResourceId, supplierType[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.supTypes = objects;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return supTypes.length;
    }

    @Override
    public supplierType getItem(int position) {
        return supTypes[position];
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids depend on array order.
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
     * Each call inflates a new spinner_item row, ignores convertView, and returns the lblItem
     * TextView from that row instead of the row root.
     */
    private View getCustomView(int position, ViewGroup parent){
        // Inflate the layout for every row
        View convertView = mInflater.inflate(R.layout.spinner_item, parent, false);

        // Set values for spinner each row
        ((TextView) convertView.findViewById(R.id.lblItem)).setText(supTypes[position].getTypeAr());

        return convertView.findViewById(R.id.lblItem);
    }
}
