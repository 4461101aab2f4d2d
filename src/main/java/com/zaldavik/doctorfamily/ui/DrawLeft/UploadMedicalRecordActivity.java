/*
 * Screen for choosing one image and writing a comment, which it hands to an
 * UploadMedicalRecordPresenterImpl for upload. Taps on the image and on the upload button both
 * arrive in onViewClicked, which routes them by view id to the presenter's startIntent or
 * uploadFile. The picker's result comes back through onActivityResult, which previews the chosen
 * path and stores it as uploadFile. The file and the comment text are then available to the
 * presenter through the view accessors.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.UploadMedicalRecordPresenter;
import com.zaldavik.doctorfamily.presenter.UploadMedicalRecordPresenterImpl;
import com.zaldavik.doctorfamily.view.UploadMedicalRecordView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class UploadMedicalRecordActivity extends BaseToolbarActivity implements UploadMedicalRecordView {

    @BindView(R.id.iv_upload)//图片
            ImageView ivUpload;
    @BindView(R.id.et_upload_comment)//评论
            EditText etUploadComment;
    @BindView(R.id.bt_upload)//上传
            Button btUpload;
    private UploadMedicalRecordPresenter mUploadMedicalRecordPresenter;
    /**
     * Null until a picker result arrives, then set from the first path of that result.
     */
    private File uploadFile;

    @Override
    public void init(Bundle bundle) {
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.Uploadmedicalrecord));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                UploadMedicalRecordActivity.this.finish();
            }
        });
        mUploadMedicalRecordPresenter = new UploadMedicalRecordPresenterImpl(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result intent is handled, whatever the request or result code. The first
        // entry of the returned list is both shown with Glide and kept as the file to upload, so
        // picking several images keeps just the first.
        if (data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(PhotoPickerActivity.KEY_RESULT);
            Glide.with(this).load(images.get(0)).into(ivUpload);
            uploadFile = new File(images.get(0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uploadmedicalrecordactivity;
    }

    @Override
    public UploadMedicalRecordActivity uploadActivity() {
        return this;

    }

    /**
     * Reached from the click listeners on iv_upload and bt_upload; any other id falls through the
     * switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                mUploadMedicalRecordPresenter.startIntent();
                break;
            case R.id.bt_upload:
                mUploadMedicalRecordPresenter.uploadFile();
                break;
        }
    }

    @Override
    public File uploadFile() {
        return uploadFile;
    }

    @Override
    public String comment() {
        // Read at call time, so the caller gets the text as it stands when it asks, which may be
        // empty.
        return etUploadComment.getText().toString();
    }

    @Override
    public Button btUpload() {
        return btUpload;
    }
}
