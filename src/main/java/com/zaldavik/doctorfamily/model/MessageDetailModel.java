/*
 * Contract for loading one message's details into the given views and wiring its agree and refuse
 * buttons.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface MessageDetailModel {
	void initData(Context context, String type, String msg_Id, TextView messagedetailname, TextView messagedetailinfo, TextView times, Button agree, Button refuse);
	
}
