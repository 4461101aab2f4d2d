/*
 * Collects the extra fields sent with a message: the sender as user id, name, head image and rong
 * id, an optional doctor, family and video reference, and the conversation type. It is a flat
 * mutable bean, so a sender fills only the fields that apply and the rest stay null. Each getter
 * returns what its setter stored, with no checks or conversion.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Extra JSON attached to sent RongCloud messages. Field names are the JSON keys the other side
 * reads, so they must not change.
 */
public class ExtraEntity {

    /**
     * conversation_type is a free string; nothing here limits it to known values, so sender and
     * receiver must agree on them.
     */
    private String conversation_type;
    private String user_id;
    private String user_name;
    private String user_headimg;
    private String user_rong_id;
    /**
     * The doctor part has only an id and a head image, no name, unlike the user and family parts.
     */
    private String doctor_id;
    private String doctor_headimg;
    private String home_name;
    private String home_headimg;
    private String home_rong_id;
    /**
     * video_id is a single string, so one message refers to at most one video.
     */
    private String video_id;

    public String getConversation_type() {
        return conversation_type;
    }

    public void setConversation_type(String conversation_type) {
        this.conversation_type = conversation_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public String getUser_rong_id() {
        return user_rong_id;
    }

    public void setUser_rong_id(String user_rong_id) {
        this.user_rong_id = user_rong_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_headimg() {
        return doctor_headimg;
    }

    public void setDoctor_headimg(String doctor_headimg) {
        this.doctor_headimg = doctor_headimg;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getHome_headimg() {
        return home_headimg;
    }

    public void setHome_headimg(String home_headimg) {
        this.home_headimg = home_headimg;
    }

    public String getHome_rong_id() {
        return home_rong_id;
    }

    public void setHome_rong_id(String home_rong_id) {
        this.home_rong_id = home_rong_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
