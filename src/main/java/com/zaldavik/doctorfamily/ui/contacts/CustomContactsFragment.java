/*
 * Hosts the custom contacts screen and leaves the loading of its data to
 * CustomContactsFragmentPresenterImpl. The add button, the activity and this fragment are exposed
 * to the presenter through the CustomContactsFragmentView getters. init hides the toolbar row,
 * registers on EventBus and calls initData. Each later RefreshContactsListEvent repeats that load
 * on the main thread. Toolbar taps reach onViewClicked through the listeners set by
 * CustomContactsFragment_ViewBinding.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.entity.ContactListEntity;
import com.zaldavik.doctorfamily.eventbus.OnDrawLayoutEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshContactsListEvent;
import com.zaldavik.doctorfamily.presenter.CustomContactsFragmentPresenterImpl;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.view.CustomContactsFragmentView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  自定义的通讯录二级主Fragment
 */

public class CustomContactsFragment extends BaseFragment implements CustomContactsFragmentView {
    Button appToolbarMenu;
    EditText etSearch;
    LinearLayout llSearch;
    Button appToolbarAdd;
    FrameLayout flCustomcontacts;
    RelativeLayout rlApptoolbar;
    Button appToolbarSearch;
    private CustomContactsFragmentPresenterImpl customContactsFragmentPresenter;
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeanList;
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeanList;


    public static CustomContactsFragment newInstance() {
        Bundle mBundle = new Bundle();
        CustomContactsFragment mChatFragment = new CustomContactsFragment();
        mChatFragment.setArguments(mBundle);
        return mChatFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.customcontactsfragment;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        rlApptoolbar.setVisibility(View.GONE);
        // Registration happens before the presenter exists; refreshContactsList covers that gap
        // with its null check.
        EventBus.getDefault().register(this);
        customContactsFragmentPresenter=new CustomContactsFragmentPresenterImpl(this);
        customContactsFragmentPresenter.initData();

    }

    /**
     * MAIN thread mode runs the reload on the UI thread whichever thread posted the event, and
     * each event triggers a full initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContactsList(RefreshContactsListEvent refreshContactsListEvent) {
        if (customContactsFragmentPresenter!=null){
            customContactsFragmentPresenter.initData();
        }

    }



    @Override
    public Button getAddButton() {
        return appToolbarAdd;
    }

    @Override
    public FragmentActivity fragmentActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init. The fragment stays subscribed until it is destroyed,
        // even while its view is torn down and rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public CustomContactsFragment getCustomContactsFragment() {
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_toolbar_menu:
                // Posts an OnDrawLayoutEvent with onDraw set to true for whichever subscriber
                // handles it. It then hides the soft keyboard using the menu button's window
                // token; flag 0 hides the keyboard however it was shown.
                OnDrawLayoutEvent onDrawLayoutEvent=new OnDrawLayoutEvent();
                onDrawLayoutEvent.setOnDraw(true);
                EventBus.getDefault().post(onDrawLayoutEvent);
                //隐藏软键盘
                InputMethodManager imm =(InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(appToolbarMenu.getWindowToken(), 0);

                break;
            case R.id.et_search:
            case R.id.ll_search:
                break;
            case R.id.app_toolbar_search:
                ToastUtils.showToast("暂未实现");
                break;
            case R.id.app_toolbar_add:
                customContactsFragmentPresenter.showMenu();
                break;
        }
    }


}
