/*
 * Drives a campaign screen through views supplied by its caller: two two-column grids for service
 * packages and extra goods, a recharge button, two "whole" links and a pull-to-refresh layout.
 * campaignInit first calls getAllservice, and the rest of the loading happens in that callback: it
 * stores the home status, requests the package list and the goods list, and, when status is 1,
 * fetches the wodou value and turns on pull-to-refresh. Each network callback stops the refresh
 * spinner on success and on error. woDouNumBer is shared state that gets filled by getWoDouNumber
 * and then passed to the detail and list screens opened from clicks.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.CamPaignGoodsAdapter;
import com.zaldavik.doctorfamily.adapter.CamPaignPackageAdapter;
import com.zaldavik.doctorfamily.entity.AllserviceEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesPackageEntity;
import com.zaldavik.doctorfamily.entity.MyAccountEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshMyAccountEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshMyWodouEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.campaign.GoodsOrPackageWholeActivity;
import com.zaldavik.doctorfamily.ui.campaign.PackageOrGoodsDetailActivity;
import com.zaldavik.doctorfamily.ui.campaign.RechargeActivity;
import com.zaldavik.doctorfamily.utils.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Doubles as the click listener for the recharge button and both "whole" links, routing them in
 * onClick by view id.
 */
public class CampaignModelImpl implements CampaignModel, View.OnClickListener {

    /**
     * Set before the listeners are registered, so onClick never runs with it unset.
     */
    private Context mContext;
    private CamPaignGoodsAdapter mCamPaignGoodsAdapter;
    private CamPaignPackageAdapter mCamPaignPackageAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Recreated on each getWoDouNumber call; the package and goods subscribers, by contrast, are
     * built once and reused on every refresh.
     */
    private HttpSubscriber mHttpSubscriber;
    private HttpSubscriber mHttpSubscribePackage;
    private HttpSubscriber mHttpSubscribeGoods;
    private HttpSubscriber mHttpSubscriberStutas;
    /**
     * Stays empty until the first non-null account result, so a detail or list screen opened
     * earlier receives "".
     */
    private String woDouNumBer = "";
    /**
     * Defaults to 0 until getAllservice answers, so getWoDouNumber does nothing before then.
     */
    private int status;

