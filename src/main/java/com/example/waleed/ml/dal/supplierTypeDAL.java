/*
 * Retrieves supplier types from the supplier web service's getSupplierType operation, optionally
 * filtered by the governorate and area ids fixed at construction. Both methods send only the
 * non-null filters as parameters, then map each matching element's id, typeAr and typeEn children
 * onto a supplierType. The plain method reads elements tagged supplierType, while the combo-header
 * method reads elements tagged SupplierType and puts a placeholder with id -1 first. Failures
 * anywhere in the request or parsing yield null.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.supplierType;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

import org.w3c.dom.Element;

public class supplierTypeDAL {
    /**
     * Read only for the server_name resource that prefixes the endpoint.
     */
    Context context;
    /**
     * Nullable filters; a null one is left out of the request entirely.
     */
    Integer govID;
    Integer areaID;

    public supplierTypeDAL(Context context, Integer govID, Integer areaID) {
        this.context = context;
        this.govID = govID;
        this.areaID = areaID;
    }

    public supplierType[] getSupplierType(){
        supplierType[] supTypes = null;
        try{
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server = context.getResources().getString(R.string.server_name);
            // Remains null when neither filter is set, so the call goes out with no parameters.
            param[] pms = null;

            // Exactly one of these branches applies when at least one id is set; e.g. govID null
            // and areaID 7 sends only areaID="7".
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

            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getSupplierType", "http://tempuri.org/getSupplierType", server + "/supplier/supplierWS.asmx", pms);

            // The element count fixes the array length; zero matches give an empty array, whereas
            // any exception gives null.
            int supTypesCount = xp.getDomElement(xmlRes).getElementsByTagName("supplierType").getLength();
            supTypes = new supplierType[supTypesCount];

            for (int i = 0; i < supTypesCount; i++) {
                supTypes[i] = new supplierType();
                // A non-numeric id throws, and the whole result becomes null, not just this entry.
                supTypes[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("supplierType").item(i), "id")));
                supTypes[i].setTypeAr(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("supplierType").item(i), "typeAr"));
                supTypes[i].setTypeEn(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("supplierType").item(i), "typeEn"));
            }
        }
        catch (Exception ex){
            supTypes = null;
        }

        return supTypes;
    }

    /**
     * Builds the same filtered request as getSupplierType but returns the records after a
     * placeholder entry.
     */
    public supplierType[] getSupplierTypeComboHeader(){
        supplierType[] supTypes = null;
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

            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getSupplierType", "http://tempuri.org/getSupplierType", server + "/supplier/supplierWS.asmx", pms);

            // Counts elements tagged SupplierType with a capital S; DOM tag-name lookup is
            // case-sensitive, so this matches different elements than getSupplierType does.
            int supTypesCount = xp.getDomElement(xmlRes).getElementsByTagName("SupplierType").getLength();
            // E.g. 2 matching elements give length 3: the placeholder at 0, item(0) at 1 and
            // item(1) at 2.
            supTypes = new supplierType[supTypesCount + 1];

            supTypes[0] = new supplierType();
            // Id -1 marks the placeholder so it cannot be taken for a real type.
            supTypes[0].setId(-1);
            supTypes[0].setTypeAr("إختر النوع");
            supTypes[0].setTypeEn("Select Type");

            // i - 1 maps array slots 1 to count back to reply items 0 to count - 1.
            for (int i = 1; i <= supTypesCount; i++) {
                supTypes[i] = new supplierType();
                supTypes[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("SupplierType").item(i - 1), "id")));
                supTypes[i].setTypeAr(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("SupplierType").item(i - 1), "typeAr"));
                supTypes[i].setTypeEn(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("SupplierType").item(i - 1), "typeEn"));
            }
        }
        catch (Exception ex){
            // A failure discards the placeholder as well, returning null.
            supTypes = null;
        }

        return supTypes;
    }

}
