/*
 * Feeds a menu view with one cell per entry, each built from an icon and a title taken at the same
 * index of two parallel arrays.
 */
package com.example.waleed.ml;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class dgrMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so every instance shares one inflater, replaced by whichever adapter was constructed
     * last.
     */
    private static LayoutInflater inflater=null;

    /**
     * Labels pair with mThumbIds by index. getCount uses mThumbIds.length, so a shorter label
     * array would make getView throw.
     */
    private String[] mThumbIdsLbls = {
            "Provider Network",
            "Approval Request",
            "Approvals",
            "SMS",
            "My QR",
            "Sign Out",
            "My Relatives",
            "Reports"
    };

    private Integer[] mThumbIds = {
            R.drawable.join,
            R.drawable.approval,
            R.drawable.my_approvals,
            R.drawable.sms,
            R.drawable.my_qr,
            R.drawable.user_s,
            R.drawable.tree,
            R.drawable.rpts
    };

    // Constructor
    public dgrMenuAdapter(Context c) {
        this.context=c;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed here, so click handlers must work from the position
        // alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        // A new cell is inflated on every call and convertView is ignored; the Holder is built
        // here but never stored on the view.
        View rowView = inflater.inflate(R.layout.dgr_menu, null);
        holder.imgIcon = (ImageView) rowView.findViewById(R.id.imgIcon);
        holder.imgIcon.setImageResource(mThumbIds[position]);
        holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.imgIcon.setPadding(8, 8, 8, 8);

        holder.lblIconTitle= (TextView) rowView.findViewById(R.id.lblIconTitle);
        holder.lblIconTitle.setText(mThumbIdsLbls[position]);

        return rowView;
    }
    public class Holder
    {
        TextView lblIconTitle;
        ImageView imgIcon;
    }

}
