package com.zaldavik.doctorfamily.entity;

/**
 * Result of asking a question (question endpoint).
 */
public class QuestionEntity {

    /**
     * The rong id of the new consultation.
     */
    public static class ResultBean {

        private String question_rong_id;

        public String getQuestion_rong_id() {
            return question_rong_id;
        }

        public void setQuestion_rong_id(String question_rong_id) {
            this.question_rong_id = question_rong_id;
        }
    }
}
