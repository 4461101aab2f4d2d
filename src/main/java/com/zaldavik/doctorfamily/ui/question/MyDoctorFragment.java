/*
 * Shows the user's doctors in a pull-to-refresh list and keeps an empty-state text in step with
 * it. onCreateView wires the views and hands the adapter the same list object that loadDoctors
 * later clears and refills, so a reload only needs notifyDataSetChanged. Loads start from the base
 * class's first-visible hook and from each pull-down, and both go through HttpManager.getDocFriend
 * with a fresh subscriber. onDestroyView unsubscribes the latest subscriber and nulls the refresh
 * layout, which both callbacks check before touching any view.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseFragment;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.FriendListResponse;
import com.zaldavik.doctorfamily.ui.contacts.DoctorDetailActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医生: the doctors the user is connected with, shown next to ConsultingFragment. A row opens
 * the doctor's profile. The list loads the first time the page is shown and on pull-down.
 */
public class MyDoctorFragment extends BaseFragment {

    SwipeRefreshLayout srlMydoctor;
    RecyclerView rcMydoctor;
    TextView tvEmpty;
    /**
     * Owned by the fragment and shared by reference with DoctorAdapter. It is only changed in
     * place and never reassigned, so the adapter always reads the current rows.
     */
    private final List<FriendListResponse.ResultBean.FriendBean> mDoctors = new ArrayList<>();
    private DoctorAdapter mAdapter;
    /**
     * The subscriber of the most recent load, kept so onDestroyView can unsubscribe it.
     */
    private HttpSubscriber<FriendListResponse.ResultBean> mHttpSubscriber;

    public static MyDoctorFragment newInstance() {
        Bundle args = new Bundle();
        MyDoctorFragment fragment = new MyDoctorFragment();
        // The arguments bundle is empty, because the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mydoctorfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The views are set up in onCreateView, on the view the base class inflates: getView() is
        // still null while init runs.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(), so the lookups below run on that layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        srlMydoctor = (SwipeRefreshLayout) view.findViewById(R.id.srl_mydoctor);
        rcMydoctor = (RecyclerView) view.findViewById(R.id.rc_mydoctor);
        tvEmpty = (TextView) view.findViewById(R.id.tv_mydoctor_empty);
        rcMydoctor.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new DoctorAdapter(getActivity(), mDoctors);
        rcMydoctor.setAdapter(mAdapter);
        // The refresh spinner cycles between the two theme colours.
        srlMydoctor.setColorSchemeColors(getResources().getColor(R.color.startColor), getResources().getColor(R.color.endColor));
        srlMydoctor.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the whole list, and either callback stops the spinner.
                loadDoctors();
            }
        });
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // After this first load, reloads come only from pull-to-refresh.
        loadDoctors();
    }

    private void loadDoctors() {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<FriendListResponse.ResultBean>() {
            @Override
            public void onSuccess(FriendListResponse.ResultBean bean) {
                // This field is set to null in onDestroyView, so a reply that arrives after the
                // view is gone is dropped here instead of touching detached views.
                if (srlMydoctor == null) {
                    return;
                }
                srlMydoctor.setRefreshing(false);
                // The old rows are cleared even when the reply carries no friend list, so a null
                // or empty result shows the empty text.
                mDoctors.clear();
                if (bean != null && bean.getFriend() != null) {
                    mDoctors.addAll(bean.getFriend());
                }
                mAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(mDoctors.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String message) {
                if (srlMydoctor == null) {
                    return;
                }
                srlMydoctor.setRefreshing(false);
                // A failed load keeps whatever rows were already there, so the empty text shows
                // only if nothing has loaded yet.
                tvEmpty.setVisibility(mDoctors.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        HttpManager.getInstance().getDocFriend(mHttpSubscriber);
    }

    @Override
    public void onDestroyView() {
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        // Both callbacks test this field for null before using any view.
        srlMydoctor = null;
        super.onDestroyView();
    }

    static class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.ViewHolder> {
        private final Context context;
        private final List<FriendListResponse.ResultBean.FriendBean> doctors;

        DoctorAdapter(Context context, List<FriendListResponse.ResultBean.FriendBean> doctors) {
            this.context = context;
            this.doctors = doctors;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mydoctor_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final FriendListResponse.ResultBean.FriendBean doctor = doctors.get(position);
            // A null or empty name shows as an empty label.
            holder.name.setText(TextUtils.isEmpty(doctor.getName()) ? "" : doctor.getName());
            Glide.with(context).load(doctor.getHeadimg()).into(holder.head);
            // The listener captures the bean bound at this time, and each bind replaces it, so a
            // recycled row opens the doctor it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same extras as the doctor rows of the contacts (CityAdapter).
                    Intent intent = new Intent(context, DoctorDetailActivity.class);
                    intent.putExtra("doctor_id", doctor.getUser_id());
                    intent.putExtra("rong_id", doctor.getUser_rong_id());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView head;
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                head = (CircleImageView) itemView.findViewById(R.id.ci_mydoctor_head);
                name = (TextView) itemView.findViewById(R.id.tv_mydoctor_name);
            }
        }
    }
}
