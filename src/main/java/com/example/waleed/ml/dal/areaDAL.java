/*
 * Fetches area records from web service methods and turns the XML replies into area objects. Each
 * method reads the server base from the server_name string resource, sends named parameters
 * through webServiceManagement, and reads fields with xmlParser. Parsing runs inside a try, so a
 * failure such as a missing element or a non-numeric id makes the method return null instead of a
 * partial result. One method returns a single area, one returns a governorate's areas, and one
 * returns a spinner-ready list led by a placeholder entry.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.area;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

import org.w3c.dom.Element;

public class areaDAL {

    /**
     * Used to read the server_name string resource, so it must be set before any fetch.
     */
    Context context;

    public areaDAL(Context context) {
        this.context = context;
    }

    /**
     * Only the parsing steps are guarded: a missing getAreaByIDResponse element or an ID that is
     * not an integer makes the method return null.
     */
    public area getAreaByID(int areaID){
        area ar = new area();
        xmlParser xp = new xmlParser();
        webServiceManagement wsm = new webServiceManagement();
        String server_name = context.getResources().getString(R.string.server_name);
        param[] pms = new param[]{
                new param("areaID", Integer.toString(areaID))
        };
        String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getAreaByID", "http://tempuri.org/getAreaByID", server_name + "/commonWS.asmx", pms);
        try {
            // Every field calls getDomElement on the whole reply again and takes the first
            // getAreaByIDResponse element.
            ar.setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAreaByIDResponse").item(0), "ID")));
            // Governorate must fit in a byte (-128 to 127), or Byte.parseByte throws and the whole
            // area becomes null.
            ar.setGovernorate(Byte.parseByte(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAreaByIDResponse").item(0), "Governorate")));
            ar.setArabicName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAreaByIDResponse").item(0), "ArabicName"));
            ar.setEnglishName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getAreaByIDResponse").item(0), "EnglishName"));
            } catch (Exception e) {
            ar = null;
        }
        return ar;
    }

    public area[] getGovernorateAreas(int govID){
        area[] areas = null;
        try {
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server_name = context.getResources().getString(R.string.server_name);
            param[] pms = new param[]{
                    new param("govID", Integer.toString(govID))
            };
            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getGovernorateAreas", "http://tempuri.org/getGovernorateAreas", server_name + "/supplier/supplierWS.asmx", pms);
            // One area is built per element named getGovernorateAreas in the reply; zero such
            // elements yields an empty array, not null.
            int areasCount = xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateAreas").getLength();
            areas = new area[areasCount];
            for (int i = 0; i < areasCount; i++) {
                areas[i] = new area();
                areas[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateAreas").item(i), "id")));
                areas[i].setGovernorate(Byte.parseByte(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateAreas").item(i), "governorate")));
                areas[i].setArabicName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateAreas").item(i), "arabicName"));
                areas[i].setEnglishName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getGovernorateAreas").item(i), "englishName"));
            }
        } catch (Exception e) {
            areas = null;
        }
        return areas;
    }

    // Used with the Spinner Control
    public area[] getGovernorateAreasComboHeader(int govID){
        // Returns null on any failure, otherwise an array one longer than the number of area
        // elements, with the placeholder at index 0.
        area[] areas = null;
        try {
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server_name = context.getResources().getString(R.string.server_name);
            param[] pms = new param[]{
                    new param("govID", Integer.toString(govID))
                    , new param("langID","1")
            };
            // Sends langID "1" along with govID to the same getGovernorateAreas method, but counts
            // area elements rather than getGovernorateAreas elements, so the two list methods read
            // differently shaped replies.
            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getGovernorateAreas", "http://tempuri.org/getGovernorateAreas", server_name + "/supplier/supplierWS.asmx", pms);
            int areasCount = xp.getDomElement(xmlRes).getElementsByTagName("area").getLength();
            // With 3 area elements the array has length 4: index 0 is the placeholder and
            // areas[1..3] are read from items 0..2, hence item(i-1) below.
            areas = new area[areasCount + 1];
            areas[0] = new area();
            // Id -1 and governorate 0 set the placeholder apart from the fetched entries.
            areas[0].setId(-1);
            areas[0].setGovernorate((byte)0);
            // Arabic and English placeholder labels; areaSpinAdapter displays the English one.
            areas[0].setArabicName("إختر المنطقة");
            areas[0].setEnglishName("Select Area");
            for (int i = 1; i <= areasCount; i++) {
                areas[i] = new area();
                areas[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("area").item(i-1), "id")));
                // The governorate comes from the argument, not the reply, and the byte cast wraps
                // values above 127, so govID 300 becomes 44.
                areas[i].setGovernorate((byte)govID);
                // Both name fields get the same areaName value from the reply.
                areas[i].setArabicName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("area").item(i-1), "areaName"));
                areas[i].setEnglishName(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("area").item(i-1), "areaName"));
            }
        } catch (Exception e) {
            areas = null;
        }
        return areas;
    }
}
