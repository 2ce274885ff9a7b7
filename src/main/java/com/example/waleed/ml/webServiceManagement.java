/*
 * Builds a SOAP 1.1 envelope by hand: the method element sits in the given namespace with one
 * child element per parameter. The envelope is posted to the URL with a SOAPAction header, and the
 * whole reply is read back as UTF-8 text. Parameter values are XML-escaped, but parameter names
 * and the method name are inserted as given. Each call opens its own connection and keeps no state
 * between calls.
 */
package com.example.waleed.ml;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls one method of a SOAP 1.1 web service and returns the reply envelope as text.
 */
public class webServiceManagement {

    /**
     * Returns null when the server can't be reached or answers with an error; params may be null.
     */
    public String getXmlResponse(String namespace, String method, String soapAction, String url, param[] params) {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><")
                .append(method).append(" xmlns=\"").append(namespace).append("\">");
        if (params != null) {
            for (param p : params) {
                // Each value is escaped, so "Insulin & syringes <monthly>" goes out as "Insulin
                // &amp; syringes &lt;monthly&gt;". A null value becomes an empty element.
                body.append('<').append(p.getParamName()).append('>').append(escape(p.getParamVal()))
                        .append("</").append(p.getParamName()).append('>');
            }
        }
        body.append("</").append(method).append("></soap:Body></soap:Envelope>");

        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The action is wrapped in double quotes, so an action value a becomes "a" in the
            // header.
            con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            OutputStream out = con.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // getInputStream throws on an HTTP error status, and the catch turns that into null,
            // the same result as an unreachable host.
            InputStream in = con.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; )
                reply.write(buf, 0, n);
            in.close();
            con.disconnect();
            // The reply is decoded only after every byte is collected, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays whole.
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The ampersand is replaced first. If it came later, the "&lt;" produced for "<" would become
     * "&amp;lt;".
     */
    static String escape(String value) {
        if (value == null)
            return "";
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
