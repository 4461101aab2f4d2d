/*
 * Builds the detection file list for one user. It fills a vertical RecyclerView with twelve titled
 * entries under a header view, and makes item clicks open a chart screen or a files screen for
 * that user. It also requests the user's daily summary over HTTP. The success callback writes the
 * head image, name, sex, age and date into the header, copies totals and unhealthy counts into the
 * first nine entries, and refreshes the adapter. The header views, adapter and subscriber live in
 * fields because the asynchronous callback and unSubscribe use them after setRecyclerViewData
 * returns.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.DetectionFileActivityAdapter;
import com.zaldavik.doctorfamily.entity.DetectionFileEntity;
import com.zaldavik.doctorfamily.entity.ToDayDataEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileCharActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FilesActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to setRecyclerViewData overwrites the fields, so one instance holds the views and
 * subscriber of its most recent call only.
 */
public class DetectionFileActivityModelImpl implements DetectionFileActivityModel {

    private DetectionFileActivityAdapter mDetectionFileActivityAdapter;
    /**
     * Header views looked up inside the inflated header layout; kept as fields so the HTTP
     * callback can fill them once the summary arrives.
     */
    private TextView tvAgeAndSex, time, name;
    private CircleImageView headimg;
    /**
     * Subscriber for the daily summary request, stored so unSubscribe can cancel it; it stays null
     * until setRecyclerViewData runs, which unSubscribe checks.
     */
    private HttpSubscriber<ToDayDataEntity.ResultBean> mHttpSubscriber;

