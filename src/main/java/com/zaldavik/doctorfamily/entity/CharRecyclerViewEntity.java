/*
 * Mutable holder for one table row, filled only through setters. Every field starts as null until
 * it is set, so a row with fewer than three series leaves the later pairs null.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * One row of the chart value table: a date plus up to three name/value pairs. Built locally from
 * the chart data.
 */
public class CharRecyclerViewEntity {

    /**
     * Despite its name, data holds the row's date text, not a value.
     */
    private String data;
    /**
     * Names and values pair by position: oneName labels oneValue, and twoName labels twoValue.
     */
    private String oneName;
    private String oneValue;
    private String twoName;
    private String twoValue;
    /**
     * thereName and thereValue hold the third pair, following the same name/value pattern.
     */
    private String thereName;
    private String thereValue;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getOneValue() {
        return oneValue;
    }

    public void setOneValue(String oneValue) {
        this.oneValue = oneValue;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public String getTwoValue() {
        return twoValue;
    }

    public void setTwoValue(String twoValue) {
        this.twoValue = twoValue;
    }

    public String getThereName() {
        return thereName;
    }

    public void setThereName(String thereName) {
        this.thereName = thereName;
    }

    public String getThereValue() {
        return thereValue;
    }

    public void setThereValue(String thereValue) {
        this.thereValue = thereValue;
    }
}
