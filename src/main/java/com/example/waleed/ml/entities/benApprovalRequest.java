/*
 * Holds one approval request: its id, the id of the beneficiary it belongs to, description, status
 * and comment text, and the date it was made. Each field is set on its own through a setter with
 * no validation, so a field stays 0 or null until it is filled.
 */
package com.example.waleed.ml.entities;

import java.util.Date;

public class benApprovalRequest {
    private int id;
    private int benID;
    private String description;
    private String status;
    private String comment;
    private Date requestDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBenID() {
        return benID;
    }

    public void setBenID(int benID) {
        this.benID = benID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }
}
