/*
 * Holds a governorate's int id and its Arabic and English names through plain getters and setters.
 * Note that area and beneficiary store the governorate as a byte, not as this int.
 */
package com.example.waleed.ml.entities;

public class governorate {
    private int id;
    private String arabicName;
    private String englishName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
