/*
 * Hosts one chat conversation and, when the target ID contains "C", a consultation screen where
 * the user may re-pick the department before it goes online. getLayoutId runs before init: it
 * reads the data URI's targetId and installs an ExtensionModule for it in place of the default
 * one. init reads the rest of the URI, starts a 60-second countdown for consultations, and
 * requests the department tree. The tree fills two linked lists: picking a major section reloads
 * the child list, and picking a child marks it in a shared position-to-flag map. The buttons pause
 * the countdown while the department panel is open and resume it when the panel closes; when the
 * countdown ends, showOnLineAccepts switches to the online bar. EventBus events can close the
 * screen or retitle it, and a group-member provider answers RongCallKit's requests for group
 * calls.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.GeneralsectionAdapter;
import com.zaldavik.doctorfamily.adapter.SmalldepartmenAdapter;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.db.GroupMember;
import com.zaldavik.doctorfamily.entity.ClinicEntity;
import com.zaldavik.doctorfamily.eventbus.CloseConversationEvent;
import com.zaldavik.doctorfamily.eventbus.ConversationColseEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupInfoEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupTitleEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.question.EvaluateDoctorActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SealUserInfoManager;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Because getLayoutId sets mTargetId before init runs, init and every handler can rely on it being
 * filled from the launching URI.
 */
