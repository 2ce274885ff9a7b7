/*
 * Fetches governorate records from web services and maps them onto governorate entities, using
 * webServiceManagement to send each request and xmlParser to read the XML reply. Each method
 * builds the endpoint from the server_name string resource, sends one request and reads each field
 * by tag name from the parsed response. A failure while reading the reply gives null instead of an
 * exception, so callers must check for null. The combo-header variant puts a placeholder entry
 * with id -1 ahead of the real records.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.governorate;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

import org.w3c.dom.Element;

public class governorateDAL {
    /**
     * Used only to read the server_name string resource that prefixes every endpoint path.
     */
    Context context;

    public governorateDAL(Context context) {
        this.context = context;
    }

    /**
     * Queries commonWS.asmx for one governorate and reads ID, ArabicName and EnglishName from the
     * first getGovernorateByIDResponse element. The request runs before the try block, so only
     * failures while reading the reply become a null result; an exception from the request itself
     * is not caught here.
     */
    public governorate getGovernorateByID(int govID){
        governorate gov = new governorate();
        xmlParser xp = new xmlParser();
        webServiceManagement wsm = new webServiceManagement();
        String server = context.getResources().getString(R.string.server_name);
        param[] pms = {new param("govID", Integer.toString(govID))};
        String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getGovernorateByID", "http://tempuri.org/getGovernorateByID", server + "/commonWS.asmx", pms);

        try{
            // A non-numeric ID makes parseInt throw, and the catch then discards the partly filled
            // object.
            gov.setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateByIDResponse").item(0), "ID")));
            gov.setArabicName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateByIDResponse").item(0), "ArabicName"));
            gov.setEnglishName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateByIDResponse").item(0), "EnglishName"));
        }
        catch (Exception ex){
            gov = null;
        }

        return gov;
    }

    /**
     * Returns every governorate from the supplier service, or null when the request or parsing
     * fails.
     */
    public governorate[] getAllGovernorates(){
        // Stays null if anything below throws, so null signals failure, while an empty array means
        // the reply held no matching elements.
        governorate[] govs = null;
        try{
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server = context.getResources().getString(R.string.server_name);
            // No parameters are sent; this operation is called on the supplier service rather than
            // commonWS.asmx.
            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getAllGovernorates", "http://tempuri.org/getAllGovernorates", server + "/supplier/supplierWS.asmx", null);

            // Each element named getAllGovernorates in the reply is one record, and its lower-case
            // children id, arabicName and englishName fill the entity.
            int govsCount = xp.getDomElement(xmlRes).getElementsByTagName("getAllGovernorates").getLength();
            govs = new governorate[govsCount];

            for (int i = 0; i < govsCount; i++) {
                govs[i] = new governorate();
                // Entries are filled in document order, and a non-numeric id anywhere aborts the
                // whole array, not just that entry.
                govs[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAllGovernorates").item(i), "id")));
                govs[i].setArabicName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAllGovernorates").item(i), "arabicName"));
                govs[i].setEnglishName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAllGovernorates").item(i), "englishName"));
            }
        }
        catch (Exception ex){
            govs = null;
        }

        return govs;
    }

    /**
     * Calls the getGovernorate operation, reads the governorate elements in the reply and returns
     * them after a leading placeholder.
     */
    public governorate[] getAllGovernoratesComboHeader(){
        governorate[] govs = null;
        try{
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server = context.getResources().getString(R.string.server_name);
            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getGovernorate", "http://tempuri.org/getGovernorate", server + "/supplier/supplierWS.asmx", null);

            int govsCount = xp.getDomElement(xmlRes).getElementsByTagName("governorate").getLength();
            // One slot larger than the record count to hold the placeholder; e.g. 3 governorate
            // elements give length 4, and 0 elements still give a one-entry array.
            govs = new governorate[govsCount + 1];

            govs[0] = new governorate();
            // Id -1 marks the placeholder so callers can tell it apart from a real governorate.
            govs[0].setId(-1);
            govs[0].setArabicName("إختر المحافظة");
            govs[0].setEnglishName("Select Governorate");

            // The index runs from 1 to count while item(i - 1) reads the reply from 0, shifting
            // each record one slot past the placeholder.
            for (int i = 1; i <= govsCount; i++) {
                govs[i] = new governorate();
                govs[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("governorate").item(i - 1), "id")));
                govs[i].setArabicName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("governorate").item(i - 1), "arabicName"));
                govs[i].setEnglishName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("governorate").item(i - 1), "englishName"));
            }
        }
        catch (Exception ex){
            // On any failure the placeholder is dropped too, so callers get null rather than a
            // header-only array.
            govs = null;
        }

        return govs;
    }
}
