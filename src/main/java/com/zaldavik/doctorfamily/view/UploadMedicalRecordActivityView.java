/*
 * Exposes the upload note text, a Base64 string and a context for the upload screen.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;

public interface UploadMedicalRecordActivityView {
    String getNoteinform();
    String getBase64();
    Context Context();
}
