/*
 * Exposes a message's title, content and time labels, agree and refuse buttons, and the id, type
 * and context strings.
 */
package com.zaldavik.doctorfamily.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface MessageDetailView {
    TextView title();
    TextView content();
    TextView time();
    String id();
    String type();
    Context context();
    Button agree();
    Button refuse();

}
