/*
 * Drives a measurement trend screen: a line chart in a list header, with a list of readings below
 * it, both fetched for one test type at one offset, prev_Num. initData inflates the header, labels
 * the legend by test type, wires the left and right buttons and sends the first pair of requests
 * through requestData. Each click moves prev_Num by one and requests both endpoints again. The
 * chart callback rebuilds xDate and up to three point series from the response and redraws, while
 * the list callback refills the adapter's backing list. The axis and value formatters read the
 * shared fields xDate and isFloatValue each time the chart draws.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.CharAdapter;
import com.zaldavik.doctorfamily.entity.CharRecyclerViewEntity;
import com.zaldavik.doctorfamily.entity.CharValueEntity;
import com.zaldavik.doctorfamily.entity.TestFormEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for both navigation buttons, and all of its state lives in fields
 * shared between the click handler and the two response callbacks.
 */
public class CharModelImpl implements CharModel, View.OnClickListener {
    /**
     * Offset of the shown data from the latest: 0 is the latest and each left click subtracts one,
     * so -2 is two steps back. The right button never takes it above 0.
     */
    private int prev_Num = 0;
    private TextView mTvCharDepict, mTvCharDepict2, tvCharDepict;
    private TextView tvCharDepict2, mTvChar1, mTvChar2;
    private LinearLayout mLlCharLegend, charRight;
    private View mViewChar1, mViewChar2;
    private LineChart mLineChart;
    private Context mContext;
    private String mType;
    private String mTest_Type;
    private HttpSubscriber mHttpSubscriber;
    private HttpSubscriber mCharHttpSubscriber;
    /**
     * X-axis labels of the last chart response; the axis formatter reads this list at draw time,
     * and each entry's x value is an index into it.
     */
    private List<String> xDate = new ArrayList<>();
    /**
     * Point lists for up to three series, cleared and refilled on each chart response; only the
     * non-empty ones become data sets.
     */
    private ArrayList<Entry> mValues1 = new ArrayList<>();
    private ArrayList<Entry> mValues2 = new ArrayList<>();
    private ArrayList<Entry> mValues3 = new ArrayList<>();
    private LineData LineData;
    /**
     * isNext records the direction of the latest click for the chart error handler; isFloatValue
     * is set true in initData and selects the two-decimal value format.
     */
    private boolean isNext = false, isFloatValue = false;
    private String mOther_user_id;
    private CharAdapter mCharAdapter;
    /**
     * Backing list handed to CharAdapter; it is cleared and refilled in place so the adapter shows
     * the new rows after notifyDataSetChanged.
     */
    private List<TestFormEntity.ResultBean> mResultBeen = new ArrayList<>();