    /**
     * Sets up the list synchronously, then starts the summary request; item counts start unset and
     * change only when onSuccess writes them into the shared entries and calls
     * notifyDataSetChanged.
     */
    @Override
    public void setRecyclerViewData(final Context context, RecyclerView mRecyclerView, final String other_user_id) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Final because both the click listener and the HTTP callback capture it; the callback
        // mutates these same entity objects, so the adapter sees new counts without the list being
        // rebuilt.
        final List<DetectionFileEntity> data = new ArrayList<>();
        // Index 0 to 11 each gets one fixed title, and this order is relied on twice more, by the
        // click switch and by the data.get(n) calls in onSuccess, so reordering titles means
        // changing all three in step.
        for (int i = 0; i < 12; i++) {
            DetectionFileEntity mDetectionFileEntity = new DetectionFileEntity();
            switch (i) {
                case 0:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Bloodpressuretestfile));
                    break;
                case 1:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Heartratedetectionfile));
                    break;
                case 2:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Bloodglucosetestfile));
                    break;
                case 3:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Uricacidtesfile));
                    break;
                case 4:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Totalcholesteroltestfile));
                    break;
                case 5:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Bloodoxygendetectionfile));
                    break;
                case 6:
                    mDetectionFileEntity.setTitle(context.getString(R.string.ECGtestfile));
                    break;
                case 7:
                    mDetectionFileEntity.setTitle(context.getString(R.string.BMIphysicalexaminationfile));
                    break;
                case 8:
                    mDetectionFileEntity.setTitle(context.getString(R.string.Temperaturetestfile));
                    break;
                case 9:
                    mDetectionFileEntity.setTitle(context.getString(R.string.ThefileoftonguediagnosisinChineseMedicine));
                    break;
                case 10:
                    mDetectionFileEntity.setTitle(context.getString(R.string.TheChinesemedicineclinicarchives));
                    break;
                case 11:
                    mDetectionFileEntity.setTitle(context.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine));
                    break;
            }
            data.add(mDetectionFileEntity);
        }
        // The header shows the user's photo, name, sex and age, and a date; its views are found
        // here and kept in fields for the callback.
        View mHeaderView = View.inflate(context, R.layout.detection_headview, null);
        headimg = (CircleImageView) mHeaderView.findViewById(R.id.circleima_detaction);
        name = (TextView) mHeaderView.findViewById(R.id.tv_name_detaction);
        tvAgeAndSex = (TextView) mHeaderView.findViewById(R.id.tv_ageandsex_detaction);
        time = (TextView) mHeaderView.findViewById(R.id.tv_time_detaction);

        mDetectionFileActivityAdapter = new DetectionFileActivityAdapter(R.layout.detectionfileactivity_item, data);
        mDetectionFileActivityAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mDetectionFileActivityAdapter);
        // Click positions follow the same 0 to 11 order as the titles: 0 to 8 open the chart
        // screen with a type string from resources, which the chart model later matches with
        // contains to pick a test code; 9 and 11 open the files screen with the entry's own title
        // as type; 10 only shows a toast. Every launched screen also receives other_user_id.
        mDetectionFileActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both intents are built on every click, though at most one is started, chosen by
                // the position.
                Intent intent = new Intent(context, DetectionFileCharActivity.class);
                Intent files = new Intent(context, FilesActivity.class);
                switch (position) {
                    case 0:
                        intent.putExtra("type", context.getString(R.string.bloodpressure));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("type", context.getString(R.string.heartrate));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("type", context.getString(R.string.bloodsugar));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("type", context.getString(R.string.uricacid));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("type", context.getString(R.string.totalcholesterol));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("type", context.getString(R.string.Oxygen));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("type", context.getString(R.string.ecg));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("type", context.getString(R.string.bmidata));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("type", context.getString(R.string.temperaturedata));
                        intent.putExtra("other_user_id", other_user_id);
                        context.startActivity(intent);
                        break;
                    case 9:
                        files.putExtra("type", context.getString(R.string.ThefileoftonguediagnosisinChineseMedicine));
                        files.putExtra("other_user_id", other_user_id);
                        context.startActivity(files);
                        break;
                    case 10:
                        // Position 10 opens no screen and only shows a long toast message.
                        ToastUtils.showLongToast("功能正在完善，敬请期待！");
                        break;
                    case 11:

                        files.putExtra("type", context.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine));
                        files.putExtra("other_user_id", other_user_id);
                        context.startActivity(files);
                        break;
                }
            }
        });

        // Runs when the summary request completes; it reads the header fields and the shared data
        // list, so it has to be created after both are set up above.
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<ToDayDataEntity.ResultBean>() {
            @Override
            public void onSuccess(ToDayDataEntity.ResultBean mResult) {
                // A null result leaves the header and all counts untouched.
                if (mResult == null) return;
                headimg.setBorderWidth(0);
                // Every update below, including the per-measurement counts and the adapter
                // refresh, sits inside this check, so a result without user_info changes nothing
                // on screen.
                if (mResult.getUser_info() != null) {
                    // Without a head image URL a fixed default image is loaded instead, the same
                    // one onError uses.
                    if (mResult.getUser_info().getHeadimg() != null) {
                        Glide.with(context).load(mResult.getUser_info().getHeadimg()).into(headimg);
                    } else {
                        Glide.with(context).load("https://admin.healthapp.example/Public/default_headimg.png").into(headimg);
                    }
                    if (mResult.getUser_info().getName() != null) {
                        name.setText(mResult.getUser_info().getName());
                    } else {
                        name.setText(context.getString(R.string.bodyuser));
                    }
                    // Built piece by piece so either part can be missing: with sex "F" and age
                    // "30" it reads "<sex label>: F  <age label>: 30"; with only the age it starts
                    // with the two separating spaces; with neither it is empty.
                    String ageandsex = "";
                    if (mResult.getUser_info().getSex() != null) {
                        ageandsex = context.getString(R.string.sex) + ": " + mResult.getUser_info().getSex();
                    }
                    if (mResult.getUser_info().getAge() != null) {
                        ageandsex = ageandsex + "  " + context.getString(R.string.age) + ": " + mResult.getUser_info().getAge();
                    }
                    tvAgeAndSex.setText(ageandsex);
                    // When today is null the date label keeps whatever text it had.
                    if (mResult.getUser_info().getToday() != null) {
                        time.setText(mResult.getUser_info().getToday());
                    }
                    // Each block maps one result field to a fixed list index, blood pressure at 0
                    // through temperature at 8; inside a present block a null total or unhealth
                    // becomes "0", while an absent block leaves that entry's values as they were.
                    if (mResult.getXueya() != null) {
                        if (mResult.getXueya().getTotal() != null) {
                            data.get(0).setTotal(mResult.getXueya().getTotal());
                        } else {
                            data.get(0).setTotal("0");
                        }
                        if (mResult.getXueya().getUnhealth() != null) {
                            data.get(0).setUnhealth(mResult.getXueya().getUnhealth());
                        } else {
                            data.get(0).setUnhealth("0");
                        }
                    }
                    if (mResult.getXinlv() != null) {
                        if (mResult.getXinlv().getTotal() != null) {
                            data.get(1).setTotal(mResult.getXinlv().getTotal());
                        } else {
                            data.get(1).setTotal("0");
                        }
                        if (mResult.getXinlv().getUnhealth() != null) {
                            data.get(1).setUnhealth(mResult.getXinlv().getUnhealth());
                        } else {
                            data.get(1).setUnhealth("0");
                        }
                    }
                    if (mResult.getXuetang() != null) {
                        if (mResult.getXuetang().getTotal() != null) {
                            data.get(2).setTotal(mResult.getXuetang().getTotal());
                        } else {
                            data.get(2).setTotal("0");
                        }
                        if (mResult.getXuetang().getUnhealth() != null) {
                            data.get(2).setUnhealth(mResult.getXuetang().getUnhealth());
                        } else {
                            data.get(2).setUnhealth("0");
                        }

                    }
                    if (mResult.getBlooduric() != null) {
                        if (mResult.getBlooduric().getTotal() != null) {
                            data.get(3).setTotal(mResult.getBlooduric().getTotal());
                        } else {
                            data.get(3).setTotal("0");
                        }
                        if (mResult.getBlooduric().getUnhealth() != null) {
                            data.get(3).setUnhealth(mResult.getBlooduric().getUnhealth());
                        } else {
                            data.get(3).setUnhealth("0");
                        }
                    }
                    if (mResult.getChol() != null) {
                        if (mResult.getChol().getTotal() != null) {
                            data.get(4).setTotal(mResult.getChol().getTotal());
                        } else {
                            data.get(4).setTotal("0");
                        }
                        if (mResult.getChol().getUnhealth() != null) {
                            data.get(4).setUnhealth(mResult.getChol().getUnhealth());
                        } else {
                            data.get(4).setUnhealth("0");
                        }

                    }
                    if (mResult.getXueyang() != null) {
                        if (mResult.getXueyang().getTotal() != null) {
                            data.get(5).setTotal(mResult.getXueyang().getTotal());
                        } else {
                            data.get(5).setTotal("0");
                        }
                        if (mResult.getXueyang().getUnhealth() != null) {
                            data.get(5).setUnhealth(mResult.getXueyang().getUnhealth());
                        } else {
                            data.get(5).setUnhealth("0");
                        }
                    }
                    // Index 6 is the ECG entry, whose click sends the ecg type that the chart
                    // model handles with its own fragment set.
                    if (mResult.getEcg() != null) {
                        if (mResult.getEcg().getTotal() != null) {
                            data.get(6).setTotal(mResult.getEcg().getTotal());
                        } else {
                            data.get(6).setTotal("0");
                        }
                        if (mResult.getEcg().getUnhealth() != null) {
                            data.get(6).setUnhealth(mResult.getEcg().getUnhealth());
                        } else {
                            data.get(6).setUnhealth("0");
                        }
                    }
                    if (mResult.getBmi() != null) {
                        if (mResult.getBmi().getTotal() != null) {
                            data.get(7).setTotal(mResult.getBmi().getTotal());
                        } else {
                            data.get(7).setTotal("0");
                        }
                        if (mResult.getBmi().getUnhealth() != null) {
                            data.get(7).setUnhealth(mResult.getBmi().getUnhealth());
                        } else {
                            data.get(7).setUnhealth("0");
                        }
                    }
                    if (mResult.getTemperature() != null) {
                        if (mResult.getTemperature().getTotal() != null) {
                            data.get(8).setTotal(mResult.getTemperature().getTotal());
                        } else {
                            data.get(8).setTotal("0");
                        }
                        if (mResult.getTemperature().getUnhealth() != null) {
                            data.get(8).setUnhealth(mResult.getTemperature().getUnhealth());
                        } else {
                            data.get(8).setUnhealth("0");
                        }
                    }
                    // Entries 9 to 11 never receive counts here. One refresh after all writes
                    // makes every row show its new values at once.
                    mDetectionFileActivityAdapter.notifyDataSetChanged();
                }
            }

            // On failure only the head image and name fall back to defaults; sex, age, date and
            // all counts stay as they were built.
            @Override
            public void onError(int errorCode, String message) {
                Glide.with(context).load("https://admin.healthapp.example/Public/default_headimg.png").into(headimg);
                name.setText(context.getString(R.string.bodyuser));
            }
        });
        // Starts the request for the chosen user; the callback may fire after this method returns,
        // which is why the views live in fields.
        HttpManager.getInstance().todaydata(mHttpSubscriber, other_user_id);
    }

    /**
     * Cancels the summary request if setRecyclerViewData has created a subscriber, and does
     * nothing otherwise.
     */
    @Override
    public void unSubscribe() {
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
    }
}
