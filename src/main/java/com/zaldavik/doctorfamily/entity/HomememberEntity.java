package com.zaldavik.doctorfamily.entity;

/**
 * Members of the user's family (Friend homeinfo endpoint); the payload is a list of beans.
 */
public class HomememberEntity {

    /**
     * A family member; name, head image, rong id and friend id come from BaseDetailEntity.
     */
    public static class ResultBean extends BaseDetailEntity {
    }
}
