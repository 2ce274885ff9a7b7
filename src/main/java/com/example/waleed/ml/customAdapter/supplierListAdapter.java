/*
 * Shows supplier network entries in a list, each row carrying the supplier's name in one label and
 * its speciality in a second. Count and items come from the array given to the constructor, and
 * getView builds every row from a newly inflated layout.
 */
package com.example.waleed.ml.customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.supplierNetwork;

public class supplierListAdapter extends ArrayAdapter<supplierNetwork> {

    private final Context context;
    private final supplierNetwork[] sn;

    public supplierListAdapter(Context context, supplierNetwork[] sn) {
        super(context, R.layout.supplier_list_item, sn);
        this.context = context;
        this.sn = sn;
    }

    @Override
    public int getCount() {
        return sn.length;
    }

    @Override
    public supplierNetwork getItem(int position) {
        // Indexes the constructor's array directly; a position outside it throws
        // ArrayIndexOutOfBoundsException.
        return sn[position];
    }

    @Override
    public long getItemId(int position) {
        // the id should be the position
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new supplier_list_item layout.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.supplier_list_item, parent, false);
        TextView textView = (TextView)rowView.findViewById(R.id.label);
        TextView textViewDet = (TextView)rowView.findViewById(R.id.lblDet);
        textView.setText(sn[position].getName());
        // The label holds the name and lblDet holds the speciality string of the same entry.
        textViewDet.setText(sn[position].getSpeciality());
        return rowView;
    }
}
