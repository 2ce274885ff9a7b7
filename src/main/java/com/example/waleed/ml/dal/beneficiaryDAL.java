/*
 * Looks up a beneficiary by id and birthdate through the approval web service and maps the reply's
 * fields onto a beneficiary object. The server base comes from the server_name resource, and the
 * birthdate is sent as a formatted timestamp string. A failure on a required field makes the
 * method return null. A failure on Governorate, Area, RelatedTo or Birthdate only leaves that one
 * field unset.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.beneficiary;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;

public class beneficiaryDAL {

    Context context;

    public beneficiaryDAL(Context context) {
        this.context = context;
    }

    /**
     * The request is sent before the try, so only reading and converting the reply lead to a null
     * result.
     */
    public beneficiary getBenByBirthdateAndID(int benID, Date birthdate){
        beneficiary ben = new beneficiary();
        xmlParser xp = new xmlParser();
        webServiceManagement wsm = new webServiceManagement();
        String server_name = context.getResources().getString(R.string.server_name);
        // The birthdate is formatted in the device's default time zone with a literal Z after the
        // time, so local midnight is sent as a value ending in T00:00:00Z.
        param[] pms = new param[]{
                new param("benID", Integer.toString(benID)),
                new param("birthdate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(birthdate))
        };
        String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getBenByBirthdateAndID", "http://tempuri.org/getBenByBirthdateAndID", server_name + "/approval/approval.asmx", pms);
        try {
            // Each field re-reads the first getBenByBirthdateAndIDResponse element; if that
            // element is absent or ID is not an integer, the catch below returns null.
            ben.setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "ID")));
            ben.setBenCode(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "BenCode"));
            ben.setBenName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "BenName"));
            ben.setBenNameEng(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "BenNameEng"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            Date benBirthDate = null;
            // A Birthdate parse error is caught here and leaves the date null instead of failing
            // the lookup.
            try {
                benBirthDate = format.parse(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "Birthdate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ben.setBirthdate(benBirthDate);
            // Gender must parse as a byte, or the whole lookup returns null.
            ben.setGender(Byte.parseByte(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "Gender")));
            ben.setHomeTel(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "HomeTel"));
            ben.setOfficeTel(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "OfficeTel"));
            ben.setMobile(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "Mobile"));
            ben.setAddress(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "Address"));
            // Governorate and Area each have their own empty catch, so a missing or malformed
            // value leaves that field as the beneficiary constructor set it and parsing continues.
            try {ben.setGovernorate(Byte.parseByte(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "Governorate")));} catch (Exception e) {}
            try {ben.setArea(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "Area")));} catch (Exception e) {}
            // OrgID is required: unlike Governorate and Area, a bad value here discards the
            // beneficiary.
            ben.setOrgID(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "OrgID")));
        } catch (Exception e) {
            ben = null;
            return ben;
        }
        // RelatedTo is read after the main try and any failure is swallowed, so a beneficiary
        // without a related id is still returned.
        try {ben.setRelatedTo(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenByBirthdateAndIDResponse").item(0), "RelatedTo")));} catch (Exception e) {}
        return ben;
    }
}
