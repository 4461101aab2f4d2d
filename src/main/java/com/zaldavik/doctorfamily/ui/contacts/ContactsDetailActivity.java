/*
 * Shows one contact's detail screen and lets the user act on that contact. init reads the launch
 * Intent's extras into fields, shows the agree/disagree pair or the add-friend button depending on
 * "type", then builds the presenter and asks it to load data. The activity is the presenter's
 * ContactsDetailView, so the presenter pulls ids and widgets back through the accessor methods
 * below. Clicks reach onViewClicked, which for the three archive rows sets clickType and mIntent
 * before calling presenter.startIntent(). The activity is registered on the default EventBus from
 * init until onDestroy, and a refresh event for this contact reloads the data.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.ContactsDetailRfreshEvent;
import com.zaldavik.doctorfamily.presenter.ContactsDetailPresenter;
import com.zaldavik.doctorfamily.presenter.ContactsDetailPresenterImpl;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetectionFileActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthAssessmentReportActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.HealthRecordsActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.view.ContactsDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsDetailActivity extends BaseToolbarActivity implements ContactsDetailView {
    private String type;
    private String id;
    private String Rongid;
    CircleImageView contactdetailHeadimg;
    TextView contactdetailName;
    Button btContactdetailRevisenotes;
    LinearLayout llContactdetailDetectionfile;
    LinearLayout llContactdetailHealthrecords;
    LinearLayout llContactdetailInformationreport;
    Button btHealthAssessmentReport;
    Button btSendMessage;
    Button agree;
    Button disagree;
    Button btDelectcontact;
    TextView contactdetailSex;
    TextView contactdetailAge;
    private Intent mIntent;
    private String clickType = "";
    ImageView ivContactdetailHealth;
    ImageView ivContactdetailInfo;
    ImageView ivContactdetailDetection;

    Switch islock;
    Button addfriend;

    String qrcode;
    String posttype;
    String tel;
    private ContactsDetailPresenter mContactsDetailPresenter;

    @Override
    public void init(Bundle savedInstanceState) {
        //绑定黄油刀
        ButterKnife.bind(this);
        setToolbarNavigationIcon(R.drawable.btback_orange);

        //设置返回监听
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        EventBus.getDefault().register(this);
        // With no "type" extra, or a value other than the two handled, all three buttons keep the
        // visibility set in the layout.
        if (getIntent().getStringExtra("type") != null) {
            this.type = getIntent().getStringExtra("type");
            if (type.equals("friendyesorno")) {
                agree.setVisibility(View.VISIBLE);
                disagree.setVisibility(View.VISIBLE);
            } else if (type.equals("addfriend")) {
                addfriend.setVisibility(View.VISIBLE);
            }
        }

        // Each extra is copied only when present, so a missing one leaves its field null, and the
        // matching accessor then hands null to the presenter.
        if (getIntent().getStringExtra("id") != null) {
            this.id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("Rongid") != null) {
            this.Rongid = getIntent().getStringExtra("Rongid");
        }

        if (getIntent().getStringExtra("qrcode") != null) {
            this.qrcode = getIntent().getStringExtra("qrcode");
        }
        if (getIntent().getStringExtra("tel") != null) {
            this.tel = getIntent().getStringExtra("tel");
        }
        if (getIntent().getStringExtra("posttype") != null) {
            this.posttype = getIntent().getStringExtra("posttype");
        }
        // Created only after every extra is stored, so whatever initData reads through id(),
        // Rongid(), qrcode(), tel() or posttype() is already set.
        mContactsDetailPresenter = new ContactsDetailPresenterImpl(this);
        mContactsDetailPresenter.initData();

    }

    /**
     * Uses EventBus's default thread mode, so it runs on whatever thread posted the event. Events
     * for other contacts are ignored. A match reloads the data and hides the three lock icons.
     */
    @Subscribe
    public void contactDetail(ContactsDetailRfreshEvent event) {
        if (event.getId().equals(id)) {
            mContactsDetailPresenter.initData();
            ivContactdetailHealth.setVisibility(View.GONE);
            ivContactdetailInfo.setVisibility(View.GONE);
            ivContactdetailDetection.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contactsdetailactivity;
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public Context context() {
        return this;
    }

    /**
     * Null until one of the three archive rows is clicked; onViewClicked assigns it just before
     * calling presenter.startIntent(), which reads it back here.
     */
    @Override
    public Intent startIntent() {
        return mIntent;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String Rongid() {
        return Rongid;
    }

    @Override
    public CircleImageView circleImg() {
        return contactdetailHeadimg;
    }

    @Override
    public TextView name() {
        return contactdetailName;
    }

    @Override
    public TextView sex() {
        return contactdetailSex;
    }

    @Override
    public TextView age() {
        return contactdetailAge;
    }

    @Override
    public ImageView healthlock() {
        return ivContactdetailHealth;
    }

    @Override
    public ImageView informationlock() {
        return ivContactdetailInfo;
    }

    @Override
    public ImageView detectionLock() {
        return ivContactdetailDetection;
    }

    /**
     * Empty until an archive row is clicked, then "1" for the detection file, "2" for health
     * records or "3" for the assessment report, matching the Intent held in mIntent.
     */
    @Override
    public String clickType() {
        return clickType;
    }

    @Override
    public Button addFriend() {
        return addfriend;
    }

    @Override
    public Button delFriend() {
        return btDelectcontact;
    }

    @Override
    public Button sendMsg() {
        return btSendMessage;
    }

    @Override
    public Switch islock() {
        return islock;
    }

    @Override
    public String qrcode() {
        return qrcode;
    }

    @Override
    public String posttype() {
        return posttype;
    }

    @Override
    public String tel() {
        return tel;
    }

    @Override
    public Button agree() {
        return agree;
    }

    @Override
    public Button disagree() {
        return disagree;
    }

    @Override
    public Button Revisenotes() {
        return btContactdetailRevisenotes;
    }


    /**
     * Receives the clicks of every view that ContactsDetailActivity_ViewBinding wires up and
     * dispatches on the view id. An id with no case here does nothing.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_contactdetail_revisenotes:
                //修改备注
                mContactsDetailPresenter.showRevisenotes();
                break;
            case R.id.ll_contactdetail_detectionfile:
                //检测档案
                clickType = "1";
                mIntent = new Intent(context(), DetectionFileActivity.class);
                mContactsDetailPresenter.startIntent();
                break;
            case R.id.ll_contactdetail_healthrecords:
                //健康档案
                clickType = "2";
                mIntent = new Intent(context(), HealthRecordsActivity.class);
                mContactsDetailPresenter.startIntent();
                break;
            case R.id.ll_contactdetail_informationreport:
                //健康评估报告
                clickType = "3";
                mIntent = new Intent(context(), HealthAssessmentReportActivity.class);
                mContactsDetailPresenter.startIntent();
                break;
            case R.id.bt_sendMessage:
                //发消息
                mContactsDetailPresenter.startPrivateChat();
                break;
            case R.id.agree:
                // The lock switch is read at click time and sent as a string: checked gives ("1",
                // "1"), unchecked gives ("1", "2").
                mContactsDetailPresenter.Agree("1", islock.isChecked() ? "1" : "2");
                break;
            case R.id.disagree:
                // Declining sends no lock value, so the switch is ignored on this path.
                mContactsDetailPresenter.Agree("2", null);
                break;
            case R.id.bt_delectcontact:
                //删除联系人
                mContactsDetailPresenter.delectContact();
                break;
            case R.id.addfriend:
                //添加好友
                mContactsDetailPresenter.addFriend(id, null, islock.isChecked());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init, so the bus no longer references this destroyed
        // activity and no refresh event reaches it.
        EventBus.getDefault().unregister(this);
    }
}
