/*
 * Shows one of four kinds of health archive records for a user in a paged list with
 * pull-to-refresh, load-more and a start/end date filter. initData must run first: it stores the
 * views, the user id and the archive type, and builds the adapter and one shared HTTP subscriber.
 * The initial load, refresh, load-more and search all send requests through that subscriber, and
 * its callback uses the shared page counter to either replace or append rows. The two date labels
 * open a date picker through onClick, and search reads them back and checks them before filtering.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.FilesAdapter;
import com.zaldavik.doctorfamily.entity.FileEntity;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.DefaultFootItem;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.OnLoadMoreListener;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.zaldavik.doctorfamily.ui.TongueActivity;
import com.zaldavik.doctorfamily.utils.BirthDaySelectDialog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Function:健康档案Modelimpl
 */
public class FilesModelImpl implements FilesModel, View.OnClickListener {
    /**
     * Created in initData from the type string, so it stays null when the type matches none of the
     * four archive kinds.
     */
    private FilesAdapter mFilesAdapter;
    /**
     * Kept in step with the adapter's rows so item clicks can look up the tapped record by
     * position.
     */
    private List<FileEntity.ResultBean> mResultBeen = new ArrayList<>();//健康档案数据
    /**
     * The same subscriber serves every request this class makes, so its single callback handles
     * first pages, later pages and search results alike.
     */
    private HttpSubscriber mHttpSubscriber;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page number; the success and error callbacks read it to decide between replacing
     * and appending rows.
     */
    private int page = 1;
    private Context mContext;
    private String mType;
    private TextView mStartTime;
    private TextView mEndTime;
    /**
     * Holds the last date parsed by dateTransformLong.
     */
    Date endDate;
    private String mOther_user_id;


