/*
 * Carries fifteen free-text health record items in one nested bean, and the outer class has no
 * state. Each item is a plain String field with a matching getter and setter. A caller fills the
 * bean once, and a screen then reads the items back one by one. Nothing checks, trims or converts
 * any value, so what goes into a setter comes back unchanged from its getter.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Health record texts of a user (healthinfo endpoint).
 */
public class HealthInfoEntity {

    /**
     * One text per health record item.
     */
    public static class ResultBean {

        /**
         * Past illness, surgery and drug allergy texts. Each one stays null until its setter is
         * called, so a reader must handle null as well as empty text.
         */
        private String illness;
        private String done_surgery;
        private String allergic_drug;
        /**
         * Family history is held as four separate texts for father, mother, brothers and children.
         * Nothing in the bean links these to member records or counts people, so "brothers" is one
         * string, not a list.
         */
        private String father;
        private String mother;
        private String brothers;
        private String children;
        /**
         * Lifestyle and psychology items are strings rather than enums or flags. No value is
         * checked against a fixed set, and any text that is set is returned as it is.
         */
        private String smoking_status;
        private String drink_status;
        private String exercise_status;
        private String taste_status;
        private String psychology_status;
        private String family_smoke;
        private String expose_history;
        /**
         * Snake_case field and accessor names such as getDone_surgery are kept as written.
         * Renaming a field or accessor changes its bean property name, which matters to any code
         * that finds values by that name.
         */
        private String compliance;

        public String getIllness() {
            return illness;
        }

        public void setIllness(String illness) {
            this.illness = illness;
        }

        public String getDone_surgery() {
            return done_surgery;
        }

        public void setDone_surgery(String done_surgery) {
            this.done_surgery = done_surgery;
        }

        public String getAllergic_drug() {
            return allergic_drug;
        }

        public void setAllergic_drug(String allergic_drug) {
            this.allergic_drug = allergic_drug;
        }

        public String getFather() {
            return father;
        }

        public void setFather(String father) {
            this.father = father;
        }

        public String getMother() {
            return mother;
        }

        public void setMother(String mother) {
            this.mother = mother;
        }

        public String getBrothers() {
            return brothers;
        }

        public void setBrothers(String brothers) {
            this.brothers = brothers;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getSmoking_status() {
            return smoking_status;
        }

        public void setSmoking_status(String smoking_status) {
            this.smoking_status = smoking_status;
        }

        public String getDrink_status() {
            return drink_status;
        }

        public void setDrink_status(String drink_status) {
            this.drink_status = drink_status;
        }

        public String getExercise_status() {
            return exercise_status;
        }

        public void setExercise_status(String exercise_status) {
            this.exercise_status = exercise_status;
        }

        public String getTaste_status() {
            return taste_status;
        }

        public void setTaste_status(String taste_status) {
            this.taste_status = taste_status;
        }

        public String getPsychology_status() {
            return psychology_status;
        }

        public void setPsychology_status(String psychology_status) {
            this.psychology_status = psychology_status;
        }

        public String getFamily_smoke() {
            return family_smoke;
        }

        public void setFamily_smoke(String family_smoke) {
            this.family_smoke = family_smoke;
        }

        public String getExpose_history() {
            return expose_history;
        }

        public void setExpose_history(String expose_history) {
            this.expose_history = expose_history;
        }

        public String getCompliance() {
            return compliance;
        }

        public void setCompliance(String compliance) {
            this.compliance = compliance;
        }
    }
}