public class ConversationActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.tv_section)
    TextView tvSection;
    @BindView(R.id.tv_Department)
    TextView tvDepartment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rc_generalsection)
    RecyclerView rcGeneralsection;
    @BindView(R.id.rc_smalldepartmen)
    RecyclerView rcSmalldepartmen;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.ll_changesection)
    LinearLayout llChangesection;

    @BindView(R.id.ll_IntelligentTriage)
    LinearLayout llIntelligenttriage;
    @BindView(R.id.bt_Reelectionsection)
    RadioButton btReelectionsection;
    @BindView(R.id.bt_ConfirmationOffice)
    RadioButton btConfirmationOffice;
    @BindView(R.id.ll_OLConsultation)
    LinearLayout llOlconsultation;
    @BindView(R.id.bt_toEvaluate)
    RadioButton btToEvaluate;

    @BindView(R.id.ml_questioninfo)
    MyLinearLayout mlQuestioninfo;
    /**
     * The last path segment of the data URI, compared against "group", "private",
     * "public_service", "discussion" and "app_public_service".
     */
    private String mConversationType;
    private HttpSubscriber httpSubscriber;
    /**
     * Set once an evaluation returns RESULT_OK; both back buttons then hand mTargetId back to the
     * caller as the "result" extra.
     */
    public boolean isEvaluate = false;
    /**
     * Request code for EvaluateDoctorActivity, matched in onActivityResult; the code 500 used for
     * the detail screens is not handled there.
     */
    private int REQUESTCODE = 102;
    /**
     * Major sections from the server, in server order; the index of the selected one is the single
     * element of sationClickPosition.
     */
    private List<ClinicEntity.ResultBean> sationList = new ArrayList<>();
    /**
     * Children of the selected major section, refilled in place because the small-department
     * adapter holds this same list instance.
     */
    private List<ClinicEntity.ResultBean.ChildBean> childBeans = new ArrayList<>();
    private GeneralsectionAdapter generalsectionAdapter;
    private SmalldepartmenAdapter smalldepartmenAdapter;
    /**
     * Static and public, so one value is shared by every instance; it is set in getLayoutId and
     * overwritten in enterSettingActivity from the fragment URI.
     */
    public static String mTargetId;
    /**
     * Callback RongCallKit passed with the latest member request; getGroupMembersForCall answers
     * through it, so only the most recent request is answered.
     */
    private RongCallKit.OnGroupMembersResult mCallMemberResult;
    private String mCallGroupId;
    private RongCallKit.GroupMembersProvider mMembersProvider;
    /**
     * Child index to selected flag, shared with SmalldepartmenAdapter; at most one entry is true
     * after a child click.
     */
    private HashMap<Integer, Boolean> mHashMap = new HashMap<>();
    /**
     * Always holds exactly one element, the selected major-section index, starting at 0 so the
     * first section is selected by default.
     */
    private List<Integer> sationClickPosition = new ArrayList<>();
    /**
     * Selected child index, or -1 when none is picked; bt_confirm refuses to close the panel while
     * it is -1.
     */
    private int childPosition = -1;
    public String state;
    public String evaluateState;
    private CustomCountDownTimer customCountDownTimer;
    /**
     * Time left to re-choose the department of a consultation.
     */
    private static final long TRIAGE_MILLIS = 60 * 1000;

    @Override
    protected int getLayoutId() {
        // The launching intent must carry a data URI here, since getLayoutId reads its targetId
        // before init's null check runs.
        Uri uri = getIntent().getData();
        mTargetId = uri.getQueryParameter("targetId");
        //去掉默认扩展模块，设置独立的扩展模块
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        for (IExtensionModule module : moduleList) {
            if (module instanceof DefaultExtensionModule) {
                defaultModule = module;
                break;
            }
        }
        // Only the first DefaultExtensionModule found is removed before the conversation-specific
        // module is registered, so the input bar shows just that module's plugins.
        RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
        RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule(mTargetId));

        return R.layout.conversation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        tvRightContent.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        // The labels start with a fixed default name and only change when bt_confirm accepts a
        // child department.
        tvSection.setText(String.format(getString(R.string.section), "外科"));
        tvDepartment.setText(String.format(getString(R.string.Department), "外科"));
        Intent intent = getIntent();
        // Without a data URI the method stops here, so the title, the countdown, the call provider
        // and both department lists are left unset.
        if (intent == null || intent.getData() == null) {
            return;
        }
        //聊天的类型
        mConversationType = intent.getData().getLastPathSegment();
        String title = intent.getData().getQueryParameter("title");
        tvTitle.setText(title);
        state = intent.getData().getQueryParameter("state");
        evaluateState = intent.getData().getQueryParameter("evaluateState");
        LogUtil.e(mConversationType);
        //目标ID含C的为智能分诊
        if (!mTargetId.contains("C")) {
            llIntelligenttriage.setVisibility(View.GONE);
            if (mConversationType.equals("group")) {
                ivRight.setBackgroundResource(R.drawable.groupdetail);
            } else if (mConversationType.equals("private") | mConversationType.equals("public_service") | mConversationType.equals("discussion")) {
                ivRight.setBackgroundResource(R.drawable.userdetail);
            }

        } else {
            // A consultation: its department lists, and the countdown that the department buttons
            // pause and resume; when it runs out the consultation goes online as it is.
            getClinic();
            // 60000 ms with a 1000 ms interval gives 60 ticks; onTick does nothing, so only
            // onFinish matters, and it fires once the unpaused time reaches zero.
            customCountDownTimer = new CustomCountDownTimer(TRIAGE_MILLIS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    showOnLineAccepts();
                }
            };
            customCountDownTimer.start();
        }
        // The evaluate button is shown only for evaluateState "2"; any other value or a missing
        // parameter keeps it at its layout default.
        if (!TextUtils.isEmpty(evaluateState) && evaluateState.equals("2")) {
            btToEvaluate.setVisibility(View.VISIBLE);
        }

        //视频通话：获取群成员
        RongCallKit.setGroupMemberProvider(mMembersProvider = new RongCallKit.GroupMembersProvider() {
            @Override
            public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult result) {
                // The result callback and group ID are kept in fields and null is returned right
                // away, so the member list is delivered later through onGotMemberList.
                mCallMemberResult = result;
                mCallGroupId = groupId;
                getGroupMembersForCall();
                return null;
            }
        });
        //设置线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcGeneralsection.setLayoutManager(linearLayoutManager);
        rcSmalldepartmen.setLayoutManager(linearLayoutManager1);
        // The initial 0 must be added before the adapter is built, because the section click
        // handler reads element 0 to detect a repeated click.
        sationClickPosition.add(0);
        generalsectionAdapter = new GeneralsectionAdapter(this, sationList, sationClickPosition);
        smalldepartmenAdapter = new SmalldepartmenAdapter(this, childBeans, mHashMap);
        rcGeneralsection.setAdapter(generalsectionAdapter);
        rcSmalldepartmen.setAdapter(smalldepartmenAdapter);
        setGeneralsactionClick();
        setSmalldpartmenOnClick();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful evaluation counts: the flag is set and the button is hidden so the
        // same question cannot be opened for evaluation again from here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE) {
                isEvaluate = true;
                btToEvaluate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 科室选项卡内大科的点击事件
     */
    private void setGeneralsactionClick() {
        generalsectionAdapter.setOnItemClickListener(new GeneralsectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking the already selected section does nothing, so the current child choice
                // survives.
                if (position == sationClickPosition.get(0))
                    return;
                // Switching sections drops the child choice: childPosition returns to -1 and every
                // flag is rebuilt as false. For example, a section with 4 children yields flags
                // {0..3 → false}.
                childPosition = -1;
                sationClickPosition.clear();
                sationClickPosition.add(position);
                childBeans.clear();
                mHashMap.clear();
                for (int i = 0; i < sationList.get(position).getChild().size(); i++) {
                    childBeans.add(sationList.get(position).getChild().get(i));
                    mHashMap.put(i, false);
                }
                // Both adapters are notified: the section list to move its highlight, the child
                // list because its backing list and flag map changed.
                generalsectionAdapter.notifyDataSetChanged();
                smalldepartmenAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 科室选项卡内小科的点击事件
     */
    private void setSmalldpartmenOnClick() {
        smalldepartmenAdapter.setOnItemClickListener(new SmalldepartmenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                childPosition = position;
                // The loop runs over the selected section's child count and sets exactly one flag:
                // with 3 children and position 1 the map becomes {0:false, 1:true, 2:false}.
                for (int i = 0; i < sationList.get(sationClickPosition.get(0)).getChild().size(); i++) {
                    if (i == position) {
                        mHashMap.put(i, true);
                    } else {
                        mHashMap.put(i, false);
                    }
                }
                smalldepartmenAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getClinic() {
        httpSubscriber = new HttpSubscriber<List<ClinicEntity.ResultBean>>(new OnResultCallBack<List<ClinicEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<ClinicEntity.ResultBean> clinicEntityList) {
                // A null list leaves the current lists untouched; a successful list replaces both
                // lists completely.
                if (clinicEntityList == null) {
                    return;
                }
                sationList.clear();
                childBeans.clear();
                for (ClinicEntity.ResultBean roomsEntity : clinicEntityList) {
                    sationList.add(roomsEntity);
                }
                // Only the first section's children are loaded, matching the default selection of
                // index 0 in sationClickPosition.
                if (sationList.size() > 0 && sationList.get(0) != null) {
                    for (int i = 0; i < sationList.get(0).getChild().size(); i++) {
                        childBeans.add(sationList.get(0).getChild().get(i));
                        mHashMap.put(i, false);
                    }
                }
                generalsectionAdapter.notifyDataSetChanged();
                smalldepartmenAdapter.notifyDataSetChanged();
            }

            // On failure the lists keep whatever they held, which is empty on first load, so the
            // panel shows no departments.
            @Override
            public void onError(int code, String message) {

            }
        });
        HttpManager.getInstance().clinic(httpSubscriber);
    }

    //获取群组成员
    private void getGroupMembersForCall() {
        SealUserInfoManager.getInstance().getGroupMembers(mCallGroupId, new SealUserInfoManager.ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> groupMembers) {
                ArrayList<String> ids = new ArrayList<>();
                // A null member list or null entries are skipped, so the caller receives an empty
                // list rather than null when the group has no readable members.
                if (groupMembers != null) {
                    for (GroupMember member : groupMembers) {
                        if (member != null) {
                            ids.add(member.getUserId());
                        }
                    }
                }
                mCallMemberResult.onGotMemberList(ids);
            }

            @Override
            public void onError(final String errString) {
                // Errors are reported as a null list, which is how RongCallKit is told that no
                // members could be loaded.
                mCallMemberResult.onGotMemberList(null);
            }
        });
    }

    /**
     * 关闭私人聊天
     *
     * @param closeConversationEvent
     */
    @Subscribe
    public void closeConversation(CloseConversationEvent closeConversationEvent) {
        // Acts only when this screen is the private chat with the doctor ID stored under
        // "doctorid"; the screen finishes and that conversation is removed, and the outcome of the
        // removal is ignored.
        if (mTargetId.equals(SharePrefUtil.getString(this, "doctorid", ""))) {
            finish();
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, SharePrefUtil.getString(this, "doctorid", ""), new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    //刷新群聊标题
    @Subscribe
    public void RefreshGroupTitleEvent(RefreshGroupTitleEvent refreshGroupTitleEvent) {
        // Retitles only the screen whose target matches the event's group ID, since several
        // conversations may be open at once.
        if (mTargetId.equals(refreshGroupTitleEvent.getGroupId())) {
            tvTitle.setText(refreshGroupTitleEvent.getTitle());
        }
    }

    //聊天室关闭
    @Subscribe
    public void conversationClose(ConversationColseEvent conversationColseEvent) {
        // Closes this screen for any ConversationColseEvent, whatever its target.
        finish();
    }

    //刷新群名称
    @Subscribe
    public void refreshGroupInfo(RefreshGroupInfoEvent refreshGroupInfoEvent) {
        // Unlike RefreshGroupTitleEvent, no target check is made, so every open conversation takes
        // the new name.
        tvTitle.setText(refreshGroupInfoEvent.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The provider is reinstalled on every resume, so this screen answers call-member requests
        // again after another screen has set its own provider.
        RongCallKit.setGroupMemberProvider(mMembersProvider);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        // The provider is cleared only if it is still this instance's, so a provider set by
        // another open conversation is left in place.
        if (RongCallKit.getGroupMemberProvider() == mMembersProvider) {
            RongCallKit.setGroupMemberProvider(null);
        }
        LogUtil.e("会话列表关闭");
    }

    private void enterSettingActivity() {
        // Public-service conversations have no detail screen, so the icon does nothing for them.
        if (mConversationType.equals("public_service")||mConversationType.equals("app_public_service"))
            return;
        // The target ID is taken from the first fragment's URI and stored into the shared static
        // field; an empty ID shows a toast saying the discussion group has not been created yet.
        UriFragment fragment = (UriFragment) getSupportFragmentManager().getFragments().get(0);
        mTargetId = fragment.getUri().getQueryParameter("targetId");
        if (TextUtils.isEmpty(mTargetId)) {
            ToastUtils.showToast("讨论组尚未创建成功");
            return;
        }
        Intent intent = null;
        // Only group and private conversations open a detail screen; discussion and any other type
        // leave intent null, so nothing starts.
        if (mConversationType.equals("group")) {
            intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("conversationType", Conversation.ConversationType.GROUP);
        } else if (mConversationType.equals("private")) {
            intent = new Intent(this, PrivateChatDetailActivity.class);
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
        } else if (mConversationType.equals("discussion")) {
            return;
        }
        if (intent != null) {
            intent.putExtra("TargetId", mTargetId);
            startActivityForResult(intent, 500);
        }
    }

    @OnClick({R.id.iv_right, R.id.ll_back, R.id.bt_ConfirmationOffice, R.id.bt_cancel, R.id.bt_Reelectionsection, R.id.bt_confirm, R.id.bt_back, R.id.bt_toEvaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击右侧图片进入会话详情
            case R.id.iv_right:
                enterSettingActivity();
                break;
            case R.id.bt_back:
                // Both back controls behave the same: the result is set only after a successful
                // evaluation, and otherwise the caller gets the default result.
                if (isEvaluate) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("result", mTargetId);
                    setResult(RESULT_OK, intent1);
                }
                finish();
                break;
            case R.id.ll_back:
                if (isEvaluate) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("result", mTargetId);
                    setResult(RESULT_OK, intent1);
                }
                finish();
                break;
            case R.id.bt_ConfirmationOffice:
                // Confirming the office switches to the online bar at once; the slide-down and
                // timer resume happen only if the panel was open.
                llOlconsultation.setVisibility(View.VISIBLE);
                llIntelligenttriage.setVisibility(View.GONE);
                // The panel is hidden only if it is currently shown.
                if (llChangesection.getVisibility() == View.VISIBLE) {
                    customCountDownTimer.resume();
                    setStateColor(this, 0);
                    // Relative to the panel's own height, Y goes from 0 to 1.0, so it slides down
                    // by its full height over 500 ms before being gone.
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    mHiddenAction.setDuration(500);
                    llChangesection.setAnimation(mHiddenAction);
                    llChangesection.setVisibility(View.GONE);
                }
                mlQuestioninfo.setChildClickable(true);
                break;
            case R.id.bt_Reelectionsection:
                // Clicks inside the question info are disabled while the panel can be opened, and
                // re-enabled by confirm, cancel or the office button.
                mlQuestioninfo.setChildClickable(false);
                if (llChangesection.getVisibility() != View.VISIBLE) {
                    // The countdown is paused only when the panel actually opens, so repeated
                    // clicks cannot pause twice; the panel slides up from one height below, the
                    // keyboard is hidden and the state color is tinted with #90898686.
                    customCountDownTimer.pause();
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    mHiddenAction.setDuration(500);
                    llChangesection.setAnimation(mHiddenAction);
                    llChangesection.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btReelectionsection.getWindowToken(), 0);
                    setStateColor(this, Color.parseColor("#90898686"));
                }
                break;
            case R.id.bt_cancel:
                // Cancel animates only when the panel is not already gone.
                if (llChangesection.getVisibility() != View.GONE) {
                    customCountDownTimer.resume();
                    setStateColor(this, 0);
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    mHiddenAction.setDuration(500);
                    llChangesection.setAnimation(mHiddenAction);
                    llChangesection.setVisibility(View.GONE);
                }
                mlQuestioninfo.setChildClickable(true);
                break;
            case R.id.bt_confirm:
                // With no child picked a toast asks the user to choose a department; the panel
                // stays open and the countdown stays paused, though question-info clicks are
                // re-enabled below.
                if (childPosition == -1) {
                    ToastUtils.showToast("请选择科室");
                } else {
                    customCountDownTimer.resume();
                    setStateColor(this, 0);
                    // The name comes from the selected section's child at childPosition, and it
                    // becomes both the section and department labels.
                    String name = sationList.get(sationClickPosition.get(0)).getChild().get(childPosition).getName();
                    tvSection.setText(String.format(getString(R.string.section), name));
                    tvDepartment.setText(String.format(getString(R.string.Department), name));
                    ToastUtils.showToast(name);
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    mHiddenAction.setDuration(500);
                    llChangesection.setAnimation(mHiddenAction);
                    llChangesection.setVisibility(View.GONE);
                }
                mlQuestioninfo.setChildClickable(true);
                break;
            case R.id.bt_toEvaluate:
                // The question ID passed to the evaluation screen is mTargetId, and REQUESTCODE
                // lets onActivityResult recognise its reply.
                Intent intent2 = new Intent(this, EvaluateDoctorActivity.class);
                intent2.putExtra("question_id", mTargetId);
                startActivityForResult(intent2, REQUESTCODE);
                break;

        }
    }

    /**
     * Runs when the countdown finishes and mirrors bt_ConfirmationOffice, but resumes no timer and
     * leaves the state color unchanged; if the panel was open it slides it down and hides it.
     */
    public void showOnLineAccepts() {
        llOlconsultation.setVisibility(View.VISIBLE);
        llIntelligenttriage.setVisibility(View.GONE);
        if (llChangesection.getVisibility() == View.VISIBLE) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            mHiddenAction.setDuration(500);
            llChangesection.setAnimation(mHiddenAction);
            llChangesection.setVisibility(View.GONE);
        }
        // Re-enables question-info clicks in every case, so a timeout while the panel was open
        // does not leave them disabled.
        mlQuestioninfo.setChildClickable(true);
    }

}
