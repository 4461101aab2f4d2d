/*
 * Lets the user pick one person from a contact list fetched from the server, then submits a
 * question for that person with the text and optional image path from the launch intent. init
 * registers on EventBus, reads the extras, sets up the list and requests its contents. An item
 * click stores the single chosen index in selectPosition and marks it in mHashMap. The submit
 * button checks that something is chosen and sends the question, compressing and Base64-encoding
 * the image first when its file exists. A successful reply writes local messages into the returned
 * conversation, posts two string events and opens that conversation.
 */
package com.zaldavik.doctorfamily.ui.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.ChoosehealthrecordsAdapter;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.entity.MyContactListEntity;
import com.zaldavik.doctorfamily.entity.QuestionEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.FileSizeUtil;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.RongInsertMessageUtils;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChoosehealthrecordsActivity extends BaseActivity {
    RecyclerView rcChoosehealthrecords;
    Button btBack;
    TextView tvTitle;
    LinearLayout llBack;
    RadioButton btSubmissionproblem;
    /**
     * Maps each list position to whether it is selected. It is rebuilt with all false when data
     * arrives, and a click sets exactly one entry to true.
     */
    private HashMap<Integer, Boolean> mHashMap = new HashMap<>();
    private List<MyContactListEntity.ResultBean> resultBeans = new ArrayList<>();
    private ChoosehealthrecordsAdapter choosehealthrecordsAdapter;
    private List<String> sectionList;
    private String content;
    private String img;
    private String doctorId;
    /**
     * Created only when an img extra is present; submitting still checks exists() before
     * compressing.
     */
    private File file;
    /**
     * Shared by both requests: submitQuestion replaces the contact-list subscriber, and
     * compactFile reads this field later, once compression finishes.
     */
    private HttpSubscriber httpSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosehealthrecords;
    }

    @Override

    public void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the finish(String) subscriber can
        // close this screen at any point in between.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.Choosehealthrecords));
        content = getIntent().getStringExtra("content");
        img = getIntent().getStringExtra("img");
        doctorId = getIntent().getStringExtra("doctorId");
        if (!TextUtils.isEmpty(img)) {
            file = new File(img);
        }
        setRecyclerViewData();

        getFamilyUserInfo();
    }

    private void getFamilyUserInfo() {
        /*
         * 获取关注用户列表
         * */
        httpSubscriber = new HttpSubscriber(new OnResultCallBack<List<MyContactListEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<MyContactListEntity.ResultBean> result) {
                // A null result leaves the list untouched. An empty one keeps the previous entries
                // but still notifies the adapter. Non-empty data replaces the list and the flags
                // in place, with every entry unselected.
                if (result == null) {
                    return;
                }
                if (result.size() > 0) {
                    resultBeans.clear();
                    mHashMap.clear();
                    for (int i = 0; i < result.size(); i++) {
                        resultBeans.add(result.get(i));
                        mHashMap.put(i, false);
                    }

                }
                choosehealthrecordsAdapter.notifyDataSetChanged();
                LogUtil.e(result.size() + "家庭成员个数");
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });

        HttpManager.getInstance().getContactlist(httpSubscriber);

    }

    /**
     * Receives every String posted on the default bus, but only "removehealehandquick" finishes
     * the activity. submitQuestion posts that same value, so a successful submit also closes this
     * screen.
     */
    @Subscribe
    public void finish(String s) {
        if (s.equals("removehealehandquick")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * -1 means nothing has been chosen yet; otherwise it is the index into resultBeans that was
     * last clicked.
     */
    private int selectPosition = -1;

    private void setRecyclerViewData() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcChoosehealthrecords.setLayoutManager(manager);
        choosehealthrecordsAdapter = new ChoosehealthrecordsAdapter(this, resultBeans, mHashMap);
        rcChoosehealthrecords.setAdapter(choosehealthrecordsAdapter);

        choosehealthrecordsAdapter.setOnItemClickListener(new ChoosehealthrecordsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every flag is rewritten so that only the clicked position is true. Example: with
                // three entries, clicking 1 leaves {0:false, 1:true, 2:false}.
                selectPosition = position;
                for (int i = 0; i < resultBeans.size(); i++) {
                    if (i == position) {
                        mHashMap.put(i, true);
                    } else {
                        mHashMap.put(i, false);
                    }
                }
                choosehealthrecordsAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_Submissionproblem:
                getSelectPosition();
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getSelectPosition() {

        // Keeps submitQuestion from running with no selection, since the request reads resultBeans
        // at selectPosition.
        if (selectPosition != -1) {
            submitQuestion();
        } else {
            ToastUtils.showToast(getResources().getString(R.string.PleaseSelect));
        }

    }

    private void submitQuestion() {
        // The button stays disabled during the request. Each failure path (server error,
        // compression error, empty id) turns it back on, while a successful submit leaves it off.
        btSubmissionproblem.setClickable(false);
        LoadDialog.show(this);
        httpSubscriber = new HttpSubscriber(new OnResultCallBack<QuestionEntity.ResultBean>() {
            @Override
            public void onSuccess(QuestionEntity.ResultBean result) {
                LoadDialog.dismiss(ChoosehealthrecordsActivity.this);
                // An empty id ends here with the dialog closed, the button enabled again and
                // no conversation opened.
                if (TextUtils.isEmpty(result.getQuestion_rong_id())) {
                    btSubmissionproblem.setClickable(true);
                    return;
                }
                // The question text, and the image file when one was given, are inserted as local
                // right-side messages into the conversation named by the returned id, before that
                // conversation is opened.
                RongInsertMessageUtils.insertRightTextMessage(result.getQuestion_rong_id(), content, Message.SentStatus.SENT, "");

                if (file != null) {
                    RongInsertMessageUtils.insertImage(ChoosehealthrecordsActivity.this, "right", file, result.getQuestion_rong_id(), "");
                }
                LoadDialog.dismiss(ChoosehealthrecordsActivity.this);
                ToastUtils.showToast(getString(R.string.Thequestionhasbeensubmitted));
                EventBus.getDefault().post("removehealehandquick");
                EventBus.getDefault().post("refreshConsulting");
                RongIM.getInstance().startConversation(ChoosehealthrecordsActivity.this, Conversation.ConversationType.PRIVATE, result.getQuestion_rong_id(), getString(R.string.questioninfo));
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.e("onError: code:" + code + "  errorMsg:" + errorMsg);
                LoadDialog.dismiss(ChoosehealthrecordsActivity.this);
                btSubmissionproblem.setClickable(true);
            }
        });

        // With an existing image, the request is sent from compactFile's callback; otherwise the
        // image argument is empty. The last argument is "1" when the first entry is chosen and "2"
        // for any other index; for example, selectPosition 2 sends "2".
        if (file != null && file.exists()) {
            compactFile(file);
        } else {
            HttpManager.getInstance().question(httpSubscriber, resultBeans.get(selectPosition).getUser_id(), content, "", selectPosition == 0 ? "1" : "2");

        }


    }

    private void compactFile(File pic) {
        // Luban leaves files under 100 KB uncompressed and writes its output to the external cache
        // directory. The question is sent only from onSuccess, so a compression failure sends no
        // request.
        Luban.with(this)
                .load(pic)
                .ignoreBy(100)
                .setTargetDir(getExternalCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        LogUtil.e("开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtil.e(FileSizeUtil.getFileOrFilesSize(file.getPath(), FileSizeUtil.SIZETYPE_KB) + "KB");
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // The compressed file is decoded to a bitmap, re-encoded as JPEG, and sent
                        // as a data URI with a jpg prefix.
                        String str = Bitmap2StrByBase64(bitmap);
                        HttpManager.getInstance().question(httpSubscriber, resultBeans.get(selectPosition).getUser_id(), content, "data:image/jpg;base64," + str, selectPosition == 0 ? "1" : "2");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        LogUtil.e("压缩失败" + e.getMessage());
                        LoadDialog.dismiss(ChoosehealthrecordsActivity.this);
                        btSubmissionproblem.setClickable(true);
                    }
                }).launch();
    }

    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 20 gives up image detail for a smaller payload; Base64.DEFAULT inserts line
        // breaks into the encoded text.
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void startChoosehealthrecordsActivity(Context context, String content, String img, String docotorId) {
        // Empty or null arguments are left out of the intent, so init reads them back as null;
        // this is why init tests img with TextUtils.isEmpty before building the File.
        Intent intent = new Intent(context, ChoosehealthrecordsActivity.class);
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("content", content);
        }
        if (!TextUtils.isEmpty(img)) {
            intent.putExtra("img", img);
        }
        if (!TextUtils.isEmpty(docotorId)) {
            intent.putExtra("doctorId", docotorId);
        }
        context.startActivity(intent);
    }

}
