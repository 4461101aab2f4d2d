/*
 * Shows one order's details fetched from the server by the order id in the launching intent. init
 * binds the views, wires the toolbar back button and the copy tap, then starts the request. The
 * success callback fills the text fields and chooses which cards are visible from the order's type
 * and status. The express number from the response is kept in a field, and the copy tap later puts
 * it on the clipboard.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MyOrderDetailsEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bumptech.glide.Glide;

public class MyOrderDetailsActivity extends BaseToolbarActivity {
    @BindView(R.id.tablayout_mycollection)
    TabLayout tablayoutMycollection;
    @BindView(R.id.iv_img)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_express_copy)
    TextView tvExpressCopy;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cv_consignee_information)
    CardView cvConsigneeInformation;
    @BindView(R.id.cv_express)
    CardView cvExpress;
    /**
     * Subscriber for the order-details request; it is replaced each time initData runs.
     */
    private HttpSubscriber httpSubscriber;
    /**
     * Filled from the "order_id" extra; a missing or empty id makes initData return before any
     * request is made.
     */
    private String order_id = "";
    /**
     * Starts empty and is overwritten by every successful response, whatever the order type. The
     * copy listener reads it at tap time, so a tap before the response arrives does nothing.
     */
    private String express_num = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views are looked up from the window's decor view, so the layout from getLayoutId must
        // already be in the window; every later step touches bound fields.
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.MyOrderDetails));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        getTabLayout();
        initListener();
        // The request goes out last because its success callback writes straight into the bound
        // views.
        initData();
    }

    private void initListener() {
        tvExpressCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy view is clickable whatever the status. It copies and toasts only when
                // the last response carried a non-empty express number.
                if (!TextUtils.isEmpty(express_num)){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(express_num);
                    ToastUtils.showToast("复制成功");
                }
            }
        });
    }
    private void initData() {
        order_id = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(order_id)){
            return;
        }
        httpSubscriber = new HttpSubscriber<MyOrderDetailsEntity.ResultBean>(new OnResultCallBack<MyOrderDetailsEntity.ResultBean>() {
            @Override
            public void onSuccess(MyOrderDetailsEntity.ResultBean bean) {
                // A null result leaves every view at its layout default.
                if(null == bean) return;
                express_num = bean.getExpress_num();
                // Image, name and description are set only when non-empty, so an empty value keeps
                // the layout's text instead of blanking it.
                if (!bean.getImg().isEmpty()){
                    Glide.with(MyOrderDetailsActivity.this).load(bean.getImg()).into(ivIcon);
                }
                if (!bean.getGoods_name().isEmpty()){
                    tvTitle.setText(bean.getGoods_name());
                }
                if (!bean.getGoods_desc().isEmpty()){
                    tvContent.setText(bean.getGoods_desc());
                }
                // Type 1 shows only the status and hides both the express and consignee cards; any
                // other type shows both. Status is compared as a string: "0" to "3" map to four
                // labels, and any other value leaves tvStatus unchanged.
                if (bean.getType() == 1){
                    if (bean.getStatus().equals("0")){
                        tvStatus.setText("未支付");
                    }else  if (bean.getStatus().equals("1")){
                        tvStatus.setText("已支付");
                    }else  if (bean.getStatus().equals("2")){
                        tvStatus.setText("已发货");
                    }else  if (bean.getStatus().equals("3")){
                        tvStatus.setText("已完成");
                    }
                    cvExpress.setVisibility(View.GONE);
                    cvConsigneeInformation.setVisibility(View.GONE);
                }else {
                    cvExpress.setVisibility(View.VISIBLE);
                    cvConsigneeInformation.setVisibility(View.VISIBLE);
                    // Statuses "0" and "1" put a no-logistics placeholder in the express line.
                    // Statuses "2" and "3" relabel the copy view and join carrier name and number
                    // with two spaces, so carrier "SF" and number "123" give "SF  123".
                    if (bean.getStatus().equals("0")){
                        tvStatus.setText("未支付");
                        tvExpress.setText("暂无物流信息");
                    }else  if (bean.getStatus().equals("1")){
                        tvStatus.setText("已支付");
                        tvExpress.setText("暂无物流信息");
                    }else  if (bean.getStatus().equals("2")){
                        tvStatus.setText("已发货");
                        tvExpressCopy.setText("复制");
                        tvExpress.setText(bean.getExpress_name()+"  "+bean.getExpress_num());
                    }else  if (bean.getStatus().equals("3")){
                        tvExpressCopy.setText("复制");
                        tvStatus.setText("已完成");
                        tvExpress.setText(bean.getExpress_name()+"  "+bean.getExpress_num());
                    }
                }
                // These fields are written for every type, even when the cards were hidden above.
                tvName.setText(bean.getName()+"  "+bean.getTel());
                tvAddress.setText(bean.getAddress());
                tvPaymentMethod.setText(bean.getPay_method());
                tvOrderNumber.setText(bean.getOrder_no());
                tvPrice.setText(bean.getPrice());
                tvTime.setText(bean.getTime());

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // The id goes out with the subscriber, and the result comes back through the callback
        // built above.
        HttpManager.getInstance().getOrderDetails(httpSubscriber, order_id);
    }

    /**
     * Returns the bound tab strip; it is null until init has bound views.
     */
    public TabLayout getTabLayout() {
        return tablayoutMycollection;
    }
}
