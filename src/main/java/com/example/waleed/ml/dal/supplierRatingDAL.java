/*
 * Sends and reads a beneficiary's rating of a supplier through the supplier web service. Both
 * methods pass the ids as string parameters, read one result element from the XML reply, and fall
 * back to a fixed value (false or -1) when reading that element fails.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

public class supplierRatingDAL {
    Context context;

    public supplierRatingDAL(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the text of addSupplierBenRatingResult is exactly "succeeded"; any
     * other text, or a reply that cannot be read, leaves the result false.
     */
    public boolean addSupplierBenRating(int suppID, int benID, int rating){
        xmlParser xp = new xmlParser();
        webServiceManagement wsm = new webServiceManagement();
        String server = context.getResources().getString(R.string.server_name);
        param[] pms = {new param("suppID", Integer.toString(suppID)), new param("benID", Integer.toString(benID)), new param("rating", Integer.toString(rating))};
        String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "addSupplierBenRating", "http://tempuri.org/addSupplierBenRating", server + "/supplier/supplierWS.asmx", pms);

        boolean result = false;

        try{
            // The comparison is case-sensitive, so a reply of "Succeeded" also counts as failure.
            result = xp.getDomElement(xmlRes).getElementsByTagName("addSupplierBenRatingResult").item(0).getTextContent().equals("succeeded");
        }
        catch (Exception ex){
        }

        return result;
    }

    /**
     * Returns the parsed text of getSupplierBenRatingResult, so "4" gives 4; -1 comes back when
     * the reply cannot be read or the text is not an integer.
     */
    public int getSupplierBenRating(int suppID, int benID){
        xmlParser xp = new xmlParser();
        webServiceManagement wsm = new webServiceManagement();
        String server = context.getResources().getString(R.string.server_name);
        param[] pms = {new param("suppID", Integer.toString(suppID)), new param("benID", Integer.toString(benID))};
        String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getSupplierBenRating", "http://tempuri.org/getSupplierBenRating", server + "/supplier/supplierWS.asmx", pms);

        int result = -1;
        try{
            String res = xp.getDomElement(xmlRes).getElementsByTagName("getSupplierBenRatingResult").item(0).getTextContent();
            result = Integer.parseInt(res);
        }
        catch (Exception ex){
        }

        return result;
    }

}