    @Override
    public void initData(Context context, RecyclerViewWithFooter mRecyclerView, String type, TextView startTime, TextView endTime, String other_user_id, SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mType = type;
        mContext = context;
        mOther_user_id = other_user_id;
        mStartTime = startTime;
        mEndTime = endTime;
        final RecyclerViewWithFooter recyclerView = mRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The type string is matched against string resources, and the match picks the row layout,
        // the summary label and whether rows can be tapped.
        if (type.equals(context.getString(R.string.TheChinesemedicineclinicarchives))) {
            mFilesAdapter = new FilesAdapter(R.layout.archives_item, mResultBeen, "面诊概述");
            mFilesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // Opens a photo screen with the record's image URL and content, read from
                    // mResultBeen at the tapped position.
                    intent.putExtra("imgurl", mResultBeen.get(position).getImg());
                    intent.putExtra("content", mResultBeen.get(position).getContent());
                    context.startActivity(intent);
                }
            });
        } else if (type.equals(context.getString(R.string.ThefileoftonguediagnosisinChineseMedicine))) {
            mFilesAdapter = new FilesAdapter(R.layout.archives_item, mResultBeen, "舌诊概述");
            mFilesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Opens the tongue screen with the record id and the user id given to
                    // initData.
                    Intent intent = new Intent(context, TongueActivity.class);
                    intent.putExtra("id", mResultBeen.get(position).getId());
                    intent.putExtra("user_id", mOther_user_id);
                    context.startActivity(intent);
                }
            });
        } else if (type.equals(context.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine))) {
            // The physique and mental-health kinds use the wrap-content layout and set no item
            // click listener.
            mFilesAdapter = new FilesAdapter(R.layout.archives_item_wrap_content, mResultBeen, "体质概述");
        } else if (type.equals(context.getString(R.string.Mentalhealthassessmentarchives))) {
            mFilesAdapter = new FilesAdapter(R.layout.archives_item_wrap_content, mResultBeen, "心理概述");
        }
        // If no type matched, a null adapter is set here.
        recyclerView.setAdapter(mFilesAdapter);
        mHttpSubscriber = new HttpSubscriber<List<FileEntity.ResultBean>>(new OnResultCallBack<List<FileEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<FileEntity.ResultBean> resultBean) {
                // Page 1 comes from the first load, a refresh or a search, so it replaces the
                // current rows rather than appending.
                if (page == 1) {
                    if (resultBean.size() == 0) {
                        // An empty first page clears the adapter and mResultBeen, and the list is
                        // switched to its empty state.
                        mFilesAdapter.setNewData(resultBean);
                        recyclerView.setEmpty();
                        mResultBeen.clear();
                    } else {
                        // The adapter gets the new list, and mResultBeen is refilled item by item
                        // so click positions match the shown rows.
                        mFilesAdapter.setNewData(resultBean);
                        mResultBeen.clear();
                        for (FileEntity.ResultBean mResultBean : resultBean) {
                            mResultBeen.add(mResultBean);
                        }
                    }
                } else {
                    // Later pages are appended to both the adapter and mResultBeen.
                    mFilesAdapter.addData(resultBean);
                    for (FileEntity.ResultBean mResultBean : resultBean) {
                        mResultBeen.add(mResultBean);
                    }
                }

                // Stops the pull-to-refresh spinner once the response has arrived.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // A full page holds 8 items. For example, 5 items on page 2 mark the end and show
                // the no-more-data footer. With exactly 8, no footer is set, so another load-more
                // runs and ends the list if it comes back short or empty.
                if (resultBean.size() < 8) {  //数量不够分页条件说明已经最后一页
                    recyclerView.setEnd(mContext.getString(R.string.Thereisnomoredata));
                    mFilesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure the spinner is stopped as well. A failed first page empties the
                // adapter, and any failure shows the no-more-data footer.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (page == 1) {
                    mFilesAdapter.setNewData(null);
                    recyclerView.setEnd(mContext.getString(R.string.Thereisnomoredata));
                    mFilesAdapter.notifyDataSetChanged();

                } else {
                    recyclerView.setEnd(mContext.getString(R.string.Thereisnomoredata));
                    mFilesAdapter.notifyDataSetChanged();
                }

            }
        });
        // The first request for page 1 sends a category code for the type (clinic 2, tongue 1,
        // physique 3, mental health 4) and empty start and end dates.
        if (type.equals(context.getString(R.string.TheChinesemedicineclinicarchives))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, other_user_id, "2", "" + page, "", "");

        } else if (type.equals(context.getString(R.string.ThefileoftonguediagnosisinChineseMedicine))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, other_user_id, "1", "" + page, "", "");

        } else if (type.equals(context.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, other_user_id, "3", "" + page, "", "");

        } else if (type.equals(context.getString(R.string.Mentalhealthassessmentarchives))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, other_user_id, "4", "" + page, "", "");

        }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.startColor, R.color.endColor);
        // Only installs the pull-to-refresh listener; the first page was already requested above.
        onRefresh();
        recyclerView.setFootItem(new DefaultFootItem());
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and the same empty start and end dates
                // are sent as on the first load.
                page++;
                if (mType.equals(mContext.getString(R.string.TheChinesemedicineclinicarchives))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "2", "" + page, "", "");

                } else if (mType.equals(mContext.getString(R.string.ThefileoftonguediagnosisinChineseMedicine))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "1", "" + page, "", "");

                } else if (mType.equals(mContext.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "3", "" + page, "", "");

                } else if (mType.equals(mContext.getString(R.string.Mentalhealthassessmentarchives))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "4", "" + page, "", "");

                }
            }

        });

        // Both date labels share this object's onClick, which tells them apart by view id.
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
    }

    private void onRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any request still running on the shared subscriber before it is reused
                // for a fresh page-1 request.
                mHttpSubscriber.unSubscribe();
                page = 1;
                if (mType.equals(mContext.getString(R.string.TheChinesemedicineclinicarchives))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "2", "" + page, "", "");

                } else if (mType.equals(mContext.getString(R.string.ThefileoftonguediagnosisinChineseMedicine))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "1", "" + page, "", "");

                } else if (mType.equals(mContext.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "3", "" + page, "", "");

                } else if (mType.equals(mContext.getString(R.string.Mentalhealthassessmentarchives))) {
                    HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "4", "" + page, "", "");

                }
            }
        });
    }

    @Override
    public void search(Context context, RecyclerViewWithFooter mRecyclerView, String type, TextView startTime, TextView endTime, String other_user_id, SwipeRefreshLayout swipeRefreshLayout) {
        // The labels are expected to hold year-month-day text. Spaces are removed and the text is
        // split on dashes into year, month and day pieces.
        String[] startTimes = startTime.getText().toString().replace(" ", "").split("-");
        String[] endTimes = endTime.getText().toString().replace(" ", "").split("-");
        // A label without a dash has no date yet, so the user is asked to pick one. The split
        // pieces are only indexed after this check.
        if (!startTime.getText().toString().contains("-") || !endTime.getText().toString().contains("-")) {
            ToastUtils.showToast(context.getString(R.string.PleaseSelectTime));
            return;
        }

        // Both dates are turned into midnight timestamps and compared in whole seconds. A start
        // after the end is rejected, while equal dates pass.
        if (dateTransformLong(startTimes[0], startTimes[1], startTimes[2], "0", "0") / 1000 > dateTransformLong(endTimes[0], endTimes[1], endTimes[2], "0", "0") / 1000) {
            LogUtil.e(Long.valueOf(dateTransformLong(startTimes[0], startTimes[1], startTimes[2], "0", "0") / 1000));
            LogUtil.e(Long.valueOf(dateTransformLong(endTimes[0], endTimes[1], endTimes[2], "0", "0") / 1000));

            ToastUtils.showToast(context.getString(R.string.Pleasechooseyourtime));
            return;
        }
        // A search always starts again from page 1, so the callback replaces the rows.
        page = 1;

        // The type and user id are taken from the fields stored by initData, not from this
        // method's parameters, and the label text is sent as shown, spaces included.
        if (mType.equals(mContext.getString(R.string.TheChinesemedicineclinicarchives))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "2", "" + page, startTime.getText().toString(), endTime.getText().toString());

        } else if (mType.equals(mContext.getString(R.string.ThefileoftonguediagnosisinChineseMedicine))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "1", "" + page, startTime.getText().toString(), endTime.getText().toString());

        } else if (mType.equals(mContext.getString(R.string.PhysiquearchivesoftraditionalChineseMedicine))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "3", "" + page, startTime.getText().toString(), endTime.getText().toString());

        } else if (mType.equals(mContext.getString(R.string.Mentalhealthassessmentarchives))) {
            HttpManager.getInstance().archivesdata(mHttpSubscriber, mOther_user_id, "4", "" + page, startTime.getText().toString(), endTime.getText().toString());

        }
    }

    /**
     * Opens the date picker for a label, limited to years from 150 years before the current year
     * up to the current year, months 1 to 12 and days 1 to 31.
     */
    public void setTime(TextView view) {
        String tvBirthday = view.getText().toString().replace(" ", "");
        if (tvBirthday.contains("-")) {
            String[] tvBirthdays = tvBirthday.split("-");
            // When the label already holds a date, that date is preselected. The month is passed
            // one lower than written, so a label month of 3 is passed as 2.
            String[] split = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())).split("-");

            new BirthDaySelectDialog.Builder(mContext)
                    .setBirthDay(
                            view
                    )
                    .setType("time")
                    .setStartDataAndEndData(
                            Integer.parseInt(split[0]) - 150,
                            Integer.parseInt(split[0]),
                            1,
                            12,
                            1,
                            31
                    )
                    .setYearMonthDay(
                            Integer.parseInt(tvBirthdays[0]),
                            Integer.parseInt(tvBirthdays[1]) - 1,
                            Integer.parseInt(tvBirthdays[2])
                    )
                    .show();
        } else {
            // When the label has no date yet, today's year, month and day are preselected instead,
            // with the month passed one lower in the same way.
            String[] split = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())).split("-");

            new BirthDaySelectDialog.Builder(mContext)
                    .setBirthDay(
                            view
                    )
                    .setType("time")
                    .setStartDataAndEndData(
                            Integer.parseInt(split[0]) - 150,
                            Integer.parseInt(split[0]),
                            1,
                            12,
                            1,
                            31
                    )
                    .setYearMonthDay(
                            Integer.parseInt(split[0]),
                            Integer.parseInt(split[1]) - 1,
                            Integer.parseInt(split[2])
                    )
                    .show();
        }
    }


    @Override
    public void onClick(View view) {
        // Views other than the two date labels are ignored.
        switch (view.getId()) {
            case R.id.tv_files_endtime:
                setTime(mEndTime);
                break;
            case R.id.tv_files_starttime:
                setTime(mStartTime);
                break;
        }
    }

    // 转日期
    public long dateTransformLong(String year, String month, String day, String hour, String minute) {
        // Puts the parts together as day/month/year hour:minute:00 and parses them with this
        // pattern; search passes "0" for the hour and minute, giving midnight.
        String time = "dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(time);
        try {
            endDate = dateFormat.parse(day + "/" + month + "/" + year + " " + hour + ":" + minute + ":00");
            return endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that cannot be parsed returns 0 instead of throwing.
        return 0;
    }
}
