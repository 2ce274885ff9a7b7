/*
 * Plain holder for an area record: an int id, the governorate as a byte, and the area's Arabic and
 * English names. Values are set and read through getters and setters with no checks.
 */
package com.example.waleed.ml.entities;

public class area {
    private int id;
    private byte governorate;
    private String arabicName;
    private String englishName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte getGovernorate() {
        return governorate;
    }

    public void setGovernorate(byte governorate) {
        this.governorate = governorate;
    }

    public String getArabicName() {
        return arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
}
