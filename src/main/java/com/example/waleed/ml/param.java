/*
 * Pairs a web-service parameter name with its string value; SupplierNetworkList builds an array of
 * these for its getSuppliers request.
 */
package com.example.waleed.ml;

public class param {
    private String paramName;
    private String paramVal;

    public param(String paramName, String paramVal) {
        setParamName(paramName);
        setParamVal(paramVal);
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamVal() {
        return paramVal;
    }

    public void setParamVal(String paramVal) {
        this.paramVal = paramVal;
    }
}
