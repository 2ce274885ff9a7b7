/*
 * Shows one page of providers that match the filters passed in the intent, fetched from the
 * getSuppliers web service. Each bindListSupplierNetwork call sends the filters, with count
 * gridStep and startRow gridPosition. It parses the Supplier elements of the XML reply into
 * supplierNetwork objects and replaces the list adapter. The First, Next and Previous buttons only
 * move the shared gridPosition and rebind; bind clamps gridPosition to 0 before each request.
 * Tapping a row opens supplierData with that provider's fields and the beneficiary.
 */
package com.example.waleed.ml;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.example.waleed.ml.customAdapter.supplierListAdapter;
import com.example.waleed.ml.entities.beneficiary;
import com.example.waleed.ml.entities.supplierNetwork;

import org.w3c.dom.Element;

public class SupplierNetworkList extends AppCompatActivity {
    beneficiary ben;
    /**
     * Filter ids default to 0 and are overwritten from the intent; 0 is what SupplierNetwork sends
     * for no filter.
     */
    int govID=0;
    int areaID=0;
    int typeID=0;
    int specialityID=0;
    String supplierName="";
    ListView supplierList;
    Button btnFirst;
    Button btnPrevious;
    Button btnNext;

    /**
     * Row offset of the current page. Previous, or the short-page rule in bind, may leave it
     * negative; it is clamped to 0 at the start of the next bind.
     */
    int gridPosition=0;
    int gridStep=10;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_network_list);
        setTitle("Provider List");

        ben=(beneficiary) getIntent().getSerializableExtra("ben");

        govID=getIntent().getIntExtra("govID",0);
        areaID=getIntent().getIntExtra("areaID",0);
        typeID=getIntent().getIntExtra("typeID",0);
        specialityID=getIntent().getIntExtra("specialityID",0);
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        supplierName=getIntent().getStringExtra("supplierName");

        btnFirst=(Button)findViewById(R.id.btnFirst);
        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridPosition=0;
                bindListSupplierNetwork();
            }
        });

        btnNext=(Button)findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridPosition+=gridStep;
                bindListSupplierNetwork();
            }
        });

        btnPrevious=(Button)findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page this gives -10, which bind turns back into 0, so Previous
                // there simply reloads page one.
                gridPosition-=gridStep;
                bindListSupplierNetwork();
            }
        });

        supplierList=(ListView)findViewById(R.id.supplierList);
        supplierList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object is whatever the list adapter's getItem returns at this position,
                // cast to supplierNetwork.
                supplierNetwork sn=(supplierNetwork) supplierList.getItemAtPosition(position);
                Intent intent = new Intent(SupplierNetworkList.this, supplierData.class);

                intent.putExtra("ben",ben);

                // supplierData reads "id" as an int with default -1, so this key and its type must
                // stay in step with it.
                intent.putExtra("id",sn.getSupplierID());
                intent.putExtra("name",sn.getName());
                intent.putExtra("type",sn.getType());
                intent.putExtra("gov",sn.getGov());
                intent.putExtra("area",sn.getArea());
                intent.putExtra("address",sn.getAddress());
                intent.putExtra("tel",sn.getTel());
                intent.putExtra("speciality",sn.getSpeciality());

                startActivity(intent);
            }
        });
        // Loads the first page right away with gridPosition 0.
        bindListSupplierNetwork();
    }

    void bindListSupplierNetwork(){
        String metName = "getSuppliers";
        String xmlRes="";
        xmlParser xp = new xmlParser();
        webServiceManagement wsm=new webServiceManagement();
        String server=getResources().getString(R.string.server_name);
        String ns="http://tempuri.org/";

        // For example, after a short page sets gridPosition to -10, Previous makes it -20; this
        // resets it to 0 so startRow is never negative.
        if(gridPosition<0)
            gridPosition=0;

        param [] pms=new param[] {
                new param("partOfName",supplierName),
                new param("type",Integer.toString(typeID)),
                new param("governorate",Integer.toString(govID)),
                new param("area",Integer.toString(areaID)),
                new param("speciality",Integer.toString(specialityID)),
                new param("count",Integer.toString(gridStep)),
                new param("startRow",Integer.toString(gridPosition))
        };

        // The SOAP action is the namespace followed by the method name; the service path is
        // appended to the server_name string resource.
        xmlRes=wsm.getXmlResponse(ns,metName,ns+metName,server+"/supplier/supplierWS.asmx",pms);
        // No reply (no connection): the list stays as it is
        if(xmlRes==null)
            return;
        int len=xp.getDomElement(xmlRes).getElementsByTagName("Supplier").getLength();
        // A short page means the end was reached, so the next Next click (which adds gridStep)
        // starts again at row 0 instead of fetching an empty page; the short page is still shown.
        if(len<gridStep)
            gridPosition=-gridStep;
        supplierNetwork [] sn=new supplierNetwork[len];
        // Each field looks up the i-th Supplier element again and asks xp.getValue for one child
        // tag. A non-numeric id makes Integer.parseInt throw NumberFormatException, which is not
        // caught here.
        for(int i=0;i<len;i++){
            sn[i]=new supplierNetwork();
            sn[i].setSupplierID(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "id")));
            sn[i].setName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "name"));
            sn[i].setType(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "typeName"));
            sn[i].setGov(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "govName"));
            sn[i].setArea(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "areaName"));
            sn[i].setAddress(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "address"));
            sn[i].setTel(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "keypersonTel"));
            sn[i].setSpeciality(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Supplier").item(i), "speciality"));
        }
        // A new adapter replaces the old one, so the list shows only the latest page; a reply with
        // no Supplier elements gives an empty list.
        supplierListAdapter suadapter = new supplierListAdapter(SupplierNetworkList.this,sn);
        supplierList.setAdapter(suadapter);
    }
}
