/*
 * Carries the ids, name and head image of a question and its doctor as plain get/set properties
 * named after the keys of the sample payload. Only the question_rong_id getter guards against
 * null; every other getter returns what was stored, null included.
 */
package com.zaldavik.doctorfamily.entity;

public class ReceiverMessageEntity {


    /**
     * question_id : 123458
     * doctor_rong_id :
     * doctor_name :
     * doctor_headimg : hbbchajo3ru0qv1mviu
     */
    private String question_rong_id;
    /**
     * question_rong_id is not among the sample keys, so it stays null until set; its getter
     * reports that as an empty string.
     */
    private String question_id;
    private String doctor_rong_id;
    private String doctor_name;
    private String doctor_headimg;


    public String getQuestion_rong_id() {
        // Returning "" lets callers compare or concatenate without a null check, and a later
        // setQuestion_rong_id(null) still reads back as "".
        if (question_rong_id == null) {
            return "";
        }
        return question_rong_id;
    }

    public void setQuestion_rong_id(String question_rong_id) {
        this.question_rong_id = question_rong_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getDoctor_rong_id() {
        return doctor_rong_id;
    }

    public void setDoctor_rong_id(String doctor_rong_id) {
        this.doctor_rong_id = doctor_rong_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_headimg() {
        return doctor_headimg;
    }

    public void setDoctor_headimg(String doctor_headimg) {
        this.doctor_headimg = doctor_headimg;
    }
}
