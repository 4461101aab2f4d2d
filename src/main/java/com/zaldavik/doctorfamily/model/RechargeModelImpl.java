/*
 * Drives a recharge screen: initData keeps the views, listens to them and fetches the package
 * list, which fills a three-column grid backed by a position-to-selected map. The user either taps
 * a package, which sets selectPostion and is_input 0, or types a custom amount, which sets
 * is_input 1 and wodou, capped at 5000. The recharge button requests an order for WeChat Pay or
 * Alipay depending on isWeixinPay. A WeChat order is handed to the WeChat SDK. An Alipay order
 * string is paid on a worker thread, and the result comes back through mHandler, which posts
 * RefreshMyAccountEvent when the status is "9000".
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zaldavik.doctorfamily.Alipay.PayResult;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.RechargeAdapter;
import com.zaldavik.doctorfamily.entity.OrderEntity;
import com.zaldavik.doctorfamily.entity.RechargeListEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.campaign.RechargeActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SpacesItemDecoration;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeModelImpl implements RechargeModel, View.OnClickListener {
    private Context mContext;
    private HttpSubscriber mHttpSubscriber;
    private RechargeAdapter mRechargeAdapter;
    /**
     * Starts as true, so WeChat Pay is used until the Alipay layout is tapped.
     */
    private boolean isWeixinPay = true;
    private List<RechargeListEntity.ResultBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * The index of the tapped package in mListBeen and its key in mStringMap; it stays 0 until a
     * tile is tapped.
     */
    private int selectPostion = 0;
    private Button btfixed;
    private LinearLayout weixin, ali;
    private RecyclerView reCharge;
    /**
     * Selection flag per grid position, shared with the adapter, which redraws from it; it is null
     * until the list loads.
     */
    private Map<Integer, Boolean> mStringMap;
    private EditText input;
    private RechargeActivity mRechargeActivity;
    /**
     * wodou is the custom amount parsed from the input; is_input becomes 1 when the input is
     * touched and 0 when a package is tapped, and both are sent with every order.
     */
    private int wodou, is_input;
    private int max = 5000;
    /**
     * The upper limit for a typed amount, applied in afterTextChanged.
     */
    private int wodou_max = 5000;
    private TextView num;

    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built without a Looper binds to the Looper of the thread that creates this model,
     * so the result toasts run on that thread and not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast(mContext.getString(R.string.Paymentsuccess));
                        EventBus.getDefault().post(new RefreshMyAccountEvent());
                    } else {
                        ToastUtils.showToast(mContext.getString(R.string.Paymenterror));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initData(RechargeActivity mRechargeActivity, Context mContext, TextView tvWodouNum, Button btfixed, RecyclerView ree_charge, LinearLayout weixin, LinearLayout ali, EditText input, TextView num) {
        this.btfixed = btfixed;
        this.reCharge = ree_charge;
        this.mRechargeActivity = mRechargeActivity;
        this.mContext = mContext;
        this.weixin = weixin;
        this.ali = ali;
        this.input = input;
        this.num = num;
        // A single onClick handles all three views by their ids.
        weixin.setOnClickListener(this);
        ali.setOnClickListener(this);
        btfixed.setOnClickListener(this);
        getRechargeList(tvWodouNum);

        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting a finger in the input switches to custom-amount mode and clears the
                // selected tile; the null check covers a touch made before the list has loaded.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    is_input = 1;
                    if (mStringMap != null && mRechargeAdapter != null) {
                        mStringMap.put(selectPostion, false);
                        mRechargeAdapter.notifyDataSetChanged();
                    }
                    LogUtil.e(is_input + ";" + wodou);
                }

                // Returning false lets the EditText handle the touch as usual, so it still gains
                // focus and a cursor.
                return false;
            }
        });

        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0; Integer.parseInt throws on text that is not an int, such
                // as a number too long to fit.
                wodou = s.toString().equals("") ? 0 : Integer.parseInt(s.toString());

                // Typing 6000 rewrites the text to "5000", which fires afterTextChanged again;
                // that second pass takes the else branch and shows 5000.
                if (wodou > wodou_max) {
                    input.setText(String.valueOf(wodou_max));

                } else {
                    num.setText(String.valueOf(wodou));
                    // Reads the value back from the display view, which gives the same number just
                    // shown.
                    wodou = num.getText().toString().equals("") ? 0 : Integer.parseInt(num.getText().toString());
                }

            }

        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Choosing a payment method outlines its layout and clears the other one's background,
            // so only one looks selected.
            case R.id.ll_wechatpay:
                isWeixinPay = true;
                weixin.setBackground(mContext.getResources().getDrawable(R.drawable.strokefive_orange));
                ali.setBackground(null);
                break;
            case R.id.ll_alipay:
                isWeixinPay = false;
                ali.setBackground(mContext.getResources().getDrawable(R.drawable.strokefive_orange));
                weixin.setBackground(null);
                break;
            case R.id.bt_recharge_fixed:
                if (mListBeen != null && mListBeen.size() > 0) {
                    // selectPostion defaults to 0, so pressing the button before any tap orders
                    // the first package.
                    if (mListBeen.size() >= selectPostion) {
                        // The button is made unfocusable while the order request runs, and both
                        // callbacks below make it focusable again.
                        btfixed.setFocusable(false);
                        if (isWeixinPay) {
                            getWeiXinRechargeOrder();
                        } else {
                            getAliRechargeOrder();
                        }
                    }
                }
                break;
        }
    }


    private void getWeiXinRechargeOrder() {
        LoadDialog.show(mContext);
        LogUtil.e(is_input + ";" + wodou);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<OrderEntity.ResultBean>() {
            @Override
            public void onSuccess(OrderEntity.ResultBean resultBean) {
                btfixed.setFocusable(true);
                LoadDialog.dismiss(mContext);
                goWeixinPay(resultBean);
            }

            @Override
            public void onError(int code, String message) {
                btfixed.setFocusable(true);
                LoadDialog.dismiss(mContext);
            }
        });
        // Passes the selected package id, "1" for WeChat Pay (this path runs only when isWeixinPay
        // is true), a literal "1", and the custom-amount mode and value.
        HttpManager.getInstance().order(mHttpSubscriber, mListBeen.get(selectPostion).getId(), isWeixinPay ? "1" : "2", "1", is_input, wodou);
    }

    private void getAliRechargeOrder() {
        LoadDialog.show(mContext);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String resultBean) {
                btfixed.setFocusable(true);
                LoadDialog.dismiss(mContext);
                aLiPay(resultBean);
            }

            @Override
            public void onError(int code, String message) {
                btfixed.setFocusable(true);
                LoadDialog.dismiss(mContext);
            }
        });
        // This path runs only when isWeixinPay is false, so the payment code sent is "2";
        // onSuccess receives the order string that aLiPay pays.
        HttpManager.getInstance().aliorder(mHttpSubscriber, mListBeen.get(selectPostion).getId(), isWeixinPay ? "1" : "2", "1", is_input, wodou);
    }

    /**
     * Checks that WeChat is installed and that the order is present, registers the app id, then
     * fills a PayReq from the server's order fields and sends it to WeChat.
     */
    private void goWeixinPay(OrderEntity.ResultBean resultBean) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api;
        String APP_ID = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(mRechargeActivity, APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(mContext.getString(R.string.WeChatisnotinstalled));
            return;
        }

        if (resultBean == null) {
            ToastUtils.showToast(mContext.getString(R.string.Whenanunknownerrorisencountered));
            return;
        }

        // 将该app注册到微信
        api.registerApp(APP_ID);

        PayReq request = new PayReq();
        request.appId = resultBean.getAppid();
        request.partnerId = resultBean.getPartnerid();
        request.prepayId = resultBean.getPrepayid();
        request.nonceStr = resultBean.getNoncestr();
        request.timeStamp = resultBean.getTimestamp();
        request.packageValue = resultBean.getPackageX();
        request.sign = resultBean.getSign();
        request.extData = "app data"; // optional
        api.sendReq(request);

    }


    /**
     * 支付宝支付业务
     */
    public void aLiPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // Map to mHandler for the UI work.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mRechargeActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fetches the packages and balance; on success it shows the balance if present, returns early
     * when the list is null, and otherwise builds the selection map, grid, adapter and tap
     * handler.
     */
    public void getRechargeList(TextView tvWodouNum) {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<RechargeListEntity.ResultBean>() {
            @Override
            public void onSuccess(RechargeListEntity.ResultBean resultBean) {
                if (resultBean.getHome_wodou() != null)
                    tvWodouNum.setText(resultBean.getHome_wodou());
                if (resultBean.getList() == null) return;
                mListBeen = resultBean.getList();

                mStringMap = new HashMap<>();
                // Every flag starts false, so no tile is highlighted at first even though
                // selectPostion is 0.
                for (int a = 0; a < resultBean.getList().size(); a++) {
                    mStringMap.put(a, false);
                }

                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                reCharge.setLayoutManager(manager);

                // addItemDecoration adds to any existing decorations instead of replacing them,
                // and this runs once for each successful load.
                reCharge.addItemDecoration(new SpacesItemDecoration(5, 5));
                mRechargeAdapter = new RechargeAdapter(R.layout.recharge_item, resultBean.getList(), mStringMap);
                reCharge.setAdapter(mRechargeAdapter);

                mRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Tapping tile 2 of 4 leaves the map as {0:false, 1:false, 2:true,
                        // 3:false} and sets is_input to 0, so the order uses the package and not
                        // the typed amount, which is kept.
                        selectPostion = i;
                        for (int a = 0; a < resultBean.getList().size(); a++) {
                            if (a == i) {
                                mStringMap.put(i, true);
                            } else {
                                mStringMap.put(a, false);
                            }
                        }
                        is_input = 0;
                        mRechargeAdapter.notifyDataSetChanged();
                        LogUtil.e(is_input + ";" + wodou);
                    }
                });


            }

            @Override
            public void onError(int code, String message) {

            }
        });
        HttpManager.getInstance().rechargelist(mHttpSubscriber);
    }


}
