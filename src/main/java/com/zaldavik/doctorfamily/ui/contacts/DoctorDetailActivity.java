/*
 * Shows one doctor's profile and lets the user flip a privilege flag for that doctor, open a
 * private chat, or delete the contact. init reads the "rong_id" and "doctor_id" extras into
 * fields, then requests the profile through HttpManager; the success callback fills the views and
 * sets the switch from is_open_data. The switch listener posts 1 or 0 whenever its checked state
 * changes, so a setChecked in the profile callback that changes the state also sends a post.
 * Deleting calls the server with the Rong id, then removes the private conversation and, on either
 * outcome of that removal, posts a sticky TongxunluEvent, finishes and starts MainActivity.
 */
package com.zaldavik.doctorfamily.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.TongxunluEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DoctorRespone;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.utils.CircleImageView;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class DoctorDetailActivity extends BaseToolbarActivity {


    /**
     * These view fields are package-visible so DoctorDetailActivity_ViewBinding can assign them;
     * they are null before binding and after its unbind.
     */
    CircleImageView head_img;
    TextView name;
    TextView hospital;
    TextView department;
    TextView resume;
    Switch islock;
    Button bt_sendMessage;
    Button bt_delectcontact;
    /**
     * Doctor id from the launching intent, used both for fetching the profile and for posting the
     * privilege flag.
     */
    private String doctor_id;
    /**
     * Rong id from the launching intent, used as the chat target, as the conversation to remove
     * and as the id sent to the delete request.
     */
    private String rongid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Binding must happen before the listener below is set, because islock is only assigned by
        // the binding.
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        Intent intent = getIntent();
       // getStringExtra returns null when an extra is absent, so either id can be null here.
       rongid = intent.getStringExtra("rong_id");
        doctor_id = intent.getStringExtra("doctor_id");
        LogUtil.e(doctor_id);
        // The request is asynchronous; the views keep their layout contents until onSuccess runs.
        getDoctorInfo(doctor_id);

        // Checked maps to 1 and unchecked to 0; for example, turning the switch on posts
        // postDoctorPrivilege(subscriber, doctor_id, 1).
        islock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    changeDoctorPrivilege(1);
                }else {
                    changeDoctorPrivilege(0);
                }
            }
        });
    }

    /**
     * i is the 1 or 0 chosen by the switch listener; the response string is not read and no UI
     * changes on success or error.
     */
    private void changeDoctorPrivilege(int i) {
        HttpSubscriber<String> stringHttpSubscriber =
                new HttpSubscriber<>(new OnResultCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

        HttpManager.getInstance()
                .postDoctorPrivilege(stringHttpSubscriber, doctor_id, i);
    }

    /**
     * The parameter carries the same value as the doctor_id field, since init passes that field
     * in.
     */
    private void getDoctorInfo(String doctor_id) {
        HttpSubscriber<DoctorRespone.ResultBean> doctorRespone =
                new HttpSubscriber<>(new OnResultCallBack<DoctorRespone.ResultBean>() {
                    @Override
                    public void onSuccess(DoctorRespone.ResultBean resultBean) {
                        Glide.with(DoctorDetailActivity.this)
                                .load(resultBean.getHeadimg())
                                .into(head_img);
                        name.setText(resultBean.getName());
                        hospital.setText(resultBean.getHospital());
                        department.setText(resultBean.getDepartment());
                        resume.setText(resultBean.getResume());
                        // Only 0 leaves the switch off; any other value, such as 1 or 2, turns it
                        // on.
                        if (resultBean.getIs_open_data() == 0) {
                            islock.setChecked(false);
                        } else {
                            islock.setChecked(true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

        HttpManager.getInstance()
                .getDoctorInfo(doctorRespone, doctor_id);

    }

    /**
     * Uses whatever text the name view holds at click time, so before the profile arrives the chat
     * title is the layout's initial text.
     */
    public void sendmsg() {
        RongIM.getInstance()
                .startPrivateChat(this, rongid, name.getText()
                        .toString());
    }

    /**
     * Called by the binding class when the delete button is clicked.
     */
    public void bt_delectcontactOnClick(){
        doctordel(rongid);
    }

    /**
     * The server delete runs first; the local conversation is removed only after the server
     * reports success.
     */
    private void doctordel(final String id) {
        HttpSubscriber<String> doctordel =
                new HttpSubscriber<>(new OnResultCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Both removal callbacks run the same follow-up; postSticky keeps the
                        // event so a subscriber that registers later, for example in MainActivity,
                        // still receives it.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, rongid, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                LogUtil.e("删除成功:"+id+aBoolean);
                                EventBus.getDefault().postSticky(new TongxunluEvent());
                                finish();
                                startActivity(new Intent(DoctorDetailActivity.this, MainActivity.class));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                LogUtil.e("removeConversation error:" + id + errorCode);
                                EventBus.getDefault().postSticky(new TongxunluEvent());
                                finish();
                                startActivity(new Intent(DoctorDetailActivity.this, MainActivity.class));
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error is only logged; the activity stays open and the
                        // conversation is kept.
                        LogUtil.e("error:"+code+msg);
                    }
                });

        HttpManager.getInstance()
                .doctordel(doctordel, id);
    }
}
