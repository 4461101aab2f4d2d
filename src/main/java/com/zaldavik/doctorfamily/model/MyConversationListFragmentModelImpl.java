/*
 * Shows the conversation list's drop-down add menu and handles its three buttons. showMenu stores
 * the fragment, inflates the menu, registers this object as the buttons' click listener and shows
 * the popup under the tapped view. onClick then uses that stored fragment to start the chosen
 * screen and close the popup, so showMenu must run before any click.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.conversationList.MyConversationListFragemnt;
import com.zaldavik.doctorfamily.ui.main.MaxCardActivity;
import com.zaldavik.doctorfamily.ui.main.SelectContactsActivity;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;

/**
 * des:对话列表
 */

public class MyConversationListFragmentModelImpl implements MyConversationListFragmentModel, View.OnClickListener {
    private MyConversationListFragemnt mCustomContactsFragment;
    /**
     * The popup now showing; set to null once dismissed, and the null checks keep a second dismiss
     * from running.
     */
    private PopupWindow mPopupWindow;

    @Override
    public void showMenu(View v, MyConversationListFragemnt mCustomContactsFragment) {
        this.mCustomContactsFragment = mCustomContactsFragment;
        // Inflated with no parent view, so the popup's size comes from the wrap-content values
        // given below.
        View popupView = mCustomContactsFragment.getLayoutInflater().inflate(R.layout.addmenu, null, false);
        Button bt_1 = popupView.findViewById(R.id.bt_menu_createGroup);
        Button bt_2 = popupView.findViewById(R.id.bt_menu_MyQRcode);
        Button bt_3 = popupView.findViewById(R.id.bt_menu_Scan);
        bt_1.setOnClickListener(this);
        bt_2.setOnClickListener(this);
        bt_3.setOnClickListener(this);
        // The last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(v, 0, 0);
        // A touch handled by the popup's root view closes it; returning false leaves the event
        // unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button opens its screen from the fragment's activity and then closes the popup; the
        // scan screen also gets "Type" set to "1".
        switch (v.getId()) {
            case R.id.bt_menu_createGroup:
                //发起群聊
                Intent intent = new Intent(mCustomContactsFragment.getActivity(), SelectContactsActivity.class);
                mCustomContactsFragment.getActivity().startActivity(intent);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            case R.id.bt_menu_MyQRcode:
                //我的二维码
                Intent i = new Intent(mCustomContactsFragment.getActivity(), MaxCardActivity.class);
                mCustomContactsFragment.getActivity().startActivity(i);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            case R.id.bt_menu_Scan:
                Intent scanIntent = new Intent(mCustomContactsFragment.getActivity(), CaptureActivity.class);
                scanIntent.putExtra("Type", "1");
                mCustomContactsFragment.getActivity().startActivity(scanIntent);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            default:
                break;
        }
    }
}
