/*
 * Shows the user's profile and lets each row be edited through SelfInfoActivityPresenterImpl. The
 * profile bean arrives as a sticky EventBus post and is kept in mResultBean. The presenter reads
 * the bean and the row TextViews back through the view getters. Before asking the presenter for a
 * dialog, a click records in type which field is being edited, and the presenter can read it
 * through getType. Later EventBus posts update the head picture and the address row in place, and
 * the subscription ends in onDestroy.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.UserInfoEntity;
import com.zaldavik.doctorfamily.eventbus.DrawableEvent;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.presenter.SelfInfoActivityPresenterImpl;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.view.SelfInfoActivityView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfInfoActivity extends BaseToolbarActivity implements SelfInfoActivityView {


    CircleImageView ciHeadpic;
    TextView tvName;
    RelativeLayout rlName;
    TextView tvSex;
    RelativeLayout rlSex;
    TextView tvPhone;
    RelativeLayout rlPhonenum;
    TextView tvAddress;
    RelativeLayout rlReceivingaddress;
    TextView tvHeight;
    RelativeLayout rlMySheight;
    TextView tvBodyweight;
    RelativeLayout rlBodyweight;
    TextView tvWaist;
    RelativeLayout rlWaist;
    TextView tvBirthday;
    RelativeLayout rlBirthday;
    private SelfInfoActivityPresenterImpl mSelfInfoActivityPresenter;
    /**
     * Null until the sticky UserInfoEntity.ResultBean post is delivered to setUserInfo.
     */
    private UserInfoEntity.ResultBean mResultBean;
    /**
     * Names the row last clicked: "name", "sex", "height", "weight", "waist" or "birthday". It
     * stays empty until the first such click.
     */
    private String type="";
    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registering delivers any pending sticky ResultBean to setUserInfo right away, which is
        // why the null check below can already see a bean.
        EventBus.getDefault().register(this);
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setToolbarCenterTitle(getString(R.string.selfinfo));
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mSelfInfoActivityPresenter = new SelfInfoActivityPresenterImpl(this);
        // Without a stored bean, the presenter is not asked to fill the rows.
        if (mResultBean!=null){
            mSelfInfoActivityPresenter.setUserInfo();
        }
    }
    @Subscribe
    public void uploadHeadImg(DrawableEvent event){
        // Only events tagged "headpic" change the image; this is the same tag this activity passes
        // to the photo picker.
        if (event!=null&&event.getType().equals("headpic")) {
            ciHeadpic.setImageDrawable(event.getDrawable());
        }
    }
    @Subscribe
    public void updateAddress(UserInfoEvent updateAddress){
        // Only events tagged "address" replace the address text.
        if (updateAddress!=null&&updateAddress.getType().equals("address")) {
            tvAddress.setText(updateAddress.getAddress());
        }

    }
    @Override
    public void initInfo() {


    }

    @Override
    public SelfInfoActivity getSelfInfoActivity() {
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ci_headpic:
                // The "headpic" extra matches the tag that uploadHeadImg accepts.
                Intent intent=new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("type","headpic");
                startActivity(intent);
                break;
            case R.id.rl_name:
                type="name";
                mSelfInfoActivityPresenter.showEditTextialog();
                break;
            case R.id.rl_sex:
                type="sex";
                mSelfInfoActivityPresenter.showSexDialog();
                break;
            // The phone row is bound and clickable, but this case does nothing.
            case R.id.rl_phonenum:
                break;
            case R.id.rl_Receivingaddress:
                mSelfInfoActivityPresenter.startReceivingaddress();
                break;
            case R.id.rl_my_sheight:
                type="height";
                mSelfInfoActivityPresenter.showEditTextialog();
                break;
            case R.id.rl_bodyweight:
                type="weight";
                mSelfInfoActivityPresenter.showEditTextialog();
                break;
            case R.id.rl_waist:
                type="waist";
                mSelfInfoActivityPresenter.showEditTextialog();
                break;
            case R.id.rl_birthday:
                type="birthday";
                mSelfInfoActivityPresenter.setBirthDay();
                break;
        }
    }

    /**
     * Sticky, so a bean posted before this activity registered is still delivered. It is only
     * stored here, and init decides whether to show it.
     */
    @Subscribe(sticky = true)
    public void setUserInfo(UserInfoEntity.ResultBean resultBean) {
        LogUtil.e(resultBean.getHeadimg());
        mResultBean=resultBean;
    }

    @Override
    public CircleImageView getCircleImageView() {
        return ciHeadpic;
    }

    @Override
    public TextView getName() {
        return tvName;
    }

    @Override
    public TextView getSex() {
        return tvSex;
    }

    @Override
    public TextView getPhone() {
        return tvPhone;
    }

    @Override
    public TextView getAddress() {
        return tvAddress;
    }

    @Override
    public TextView getHeight() {
        return tvHeight;
    }

    @Override
    public TextView getWeight() {
        return tvBodyweight;
    }

    @Override
    public TextView getWaist() {
        return tvWaist;
    }

    @Override
    public TextView getBirthday() {
        return tvBirthday;
    }

    @Override
    public UserInfoEntity.ResultBean getUserInfoEntity() {
        return mResultBean;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it, the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selfinfoactivity;
    }
}
