/*
 * Shows every goods item or every service package in a two-column grid, chosen by the "type"
 * intent extra, and opens PackageOrGoodsDetailActivity for the tapped entry. init starts one
 * request, and its HttpSubscriber callback builds the layout manager, spacing and adapter only
 * when data arrives. The wodounumber extra is stored and passed on unchanged to each detail
 * screen.
 */
package com.zaldavik.doctorfamily.ui.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.CamPaignGoodsAdapter;
import com.zaldavik.doctorfamily.adapter.CamPaignPackageAdapter;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesPackageEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class GoodsOrPackageWholeActivity extends BaseToolbarActivity {
    /**
     * Unlike the other screens in this package, this field is bound through the annotation
     * together with ButterKnife.bind in init.
     */
    @BindView(R.id.rc_goodsorpackageactivity)
    RecyclerView mRcGoodsorpackageactivity;
    private CamPaignPackageAdapter mCamPaignPackageAdapter;
    private HttpSubscriber mHttpSubscribePackage;
    private CamPaignGoodsAdapter mCamPaignGoodsAdapter;
    private HttpSubscriber mHttpSubscribeGoods;
    /**
     * Defaults to empty, so the detail screen gets "" rather than null when the extra is absent.
     */
    private String wodounumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.goodsorpackagewholeactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // getStringExtra is called again for each check; "goods" loads goods, any other non-null
        // value loads packages, and a null type leaves the title unset and loads nothing.
        if (getIntent().getStringExtra("type")!=null){
            if (getIntent().getStringExtra("type").equals("goods")){
                setToolbarCenterTitle(getString(R.string.Goods));
                getGoods();
            }else {
                setToolbarCenterTitle(getString(R.string.Package));
                getPackage();
            }
        }
        // Read after the request starts; the click handlers read this field when a tap happens,
        // which is after init has returned.
        if (getIntent().getStringExtra("wodounumber")!=null) {
            wodounumber = getIntent().getStringExtra("wodounumber");
        }
    }

    private void getPackage() {
        mHttpSubscribePackage = new HttpSubscriber<List<MoreServicesPackageEntity.ResultBean>>(new OnResultCallBack<List<MoreServicesPackageEntity.ResultBean>>() {
            @Override
            public void onSuccess(final List<MoreServicesPackageEntity.ResultBean> resultBean) {
                // Grid setup happens on success, so the list has no layout manager until data
                // arrives.
                GridLayoutManager layoutManager = new GridLayoutManager(GoodsOrPackageWholeActivity.this, 2);
                mRcGoodsorpackageactivity.setLayoutManager(layoutManager);
                // Each call adds another decoration; init starts only one request, so only one is
                // added.
                mRcGoodsorpackageactivity.addItemDecoration(new SpacesItemDecoration(5, 5));
                mCamPaignPackageAdapter = new CamPaignPackageAdapter(R.layout.campaign_item, resultBean);
                mRcGoodsorpackageactivity.setAdapter(mCamPaignPackageAdapter);
                mCamPaignPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(GoodsOrPackageWholeActivity.this, PackageOrGoodsDetailActivity.class);
                        intent.putExtra("wodounumber",wodounumber);
                        intent.putExtra("type","package");
                        // position indexes the list captured in onSuccess, which is the same list
                        // given to the adapter; the detail screen receives the bean under
                        // packageBean.
                        intent.putExtra("packageBean", (Serializable) resultBean.get(position));
                        startActivity(intent);
                    }
                });
            }

            // Errors are ignored: no adapter is set and the grid stays empty.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // The subscriber is stored in a field and passed with the constant "1" to the package
        // request.
        HttpManager.getInstance().moreservicepackage(mHttpSubscribePackage, "1");
    }


    private void getGoods() {
        mHttpSubscribeGoods = new HttpSubscriber<List<MoreServicesGoodsEntity.ResultBean>>(new OnResultCallBack<List<MoreServicesGoodsEntity.ResultBean>>() {
            @Override
            public void onSuccess(final List<MoreServicesGoodsEntity.ResultBean> resultBeen) {
                GridLayoutManager layoutManager = new GridLayoutManager(GoodsOrPackageWholeActivity.this, 2);
                mRcGoodsorpackageactivity.setLayoutManager(layoutManager);
                mRcGoodsorpackageactivity.addItemDecoration(new SpacesItemDecoration(5, 5));
                mCamPaignGoodsAdapter = new CamPaignGoodsAdapter(R.layout.campaign_item, resultBeen);
                mRcGoodsorpackageactivity.setAdapter(mCamPaignGoodsAdapter);
                mCamPaignGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(GoodsOrPackageWholeActivity.this, PackageOrGoodsDetailActivity.class);
                        intent.putExtra("wodounumber", wodounumber);
                        intent.putExtra("type","goods");
                        // Goods go out under goodsBean with type goods, the same way the package
                        // branch sends packages.
                        intent.putExtra("goodsBean", (Serializable) resultBeen.get(position));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // Same as the package request but with the constant "2".
        HttpManager.getInstance().moreservicegoods(mHttpSubscribeGoods, "2");
    }


}
