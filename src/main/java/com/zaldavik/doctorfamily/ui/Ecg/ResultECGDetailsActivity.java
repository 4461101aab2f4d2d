/*
 * Shows one ECG record as seven stacked lead strips. init reads the ecgId and userId extras, sizes
 * the strips from the physical screen width into static fields, and requests the record; on
 * success, initHttpData gathers the seven lead sample lists in DESES order and drawChart turns
 * each into a chart. For each lead, parsing to Entry points runs off the main thread. Then a
 * FrameLayout holding an ECGBackgroudGridView under a LineChart is built and appended to
 * chartListView, and finally the data is set on that chart. onDestroy disposes the chart pipeline
 * and the HTTP subscription.
 */
package com.zaldavik.doctorfamily.ui.Ecg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.EcgInfoEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResultECGDetailsActivity extends BaseToolbarActivity {
    /**
     * Lead labels, taken in order through desIndex; their order matches the lists built in
     * initHttpData.
     */
    private static final String[] DESES = new String[]{"I", "II", "III",  "avR", "avL", "avF","V2"};
    /**
     * Assigned by ResultECGDetailsActivity_ViewBinding, hence package-visible rather than private.
     */
    TextView mTvHeartRate;
    LinearLayoutCompat chartListView;

    /**
     * Carries a built chart together with its parsed points from the view-building step to the
     * final subscriber, which sets the data.
     */
    private static class LineEntity {
        LineChart lineChart;
        List<Entry> entries;

        LineEntity(LineChart lineChart, List<Entry> entries) {
            this.lineChart = lineChart;
            this.entries = entries;
        }
    }
    private HttpSubscriber mHttpSubscriber;
    private Disposable mChartDisposable;
    /**
     * Index of the next label in DESES; each built chart advances it, and completion resets it to
     * 0.
     */
    private int desIndex;
    /**
     * Gain code from the record, passed to each grid as its pulse height; see
     * ECGBackgroudGridView.getObjectHeight.
     */
    private int gain=0;
    private String  ecgId="";
    private  String userid="";
   // 阅读一份心电图是要求知道标准的定标或增益，定标如1mv，走纸速度默认为25mm/s

    public static int DEAFAULT_WIDTH = 1440;
    public static int DEAFAULT_HEIGHT = 800;
    /**
     * Number of samples visible at once on each chart's X axis; recomputed in init.
     */
    public static int RANGE_MAXIMUM = 1250;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.ecgDetail));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Missing extras leave the ids as empty strings.
        if(getIntent().getStringExtra("ecgId")!=null){
            ecgId=getIntent().getStringExtra("ecgId");
        }
        if(getIntent().getStringExtra("userId")!=null){
            userid=getIntent().getStringExtra("userId");
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
        LogUtil.e("width"+width);
        LogUtil.e("height"+height);
        LogUtil.e("density"+density);
        LogUtil.e("densityDpi"+densityDpi);
        double x = Math.pow(metric.widthPixels / metric.xdpi, 2);
        double y = Math.pow(metric.heightPixels / metric.ydpi, 2);
        double screenInches = Math.sqrt(x + y); // 屏幕尺寸
        Log.d("debug", "Screen inches : " + screenInches);

        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        double w = Math.sqrt(x);
        Log.d("debug", "Screen x : " + w+ "四舍五入后："+df.format(Math.sqrt(x)));

        DEAFAULT_WIDTH = width;
        // Uses the same 20-bold-box height as ECGBackgroudGridView, so in portrait each chart
        // covers its grid: 1080 px with a width rounded to 2.6 in gives 1080 / (2.6 / 0.224) * 20,
        // or about 1860 px.
        DEAFAULT_HEIGHT = (int) (DEAFAULT_WIDTH/(Double.parseDouble(df.format(Math.sqrt(x)))/0.224)*20);
        // This is the number of bold boxes across the width times 100, so each bold box spans 100
        // samples; 2.6 / 0.224 * 100 truncates to 1160.
        RANGE_MAXIMUM=(int) ((Double.parseDouble(df.format(Math.sqrt(x))))/0.224*100);
        requestData();
    }

    /**
     * Shows the loading dialog, which is dismissed here on error or by each chart's subscriber
     * once its data is set.
     */
    private void requestData() {
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<EcgInfoEntity.ResultBean>() {
            @Override
            public void onSuccess(EcgInfoEntity.ResultBean result) {
                initHttpData(result);
                if(result.getHeart_rate()!=null) {
                    mTvHeartRate.setText("心率：" + result.getHeart_rate());
                }
                LogUtil.e(result.getZengyi()+"getZengyi");
                // Assigned only after initHttpData has started the pipeline; each grid reads gain
                // when its view is built, not when the pipeline starts. A null or non-numeric
                // zengyi makes parseInt throw.
                gain= Integer.parseInt(result.getZengyi());
            }
            @Override
            public void onError(int code, String errMsg) {
                LoadDialog.dismiss(ResultECGDetailsActivity.this);
            }
        });
        HttpManager.getInstance().ecgdetail(mHttpSubscriber,userid,ecgId);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the remaining parse and build steps and the subscriber callbacks.
        if (mChartDisposable != null) {
            mChartDisposable.dispose();
        }
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }
    private void initHttpData(EcgInfoEntity.ResultBean data) {
        final List<ArrayList<String>> lists = new ArrayList<>();
        // The casts require each getter to return an ArrayList, and the order of these adds must
        // match DESES.
        lists.add((ArrayList<String>) data.getHeart_i());
        lists.add((ArrayList<String>) data.getHeart_ii());
        lists.add((ArrayList<String>) data.getHeart_iii());
        lists.add((ArrayList<String>) data.getHeart_avr());
        lists.add((ArrayList<String>) data.getHeart_avl());
        lists.add((ArrayList<String>) data.getHeart_avf());
        lists.add((ArrayList<String>) data.getHeart_v());
        drawChart(lists);
    }

    private void drawChart(List<ArrayList<String>> list) {
        LogUtil.e(list.size());
        // concatMap keeps the lead order, so the nth chart gets the nth label. Parsing runs on
        // computation, building the views runs on the main thread, and setting the data stays on
        // the main thread.
        mChartDisposable = Observable.fromIterable(list)
                .concatMap(new Function<ArrayList<String>, ObservableSource<List<Entry>>>() {
                    @Override
                    public ObservableSource<List<Entry>> apply(ArrayList<String> deList) throws Exception {
                        List<Entry> items = new ArrayList<>();
                        // The X value is the sample index, so the axis counts samples; a
                        // non-numeric sample throws and reaches the error consumer.
                        for (int i = 0; i < deList.size(); i++) {
                            items.add(new Entry(i, Float.parseFloat(deList.get(i))));
                        }
                        return Observable.just(items);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程
                .concatMap(new Function<List<Entry>, ObservableSource<LineEntity>>() {
                    @Override
                    public ObservableSource<LineEntity> apply(List<Entry> datas) throws Exception {
                        FrameLayout frameLayout = new FrameLayout(ResultECGDetailsActivity.this);
                        ECGBackgroudGridView ecgBackgroud = new ECGBackgroudGridView(ResultECGDetailsActivity.this);
                        frameLayout.addView(ecgBackgroud);
                        ecgBackgroud.setZengyi(gain);
                        LineChart lineChart = new LineChart(ResultECGDetailsActivity.this);
                        initChartConfig(lineChart, DESES[desIndex++]);
                        // The chart takes the precomputed strip size, while the grid sizes itself
                        // in onMeasure; in portrait both come out 20 bold boxes tall from the same
                        // rounded width.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DEAFAULT_WIDTH, DEAFAULT_HEIGHT);
                        lineChart.setLayoutParams(layoutParams);
                        frameLayout.addView(lineChart);
                        // The chart has not been laid out yet, so this logs a height of 0.
                        LogUtil.e("lineChart.getHeight()"+lineChart.getHeight());
                        LinearLayoutCompat.LayoutParams totalLayoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                        // Strips stack in chartListView in lead order, and each one wraps its grid
                        // and chart.
                        chartListView.addView(frameLayout, totalLayoutParams);
                        LogUtil.e("vvvvv");
                        return Observable.just(new LineEntity(lineChart, datas));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LineEntity>() {
                    @Override
                    public void accept(LineEntity entity) throws Exception {
                        //绘制
                        LineDataSet lineDataSet = new LineDataSet(entity.entries, "");
                        lineDataSet.setColor(getResources().getColor(R.color.black));
                        lineDataSet.setLineWidth(1);
                        lineDataSet.setDrawCircles(false);
                        LineData mLineData = new LineData(lineDataSet);
                        entity.lineChart.setData(mLineData);
                        // Applied after setData, so each chart shows at most RANGE_MAXIMUM samples
                        // at once.
                        entity.lineChart.setVisibleXRangeMaximum(RANGE_MAXIMUM);
                        // postInvalidate schedules a redraw with the new data.
                        entity.lineChart.postInvalidate();
                        // Runs after every lead, so the first chart to receive data already closes
                        // the dialog.
                        LoadDialog.dismiss(ResultECGDetailsActivity.this);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any parse or build failure ends the whole pipeline, and the remaining
                        // leads are not drawn.
                        LogUtil.a("绘图异常:" + e.toString());
                        e.printStackTrace();
                        LoadDialog.dismiss(ResultECGDetailsActivity.this);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only on normal completion, so a later drawChart starts labelling
                        // again at I.
                        desIndex = 0;
                    }
                });
    }

    /**
     * Turns off zoom and tap highlighting, hides the legend, the X axis, the right axis and the
     * left axis decorations, and fixes the Y range so the trace scale is the same on every chart.
     */
    private void initChartConfig(LineChart lineChart, String deDes) {
        //设置LineChart的各种属性
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setHighlightPerTapEnabled(false);

        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(2);
        lineChart.setBorderColor(Color.parseColor("#FDB465"));

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        Description description = new Description();
        description.setXOffset(20);
        description.setYOffset(6);
        description.setTextSize(16);
        description.setPosition(120, 120);
        description.setText(deDes);
        lineChart.setDescription(description);

        lineChart.setNoDataTextColor(Color.GRAY);
        lineChart.setNoDataText("没有数据");
        // Zero offsets make the plot area fill the view, so the trace lines up with the grid
        // beneath it.
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(false);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        // A fixed range from -21 to 21 spread over the 20-bold-box height gives 2.1 units per bold
        // box.
        axisLeft.setAxisMaximum(21f);
        axisLeft.setAxisMinimum(-21f);
        lineChart.getAxisRight().setEnabled(false);
    }

}
