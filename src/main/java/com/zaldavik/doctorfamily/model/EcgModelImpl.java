/*
 * Shows one day of ECG records in a RecyclerView and lets the user step back and forward by day.
 * initData stores the views and ids, hides the forward button, makes both buttons call onClick,
 * builds one shared subscriber and sends the first request. prev_Num is the day offset sent with
 * every request. It starts at 0, the back button lowers it, and the forward button raises it but
 * never above 0. The success callback fills the date label and list, and the error callback uses
 * isNext to undo a failed back step.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.EcgAdapter;
import com.zaldavik.doctorfamily.entity.EcgEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

public class EcgModelImpl implements EcgModel, View.OnClickListener {
    private EcgAdapter ecgAdapter;
    private Context mContext;
    private int prev_Num = 0;
    private String mType, mTest_Type, mOther_user_id;
    /**
     * Direction of the last click, where true means forward. onError reads it so that only a
     * failed back step is undone.
     */
    private boolean isNext = false;
    private HttpSubscriber mHttpSubscriber;
    private LinearLayout ecgRight;
    private TextView mTvEcgDepict;


    @Override
    public void initData(final Context context, final RecyclerView rcEcg, String type, String test_type, String mOther_user_id, LinearLayout ecgLeft, LinearLayout ecgRight, final TextView ecgData, TextView tvEcgDepict, RecyclerView rcEcgList) {
        this.ecgRight = ecgRight;
        this.ecgRight.setVisibility(View.INVISIBLE);
        this.mContext = context;
        this.mType = type;
        this.mTest_Type = test_type;
        this.mOther_user_id = mOther_user_id;
        this.mTvEcgDepict = tvEcgDepict;
        ecgLeft.setOnClickListener(this);
        ecgRight.setOnClickListener(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<EcgEntity.ResultBean>() {
            @Override
            public void onSuccess(EcgEntity.ResultBean ecg) {
                // A null result, or a result with no items, empties any existing adapter.
                // ecgAdapter stays null until the first day that has data.
                if (ecg==null){
                    if (ecgAdapter != null)
                        ecgAdapter.setNewData(null);
                }else {
                    if (ecg.getDate() != null) {
                        ecgData.setText(ecg.getDate());
                    }
                    if (ecg.getData() != null && ecg.getData().size() > 0) {
                        // A new layout manager and adapter are built for each non-empty day rather
                        // than swapping the adapter's data.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        rcEcg.setLayoutManager(layoutManager);
                        ecgAdapter = new EcgAdapter(R.layout.ectitem, ecg.getData(), mOther_user_id);
                        rcEcg.setAdapter(ecgAdapter);
                    } else {
                        if (ecgAdapter != null)
                            ecgAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Undoes the decrement from a failed back click, so 0 goes to -1 on the click and
                // back to 0 on the error. A failed forward click keeps its increment.
                if (!isNext) {
                    if (prev_Num < 0) {
                        prev_Num++;
                    }
                }
                LogUtil.e(prev_Num+"prev_Num");
            }
        });
        requestData();
    }

    private void requestData() {
        // Used only for the first request. onClick sends the same call itself after changing
        // prev_Num.
        HttpManager.getInstance().testdataecg(mHttpSubscriber, mOther_user_id, mType, "1", mTest_Type, prev_Num + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ecgleft:  //上一天
                isNext = false;
                prev_Num--;
                ecgRight.setVisibility(View.VISIBLE);
                HttpManager.getInstance().testdataecg(mHttpSubscriber, mOther_user_id, mType, "1", mTest_Type, prev_Num + "");
                break;
            case R.id.ll_ecgright:  //下一天
                isNext = true;
                // At -1 the step below brings the offset to 0, so the forward button is hidden. At
                // 0 there is no later day, so a toast is shown and nothing is sent.
                if (prev_Num==-1){
                    ecgRight.setVisibility(View.INVISIBLE);
                }else if (prev_Num==0){
                    ToastUtils.showToast(mContext.getString(R.string.nodata));
                    return;
                }
                // For example, -3 becomes -2 and that day is requested.
                prev_Num++;
                HttpManager.getInstance().testdataecg(mHttpSubscriber, mOther_user_id, mType, "1", mTest_Type, prev_Num + "");
                break;
        }
    }

}
