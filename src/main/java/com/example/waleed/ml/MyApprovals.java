/*
 * Lists the approval requests of the beneficiary received in the "ben" extra; they are fetched
 * once through the DAL and shown by a custom adapter.
 */
package com.example.waleed.ml;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.waleed.ml.customAdapter.benApprovalRequestAdapter;
import com.example.waleed.ml.dal.benApprovalRequestDAL;
import com.example.waleed.ml.entities.benApprovalRequest;
import com.example.waleed.ml.entities.beneficiary;

public class MyApprovals extends AppCompatActivity {

    ListView requestList;
    beneficiary ben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approvals);

        ben=(beneficiary) getIntent().getSerializableExtra("ben");

        requestList = (ListView)findViewById(R.id.requestList);
        // Loaded only in onCreate, so a request sent after this screen opened appears only when
        // the screen is opened again.
        benApprovalRequest[] bars = new benApprovalRequestDAL(this).getBenApprovalRequestByBenID(ben.getId(), 100);
        requestList.setAdapter(new benApprovalRequestAdapter(this, bars));
    }
}
