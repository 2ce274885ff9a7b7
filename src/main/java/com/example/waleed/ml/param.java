package com.example.waleed.ml;

/**
 * Name/value pair for one web service argument; both values are kept as strings.
 */
public class param {
    private String pramName;
    private String paramVal;

    public param(String pramName, String paramVal) {
        setPramName(pramName);
        setParamVal(paramVal);
    }

    public String getPramName() {
        return pramName;
    }

    public void setPramName(String pramName) {
        this.pramName = pramName;
    }

    public String getParamVal() {
        return paramVal;
    }

    public void setParamVal(String paramVal) {
        this.paramVal = paramVal;
    }
}
