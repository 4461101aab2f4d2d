/*
 * Lists another user's medical records and prescriptions with pull-to-refresh. It shows the upload
 * area only when the viewed id equals the id stored under userId in shared preferences. Data loads
 * when the fragment first becomes visible and again whenever a RefreshMedicalrecordEvent arrives
 * on the default EventBus; both paths call the presenter's initData. A click on the submit button,
 * wired by the binding class, asks the presenter to start an upload.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.eventbus.RefreshMedicalrecordEvent;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.presenter.MedicalrecordprescriptionFragmentPresenter;
import com.zaldavik.doctorfamily.presenter.MedicalrecordprescriptionFragmentPresenterImpl;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.view.MedicalrecordprescriptionFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MedicalrecordprescriptionFragment extends BaseFragment implements MedicalrecordprescriptionFragmentView {


    /**
     * Assigned by MedicalrecordprescriptionFragment_ViewBinding, which also attaches the click
     * handler that calls onViewClicked.
     */
    RecyclerViewWithFooter rcMedicalrecordprescriptionfragment;
    SwipeRefreshLayout srMedicalrecordprescriptionfragment;
    Button btSubmitmedicalre;
    LinearLayout llSubmitmedicalre;

    private String other_user_id;
    private MedicalrecordprescriptionFragmentPresenter mMedicalrecordprescriptionFragmentPresenter;


    public static MedicalrecordprescriptionFragment newInstance(String other_user_id) {
        Bundle bundle = new Bundle();
        MedicalrecordprescriptionFragment fragment = new MedicalrecordprescriptionFragment();
        bundle.putString("other_user_id", other_user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.medicalrecordprescriptionfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps refresh subscribed for the
        // fragment's whole life, including while it is hidden, so an event posted while another
        // page is shown still reloads this list.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            other_user_id = getArguments().getString("other_user_id");
            // Uses llSubmitmedicalre, so the views must already be bound. Viewing the stored
            // user's own id shows the submit bar; any other id hides it.
            if (!other_user_id.equals(SharePrefUtil.getString(getContext(), "userId", ""))) {
                llSubmitmedicalre.setVisibility(View.GONE);
            } else {
                llSubmitmedicalre.setVisibility(View.VISIBLE);
            }
        }
        // Both refresh and onFragmentFirstVisible call into this instance, so it must exist before
        // the fragment is first shown.
        mMedicalrecordprescriptionFragmentPresenter = new MedicalrecordprescriptionFragmentPresenterImpl(this);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void refresh(RefreshMedicalrecordEvent refreshMedicalrecordEvent) {
        mMedicalrecordprescriptionFragmentPresenter.initData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * The super call is skipped here; the first load is triggered from this hook, not from init.
     */
    @Override
    protected void onFragmentFirstVisible() {
        mMedicalrecordprescriptionFragmentPresenter.initData();
    }


    @Override
    public Context Context() {
        return getContext();
    }

    @Override
    public RecyclerViewWithFooter getRecyclerView() {
        return rcMedicalrecordprescriptionfragment;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return srMedicalrecordprescriptionfragment;
    }

    @Override
    public String other_user_id() {
        return other_user_id;
    }


    /**
     * Called by the binding's debounced click listener on bt_submitmedicalre.
     */
    public void onViewClicked() {
        mMedicalrecordprescriptionFragmentPresenter.startUploadMedicalrecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh from receiving events; without it, EventBus would keep a
        // reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
