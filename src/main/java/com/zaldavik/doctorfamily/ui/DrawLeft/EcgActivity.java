/*
 * Fetches one ECG record over HTTP and draws each of its seven leads as its own LineChart on an
 * ECG-paper style grid. init reads the "ecgId" and "userId" extras, sizes the plot width from the
 * screen and starts the request. onSuccess stores the result and calls addChartData, which passes
 * each lead's sample strings to initHeartIChart. For each lead, that method builds a horizontal
 * row with a ValueMarker at child 0 and the chart at child 1, then sets up the axes, the grid
 * limit lines and the red trace.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.EcgInfoEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.ValueMarker;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class EcgActivity extends BaseToolbarActivity {

    LinearLayout chartContainer;
    ScrollView scEcg;
    TextView tvEcgNodata;
    private HttpSubscriber mHttpSubscriber;
    /**
     * 网格颜色
     */
    private static final int GRID_COLOR = Color.parseColor("#FFBB33");
    /**
     * 一个小格单元值
     */
    private static final float CELL_VAlUE = 0.01f;
    /**
     * 一个小格单元像素值
     */
    private static final int CELL_SIZE = 20;
    /**
     * y轴最大值
     */
    private static final float MAX_VALUE = 0.15f;
    /**
     * y轴最小值
     */
    private static final float MIN_VALUE = -0.20f;
    /**
     * 实线宽度
     */
    private static final float BOLD_LINE = 0.8f;
    /**
     * 细线宽度
     */
    private static final float THIN_LINE = 0.3f;
    /**
     * 最大计数点数量
     */
    private int MAXPOINTSNUM;
    /**
     * 测量值游标的宽度
     */
    private static final int VALUE_MARKER_WIDTH = 100;
    /**
     * 图表视图偏移量 防止折线图左右阶段
     */
    private static final int VIEWPROT_OFFSET = 50;

    /**
     * Sent as the record id in the detail request, and stays empty if the Intent lacks "ecgId".
     */
    private String ecgId = "";

    /**
     * Read from the "userId" extra and left empty if it is absent.
     */
    private String userid = "";

    /**
     * Only element 0 is drawn, because addChartData always reads resultEntities.get(0).
     */
    private List<EcgInfoEntity.ResultBean> resultEntities = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("ecgId") != null)
            this.ecgId = getIntent().getStringExtra("ecgId");
        if (getIntent().getStringExtra("userId") != null)
            this.userid = getIntent().getStringExtra("userId");

        // Gives the plot width in pixels and also the number of samples visible at once: the
        // screen width minus the 50 px offset and the 100 px marker width. On a 1080 px wide
        // screen this is 1080 - 50 - 100 = 930.
        MAXPOINTSNUM = getScreenWidth() - VIEWPROT_OFFSET -VALUE_MARKER_WIDTH;
        setToolbarCenterTitle(getString(R.string.ecgDetail));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                EcgActivity.this.finish();
            }
        });
        initdata();

    }

    private void initdata() {

        // Shown before the request starts; both the success and the error callbacks dismiss it.
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<EcgInfoEntity.ResultBean>() {
            @Override
            public void onSuccess(EcgInfoEntity.ResultBean result) {
                LoadDialog.dismiss(EcgActivity.this);
                resultEntities.add(result);
                // Resets zoom and scroll on any rows already in the container and does nothing if
                // it is empty. The cast works because initHeartIChart adds the marker first, which
                // makes the LineChart child 1 of each row.
                for (int i = 0; i < chartContainer.getChildCount(); i++) {
                    LineChart chart = (LineChart) ((ViewGroup) chartContainer.getChildAt(i)).getChildAt(1);
                    chart.fitScreen();
                    chart.setVisibleXRangeMaximum(MAXPOINTSNUM);
                    chart.moveViewToX(0);
                }

                addChartData();
            }

            @Override
            public void onError(int error, String msg) {
                // On error only the dialog is dismissed and no chart rows are added.
                LoadDialog.dismiss(EcgActivity.this);
            }
        });
        HttpManager.getInstance().ecgdetail(mHttpSubscriber, userid, ecgId);

    }
    private void addChartData() {
        // Builds one chart per lead in this fixed order: i, ii, iii, avf, avl, avr, v. Each title
        // becomes the chart's description text. get(0) never fails here because onSuccess adds the
        // result just before the call.
        initHeartIChart(new ChartData(resultEntities.get(0).getHeart_i(), "ecg:i")
                , new ChartData(resultEntities.get(0).getHeart_ii(), "ecg:ii")
                , new ChartData(resultEntities.get(0).getHeart_iii(), "ecg:iii")
                , new ChartData(resultEntities.get(0).getHeart_avf(), "ecg:avf")
                , new ChartData(resultEntities.get(0).getHeart_avl(), "ecg:avl")
                , new ChartData(resultEntities.get(0).getHeart_avr(), "ecg:avr")
                , new ChartData(resultEntities.get(0).getHeart_v(), "ecg:v"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ecg_details;
    }

    private void initHeartIChart(ChartData... chartDatas) {
        for (final ChartData chartData : chartDatas) {
            final LineChart chart = new LineChart(this);
            LinearLayout viewValueMarkerContainer = new LinearLayout(this);
            // The row spans the full screen width and has VIEWPROT_OFFSET padding on every side.
            LinearLayout.LayoutParams ecgChartLinearLayoutParams = new LinearLayout.LayoutParams(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            viewValueMarkerContainer.setLayoutParams(ecgChartLinearLayoutParams);
            viewValueMarkerContainer.setOrientation(LinearLayout.HORIZONTAL);
            viewValueMarkerContainer.setPadding(VIEWPROT_OFFSET, VIEWPROT_OFFSET, VIEWPROT_OFFSET, VIEWPROT_OFFSET);

            //初始化并添加一个数值游标布局
            ValueMarker viewValueMarker = new ValueMarker(ContextUtil.getContext());
            viewValueMarkerContainer.addView(viewValueMarker);
            // Sets the chart to exactly MAXPOINTSNUM px wide and 700 px tall. Combined with the
            // zero viewport offsets and a visible range of MAXPOINTSNUM samples below, one sample
            // maps to one pixel.
            LinearLayout.LayoutParams chartLinearLayoutParams = new LinearLayout.LayoutParams(MAXPOINTSNUM, 700);
            chart.setLayoutParams(chartLinearLayoutParams);
            viewValueMarkerContainer.addView(chart);

            // enable touch gestures
            chart.setPinchZoom(true);
            chart.setDoubleTapToZoomEnabled(false);
            // 去掉图例说明
            Legend l = chart.getLegend();
            l.setEnabled(false);
            // 绘制图表边框
            chart.setDrawBorders(true);
            chart.setBorderColor(GRID_COLOR);
            // The order of the addView calls puts the marker at child 0 and the chart at child 1,
            // which onSuccess depends on when it casts getChildAt(1).
            chartContainer.addView(viewValueMarkerContainer);
            // 图表描述
            Description description = new Description();
            description.setXOffset(CELL_SIZE);
            description.setYOffset(CELL_SIZE*0.3f);
            description.setTextSize(16f);
            description.setText(chartData.getTitle());
            chart.setDescription(description);

            // 设置X轴
            XAxis xAxis = chart.getXAxis();
            //设置X轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setEnabled(true);
            //隐藏X轴线
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(false);
            xAxis.setLabelCount(MAXPOINTSNUM, false);
            xAxis.setGridColor(GRID_COLOR);
            xAxis.setAxisLineColor(GRID_COLOR);
            xAxis.setAvoidFirstLastClipping(true);
            // 设置左Y轴
            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawLabels(false);
            //隐藏左Y轴线
            axisLeft.setDrawAxisLine(false);
            //设置左Y轴固定最大最小值
            axisLeft.setAxisMaximum(MAX_VALUE);
            // A fixed range of -0.20 to 0.15 gives every lead the same vertical scale, whatever
            // its data.
            axisLeft.setAxisMinimum(MIN_VALUE);
            //隐藏左Y轴网格线
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisLineColor(GRID_COLOR);
            axisLeft.setGridColor(GRID_COLOR);
            // 设置右Y轴
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setAxisLineColor(GRID_COLOR);
            //不显示右Y轴
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);

            // 生成曲线数据，并按小格绘制竖向网格线
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < chartData.getData().size(); i++) {
                // Each sample string is parsed as a float and uses its index as x. A null or
                // non-numeric string makes parseFloat throw, which leaves this and the remaining
                // leads unbuilt.
                entries.add(new Entry(i, Float.parseFloat(chartData.getData().get(i))));
                // Adds a vertical grid line every CELL_SIZE samples and makes every fifth one
                // bold: bold at 0, 100, 200 and thin at 20, 40, 60, 80. At one pixel per sample
                // each small square is 20 px wide. Lines only reach the last sample index.
                if (i % CELL_SIZE == 0) {
                    LimitLine ll = new LimitLine(i);
                    if (i % (CELL_SIZE * 5) == 0) {
                        ll.setLineWidth(BOLD_LINE);
                    } else {
                        ll.setLineWidth(THIN_LINE);
                    }
                    ll.setLineColor(GRID_COLOR);
                    xAxis.addLimitLine(ll);
                }
            }
            // 横向网格线
            for (int i = 0; i < 35; i++) {
                LimitLine ll = new LimitLine(MIN_VALUE + i * CELL_VAlUE);
                if (i % 5 == 0) {
                    ll.setLineWidth(BOLD_LINE);
                } else {
                    ll.setLineWidth(THIN_LINE);
                }
                ll.setLineColor(GRID_COLOR);
                axisLeft.addLimitLine(ll);
            }
            //新建一个dataSet并设置样式
            LineDataSet lineDataSet = new LineDataSet(entries, "");
            lineDataSet.setColor(Color.RED);
            //取消绘制数据点 不然只能绘制圆点
            lineDataSet.setDrawCircles(false);
            //不显示数值
            lineDataSet.setDrawValues(false);
            //设置线宽
            lineDataSet.setLineWidth(1f);
            //取消高亮光标
            lineDataSet.setDrawVerticalHighlightIndicator(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            //高亮颜色
            lineDataSet.setHighLightColor(Color.BLACK);
            ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
            iLineDataSets.add(lineDataSet);
            LineData lineData = new LineData(iLineDataSets);
            //自定义折线图显示范围
            chart.setViewPortOffsets(0f, 0f, 0f, 0f);
            // The zero viewport offsets set just above let the plot fill the whole view, so the
            // one-pixel-per-sample mapping holds.
            chart.setData(lineData);
            // Redraws with the full data first, then caps the visible range at MAXPOINTSNUM
            // samples and redraws again, so a longer trace scrolls sideways.
            chart.invalidate();
            //设置显示宽度
            chart.setVisibleXRangeMaximum(MAXPOINTSNUM);
            //更新图表
            chart.invalidate();
        }

    }

    public int getScreenWidth()
    {
        // Returns the default display's width in pixels, which sizes both the rows and the plot
        // width.
        WindowManager wm = (WindowManager) getSystemService(EcgActivity.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Pairs one lead's raw sample strings with the label shown as its chart description.
     */
    private class ChartData{
        private List<String> data;
        private String title;

        public ChartData(List<String> data, String title) {
            this.data = data;
            this.title = title;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
