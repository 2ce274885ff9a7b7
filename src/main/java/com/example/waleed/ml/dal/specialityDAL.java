/*
 * Loads specialities from the supplier web service, optionally narrowed by the governorate and
 * area ids given to the constructor. Both methods build the same request: a parameter list holding
 * whichever of govID and areaID is non-null, sent to getAllSpecialities. Each Specialities element
 * in the reply then becomes a speciality with its id and name. The combo-header method also puts a
 * placeholder with id -1 at index 0, and any failure while building, sending or parsing yields
 * null.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.speciality;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

import org.w3c.dom.Element;

public class specialityDAL {
    /**
     * Supplies the server_name resource used to form the endpoint URL.
     */
    Context context;
    /**
     * Optional filters; a null one is left out of the request rather than sent empty.
     */
    Integer govID;
    Integer areaID;

    public specialityDAL(Context context, Integer govID, Integer areaID) {
        this.context = context;
        this.govID = govID;
        this.areaID = areaID;
    }

    public speciality[] getAllSpecialities(){
        speciality[] specialities = null ;
        try{
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server = context.getResources().getString(R.string.server_name);
            // Left null when both filters are null, so the request goes out with no parameters.
            param[] pms = null;

            // The three checks never overlap, and together they cover every case with at least one
            // id set: govID 5 and areaID 12 send govID="5" and areaID="12", and a single id sends
            // one parameter.
            if(govID != null && areaID != null){
                pms = new param[]{new param("govID", Integer.toString(govID))
                        , new param("areaID", Integer.toString(areaID))};
            }

            if(govID != null && areaID == null){
                pms = new param[] {new param("govID", Integer.toString(govID))};
            }

            if(govID == null && areaID != null){
                pms = new param[] {new param("areaID", Integer.toString(areaID))};
            }

            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getAllSpecialities", "http://tempuri.org/getAllSpecialities", server + "/supplier/supplierWS.asmx", pms);

            // The count of Specialities elements sizes the array exactly; an empty reply gives an
            // empty array, which differs from the null returned on failure.
            int specialitiesCount = xp.getDomElement(xmlRes).getElementsByTagName("Specialities").getLength();
            specialities = new speciality[specialitiesCount];

            for (int i = 0; i < specialitiesCount; i++) {
                specialities[i] = new speciality();
                // A non-numeric id makes parseInt throw, and the catch then drops every entry
                // already built.
                specialities[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Specialities").item(i), "id")));
                specialities[i].setSpeciality(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Specialities").item(i), "speciality"));
            }
        }
        catch (Exception ex){
            specialities = null;
        }

        return specialities;
    }

    /**
     * Same request and parsing as getAllSpecialities, with the results shifted by one to make room
     * for a placeholder entry.
     */
    public speciality[] getAllSpecialitiesComboHeader(){
        speciality[] specialities = null ;
        try{
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server = context.getResources().getString(R.string.server_name);

            param[] pms = null;

            if(govID != null && areaID != null){
                pms = new param[]{new param("govID", Integer.toString(govID))
                        , new param("areaID", Integer.toString(areaID))};
            }

            if(govID != null && areaID == null){
                pms = new param[] {new param("govID", Integer.toString(govID))};
            }

            if(govID == null && areaID != null){
                pms = new param[] {new param("areaID", Integer.toString(areaID))};
            }

            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getAllSpecialities", "http://tempuri.org/getAllSpecialities", server + "/supplier/supplierWS.asmx", pms);

            int specialitiesCount = xp.getDomElement(xmlRes).getElementsByTagName("Specialities").getLength();
            // For example, 4 Specialities elements give length 5, with item(0) to item(3) stored
            // at indices 1 to 4.
            specialities = new speciality[specialitiesCount + 1];

            specialities[0] = new speciality();
            // Id -1 sets the placeholder apart from real specialities; it gets only an Arabic
            // label, set through the same setSpeciality used for real names.
            specialities[0].setId(-1);
            specialities[0].setSpeciality("إختر التخصص");

            for (int i = 1; i <= specialitiesCount; i++) {
                specialities[i] = new speciality();
                specialities[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Specialities").item(i - 1), "id")));
                specialities[i].setSpeciality(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("Specialities").item(i - 1), "speciality"));
            }
        }
        catch (Exception ex){
            // The placeholder is lost as well, so a failed call returns null rather than a
            // header-only array.
            specialities = null;
        }

        return specialities;
    }

}
