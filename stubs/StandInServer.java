/*
 * Stand-in for the app's SOAP server, which is not here. It serves the methods that the app calls
 * on /approval/approval.asmx and /supplier/supplierWS.asmx, computing each reply from the data
 * file beside it (standin-data.txt) and from what it stores while it runs (ratings, approval
 * requests). Uses the JDK alone.
 *
 * Run from the project folder:  java stubs/StandInServer.java [port] [data file]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** A stored approval request; the photo is the base64 JPEG that came with it, or "". */
    public static class ApprovalRequest {
        public int id, benID;
        public String description, appType, status = "Pending", comment = "", image;
        public LocalDateTime requestDate = LocalDateTime.now();
    }

    final HttpServer server;
    String appVersion = "1";
    /** Rows of the data file by kind (ben, gov, area, type, spec, supplier), fields as written. */
    final Map<String, List<String[]>> data = new HashMap<>();
    /** suppID:benID -> rating */
    final Map<String, Integer> ratings = new HashMap<>();
    public final List<ApprovalRequest> requests = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        start(port, args.length > 1 ? args[1] : "stubs/standin-data.txt");
        System.out.println("Stand-in SOAP server on http://localhost:" + port);
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    StandInServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|", -1);
            if (f[0].equals("version"))
                appVersion = f[1];
            else
                data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = ex.getRequestBody()) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Element body = (Element) dbf.newDocumentBuilder().parse(in).getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            Element call = firstElement(body.getFirstChild());
            Map<String, String> params = new HashMap<>();
            for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling()))
                params.put(p.getLocalName(), p.getTextContent());
            String method = call.getLocalName();
            StringBuilder out = new StringBuilder();
            if (!answer(ex.getRequestURI().getPath(), method, params, out))
                throw new IllegalArgumentException("No method " + method + " at " + ex.getRequestURI().getPath());
            reply = "<" + method + "Response xmlns=\"http://tempuri.org/\">" + out + "</" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
            n = n.getNextSibling();
        return (Element) n;
    }

    /** Writes the reply of one method into out; false when the service has no such method. */
    boolean answer(String path, String method, Map<String, String> p, StringBuilder out) {
        if (path.equals("/approval/approval.asmx")) {
            switch (method) {
                case "getAndroidAppVersion":
                    el(out, "getAndroidAppVersionResult", appVersion);
                    return true;
                case "getBenByBirthdateAndID": {
                    out.append("<getBenByBirthdateAndIDResult>");
                    String[] b = row("ben", p.get("benID"));
                    // The app sends its local midnight as yyyy-MM-dd'T'HH:mm:ss'Z': the day is what counts
                    if (b != null && p.getOrDefault("birthdate", "").startsWith(b[5])) {
                        String[] tags = {"ID", "BenCode", "BenName", "BenNameEng", "Birthdate", "Gender", "HomeTel",
                                "OfficeTel", "Mobile", "Address", "Governorate", "Area", "OrgID", "RelatedTo"};
                        for (int i = 0; i < tags.length; i++)
                            el(out, tags[i], i == 4 ? b[5] + "T00:00:00" : b[i + 1]);
                    }
                    out.append("</getBenByBirthdateAndIDResult>");
                    return true;
                }
                case "addBenApprovalRequest": {
                    String res = "failed";
                    if (row("ben", p.get("benID")) != null) {
                        ApprovalRequest r = new ApprovalRequest();
                        r.id = requests.size() + 1;
                        r.benID = Integer.parseInt(p.get("benID"));
                        r.description = p.get("description");
                        r.appType = p.get("appType");
                        r.image = p.getOrDefault("imgString", "");
                        requests.add(r);
                        res = "succeeded";
                    }
                    el(out, "addBenApprovalRequestResult", res);
                    return true;
                }
                case "getBenApprovalRequestByBenID": {
                    out.append("<getBenApprovalRequestByBenIDResult>");
                    int left = Integer.parseInt(p.get("numOfRows"));
                    for (int i = requests.size() - 1; i >= 0 && left > 0; i--) {
                        ApprovalRequest r = requests.get(i);
                        if (!String.valueOf(r.benID).equals(p.get("benID")))
                            continue;
                        left--;
                        out.append("<getBenApprovalRequestByBenID>");
                        el(out, "id", "" + r.id);
                        el(out, "benID", "" + r.benID);
                        el(out, "description", r.description);
                        el(out, "status", r.status);
                        el(out, "comment", r.comment);
                        el(out, "requestDate", r.requestDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
                        out.append("</getBenApprovalRequestByBenID>");
                    }
                    out.append("</getBenApprovalRequestByBenIDResult>");
                    return true;
                }
            }
        } else if (path.equals("/supplier/supplierWS.asmx")) {
            switch (method) {
                case "getGovernorate":
                    out.append("<getGovernorateResult>");
                    for (String[] g : rows("gov"))
                        out.append("<governorate>").append(el("id", g[1])).append(el("arabicName", g[2]))
                                .append(el("englishName", g[3])).append("</governorate>");
                    out.append("</getGovernorateResult>");
                    return true;
                case "getGovernorateAreas":
                    out.append("<getGovernorateAreasResult>");
                    for (String[] a : rows("area"))
                        if (a[1].equals(p.get("govID")))
                            out.append("<area>").append(el("id", a[2]))
                                    .append(el("areaName", "1".equals(p.get("langID")) ? a[4] : a[3])).append("</area>");
                    out.append("</getGovernorateAreasResult>");
                    return true;
                case "getSupplierType":
                    out.append("<getSupplierTypeResult>");
                    for (String[] t : rows("type"))
                        if (hasSupplier(p, 3, t[1]))
                            out.append("<SupplierType>").append(el("id", t[1])).append(el("typeAr", t[2]))
                                    .append(el("typeEn", t[3])).append("</SupplierType>");
                    out.append("</getSupplierTypeResult>");
                    return true;
                case "getAllSpecialities":
                    out.append("<getAllSpecialitiesResult>");
                    for (String[] s : rows("spec"))
                        if (hasSupplier(p, 6, s[1]))
                            out.append("<Specialities>").append(el("id", s[1])).append(el("speciality", s[2]))
                                    .append("</Specialities>");
                    out.append("</getAllSpecialitiesResult>");
                    return true;
                case "getSuppliers": {
                    out.append("<getSuppliersResult>");
                    String part = p.getOrDefault("partOfName", "").toLowerCase();
                    int skip = Integer.parseInt(p.get("startRow")), left = Integer.parseInt(p.get("count"));
                    for (String[] s : rows("supplier")) {
                        if (!s[2].toLowerCase().contains(part) || !matches(p.get("type"), s[3])
                                || !matches(p.get("governorate"), s[4]) || !matches(p.get("area"), s[5])
                                || !matches(p.get("speciality"), s[6]) || skip-- > 0 || left-- <= 0)
                            continue;
                        out.append("<Supplier>").append(el("id", s[1])).append(el("name", s[2]))
                                .append(el("typeName", row("type", s[3])[3])).append(el("govName", row("gov", s[4])[3]))
                                .append(el("areaName", row("area", s[5], 2)[4])).append(el("address", s[7]))
                                .append(el("keypersonTel", s[8])).append(el("speciality", row("spec", s[6])[2]))
                                .append("</Supplier>");
                    }
                    out.append("</getSuppliersResult>");
                    return true;
                }
                case "addSupplierBenRating": {
                    String res = "failed";
                    if (row("supplier", p.get("suppID")) != null && row("ben", p.get("benID")) != null) {
                        ratings.put(p.get("suppID") + ":" + p.get("benID"), Integer.parseInt(p.get("rating")));
                        res = "succeeded";
                    }
                    el(out, "addSupplierBenRatingResult", res);
                    return true;
                }
                case "getSupplierBenRating":
                    el(out, "getSupplierBenRatingResult", "" + ratings.getOrDefault(p.get("suppID") + ":" + p.get("benID"), 0));
                    return true;
            }
        }
        return false;
    }

    /** A filter of "0" or none lets every value through. */
    static boolean matches(String filter, String value) {
        return filter == null || filter.equals("0") || filter.equals(value);
    }

    /** Whether a supplier in the given govID / areaID has this value in the column (3 type, 6 speciality). */
    boolean hasSupplier(Map<String, String> p, int column, String value) {
        for (String[] s : rows("supplier"))
            if (s[column].equals(value) && matches(p.get("govID"), s[4]) && matches(p.get("areaID"), s[5]))
                return true;
        return false;
    }

    List<String[]> rows(String kind) {
        return data.getOrDefault(kind, new ArrayList<>());
    }

    String[] row(String kind, String id) {
        return row(kind, id, 1);
    }

    String[] row(String kind, String id, int idColumn) {
        for (String[] r : rows(kind))
            if (r[idColumn].equals(id))
                return r;
        return null;
    }

    static String el(String tag, String value) {
        return "<" + tag + ">" + esc(value) + "</" + tag + ">";
    }

    static void el(StringBuilder out, String tag, String value) {
        out.append(el(tag, value));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
