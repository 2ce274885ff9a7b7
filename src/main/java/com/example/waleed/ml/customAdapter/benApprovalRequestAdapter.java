/*
 * Renders approval requests as list rows with the request date, description, status and comment,
 * plus a button that opens the request's PDF. Counts and items come from the array passed to the
 * constructor. Every row is built from scratch in getView, and the button's click handler reads
 * the same array at the row's position.
 */
package com.example.waleed.ml.customAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.benApprovalRequest;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class benApprovalRequestAdapter extends ArrayAdapter<benApprovalRequest> {

    private final Context context;
    private final benApprovalRequest[] bars;

    public benApprovalRequestAdapter(Context context, benApprovalRequest[] bars) {
        super(context, R.layout.ben_approval_request_item, bars);
        this.context = context;
        this.bars = bars;
    }

    @Override
    public int getCount() {
        return bars.length;
    }

    @Override
    public benApprovalRequest getItem(int position) {
        return bars[position];
    }

    @Override
    public long getItemId(int position) {
        // the id should be the position
        return position;
    }

    /**
     * position is final so the anonymous click listener can capture it; the listener indexes bars
     * when the button is pressed, not when the row is drawn.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so every call inflates a new ben_approval_request_item
        // layout.
        View rowView = inflater.inflate(R.layout.ben_approval_request_item, parent, false);
        TextView lblRequestDate = (TextView)rowView.findViewById(R.id.lblRequestDateVal);
        TextView lblDescription = (TextView)rowView.findViewById(R.id.lblDescriptionVal);
        TextView lblStatus = (TextView)rowView.findViewById(R.id.lblStatusVal);
        TextView lblComment = (TextView)rowView.findViewById(R.id.lblCommentVal);
        Button btnPDF = (Button)rowView.findViewById(R.id.btnPDF);
        btnPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The document address is a fixed server path followed by the request id and
                // ".pdf", so id 57 gives a path ending in 57.pdf; ACTION_VIEW hands that URI to
                // whatever app handles it.
                Uri uri = Uri.parse("http://203.0.113.10/MLtest/approval/benAppPdf/" + bars[position].getId() + ".pdf");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The activity is started from the adapter's context, so that context must be able
                // to launch an activity directly, such as an Activity.
                context.startActivity(intent);
            }
        });

        // Uses a 12-hour clock with an English AM/PM marker, so a time of 14:05:09 shows as
        // 02:05:09 PM after the day-month-year part.
        String strRequestDate = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH).format(bars[position].getRequestDate());
        lblRequestDate.setText(strRequestDate);
        lblDescription.setText(bars[position].getDescription());
        lblStatus.setText(bars[position].getStatus().toString());
        lblComment.setText(bars[position].getComment());
        return rowView;
    }
}
