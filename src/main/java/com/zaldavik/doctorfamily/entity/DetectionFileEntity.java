package com.zaldavik.doctorfamily.entity;

/**
 * One row of the detection file list: a test title with the total number of tests and the number of
 * unhealthy results. Built locally from the daily summary.
 */
public class DetectionFileEntity {

    private String title;
    private String total;
    private String unhealth;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUnhealth() {
        return unhealth;
    }

    public void setUnhealth(String unhealth) {
        this.unhealth = unhealth;
    }
}
