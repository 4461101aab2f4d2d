/*
 * Shows one tongue-diagnosis result fetched with the id and user_id passed in the intent. init
 * looks up every view first and then calls getTongueDetails. Its success callback fills the text
 * views, the tongue image, a ten-row percentage table and the adapter list in one pass. The table
 * is filled only when char1 has at least ten entries. The zhengxing rows go through TongueAdapter
 * into a RecyclerView that does not scroll by itself.
 */
package com.zaldavik.doctorfamily.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.TongueEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class TongueActivity extends BaseToolbarActivity {

    /**
     * Each tvXXX field shows a probability, and the matching tvXXXNM field shows the type name for
     * the same char1 index, from QHT at index 0 to BOT at index 9.
     */
    private TextView tvTitle;
    private HttpSubscriber subscriber;
    private String id;
    private TextView tvQHT;
    private TextView tvBT;
    private TextView tvCHS;
    private TextView tvDCS;
    private TextView tvLHS;
    private TextView tvFNT;
    private TextView tvPDH;
    private TextView tvZT;
    private TextView tvDHS;
    private TextView tvBOT;
    private TextView tvQHTNM;
    private TextView tvBTNM;
    private TextView tvCHSNM;
    private TextView tvDCSNM;
    private TextView tvLHSNM;
    private TextView tvFNTNM;
    private TextView tvPDHNM;
    private TextView tvZTNM;
    private TextView tvDHSNM;
    private TextView tvBOTNM;
    private TextView tvQZTY;
    private TextView tvFabingqingxiang;
    private TextView tvYLDS;
    private TextView tvSJYS;
    private TextView tvQJDS;
    private TextView tvJLBJ;
    private TextView tvTYDL;
    private TextView tvYYTL;
    private TextView tvYongyaojinji;
    private TextView tvYaowuyahngsheng;
    private TextView tvSL;
    private RecyclerView rvTongue;
    private TongueAdapter tongueAdapter;
    private ImageView ivST;
    private String userId;
    private TextView tvTizhiTitle;
    private TextView tvTizhiContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tongue;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are passed unchanged to the request; a missing extra stays null.
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        tvSJYS = (TextView) findViewById(R.id.tv_sijiyangsheng);
        tvTYDL = (TextView) findViewById(R.id.tv_tiyuduanlian);
        tvQJDS = (TextView) findViewById(R.id.tv_qijitiaoshe);
        tvYYTL = (TextView) findViewById(R.id.tv_yinyuetiaoli);
        tvJLBJ = (TextView) findViewById(R.id.tv_jingluobaojian);
        tvYLDS = (TextView) findViewById(R.id.tv_yuletiaoshe);
        tvQZTY = (TextView) findViewById(R.id.tv_qingzhitiaoyang);
        tvTitle = (TextView) findViewById(R.id.tv_result);
        tvQHT= (TextView) findViewById(R.id.tv_qht);
        tvBT = (TextView) findViewById(R.id.tv_bt);
        tvCHS= (TextView) findViewById(R.id.tv_chs);
        tvDCS = (TextView) findViewById(R.id.tv_dcs);
        tvLHS = (TextView) findViewById(R.id.tv_lhs);
        tvFNT= (TextView) findViewById(R.id.tv_nft);
        tvPDH = (TextView) findViewById(R.id.tv_pds);
        tvZT = (TextView) findViewById(R.id.tv_zt);
        tvDHS= (TextView) findViewById(R.id.tv_dhs);
        tvBOT = (TextView) findViewById(R.id.tv_bot);
        tvQHTNM= (TextView) findViewById(R.id.tv_qht_name);
        tvBTNM = (TextView) findViewById(R.id.tv_bt_name);
        tvCHSNM= (TextView) findViewById(R.id.tv_chs_name);
        tvDCSNM = (TextView) findViewById(R.id.tv_dcs_name);
        tvLHSNM = (TextView) findViewById(R.id.tv_lhs_name);
        tvFNTNM= (TextView) findViewById(R.id.tv_nft_name);
        tvPDHNM = (TextView) findViewById(R.id.tv_pds_name);
        tvZTNM = (TextView) findViewById(R.id.tv_zt_name);
        tvDHSNM= (TextView) findViewById(R.id.tv_dhs_name);
        tvBOTNM = (TextView) findViewById(R.id.tv_bot_name);
        tvTizhiTitle = (TextView) findViewById(R.id.tv_tizhititle);
        tvTizhiContent = (TextView) findViewById(R.id.tv_tizhi);
        tvFabingqingxiang = (TextView) findViewById(R.id.tv_fabingqingxiang);
        tvYongyaojinji = (TextView) findViewById(R.id.tv_yongyaojinji);
        tvYaowuyahngsheng = (TextView) findViewById(R.id.tv_yaowuyangsheng);
        tvSL = (TextView) findViewById(R.id.tv_shiliao);
        ivST = (ImageView) findViewById(R.id.iv_face);
        rvTongue = (RecyclerView) findViewById(R.id.rv_bianzheng);
        // Starts with no data; rows arrive later through addData in the success callback.
        tongueAdapter =new TongueAdapter(null);
        rvTongue.setAdapter(tongueAdapter);
        // Vertical scrolling is turned off so the list does not scroll by itself inside the page.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTongue.setLayoutManager(manager);
        // Must come after all the findViewById calls, because the callback writes into those
        // fields.
        getTongueDetails(id,userId);
        setToolbarCenterTitle("舌诊详情");
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void getTongueDetails(String id,String user_id) {
        // Percent formatter with at most one decimal, shared by all ten probabilities: "0.4567"
        // becomes 45.67% and shows as 45.7%, and "1" shows as 100%.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(1);
        subscriber = new HttpSubscriber<>(new OnResultCallBack<TongueEntity.ResultBean>() {
            @Override
            public void onSuccess(TongueEntity.ResultBean bean) {
                // tizhi_name is used twice: here after the prefix, and below with a trailing colon
                // as the heading for changjianbiaoxian.
                tvTitle.setText("您的体质是："+bean.getTizhi_name());
                if(bean.getChar1() != null) {
                // Only the first ten entries are used, mapped in order to the ten fixed name/value
                // pairs. With fewer than ten, none are filled and the layout's own text stays.
                // Each probability goes through Double.parseDouble, which throws
                // NumberFormatException on text that is not a number.
                if(bean.getChar1().size() >= 10) {
                    tvQHTNM.setText(bean.getChar1().get(0).getType());
                    tvQHT.setText(nf.format(Double.parseDouble(bean.getChar1().get(0).getProbability())));

                    tvBTNM.setText(bean.getChar1().get(1).getType());
                    tvBT.setText(nf.format(Double.parseDouble(bean.getChar1().get(1).getProbability())));

                    tvCHSNM.setText(bean.getChar1().get(2).getType());
                    tvCHS.setText(nf.format(Double.parseDouble(bean.getChar1().get(2).getProbability())));

                    tvDCSNM.setText(bean.getChar1().get(3).getType());
                    tvDCS.setText(nf.format(Double.parseDouble(bean.getChar1().get(3).getProbability())));

                    tvLHSNM.setText(bean.getChar1().get(4).getType());
                    tvLHS.setText(nf.format(Double.parseDouble(bean.getChar1().get(4).getProbability())));

                    tvFNTNM.setText(bean.getChar1().get(5).getType());
                    tvFNT.setText(nf.format(Double.parseDouble(bean.getChar1().get(5).getProbability())));

                    tvPDHNM.setText(bean.getChar1().get(6).getType());
                    tvPDH.setText(nf.format(Double.parseDouble(bean.getChar1().get(6).getProbability())));

                    tvZTNM.setText(bean.getChar1().get(7).getType());
                    tvZT.setText(nf.format(Double.parseDouble(bean.getChar1().get(7).getProbability())));

                    tvDHSNM.setText(bean.getChar1().get(8).getType());
                    tvDHS.setText(nf.format(Double.parseDouble(bean.getChar1().get(8).getProbability())));

                    tvBOTNM.setText(bean.getChar1().get(9).getType());
                    tvBOT.setText(nf.format(Double.parseDouble(bean.getChar1().get(9).getProbability())));
                }
            }
             // Runs whether or not char1 was present; Glide loads whatever getCutTongue returns
             // into ivST.
             Glide.with(TongueActivity.this).load(bean.getCutTongue()).into(ivST);

                tvTizhiTitle.setText(bean.getTizhi_name()+":");
                tvTizhiContent.setText(bean.getChangjianbiaoxian());
                if(bean.getZhengxing()!=null){
                    // addData appends, so rows from a second successful response would follow the
                    // first.
                    tongueAdapter.addData(bean.getZhengxing());
                    tongueAdapter.notifyDataSetChanged();
                }
                // One-to-one copies from the bean's text fields into their views; a null getter
                // result shows as empty text.
                tvQZTY.setText(bean.getJingshentiaoyang());
                tvFabingqingxiang.setText(bean.getFabingqingxiang());
                tvYLDS.setText(bean.getYuletiaoshe());
                tvSJYS.setText(bean.getSijiyangsheng());
                tvTYDL.setText(bean.getTiyuduanlian());
                tvQJDS.setText(bean.getQijutiaoshe());
                tvYYTL.setText(bean.getYinyuetiaoli());
                tvJLBJ.setText(bean.getJingluobaojian());
                tvYongyaojinji.setText(bean.getYongyaojinji());
                tvYaowuyahngsheng.setText(bean.getYaowuyangsheng());
                // Joins the shiliao items with no separator, so ["a", "b"] gives "ab".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i =0;i<bean.getShiliao().size();i++){
                    stringBuffer.append(bean.getShiliao().get(i));
                }
                tvSL.setText(stringBuffer.toString());
            }


            // Errors are ignored, and the screen keeps whatever the layout shows.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The callback above runs when getTongueDetail delivers its result to this subscriber.
        HttpManager.getInstance().getTongueDetail(subscriber,id,user_id);
    }

    /**
     * Each row shows a zhengxing's name followed by a colon in tv_bianzhengtitle, and its jieshi
     * text in tv_bianzheng.
     */
    class TongueAdapter extends BaseQuickAdapter<TongueEntity.ResultBean.ZhengxingBean,BaseViewHolder>{

        public TongueAdapter( @Nullable List<TongueEntity.ResultBean.ZhengxingBean> data) {
            super(R.layout.item_tongue_rv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TongueEntity.ResultBean.ZhengxingBean item) {
            helper.setText(R.id.tv_bianzhengtitle,item.getZhengxing_name()+":")
                    .setText(R.id.tv_bianzheng,item.getJieshi());
        }
    }
}
