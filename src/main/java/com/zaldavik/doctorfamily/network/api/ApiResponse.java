package com.zaldavik.doctorfamily.network.api;

/**
 * Envelope of every API response: a status code ("200" on success) and the payload.
 */
public class ApiResponse<T> {
    private String code;
    private T datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
