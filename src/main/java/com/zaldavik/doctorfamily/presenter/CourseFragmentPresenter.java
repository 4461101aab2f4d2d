/*
 * Contract for loading course data and relaying start and stop events.
 */
package com.zaldavik.doctorfamily.presenter;

public interface CourseFragmentPresenter {
    void setCourseData();

    void viewStart();
    void viewStop();
}
