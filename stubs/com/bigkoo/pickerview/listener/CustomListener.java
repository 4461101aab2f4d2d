// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): listener.CustomListener,
// handed the custom layout given to setLayoutRes once it is inflated, so the caller can wire its
// own buttons (e.g. to returnData() and dismiss()).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
