/*
 * Hosts a messages page with a toolbar and three radio tabs that switch between a conversation
 * list, a contacts page and a friend list inside one container. ButterKnife binds the views in
 * onCreateView, and the binding routes every click to onViewClicked. That method either opens the
 * add menu, posts a drawer event, or swaps the visible child page. currentFragment records which
 * child is shown, so each switch hides exactly that one; init sets it, and the tab handler updates
 * it after every swap.
 */
package com.zaldavik.doctorfamily.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;
import com.zaldavik.doctorfamily.ui.FriendFragment;
import com.zaldavik.doctorfamily.ui.contacts.CustomContactsFragment;
import com.zaldavik.doctorfamily.ui.conversationList.MyConversationListFragemnt;
import com.zaldavik.doctorfamily.ui.main.MaxCardActivity;
import com.zaldavik.doctorfamily.ui.main.SelectContactsActivity;
import com.zaldavik.doctorfamily.ui.summary.AddFriendActivity;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment {
    /**
     * MessageFragment_ViewBinding assigns these view fields when ButterKnife binds in
     * onCreateView, and unbind sets them back to null, so they hold views only between
     * onCreateView and onDestroyView.
     */
    Button appToolbarAdd;
    Button appToolbarMenu;
    RelativeLayout rlApptoolbar;
    Unbinder unbinder;
    /**
     * The child fragments are created once, together with this fragment (init takes the restored
     * ones instead after a re-creation). The tab switches reuse these same instances.
     */
    private MyConversationListFragemnt mMyConversationListFragemnt = MyConversationListFragemnt.newInstance();
    private CustomContactsFragment mCustomContactsFragment = CustomContactsFragment.newInstance();
    private FriendFragment mFriendFragment = new FriendFragment();
    RadioButton btConsulting;
    RadioButton btConversation;
    RadioButton btDoctor;
    /**
     * The page currently shown. It starts as the conversation list to match index 0 in init, and
     * each tab switch hides it before replacing it.
     */
    private SupportFragment currentFragment = mMyConversationListFragemnt;
    FrameLayout flMessage;

    /**
     * The arguments are an empty Bundle; nothing in this class reads them back.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Index 0 makes the conversation list the visible page; the other two are added hidden.
        // This must stay in step with currentFragment's initial value. After a re-creation the
        // restored pages are used instead, and the one left visible is the current page.
        if (findChildFragment(MyConversationListFragemnt.class) == null) {
            loadMultipleRootFragment(R.id.fl_message, 0, mMyConversationListFragemnt, mCustomContactsFragment, mFriendFragment);
        } else {
            mMyConversationListFragemnt = findChildFragment(MyConversationListFragemnt.class);
            mCustomContactsFragment = findChildFragment(CustomContactsFragment.class);
            mFriendFragment = findChildFragment(FriendFragment.class);
            // Checks the contacts page first, then the friend page, and falls back to the
            // conversation list when both are hidden.
            currentFragment = !mCustomContactsFragment.isHidden() ? mCustomContactsFragment
                    : !mFriendFragment.isHidden() ? mFriendFragment : mMyConversationListFragemnt;
        }
    }

    /**
     * Called by the debounced click listeners from MessageFragment_ViewBinding for the two toolbar
     * buttons and the three tabs; any other id falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_toolbar_add:
                showMenu();
                break;
            case R.id.app_toolbar_menu:
                OnDrawLayoutEvent onDrawLayoutEvent = new OnDrawLayoutEvent();
                onDrawLayoutEvent.setOnDraw(true);
                // The event carries onDraw set to true; what happens next is up to subscribers of
                // OnDrawLayoutEvent on the default bus.
                EventBus.getDefault().post(onDrawLayoutEvent);
                break;
            case R.id.bt_consulting:
                // Each tab paints its own label white and the other two endColor, shows its page,
                // and hides the page in currentFragment. Storing the new page afterwards is what
                // lets the next switch hide the right one. Mapping: bt_consulting shows the
                // conversation list, bt_conversation the contacts page, and bt_doctor the friend
                // page. Example: from the conversation list, bt_doctor shows mFriendFragment,
                // hides mMyConversationListFragemnt, and stores mFriendFragment.
                btConsulting.setTextColor(getResources().getColor(R.color.white));
                btConversation.setTextColor(getResources().getColor(R.color.endColor));
                btDoctor.setTextColor(getResources().getColor(R.color.endColor));
                showHideFragment(mMyConversationListFragemnt, currentFragment);
                currentFragment = mMyConversationListFragemnt;
                break;
            case R.id.bt_conversation:
                btConsulting.setTextColor(getResources().getColor(R.color.endColor));
                btConversation.setTextColor(getResources().getColor(R.color.white));
                btDoctor.setTextColor(getResources().getColor(R.color.endColor));
                showHideFragment(mCustomContactsFragment, currentFragment);
                currentFragment = mCustomContactsFragment;
                break;
            case R.id.bt_doctor:
                btConsulting.setTextColor(getResources().getColor(R.color.endColor));
                btConversation.setTextColor(getResources().getColor(R.color.endColor));
                btDoctor.setTextColor(getResources().getColor(R.color.white));
                showHideFragment(mFriendFragment, currentFragment);
                currentFragment = mFriendFragment;
                break;
        }
    }

    /**
     * Holds the popup while it is open. Listeners null it after dismissing, so a repeated dismiss
     * is skipped, and every showMenu call puts a new one in its place.
     */
    private PopupWindow mPopupWindow;

    /**
     * Inflates the add menu afresh on every call and wires its four buttons. Each button starts
     * its activity first and then dismisses the popup if it is still showing.
     */
    private void showMenu() {
        View view = getLayoutInflater().inflate(R.layout.addmenu, null, false);
        Button btCreateGroup = view.findViewById(R.id.bt_menu_createGroup);
        Button btMenuMyQRcode = view.findViewById(R.id.bt_menu_MyQRcode);
        Button btnMenuScan = view.findViewById(R.id.bt_menu_Scan);
        Button btnMenuAddFriend = view.findViewById(R.id.addfriend);

        btCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), SelectContactsActivity.class);
                startActivity(intent);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
        btMenuMyQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), MaxCardActivity.class);
                MessageFragment.this.startActivity(intent);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
        btnMenuAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AddFriendActivity.class));
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        btnMenuScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                intent.putExtra("Type", "1");
                startActivity(intent);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        // The last argument makes the popup focusable, so it takes input focus while open; its
        // size follows the menu layout's content.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.showAsDropDown(appToolbarAdd, 0, 0);
        // A touch that reaches the menu's root view, rather than being taken by one of its
        // buttons, closes the menu. Returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding on the view the base class returns fills the view fields and installs the click
        // listeners; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields and removes the click listeners. It throws on a second
        // call, so it must run once per bind.
        unbinder.unbind();
    }


}
