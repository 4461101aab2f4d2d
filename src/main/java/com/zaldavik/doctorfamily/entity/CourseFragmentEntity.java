package com.zaldavik.doctorfamily.entity;

/**
 * Placeholder item of the course list; it carries no data.
 */
public class CourseFragmentEntity {
}
