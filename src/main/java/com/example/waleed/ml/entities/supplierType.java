/*
 * Holds a provider type as an int id, with its Arabic and English names in separate fields so a
 * caller can pick one by language.
 */
package com.example.waleed.ml.entities;

public class supplierType {
    private int id;
    private String typeAr;
    private String typeEn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeAr() {
        return typeAr;
    }

    public void setTypeAr(String typeAr) {
        this.typeAr = typeAr;
    }

    public String getTypeEn() {
        return typeEn;
    }

    public void setTypeEn(String typeEn) {
        this.typeEn = typeEn;
    }
}
