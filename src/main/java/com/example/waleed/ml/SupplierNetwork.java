/*
 * Builds the provider search form: spinners for governorate, area, supplier type and speciality,
 * plus a free-text name box, whose choices are handed to SupplierNetworkList. At start the
 * governorate, type and speciality lists load with no governorate. Picking a governorate with a
 * positive id reloads the area, type and speciality lists for it. The Get Providers click reads
 * every control, turns any missing or negative id into 0, and sends the ids, the name and the
 * beneficiary on in the intent.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.waleed.ml.customAdapter.areaSpinAdapter;
import com.example.waleed.ml.customAdapter.govSpinAdapter;
import com.example.waleed.ml.customAdapter.specialitySpinAdapter;
import com.example.waleed.ml.customAdapter.supplierTypeSpinAdapter;
import com.example.waleed.ml.dal.areaDAL;
import com.example.waleed.ml.dal.governorateDAL;
import com.example.waleed.ml.dal.specialityDAL;
import com.example.waleed.ml.dal.supplierTypeDAL;
import com.example.waleed.ml.entities.area;
import com.example.waleed.ml.entities.beneficiary;
import com.example.waleed.ml.entities.governorate;
import com.example.waleed.ml.entities.speciality;
import com.example.waleed.ml.entities.supplierType;

public class SupplierNetwork extends AppCompatActivity {
    /**
     * Beneficiary from the incoming "ben" extra; it is not read here, only forwarded to the list
     * screen.
     */
    beneficiary ben;
    Spinner spnGov;
    Spinner spnArea;
    Spinner spnType;
    Spinner spnSpeciality;
    EditText txtSupplierName;
    Button btnGetProviders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_network);
        setTitle("Provider Network");

        ben=(beneficiary) getIntent().getSerializableExtra("ben");

        spnGov=(Spinner)findViewById(R.id.spnGov);

        spnArea=(Spinner)findViewById(R.id.spnArea);

        // If the DAL returns null the spinner gets no adapter, so the click handler later sees a
        // null selection and uses govID 0.
        governorate [] govs=new governorateDAL(SupplierNetwork.this).getAllGovernoratesComboHeader();
        if(govs!=null){
            govSpinAdapter gadapter = new govSpinAdapter(SupplierNetwork.this, R.layout.spinner_item,govs);
            spnGov.setAdapter(gadapter);
        }
        // This listener reads spnType and spnSpeciality, which are assigned further down in
        // onCreate, so those fields must be set before any selection callback runs.
        spnGov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                governorate gov=(governorate)parent.getItemAtPosition(position);
                // Only a positive id triggers the reloads; for 0 or below the area, type and
                // speciality spinners keep what they already show.
                if(gov.getId()>0) {
                    // Each reload swaps the adapter only when the DAL returns an array; a null
                    // result leaves the previous list in place, which may belong to an earlier
                    // governorate.
                    area[] areas = new areaDAL(SupplierNetwork.this).getGovernorateAreasComboHeader(gov.getId());
                    if(areas!=null){
                        areaSpinAdapter aadapter = new areaSpinAdapter(SupplierNetwork.this, R.layout.spinner_item, areas);
                        spnArea.setAdapter(aadapter);
                    }

                    // Same DAL call as at start-up, but scoped to the chosen governorate id
                    // instead of null.
                    supplierType [] supTypes=new supplierTypeDAL(SupplierNetwork.this,gov.getId(),null).getSupplierTypeComboHeader();
                    if(supTypes!=null){
                        supplierTypeSpinAdapter sadapter = new supplierTypeSpinAdapter(SupplierNetwork.this, android.R.layout.simple_spinner_item,supTypes);
                        spnType.setAdapter(sadapter);
                    }

                    speciality [] specialities=new specialityDAL(SupplierNetwork.this,gov.getId(),null).getAllSpecialitiesComboHeader();
                    if(specialities!=null){
                        specialitySpinAdapter sadapter = new specialitySpinAdapter(SupplierNetwork.this, android.R.layout.simple_spinner_item,specialities);
                        spnSpeciality.setAdapter(sadapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnType=(Spinner)findViewById(R.id.spnType);
        // The initial type and speciality lists use a null governorate, so they are not narrowed
        // until a governorate with a positive id is picked.
        supplierType [] supTypes=new supplierTypeDAL(SupplierNetwork.this,null,null).getSupplierTypeComboHeader();
        if(supTypes!=null){
            supplierTypeSpinAdapter sadapter = new supplierTypeSpinAdapter(SupplierNetwork.this, android.R.layout.simple_spinner_item,supTypes);
            spnType.setAdapter(sadapter);
        }

        spnSpeciality=(Spinner)findViewById(R.id.spnSpeciality);
        speciality [] specialities=new specialityDAL(SupplierNetwork.this,null,null).getAllSpecialitiesComboHeader();
        if(specialities!=null){
            specialitySpinAdapter sadapter = new specialitySpinAdapter(SupplierNetwork.this, android.R.layout.simple_spinner_item,specialities);
            spnSpeciality.setAdapter(sadapter);
        }

        txtSupplierName=(EditText)findViewById(R.id.txtSupplierName);

        btnGetProviders=(Button)findViewById(R.id.btnGetProviders);
        btnGetProviders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String supplierName=txtSupplierName.getText().toString();

                // Every filter id of 0 or below is sent as 0; for example, a selected governorate
                // with id -1 goes out as govID 0.
                int govID=spnGov.getSelectedItem()==null?0:((governorate)spnGov.getSelectedItem()).getId();
                if(govID<0)
                    govID=0;

                int areaID=0;
                // spnArea has no adapter until a governorate with a positive id is picked, so
                // getSelectedItem returns null, the cast-and-getId throws, the catch swallows it
                // and areaID stays 0.
                try{
                    areaID=((area)spnArea.getSelectedItem()).getId();
                }catch (Exception ex){}
                if(areaID<0)
                    areaID=0;

                // A spinner left empty by a failed lookup has no selection, which means no filter.
                int typeID=spnType.getSelectedItem()==null?0:((supplierType)spnType.getSelectedItem()).getId();
                if(typeID<0)
                    typeID=0;

                int specialityID=spnSpeciality.getSelectedItem()==null?0:((speciality)spnSpeciality.getSelectedItem()).getId();
                if(specialityID<0)
                    specialityID=0;

                // These extra keys must match the ones read in SupplierNetworkList.onCreate, where
                // the ints are read with default 0.
                Intent intent = new Intent(SupplierNetwork.this, SupplierNetworkList.class);

                intent.putExtra("ben",ben);
                intent.putExtra("govID",govID);
                intent.putExtra("areaID",areaID);
                intent.putExtra("typeID",typeID);
                intent.putExtra("specialityID",specialityID);
                intent.putExtra("supplierName",supplierName);

                startActivity(intent);
            }
        });
    }
}
