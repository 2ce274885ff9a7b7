/*
 * Shows one provider's details from intent extras and lets the beneficiary rate it. The labels are
 * filled straight from the string extras. The rating bar starts at the stored rating for this
 * supplier and beneficiary. The submit button saves the bar's value through supplierRatingDAL and
 * reports the result in a toast.
 */
package com.example.waleed.ml;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.waleed.ml.dal.supplierRatingDAL;
import com.example.waleed.ml.entities.beneficiary;

public class supplierData extends AppCompatActivity {
    beneficiary ben;
    int supplierID;
    RatingBar ratingBar;
    Button btnSubmitRating;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_data);
        setTitle("Provider Details");

        ben=(beneficiary) getIntent().getSerializableExtra("ben");

        // -1 marks a missing id and is passed to the DAL unchanged.
        supplierID=getIntent().getIntExtra("id",-1);

        TextView lblName=(TextView)findViewById(R.id.lblNameVal);
        TextView lblType=(TextView)findViewById(R.id.lblTypeVal);
        TextView lblGov=(TextView)findViewById(R.id.lblGovVal);
        TextView lblArea=(TextView)findViewById(R.id.lblAreaVal);
        TextView lblAddress=(TextView)findViewById(R.id.lblAddressVal);
        TextView lblTel=(TextView)findViewById(R.id.lblTelVal);
        TextView lblSpeciality=(TextView)findViewById(R.id.lblSpecialityVal);

        lblName.setText(getIntent().getStringExtra("name"));
        lblType.setText(getIntent().getStringExtra("type"));
        lblGov.setText(getIntent().getStringExtra("gov"));
        lblArea.setText(getIntent().getStringExtra("area"));
        lblAddress.setText(getIntent().getStringExtra("address"));
        lblTel.setText(getIntent().getStringExtra("tel"));
        lblSpeciality.setText(getIntent().getStringExtra("speciality"));

        ratingBar=(RatingBar)findViewById(R.id.ratingBar);

        btnSubmitRating=(Button)findViewById(R.id.btnSubmitRating);
        btnSubmitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supplierRatingDAL srdal=new supplierRatingDAL(supplierData.this);
                // The float rating is truncated, so 3.5 stars is saved as 3; ben must be non-null
                // here and in the getRating call below.
                boolean res=srdal.addSupplierBenRating(supplierID,ben.getId(),(int)ratingBar.getRating());
                if (res){
                    Toast.makeText(supplierData.this,"Rating saved",Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(supplierData.this,"System is not available, plz try again later",Toast.LENGTH_LONG).show();
            }
        });

        // Runs after the listener is set, so the bar shows the saved value as soon as the screen
        // opens.
        int rating=getRating(supplierID,ben.getId());
        ratingBar.setRating(rating);
    }

    /**
     * Returns the DAL result unchanged, without clamping it to the bar's range.
     */
    int getRating(int suppID, int benID) {
        int res=0;
        supplierRatingDAL srdal = new supplierRatingDAL(supplierData.this);
        res=srdal.getSupplierBenRating(suppID,benID);
        return res;
    }
}