    /**
     * Must run before any request: it sets every view field and the context that initDepict and
     * initLineChart read, and it builds both subscribers before requestData passes them on.
     */
    @Override
    public void initData(Context context, String type, String test_Type, String other_user_id
            , LinearLayout ll_charLeft, LinearLayout ll_charRight, TextView tv_CharData, RecyclerView mRvTestForm) {
        charRight = ll_charRight;
        // Hidden at start because prev_Num begins at 0, the latest offset, so there is nothing
        // newer to step to.
        ll_charRight.setVisibility(View.INVISIBLE);
        // The chart and its legend row live in this inflated header, which becomes the adapter's
        // header row, so they scroll with the readings list.
        View headView = View.inflate(context, R.layout.char_head, null);
        mLineChart = (LineChart) headView.findViewById(R.id.lineChart);
        mLlCharLegend = (LinearLayout) headView.findViewById(R.id.ll_char_legend);
        mViewChar1 = headView.findViewById(R.id.view_char_1);
        mViewChar2 = headView.findViewById(R.id.view_char_2);
        mTvChar1 = (TextView) headView.findViewById(R.id.tv_char_1);
        mTvChar2 = (TextView) headView.findViewById(R.id.tv_char_2);
        tvCharDepict = (TextView) headView.findViewById(R.id.tv_char_depict);
        tvCharDepict2 = (TextView) headView.findViewById(R.id.tv_char_depict2);
        mContext = context;
        mType = type;
        mTest_Type = test_Type;
        isFloatValue = true;
        mOther_user_id = other_user_id;
        mTvCharDepict = tvCharDepict;
        mTvCharDepict2 = tvCharDepict2;

        mRvTestForm.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mCharAdapter = new CharAdapter(R.layout.char_item, mResultBeen, mTest_Type);
        mCharAdapter.addHeaderView(headView);
        mRvTestForm.setAdapter(mCharAdapter);
        mRvTestForm.setNestedScrollingEnabled(false);
        // initDepict reads mContext and the legend views, so it must follow the lookups and
        // assignments above.
        initDepict();

        ll_charLeft.setOnClickListener(this);
        ll_charRight.setOnClickListener(this);
        initLineChart(mLineChart);
        // 折线图表数据
        mHttpSubscriber = new HttpSubscriber<CharValueEntity.ResultBean>(new OnResultCallBack<CharValueEntity.ResultBean>() {
            @Override
            public void onSuccess(CharValueEntity.ResultBean result) {
                // A null body leaves the previous chart data and point lists as they were; it only
                // hides the legend row and resets the no-data text.
                if (result == null) {
                    initLineChart(mLineChart);
                    return;
                }
                // These lists are shared with the data sets and the axis formatter, so they are
                // cleared and refilled instead of being replaced.
                xDate.clear();
                mValues1.clear();
                mValues2.clear();
                mValues3.clear();
                if (result.getDate() != null) {
                    //设置显示的日期时间
                    tv_CharData.setText(result.getDate());
                    for (int j = 0; result.getData() != null && j < result.getData().size(); j++) {
                        //单次数据集合
                        int singleData = result.getData().get(j).getData().size();
                    }
                }
                if (result.getXAxis() != null && result.getXAxis().size() > 0) { //循环控制横坐标点个数
                    for (String xAxis : result.getXAxis()) {  //循环控制横坐标值
                        xDate.add(xAxis);
                        // With a single label, e.g. ["A"], xDate becomes ["A", "     "], which
                        // gives the axis two slots instead of one.
                        if (result.getXAxis().size() == 1) { //当只有一个横坐标值时，为了数据正常显示它将加上一个空格空点
                            xDate.add("     ");
                        }
                    }
                }
                // The number of series picks the branch: 1, 2 or 3 series fill that many point
                // lists, and any other count adds no points. Each branch loops over the length of
                // the first series and reads the other series at the same index i, so those series
                // must be at least as long.
                if (result.getData() != null && result.getData().size() > 0) {
                    if (!(result.getData().size() == 1)) {  //根据数据量控制纵坐标数据 大于1个数据
                        if (result.getData().size() == 2) { //等于两个数据
                            for (int i = 0; i < result.getData().get(0).getData().size(); i++) {
                                CharRecyclerViewEntity mCharRecyclerViewEntity = new CharRecyclerViewEntity();
                                mCharRecyclerViewEntity.setData(result.getDate());
                                mCharRecyclerViewEntity.setOneName(result.getData().get(0).getName());
                                mCharRecyclerViewEntity.setOneValue(result.getData().get(0).getData().get(i) + "");
                                mCharRecyclerViewEntity.setTwoName(result.getData().get(1).getName());
                                mCharRecyclerViewEntity.setTwoValue(result.getData().get(1).getData().get(i) + "");

                                // For test type 3, a reading that is exactly the string "0" is
                                // skipped while x stays at i, so ["5.6","0","6.1"] plots points at
                                // x 0 and 2 and leaves a gap at 1.
                                if (Integer.parseInt(mTest_Type) == 3) { //除去血糖这类数据点为0的不显示在坐标点上
                                    if (!result.getData().get(0).getData().get(i).equals("0")) {
                                        Entry entry = new Entry(i, Float.parseFloat(result.getData().get(0).getData().get(i)));
                                        mValues1.add(entry);
                                    }
                                    if (!result.getData().get(1).getData().get(i).equals("0")) {
                                        Entry entry1 = new Entry(i, Float.parseFloat(result.getData().get(1).getData().get(i)));
                                        mValues2.add(entry1);
                                    }
                                } else {
                                    // Other types plot every reading, zeros included; each raw
                                    // string goes through Float.parseFloat.
                                    Entry entry = new Entry(i, Float.parseFloat(result.getData().get(0).getData().get(i)));
                                    mValues1.add(entry);
                                    Entry entry1 = new Entry(i, Float.parseFloat(result.getData().get(1).getData().get(i)));
                                    mValues2.add(entry1);
                                }
                            }
                        } else if (result.getData().size() == 3) { //等于3个数据
                            for (int i = 0; i < result.getData().get(0).getData().size(); i++) { //循环所有控制
                                CharRecyclerViewEntity mCharRecyclerViewEntity = new CharRecyclerViewEntity();
                                mCharRecyclerViewEntity.setData(result.getDate());
                                mCharRecyclerViewEntity.setOneName(result.getData().get(0).getName());
                                mCharRecyclerViewEntity.setOneValue(result.getData().get(0).getData().get(i) + "");
                                mCharRecyclerViewEntity.setTwoName(result.getData().get(1).getName());
                                mCharRecyclerViewEntity.setTwoValue(result.getData().get(1).getData().get(i) + "");
                                mCharRecyclerViewEntity.setThereName(result.getData().get(2).getName());
                                mCharRecyclerViewEntity.setThereValue(result.getData().get(2).getData().get(i) + "");
                                Entry entry = new Entry(i, Float.parseFloat(result.getData().get(0).getData().get(i)));
                                Entry entry1 = new Entry(i, Float.parseFloat(result.getData().get(1).getData().get(i)));
                                Entry entry2 = new Entry(i, Float.parseFloat(result.getData().get(2).getData().get(i)));

                                mValues1.add(entry);
                                mValues2.add(entry1);
                                mValues3.add(entry2);
                            }
                        }
                    } else {
                        // A single series fills only mValues1, so one line is drawn, coloured with
                        // the endColor resource.
                        for (int k = 0; k < result.getData().get(0).getData().size(); k++) {
                            //单个数据
                            CharRecyclerViewEntity mCharRecyclerViewEntity = new CharRecyclerViewEntity();
                            mCharRecyclerViewEntity.setData(result.getDate());
                            mCharRecyclerViewEntity.setOneName(result.getData().get(0).getName());
                            mCharRecyclerViewEntity.setOneValue(result.getData().get(0).getData().get(k) + "");

                            Entry entry = new Entry(k, Float.parseFloat(result.getData().get(0).getData().get(k)));
                            mValues1.add(entry);
                        }
                    }
                }
                // The axis is set up again on every response; a granularity of 1 with half a unit
                // of padding on each side keeps one label per integer x, matching the entry
                // indexes.
                XAxis xAxis = mLineChart.getXAxis();  //得到X轴
                mLineChart.setDescription(null);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置显示在底部
                xAxis.setDrawGridLines(false); //设置是否绘制网格线
                xAxis.setGranularityEnabled(true); //启用最小间隔
                xAxis.setDrawLabels(true); //设置是否绘制标签
                xAxis.setLabelCount(4);
                xAxis.setSpaceMax(0.5f); //设置X轴的右侧空白空间
                xAxis.setSpaceMin(0.5f);  //设置X轴的左侧空白空间
                xAxis.setGranularity(1f); //设置相邻点之间的最小间隔
                xAxis.setDrawAxisLine(true); //设置是否绘制X轴线
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Maps an x value to a label: indexes past the end repeat the last label,
                        // the last index gets trailing spaces appended, and a negative index or an
                        // empty list gives "". With xDate ["A","B","C"], 1 gives "B", 2 gives "C"
                        // plus spaces, and 5 gives "C".
                        int index = (int) value;
                        if (!(xDate.size() == 0) && !(index < 0)) {
                            if (index >= xDate.size()) {
                                return xDate.get(xDate.size() - 1);
                            } else if ((index == xDate.size() - 1) && xDate.size() > 1) {
                                //这个地方是为了在滑动时最右边的显示不重合而存在的
                                return xDate.get(xDate.size() - 1) + "       　　";
                            } else {//只有一个数据的时候为了显示正常而存在的
                                return xDate.size() == 1 ? xDate.get(0) : xDate.get(index);
                            }
                        } else {
                            return "";
                        }
                    }
                });
                //设置左Y轴属性
                YAxis yAxis = mLineChart.getAxisLeft();
                yAxis.setDrawGridLines(true);  //设置绘制网格线
                yAxis.setDrawLabels(true); //设置是否绘制标签
                yAxis.setSpaceTop(30);  //设置最大值上面的空间
                yAxis.setSpaceBottom(30);  //设置最小值下面的空间
                //设置右Y轴的不可用
                YAxis rightAxis = mLineChart.getAxisRight();
                rightAxis.setEnabled(false);

                // Sets are added in series order, so the first series uses the endColor resource
                // and the second and third use fixed hex colours.
                ArrayList<ILineDataSet> sets = new ArrayList<>();

                if (mValues1.size() > 0) {
                    // The empty label and the disabled legend below keep series names off the
                    // chart; the legend the user sees is the header row filled in initDepict.
                    LineDataSet set = new LineDataSet(mValues1, "");
                    set.setCircleColor(context.getResources().getColor(R.color.endColor));
                    set.setColor(context.getResources().getColor(R.color.endColor));
                    set.setLineWidth(2.0f);
                    set.setCircleRadius(5f);
                    set.setCircleHoleRadius(3f);
                    set.setValueTextSize(10f);
                    set.setDrawValues(true); //设置绘制点的值
                    set.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            // isFloatValue is true after initData, so values are formatted with
                            // "#.##": 7.256 shows as "7.26" and 120.0 as "120".
                            if (isFloatValue) {
                                DecimalFormat fnum = new DecimalFormat("#.##");
                                return String.valueOf(fnum.format(value));
                            } else {
                                return String.valueOf((int) value);
                            }
                        }
                    });
                    sets.add(set);
                }
                if (mValues2.size() > 0) {
                    LineDataSet set = new LineDataSet(mValues2, "");
                    set.setColor(Color.parseColor("#898A88"));
                    set.setCircleColor(Color.parseColor("#898A88"));
                    set.setLineWidth(2.0f);
                    set.setCircleRadius(5f);
                    set.setCircleHoleRadius(3f);
                    set.setValueTextSize(10f);
                    set.setDrawValues(true); //设置绘制点的值
                    set.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            if (isFloatValue) {
                                DecimalFormat fnum = new DecimalFormat("#.##");
                                return String.valueOf(fnum.format(value));
                            } else {
                                return String.valueOf((int) value);
                            }
                        }
                    });
                    sets.add(set);
                }
                if (mValues3.size() > 0) {
                    // The third series keeps the default circle holes, draws a thicker line with
                    // smaller value text, and has no custom value formatter.
                    LineDataSet set = new LineDataSet(mValues3, "3");
                    set.setColor(Color.parseColor("#FDB446"));
                    set.setCircleColor(Color.parseColor("#FDB446"));
                    set.setLineWidth(3.0f);
                    set.setCircleRadius(5f);
                    set.setValueTextSize(6f);
                    set.setDrawValues(true); //设置绘制点的值
                    sets.add(set);
                }
                LineData = new LineData(sets);
                Legend legend = mLineChart.getLegend();
                legend.setEnabled(false);
                //对x轴值进行判断，如果存在就正常显示折线图，反之清空
                if (xDate.size() > 0) {
                    mLineChart.setData(LineData);
                } else {
                    mLineChart.clear();
                }

                //这里是控制当前数据点可以到在坐标系的外面
                mLineChart.setExtraLeftOffset(10f);
                mLineChart.setExtraRightOffset(10f);
                mLineChart.animateY(1500, Easing.EasingOption.Linear);
                mLineChart.animateX(1500, Easing.EasingOption.Linear);
                // fitScreen resets any zoom or pan left over from the previous offset before the
                // chart is redrawn.
                mLineChart.fitScreen();
                //数据改变后刷新图表
                mLineChart.invalidate();

            }

            @Override
            public void onError(int code, String msg) {
                //报错后显示暂无数据处理
                initLineChart(mLineChart);
                // A failed left step is taken back: if a left click from 0 to -1 fails, prev_Num
                // returns to 0, so the next click starts from the offset still on screen. A failed
                // right step is not taken back.
                if (!isNext && prev_Num < 0) {
                    prev_Num++;
                }
                LogUtil.e(prev_Num + "prev_Num");
            }
        });
        //检测数据列表
        mCharHttpSubscriber = new HttpSubscriber<List<TestFormEntity.ResultBean>>(new OnResultCallBack<List<TestFormEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<TestFormEntity.ResultBean> result) {
                // The legend row is shown only when rows exist, which also reverses the hiding
                // done by initLineChart.
                if (result != null && result.size() > 0) {
                    mLlCharLegend.setVisibility(View.VISIBLE);
                } else {
                    mLlCharLegend.setVisibility(View.INVISIBLE);
                }
                mResultBeen.clear();
                if (result != null) {
                    for (TestFormEntity.ResultBean bean : result) {
                        mResultBeen.add(bean);
                    }
                }

                mCharAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // The chart request of the same step has already undone a failed step left; a
                // second undo here would move prev_Num one period past the one shown.
                initLineChart(mLineChart);
            }
        });


        requestData();

    }


    private void initDepict() {
        // A switch on a null String throws NullPointerException, so a missing test type skips all
        // labelling.
        if (mTest_Type == null) {
            return;
        }

        // Both strings are format patterns that String.format fills with the measurement name and
        // the unit.
        String depict = mContext.getString(R.string.chardepict);
        String Company = mContext.getString(R.string.Company);
        // Types 1 and 3 show two legend swatches, matching the two-series chart branch; the other
        // listed types hide the second swatch and its label. Any other value, "7" included, leaves
        // the layout's own texts.
        switch (mTest_Type) {
            case "1": //血压

                mTvCharDepict.setText(String.format(depict, mContext.getString(R.string.bloodpressure)));
                mTvCharDepict2.setText(String.format(Company, "mmHg"));
                mViewChar1.setVisibility(View.VISIBLE);
                mViewChar2.setVisibility(View.VISIBLE);
                mTvChar1.setText("高压");
                mTvChar2.setText("低压");
                break;
            case "2": //心率
                mTvCharDepict.setText(String.format(depict, mContext.getString(R.string.heartrate)));
                mTvCharDepict2.setText(String.format(Company, "bpm"));
                mViewChar1.setVisibility(View.VISIBLE);
                mTvChar1.setText("心率");
                mViewChar2.setVisibility(View.GONE);
                mTvChar2.setVisibility(View.GONE);
                break;
            case "3": //血糖
                mTvCharDepict.setText(String.format(depict, mContext.getString(R.string.bloodsugar)));
                mTvCharDepict2.setText(String.format(Company, "mmol/L"));
                mViewChar1.setVisibility(View.VISIBLE);
                mViewChar2.setVisibility(View.VISIBLE);
                mTvChar1.setText("空腹");
                mTvChar2.setText("餐后");
                break;
            case "4": //尿酸
                mTvCharDepict.setText(String.format(depict, mContext.getString(R.string.uricacid)));
                mTvCharDepict2.setText(String.format(Company, "µmol/l"));
                mViewChar1.setVisibility(View.VISIBLE);
                mTvChar1.setText(mContext.getString(R.string.uricacid));
                mViewChar2.setVisibility(View.GONE);
                mTvChar2.setVisibility(View.GONE);
                break;
            case "5": //总胆固醇
                mTvCharDepict.setText(String.format(depict, mContext.getString(R.string.totalcholesterol)));
                mTvCharDepict2.setText(String.format(Company, "mmol/L"));
                mViewChar1.setVisibility(View.VISIBLE);
                mTvChar1.setText(mContext.getString(R.string.totalcholesterol));
                mViewChar2.setVisibility(View.GONE);
                mTvChar2.setVisibility(View.GONE);

                break;
            case "6": //血氧
                mTvCharDepict.setText(String.format(depict, mContext.getString(R.string.Oxygen)));
                mTvCharDepict2.setText(String.format(Company, "% "));
                mViewChar1.setVisibility(View.VISIBLE);
                mTvChar1.setText(mContext.getString(R.string.Oxygen));
                mViewChar2.setVisibility(View.GONE);
                mTvChar2.setVisibility(View.GONE);
                break;
            case "8": //BMI
                mTvCharDepict.setText(String.format(depict, "BMI"));
                mTvCharDepict2.setText(String.format(Company, "BMI"));
                mViewChar1.setVisibility(View.VISIBLE);
                mTvChar1.setText("BMI");
                mViewChar2.setVisibility(View.GONE);
                mTvChar2.setVisibility(View.GONE);
                break;
            case "9": //体温
                mTvCharDepict.setText(String.format(depict, "体温"));
                mTvCharDepict2.setText(String.format(Company, "℃"));
                mViewChar1.setVisibility(View.VISIBLE);
                mTvChar1.setText("体温");
                mViewChar2.setVisibility(View.GONE);
                mTvChar2.setVisibility(View.GONE);
                break;
        }
    }

    private void requestData() {
        // Both requests carry the same prev_Num, so the chart and the list describe one offset;
        // they differ only in the "1"/"2" argument and in the subscriber that receives the result.
        HttpManager.getInstance().testdata(mHttpSubscriber, mOther_user_id, mType, "1", mTest_Type, prev_Num + "");
        HttpManager.getInstance().testformdata(mCharHttpSubscriber, mOther_user_id, mType, "2", mTest_Type, prev_Num + "");
    }

    /**
     * Called at start, on a null chart body and from both error handlers; it hides the legend row
     * and sets the text the chart shows when it holds no data, but does not clear existing data.
     */
    private void initLineChart(LineChart lineChart) {
        mLlCharLegend.setVisibility(View.INVISIBLE);
        lineChart.setNoDataText(mContext.getString(R.string.nodata));
        lineChart.setNoDataTextColor(mContext.getResources().getColor(R.color.endColor));
        //去除背景图
        lineChart.setDrawGridBackground(false);
        //去除边线
        lineChart.setDrawBorders(false);
    }

    /**
     * Both buttons change prev_Num before requesting, and the chart error handler relies on isNext
     * to know which way it moved.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stepping left always shows the right button, because a newer offset now exists to
            // return to.
            case R.id.ll_charleft:
                //被点击往左滑
                isNext = false;
                --prev_Num;
                charRight.setVisibility(View.VISIBLE);
                HttpManager.getInstance().testdata(mHttpSubscriber, mOther_user_id, mType, "1", mTest_Type, prev_Num + "");
                HttpManager.getInstance().testformdata(mCharHttpSubscriber, mOther_user_id, mType, "2", mTest_Type, prev_Num + "");
                break;
            case R.id.ll_charright: //点击向右滑
                isNext = true;
                // From -1 the step lands on 0, the latest, so the right button is hidden; at 0
                // there is nothing newer, so it shows a toast and sends no request. From -3 it
                // moves to -2 and the button stays visible.
                if (prev_Num == -1) {
                    charRight.setVisibility(View.INVISIBLE);
                } else if (prev_Num == 0) {
                    ToastUtils.showToast(mContext.getString(R.string.nodata));
                    return;
                }
                ++prev_Num;
                HttpManager.getInstance().testdata(mHttpSubscriber, mOther_user_id, mType, "1", mTest_Type, prev_Num + "");
                HttpManager.getInstance().testformdata(mCharHttpSubscriber, mOther_user_id, mType, "2", mTest_Type, prev_Num + "");
                break;
        }
    }
}
