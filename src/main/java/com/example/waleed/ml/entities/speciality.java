/*
 * Pairs an int id with the speciality text, through plain getters and setters that accept any
 * value, null included.
 */
package com.example.waleed.ml.entities;

public class speciality {
    private int id;
    private String speciality;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
