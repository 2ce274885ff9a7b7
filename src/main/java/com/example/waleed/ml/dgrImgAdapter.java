/*
 * Feeds a grid with one square image per file path in the list it is given. Each time a cell is
 * asked for, its file is decoded from disk again. Reused cells are found through a holder kept in
 * the view's tag, so a recycled ImageView is refilled rather than rebuilt.
 */
package com.example.waleed.ml;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of the photos taken for an approval request, one image per path.
 */
public class dgrImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, not copied, so paths the caller adds later are counted by
     * getCount.
     */
    private ArrayList<String> imagePaths;

    public dgrImgAdapter(Context c, ArrayList<String> imagePaths) {
        this.context = c;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.imageview = new ImageView(context);
            holder.imageview.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ImageView itself is the cell view, so the holder set as its tag comes back when
            // the grid passes it in as convertView.
            convertView = holder.imageview;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 decodes one eighth of each side, so a 64 by 48 photo comes out 8 by
        // 6. If the file is missing or unreadable, decodeFile gives null and the cell is left
        // blank.
        options.inSampleSize = 8;
        holder.imageview.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));
        return convertView;
    }
}