    @Override
    public void campaignInit(final Context context,final TextView wodounum,RecyclerView rcServicepackage, RecyclerView rcExcessvaluegoods,
                             final Button btrecharge,SwipeRefreshLayout swipeRefreshLayout,final TextView mTvGoodswhole,final TextView mTvPackagewhole) {
        mContext = context;
        btrecharge.setOnClickListener(this);
        mTvGoodswhole.setOnClickListener(this);
        mTvPackagewhole.setOnClickListener(this);
        this.swipeRefreshLayout = swipeRefreshLayout;
        //服务包
        rcServicepackage.setLayoutManager(new GridLayoutManager(mContext,2));
        // addItemDecoration appends, so each campaignInit call on the same RecyclerView adds
        // another spacing decoration.
        rcServicepackage.addItemDecoration(new SpacesItemDecoration(5, 5));
        //额外商品
        rcExcessvaluegoods.setLayoutManager(new GridLayoutManager(mContext,2));
        rcExcessvaluegoods.addItemDecoration(new SpacesItemDecoration(5, 5));
        //服务包
        mHttpSubscribePackage = new HttpSubscriber<>(new OnResultCallBack<List<MoreServicesPackageEntity.ResultBean>>() {
            @Override
            public void onSuccess(final List<MoreServicesPackageEntity.ResultBean> resultBean) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only the first two results are copied; for example, five results give a list
                // holding items 0 and 1.
                List<MoreServicesPackageEntity.ResultBean> bean = new ArrayList<>();
                for (int i=0;i<resultBean.size();i++){
                    if(i<2){
                        bean.add(resultBean.get(i));
                    }
                }

                // The "whole" link is shown only when something was cut off: three or more results
                // show it, while two or fewer hide it.
                if(resultBean.size()>2){
                    mTvPackagewhole.setVisibility(View.VISIBLE);
                }else{
                    mTvPackagewhole.setVisibility(View.GONE);
                }

                // A fresh adapter replaces the previous one, and its click listener with it, on
                // every successful load, including refreshes.
                mCamPaignPackageAdapter = new CamPaignPackageAdapter(R.layout.campaign_item, bean);
                rcServicepackage.setAdapter(mCamPaignPackageAdapter);
                mCamPaignPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Intent intent = new Intent(context, PackageOrGoodsDetailActivity.class);
                        intent.putExtra("wodounumber",woDouNumBer);
                        intent.putExtra("type","package");
                        // position indexes the full result list; this matches the two-item adapter
                        // because the adapter holds that list's first two entries in the same
                        // order.
                        intent.putExtra("packageBean", resultBean.get(position));
                        context.startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // On error only the spinner stops, so the previously shown grid and link
                // visibility stay as they were.
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // 额外商品
        mHttpSubscribeGoods = new HttpSubscriber<>(new OnResultCallBack<List<MoreServicesGoodsEntity.ResultBean>>() {
            @Override
            public void onSuccess(final List<MoreServicesGoodsEntity.ResultBean> resultBeen) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }

                List<MoreServicesGoodsEntity.ResultBean>  beanGoods = new ArrayList<>();
                for (int i=0;i<resultBeen.size();i++){
                    if(i<2){
                        beanGoods.add(resultBeen.get(i));
                    }
                }

                // Same rule as for packages: the goods link appears only when more than two goods
                // came back.
                if(resultBeen.size()>2){
                    mTvGoodswhole.setVisibility(View.VISIBLE);
                }else{
                    mTvGoodswhole.setVisibility(View.GONE);
                }

                mCamPaignGoodsAdapter = new CamPaignGoodsAdapter(R.layout.campaign_item, beanGoods);
                rcExcessvaluegoods.setAdapter(mCamPaignGoodsAdapter);
                mCamPaignGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        Intent intent = new Intent(context, PackageOrGoodsDetailActivity.class);
                        intent.putExtra("wodounumber",woDouNumBer);
                        intent.putExtra("type","goods");
                        intent.putExtra("goodsBean", resultBeen.get(position));
                        context.startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        //判断是否绑定家庭
        mHttpSubscriberStutas = new HttpSubscriber<>(new OnResultCallBack<AllserviceEntity.ResultBean>() {
            @Override
            public void onSuccess(AllserviceEntity.ResultBean bean) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }

                status = bean.getHome_status();
                // Both lists load whether or not a family is bound; only the wodou value and
                // refresh depend on status.
                HttpManager.getInstance().moreservicepackage(mHttpSubscribePackage,"1");
                HttpManager.getInstance().moreservicegoods(mHttpSubscribeGoods,"2");
                // Pull-to-refresh is switched on only here, so an unbound family cannot pull.
                if(status==1){
                    // status has been assigned just above, so getWoDouNumber passes its status
                    // guard here.
                    getWoDouNumber(wodounum);
                    refresh(wodounum);
                }else {
                    // For any status other than 1, the number view shows a fixed message in a
                    // larger size, and recharge is greyed and disabled; Context.getColor(int)
                    // requires API level 23.
                    wodounum.setTextSize(20);
                    wodounum.setText("尚未绑定家庭");
                    btrecharge.setBackgroundColor(context.getColor(R.color.gray));
                    btrecharge.setEnabled(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Starts the whole chain; the lists and the wodou value load only after this request
        // succeeds, and an error here leaves both grids empty.
        HttpManager.getInstance().getAllservice(mHttpSubscriberStutas);
    }

    /**
     * Pull-to-refresh repeats the wodou, package and goods requests but not getAllservice, so
     * status keeps its first value for the life of this object.
     */
    private void refresh(final TextView wodounum) {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.startColor, R.color.endColor);
        swipeRefreshLayout.setOnRefreshListener(  new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWoDouNumber(wodounum);
                HttpManager.getInstance().moreservicepackage(mHttpSubscribePackage,"1");
                HttpManager.getInstance().moreservicegoods(mHttpSubscribeGoods,"2");
            }
        });
    }

    @Override
    public void getWoDouNumber(final TextView wodounum) {

        // Skips the account request while status is 0, whether that is before getAllservice has
        // answered or after it reported 0.
        if(status==0){
            return;
        }
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<MyAccountEntity.ResultBean>() {
            @Override
            public void onSuccess(MyAccountEntity.ResultBean bean) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The displayed text, minus the literal "沃豆", is compared with the server value;
                // for example, a display of "120沃豆" against "150" posts RefreshMyAccountEvent,
                // while against "120" it does not, and a null server value always posts it.
                if(!wodounum.getText().toString().replace("沃豆","").equals(bean.getHome_wodou())){
                    EventBus.getDefault().post(new RefreshMyAccountEvent());
                }
                // A null value leaves both the view text and woDouNumBer unchanged; otherwise the
                // text is set without the suffix, so later comparisons match exactly.
                if(bean.getHome_wodou()!=null){
                    wodounum.setText(bean.getHome_wodou());
                    woDouNumBer = bean.getHome_wodou();
                    // Posted on every non-null result, even when the value did not change.
                    EventBus.getDefault().post(new RefreshMyWodouEvent());
                }
            }

            @Override
            public void onError(int code, String message) {
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        HttpManager.getInstance().myaccount(mHttpSubscriber);
    }

    @Override
    public void onClick(View view) {
        // Only these three views register this listener, so the default branch is reached only if
        // another view is given it.
        switch (view.getId()){
            case R.id.bt_campaignrecharge:
                Intent intent = new Intent(mContext,RechargeActivity.class );
                mContext.startActivity(intent);
                break;
            case R.id.tv_packagewhole:
                Intent intentp = new Intent(mContext,GoodsOrPackageWholeActivity.class );
                // Passes whatever woDouNumBer holds at click time, which may still be "".
                intentp.putExtra("wodounumber",woDouNumBer);
                intentp.putExtra("type","package");
                mContext.startActivity(intentp);
                break;
            case R.id.tv_goodswhole:
                Intent intentg = new Intent(mContext,GoodsOrPackageWholeActivity.class );
                intentg.putExtra("wodounumber",woDouNumBer);
                intentg.putExtra("type","goods");
                mContext.startActivity(intentg);
                break;
            default:
                break;
        }
    }
}
