/*
 * Lets the user pick report reasons with six check boxes, write up to 100 characters of text and
 * attach one picked image, then submits them for the user id passed as the "target_id" extra.
 * Checked boxes are tracked in a map keyed by view id. onActivityResult stores the picked path as
 * a file URI. report reads that URI, decodes it to a Bitmap, encodes it as a base64 data URI and
 * posts it with the joined reason text through HttpManager. ButterKnife.bind must run in init
 * before initView, because initView uses the bound views.
 */
package com.zaldavik.doctorfamily.rong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.PhotoPicker.utils.Basetobitmap;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseToolbarActivity implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    CheckBox msg_1;
    CheckBox msg_2;
    CheckBox msg_3;
    CheckBox msg_4;
    CheckBox msg_5;
    CheckBox msg_6;
    EditText input;
    TextView num;
    TextView addimg;
    ImageView img;
    private Uri img_uri;
    private String imgUrl;

    @Override
    public void init(Bundle savedInstanceState) {
        // Fills the view fields declared above. If initView ran before this, those fields would
        // still be null.
        ButterKnife.bind(this);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setToolbarCenterTitle("举报");
        setBtRightText("提交");
        setBtRightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
        initView();
        // Read once and sent unchanged by report. It is null when the launching Intent carries no
        // such extra.
        target_id = getIntent().getStringExtra("target_id");
    }

    private void initView() {
        msg_1.setOnCheckedChangeListener(this);
        msg_2.setOnCheckedChangeListener(this);
        msg_3.setOnCheckedChangeListener(this);
        msg_4.setOnCheckedChangeListener(this);
        msg_5.setOnCheckedChangeListener(this);
        msg_6.setOnCheckedChangeListener(this);
        input.addTextChangedListener(this);
        addimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the photo picker without the camera option. onActivityResult acts on any
            // returned data without looking at this request code of 2.
            case R.id.add_img:
                Intent intent = new Intent(ReportActivity.this, PhotoPickerActivity.class);
                intent.putExtra("type", "uploadmedical");
                intent.putExtra("is_show_camera", false);
                startActivityForResult(intent, 2);
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.e("ReportActivity:" + editable.length());
        // At 101 characters the last character of the text is removed, not the one at the cursor.
        // setText then fires this method again with a length of 100, and that call updates the
        // counter to "100/100".
        if (editable.length() > 100) {
            editable.delete(editable.length() - 1, editable.length());
            input.setText(editable);
            input.setSelection(editable.length());
            return;
        }
        num.setText(editable.length() + "/100");

    }

    /**
     * Maps each checked box's view id to its label. Unchecking removes the entry, so only the
     * boxes checked right now remain.
     */
    private Map<Integer, String> hashmsg = new HashMap<>();
    private String target_id;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            hashmsg.put(buttonView.getId(), buttonView.getText().toString());
        } else {
            hashmsg.remove(buttonView.getId());
        }
        LogUtil.e("ReportActivity:" + buttonView.getText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra(PhotoPickerActivity.KEY_RESULT);
            // Only the first path in the returned list is shown and kept, even if more were
            // picked.
            Glide.with(this).load(pathList.get(0)).into(img);
            imgUrl = pathList.get(0);
            // Prefixing "file:" to the absolute path makes a file URI that the ContentResolver can
            // open in report.
            String path = "file:" + imgUrl;
            img_uri = Uri.parse(path);
        }
    }

    private void report() {
        // Checked before anything is built, so nothing is sent without an image, no matter which
        // reasons are chosen.
        if (img_uri == null) {
            ToastUtils.showLongToast("请上传图像证据");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Labels are joined with no separator, in HashMap order, which need not match the order
        // the boxes were checked. The free text goes last, so boxes "A" and "B" with text "x" give
        // "ABx" or "BAx".
        for (Map.Entry<Integer, String> entry : hashmsg.entrySet()) {
            stringBuilder.append(entry.getValue());
        }
        stringBuilder.append(input.getText().toString());
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            // A missing file is caught here and leaves bitmap null. That leads to the same toast
            // as having no image at all.
            stream = getContentResolver().openInputStream(img_uri);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap == null) {
            ToastUtils.showLongToast("请上传图像证据");
            return;
        }
        String base64 = Basetobitmap.bitmapToBase64head(bitmap);
        // Wraps the encoded image in a data URI that declares a JPEG type.
        String base64head = "data:" + "image/jpg" + ";base64," + base64;
        LogUtil.e("ReportActivity:" + input.getText().toString());
        HttpSubscriber<String> subscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showLongToast("举报成功");
                // The screen closes only after success. An error leaves the screen open and shows
                // no message.
                onBackPressed();
            }

            @Override
            public void onError(int type, String errorMsg) {

            }
        });
        HttpManager.getInstance().postReportUser(subscriber, target_id, stringBuilder.toString(), base64head);
    }

}
