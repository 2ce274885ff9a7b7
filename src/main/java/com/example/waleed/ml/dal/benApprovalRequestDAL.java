/*
 * Loads a beneficiary's approval requests from the approval web service and builds
 * benApprovalRequest objects from the XML reply. The server base comes from the server_name
 * resource, benID and numOfRows are sent as strings, and one object is created per
 * getBenApprovalRequestByBenID element in the reply. Any exception while fetching or parsing makes
 * the method return null. An unreadable request date on its own leaves that date null and keeps
 * the record.
 */
package com.example.waleed.ml.dal;

import android.content.Context;

import com.example.waleed.ml.R;
import com.example.waleed.ml.entities.benApprovalRequest;
import com.example.waleed.ml.param;
import com.example.waleed.ml.webServiceManagement;
import com.example.waleed.ml.xmlParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;

public class benApprovalRequestDAL {

    Context context;

    public benApprovalRequestDAL(Context context) {
        this.context = context;
    }

    public benApprovalRequest[] getBenApprovalRequestByBenID(int benID, int numOfRows) {
        benApprovalRequest[] bars;
        try {
            xmlParser xp = new xmlParser();
            webServiceManagement wsm = new webServiceManagement();
            String server_name = context.getResources().getString(R.string.server_name);
            param[] pms = new param[]{
                    new param("benID", Integer.toString(benID))
                    , new param("numOfRows", Integer.toString(numOfRows))
            };
            String xmlRes = wsm.getXmlResponse("http://tempuri.org/", "getBenApprovalRequestByBenID", "http://tempuri.org/getBenApprovalRequestByBenID", server_name + "/approval/approval.asmx", pms);
            // No matching elements gives an empty array rather than null.
            int barsCount = xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").getLength();
            bars = new benApprovalRequest[barsCount];
            for (int i = 0; i < barsCount; i++) {
                bars[i] = new benApprovalRequest();
                // id and benID must parse as integers; otherwise the whole array is dropped and
                // null is returned.
                bars[i].setId(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").item(i), "id")));
                bars[i].setBenID(Integer.parseInt(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").item(i), "benID")));
                bars[i].setDescription(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").item(i), "description"));
                bars[i].setStatus(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").item(i), "status"));
                bars[i].setComment(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").item(i), "comment"));
                // Expects timestamps in the form yyyy-MM-ddTHH:mm:ss without a zone, which
                // SimpleDateFormat reads in the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                Date requestDate = null;
                // A ParseException here is caught locally, so a bad date is logged and the record
                // is kept with a null request date.
                try {
                    requestDate = format.parse(xp.getValue((Element) xp.getDomElement(xmlRes).getElementsByTagName("getBenApprovalRequestByBenID").item(i), "requestDate"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                bars[i].setRequestDate(requestDate);
            }
        } catch (Exception e) {
            bars = null;
        }
        return bars;
    }
}
