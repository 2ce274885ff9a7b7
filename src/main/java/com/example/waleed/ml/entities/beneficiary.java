/*
 * Carries one beneficiary's record: ids, code, names in two forms, birthdate, gender, phones,
 * address, governorate, area, an org id and a related id. It is Serializable so a whole object can
 * travel between screens as an intent extra, as MyQR reads it under "ben". The accessors only move
 * values in and out, with no validation or copying.
 */
package com.example.waleed.ml.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's fields, and
 * changing the fields changes that id.
 */
public class beneficiary implements Serializable {
    private int id;
    private String benCode;
    private String benName;
    private String benNameEng;
    /**
     * The getter returns this same Date object, so a caller that changes it changes this record as
     * well.
     */
    private Date birthdate;
    /**
     * gender and governorate are bytes, which hold values from -128 to 127. area and the org and
     * related ids are ints.
     */
    private byte gender;
    private String homeTel;
    private String officeTel;
    private String mobile;
    private String address;
    private byte governorate;
    private int area;
    private int orgID;
    private int relatedTo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBenCode() {
        return benCode;
    }

    public void setBenCode(String benCode) {
        this.benCode = benCode;
    }

    public String getBenName() {
        return benName;
    }

    public void setBenName(String benName) {
        this.benName = benName;
    }

    public String getBenNameEng() {
        return benNameEng;
    }

    public void setBenNameEng(String benNameEng) {
        this.benNameEng = benNameEng;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getHomeTel() {
        return homeTel;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    public String getOfficeTel() {
        return officeTel;
    }

    public void setOfficeTel(String officeTel) {
        this.officeTel = officeTel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public byte getGovernorate() {
        return governorate;
    }

    public void setGovernorate(byte governorate) {
        this.governorate = governorate;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    public int getRelatedTo() {
        return relatedTo;
    }

    public void setRelatedTo(int relatedTo) {
        this.relatedTo = relatedTo;
    }
}
