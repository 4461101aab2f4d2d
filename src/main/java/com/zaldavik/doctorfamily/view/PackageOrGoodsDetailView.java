/*
 * Carries only a context plus the id and type strings that pick the package or goods to show.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;

public interface PackageOrGoodsDetailView {
    Context context();
    String id();
    String type();
}
