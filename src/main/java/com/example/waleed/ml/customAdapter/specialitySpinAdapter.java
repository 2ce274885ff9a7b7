/*
 * Supplies speciality entities to a spinner, showing the text from getSpeciality in both the
 * closed spinner and its drop-down rows. Count, item and id come from the adapter's own array, not
 * the superclass's list. The two-argument constructor leaves that array empty, so such an adapter
 * reports zero rows until it is built with the three-argument form.
 */
package com.example.waleed.ml.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.speciality;

public class specialitySpinAdapter extends ArrayAdapter<speciality> {

    private Context context;
    /**
     * Backing array read by every override; a position outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    private speciality[] specialities;
    private LayoutInflater mInflater;

    public specialitySpinAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.specialities = new speciality[0];
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public specialitySpinAdapter(Context context, int textViewResourceId, speciality[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.specialities = objects;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return specialities.length;
    }

    @Override
    public speciality getItem(int position) {
        return specialities[position];
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever the order of the array changes.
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
     * Every call inflates a fresh spinner_item row, ignoring any recycled view, and hands back the
     * lblItem TextView found in it rather than the inflated root.
     */
    private View getCustomView(int position, ViewGroup parent){
        // Inflate the layout for every row
        View convertView = mInflater.inflate(R.layout.spinner_item, parent, false);

        // Set values for spinner each row
        ((TextView) convertView.findViewById(R.id.lblItem)).setText(specialities[position].getSpeciality());

        return convertView.findViewById(R.id.lblItem);
    }
}
