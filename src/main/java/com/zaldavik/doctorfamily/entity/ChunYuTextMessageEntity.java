package com.zaldavik.doctorfamily.entity;

/**
 * Extra JSON of a consultation message; only the rong id of the question is read.
 */
public class ChunYuTextMessageEntity {

    private String question_rong_id;

    public String getQuestion_rong_id() {
        return question_rong_id;
    }

    public void setQuestion_rong_id(String question_rong_id) {
        this.question_rong_id = question_rong_id;
    }
}
