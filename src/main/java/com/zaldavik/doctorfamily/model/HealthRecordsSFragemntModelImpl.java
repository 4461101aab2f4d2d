/*
 * Builds and fills the row list for one health-record tab. initData lays out a fixed set of titled
 * rows chosen by type, sends one health-info request for that type, and shows the rows through an
 * adapter. When the response arrives, its fields are written by position into the bodies of those
 * rows, and the adapter is told to redraw. An unknown type leaves the list empty and sends no
 * request.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.HealthRecordssFragmentAdapter;
import com.zaldavik.doctorfamily.entity.HealthInfoEntity;
import com.zaldavik.doctorfamily.entity.HealthRecordssEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordsSFragemntModelImpl implements HealthRecordsSFragemntModel {
    private HttpSubscriber mHttpSubscriber;
    /**
     * Rows for the current type, in display order. The success callback addresses them by index,
     * so the order here must match the title loops below.
     */
    private List<HealthRecordssEntity> mRecordssEntityList;
    private HealthRecordssFragmentAdapter mHealthRecordssFragmentAdapter;
    @Override
    public void initData(Context context, RecyclerView mRecyclerView, String type, String other_user_id) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The callback reaches the row list and the adapter through fields. It therefore sees the
        // objects assigned further down, not their values at this point.
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<HealthInfoEntity.ResultBean>() {
            @Override
            public void onSuccess(HealthInfoEntity.ResultBean result) {
                // A null result changes nothing and does not refresh the list.
                if(result!=null){
                // Each branch maps response fields onto row positions, and a null field leaves
                // that row's body unchanged. For example, with type Familyhistory and only
                // getMother() set, row 1 (mother) gets a body while rows 0, 2 and 3 show only
                // their titles.
                if (type.equals("Personalhistory")) {
                    if(result.getAllergic_drug()!=null){
                        mRecordssEntityList.get(0).setBody(result.getAllergic_drug());
                    }
                    if(result.getExpose_history()!=null){
                        mRecordssEntityList.get(1).setBody(result.getExpose_history());
                    }
                    if(result.getDone_surgery()!=null){
                        mRecordssEntityList.get(2).setBody(result.getDone_surgery());
                    }
                    if(result.getIllness()!=null){
                        mRecordssEntityList.get(3).setBody(result.getIllness());
                    }
                }
                if (type.equals("Familyhistory")) {
                    if(result.getFather()!=null){
                        mRecordssEntityList.get(0).setBody(result.getFather());
                    }
                    if(result.getMother()!=null){
                        mRecordssEntityList.get(1).setBody(result.getMother());
                    }
                    if(result.getBrothers()!=null){
                        mRecordssEntityList.get(2).setBody(result.getBrothers());
                    }
                    if(result.getChildren()!=null){
                        mRecordssEntityList.get(3).setBody(result.getChildren());
                    }
                }
                // This branch writes positions 0 to 6. Those exist only because the
                // Habitsandcustoms loop below creates seven rows; the other two types create four.
                if (type.equals("Habitsandcustoms")) {
                    if(result.getExercise_status()!=null){
                        mRecordssEntityList.get(0).setBody(result.getExercise_status());
                    }
                    if(result.getSmoking_status()!=null){
                        mRecordssEntityList.get(1).setBody(result.getSmoking_status());
                    }
                    if(result.getTaste_status()!=null){
                        mRecordssEntityList.get(2).setBody(result.getTaste_status());
                    }
                    if(result.getDrink_status()!=null){
                        mRecordssEntityList.get(3).setBody(result.getDrink_status());
                    }
                    if(result.getPsychology_status()!=null){
                        mRecordssEntityList.get(4).setBody(result.getPsychology_status());
                    }
                    if(result.getCompliance()!=null){
                        mRecordssEntityList.get(5).setBody(result.getCompliance());
                    }
                    if(result.getFamily_smoke()!=null){
                        mRecordssEntityList.get(6).setBody(result.getFamily_smoke());
                    }
                }
                // Called once after all fields are copied, so the list redraws with every updated
                // body together.
                mHealthRecordssFragmentAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(int code, String message) {
            }
        });
        // A new list is made on each call, so rows from an earlier call are not kept.
        mRecordssEntityList = new ArrayList<>();
        if (type.equals("Personalhistory")) {
            // Four rows whose titles line up with the four personal-history fields read in
            // onSuccess, in the same order.
            for (int i = 0; i < 4; i++) {
                HealthRecordssEntity mRecordssEntity = new HealthRecordssEntity();
                if (i == 0) {
                    mRecordssEntity.setTitle(context.getString(R.string.Drugallergy));
                } else if (i == 1) {
                    mRecordssEntity.setTitle(context.getString(R.string.Historyofexposure));
                } else if (i == 2) {
                    mRecordssEntity.setTitle(context.getString(R.string.Adoneoperation));
                } else if (i == 3) {
                    mRecordssEntity.setTitle(context.getString(R.string.Sufferfromdisease));
                }
                mRecordssEntityList.add(mRecordssEntity);
            }
            // Personal history sends "1". Familyhistory sends "2" and Habitsandcustoms sends "3",
            // each together with the id of the user whose records are shown.
            HttpManager.getInstance().healthinfo(mHttpSubscriber, "1",other_user_id);
        } else if (type.equals("Familyhistory")) {
            for (int i = 0; i < 4; i++) {
                HealthRecordssEntity mRecordssEntity = new HealthRecordssEntity();
                if (i == 0) {
                    mRecordssEntity.setTitle(context.getString(R.string.father));
                } else if (i == 1) {
                    mRecordssEntity.setTitle(context.getString(R.string.mother));
                } else if (i == 2) {
                    mRecordssEntity.setTitle(context.getString(R.string.Brotherandsister));
                } else if (i == 3) {
                    mRecordssEntity.setTitle(context.getString(R.string.children));
                }
                mRecordssEntityList.add(mRecordssEntity);
            }
            HttpManager.getInstance().healthinfo(mHttpSubscriber, "2",other_user_id);
        } else if (type.equals("Habitsandcustoms")) {
            // Seven rows, matching indices 0 to 6 in the Habitsandcustoms branch of onSuccess.
            for (int i = 0; i < 7; i++) {
                HealthRecordssEntity mRecordssEntity = new HealthRecordssEntity();
                if (i == 0) {
                    mRecordssEntity.setTitle(context.getString(R.string.Normalexercise));
                } else if (i == 1) {
                    mRecordssEntity.setTitle(context.getString(R.string.Smokingsituation));
                } else if (i == 2) {
                    mRecordssEntity.setTitle(context.getString(R.string.Dailytaste));
                } else if (i == 3) {
                    mRecordssEntity.setTitle(context.getString(R.string.Dailydrinking));
                } else if (i == 4) {
                    mRecordssEntity.setTitle(context.getString(R.string.Psychologicalcondition));
                } else if (i == 5) {
                    mRecordssEntity.setTitle(context.getString(R.string.Practiceofrespectingmedicine));
                } else if (i == 6) {
                    mRecordssEntity.setTitle(context.getString(R.string.Dofamilmemberssmoke));
                }
                mRecordssEntityList.add(mRecordssEntity);
            }
            HttpManager.getInstance().healthinfo(mHttpSubscriber, "3",other_user_id);
        }
        // The adapter wraps the same list object that the callback changes. That is why
        // notifyDataSetChanged alone is enough to show new bodies.
        mHealthRecordssFragmentAdapter = new HealthRecordssFragmentAdapter(R.layout.healthrecordssfragment_item, mRecordssEntityList);
        mRecyclerView.setAdapter(mHealthRecordssFragmentAdapter);
    }

}
