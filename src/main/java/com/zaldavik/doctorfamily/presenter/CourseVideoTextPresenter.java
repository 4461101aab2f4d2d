/*
 * Contract with a single initData operation for the course video-text screen.
 */
package com.zaldavik.doctorfamily.presenter;

public interface CourseVideoTextPresenter {
    void initData();
}
