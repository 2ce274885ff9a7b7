/*
 * Holds one provider for display: an int supplier id plus name, type, governorate, area, address,
 * phone and speciality. Every field except the id is a String, so type, area and speciality are
 * stored as text rather than as ids. Setters accept any value, null included.
 */
package com.example.waleed.ml.entities;

public class supplierNetwork {
    private int supplierID;
    private String name;
    private String type;
    private String gov;
    private String area;
    private String address;
    private String tel;
    private String speciality;

    public int getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(int supplierID) {
        this.supplierID = supplierID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGov() {
        return gov;
    }

    public void setGov(String gov) {
        this.gov = gov;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
