/*
 * Feeds a list of CityBean contacts into a RecyclerView, with one item_city row each showing a
 * name and an avatar. Position 0 is an entry row that opens NewFriendActivity. Every other row
 * registers the contact's id, name and avatar with RongIM as the current user info, then opens
 * DoctorDetailActivity with doctor_id and rong_id extras. A row whose name equals "新的朋友" gets a
 * fixed drawable avatar and a badge on its name view; the other rows load their head image URL
 * through Glide.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.contacts.DoctorDetailActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 联系人列表适配器
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    protected List<CityBean> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Holds only the badge created most recently in onBindViewHolder; each rebind of the special
     * row replaces it.
     */
    public QBadgeView qBadgeView;

    public CityAdapter(Context context, List<CityBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<CityBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must trigger
     * a refresh. It returns this to allow chaining.
     */
    public CityAdapter setDatas(List<CityBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CityBean cityBean = mDatas.get(position);
        holder.tvCity.setText(cityBean.getCity());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch tests the position captured at bind time, not the row's name, so the
                // first item always opens NewFriendActivity whatever its data.
                if (position == 0) {
                    mContext.startActivity(new Intent(mContext, NewFriendActivity.class));
                } else {
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(mDatas.get(position).getRongId(), mDatas.get(position).getCity(), Uri.parse(mDatas.get(position).getHeadimg())));
                    Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                    intent.putExtra("doctor_id", mDatas.get(position).getDoctor_id());
                    intent.putExtra("rong_id", mDatas.get(position).getRongId());
                    LogUtil.e("getTarget" + mDatas.get(position).getTarget());
                    LogUtil.e("getRongId" + mDatas.get(position).getRongId());
                    LogUtil.e("getCity" + mDatas.get(position).getCity());
                    LogUtil.e("doctor_id" + mDatas.get(position).getDoctor_id());
                    mContext.startActivity(intent);
                }
            }
        });
        // The placeholder is set first so that a recycled holder does not keep showing the
        // previous row's avatar while Glide loads.
        holder.avatar.setImageResource(R.drawable.userdetail);
        if (mDatas.get(position).getCity().equals("新的朋友")) {
            Glide.with(MyApp.sMyApp).load(R.drawable.userdetail).into(holder.avatar);
            //小圆点
            qBadgeView = new QBadgeView(mContext);
            qBadgeView
                    .bindTarget(holder.tvCity)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setBadgeNumber(0);
        } else {
            Glide.with(MyApp.sMyApp).load(mDatas.get(position).getHeadimg()).into(holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the three child views of item_city so that binding needs no repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        ImageView avatar;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            content = (View) itemView.findViewById(R.id.content);
        }
    }
}
