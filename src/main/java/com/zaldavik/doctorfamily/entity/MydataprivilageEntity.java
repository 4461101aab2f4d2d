package com.zaldavik.doctorfamily.entity;

/**
 * People allowed to see the user's data (mydataprivilage endpoint); the payload is a list of beans.
 */
public class MydataprivilageEntity {

    /**
     * One person; name, head image, rong id and friend id come from BaseDetailEntity.
     */
    public static class ResultBean extends BaseDetailEntity {
    }
}
