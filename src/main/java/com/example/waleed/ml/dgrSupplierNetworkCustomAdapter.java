/*
 * Adapts an array of supplierNetwork records to list rows that show id, name, type, governorate,
 * area and address.
 */
package com.example.waleed.ml;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.waleed.ml.entities.supplierNetwork;

public class dgrSupplierNetworkCustomAdapter extends BaseAdapter {
    Context context;
    private static LayoutInflater inflater=null;
    supplierNetwork [] sn;
    /**
     * The context must be a SupplierNetwork activity; the inflater is static and shared by all
     * instances.
     */
    public dgrSupplierNetworkCustomAdapter(SupplierNetwork supplierNetwork, supplierNetwork[] sn) {
        this.context=supplierNetwork;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sn=sn;
    }

    @Override
    public int getCount() {
        // A null array makes getCount throw NullPointerException.
        return sn.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the record, so a caller that casts
        // getItemAtPosition to supplierNetwork would get a ClassCastException.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        // Every row is freshly inflated and filled; the record also holds telephone and
        // speciality, which are not shown here.
        View rowView = inflater.inflate(R.layout.dgr_supplier_network, null);

        holder.lblSupplierID= (TextView) rowView.findViewById(R.id.lblSupplierID);
        holder.lblName= (TextView) rowView.findViewById(R.id.lblName);
        holder.lblType= (TextView) rowView.findViewById(R.id.lblType);
        holder.lblGov= (TextView) rowView.findViewById(R.id.lblGov);
        holder.lblArea= (TextView) rowView.findViewById(R.id.lblArea);
        holder.lblAddress= (TextView) rowView.findViewById(R.id.lblAddress);

        holder.lblSupplierID.setText(Integer.toString(sn[position].getSupplierID()));
        holder.lblName.setText(sn[position].getName());
        holder.lblType.setText(sn[position].getType());
        holder.lblGov.setText(sn[position].getGov());
        holder.lblArea.setText(sn[position].getArea());
        holder.lblAddress.setText(sn[position].getAddress());
        return rowView;
    }
    public class Holder
    {
        TextView lblSupplierID;
        TextView lblName;
        TextView lblType;
        TextView lblGov;
        TextView lblArea;
        TextView lblAddress;
    }

}
