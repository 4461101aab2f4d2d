package com.zaldavik.doctorfamily.entity;

/**
 * Status part of a response wrapper: the code the server returns next to the result. Subclasses
 * add the result object.
 */
public class BaseEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
