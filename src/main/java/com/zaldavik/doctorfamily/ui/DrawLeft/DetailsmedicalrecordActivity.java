/*
 * Shows one medical-record prescription: the note text and the image come from Intent extras, and
 * the date comes from an illnessimgdetail request for the given id and other user. The download
 * button saves the fetched record's image. The delete button asks for confirmation, calls
 * delillness, posts RefreshMedicalrecordEvent and closes the screen. Tapping the image opens
 * PhotoActivity. Click handling is wired up by DetailsmedicalrecordActivity_ViewBinding.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.entity.DetailsmedicalrecordEntity;
import com.zaldavik.doctorfamily.eventbus.RefreshMedicalrecordEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SDFileHelper;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

/**
 * 病历处方详情
 */
public class DetailsmedicalrecordActivity extends BaseToolbarActivity {

  TextView tvDetailsmedicalrecordData;
  ImageView ivDetailsmedicalrecord;
  TextView tvDetailsmedicalrecordNoteinfo;
  Button btDetailsmedicalrecordDownload;
  Button btDetailsmedicalrecordDelete;
  private DefultUserAlertDialog mDefultUserAlertDialog;
  private String id;
  /**
   * Starts empty, so tapping the image when no img extra was given passes an empty, non-null URL
   * to PhotoActivity.
   */
  private String imgUrl="";
  private String mOther_user_id;
  /**
   * Set only when the detail request succeeds with data; download checks it for null because the
   * request may still be pending or may have failed.
   */
  private DetailsmedicalrecordEntity.ResultBean mResultBean;

  @Override
  protected int getLayoutId() {
    return R.layout.detailsmedicalrecordactivity;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    setToolbarNavigationIcon(R.drawable.btback_orange);
    setTopLeft(new BaseToolbarActivity.OnClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
    setToolbarCenterTitle(getString(R.string.Detailsmedicalrecord));
    // Every extra is optional; a missing id or other_user_id leaves the field null, and the
    // request below is still sent with it.
    if (getIntent().getStringExtra("id")!=null){
      id=getIntent().getStringExtra("id");
    }
    if (getIntent().getStringExtra("other_user_id")!=null){
      mOther_user_id=getIntent().getStringExtra("other_user_id");
    }
    if (getIntent().getStringExtra("Noteinfo")!=null){
      LogUtil.e(getIntent().getStringExtra("Noteinfo"));
      tvDetailsmedicalrecordNoteinfo.setText(getIntent().getStringExtra("Noteinfo"));
    }
    if (getIntent().getStringExtra("img")!=null){
      imgUrl=getIntent().getStringExtra("img");
      // The image is shown from the extra URL right away, without waiting for the request.
      Glide.with(this).load(imgUrl).into(ivDetailsmedicalrecord);
    }
    HttpSubscriber<DetailsmedicalrecordEntity.ResultBean> httpSubscriber = new HttpSubscriber<>(new OnResultCallBack<DetailsmedicalrecordEntity.ResultBean>() {
      @Override
      public void onSuccess(DetailsmedicalrecordEntity.ResultBean data) {
        // Null data or a null add time leaves the date view unchanged.
        if (data!=null){
        mResultBean=data;
          if (data.getAddtime()!=null){
            tvDetailsmedicalrecordData.setText(data.getAddtime());
          }
        }
      }

      @Override
      public void onError(int code, String msg) {
      }
    });
    HttpManager.getInstance().illnessimgdetail(httpSubscriber,id, mOther_user_id);

  }

  /**
   * Handles the download and delete buttons by view id; the image view has its own no-argument
   * handler below.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
            case R.id.bt_detailsmedicalrecord_download:
              SDFileHelper sdFileHelper=new SDFileHelper(DetailsmedicalrecordActivity.this);
              // Downloads only when a record with an image has been fetched; otherwise a toast
              // reports the failure.
              if (mResultBean!=null && mResultBean.getImg()!=null){
                sdFileHelper.savePicture(mResultBean.getImg(), mResultBean.getImg());
              }else {
                ToastUtils.showToast(getString(R.string.downloaderror));
              }
              break;
            case R.id.bt_detailsmedicalrecord_delete:
              // Kept in a field so the confirm handler can dismiss it; the left button confirms
              // and the right one cancels.
              mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(this)
                  .setTitle("删除病历处方")
                  .setBody("确定要删除病历处方吗？")
                  .setLeftButton(getString(R.string.fixed))
                  .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // This only starts the request; the screen closes later, in the request's
                      // success callback.
                      deleteDelillness();
                      mDefultUserAlertDialog.dismiss();
                    }
                  })
                  .setRightButton(getString(R.string.cancel))
                  .show();
              break;
          }
        }

      private void deleteDelillness() {
        HttpSubscriber<String> commonData = new HttpSubscriber<>(new OnResultCallBack<String>() {
          @Override
          public void onSuccess(String data) {

            // Notifies RefreshMedicalrecordEvent subscribers before closing; on error nothing is
            // posted and the screen stays open.
            EventBus.getDefault().post(new RefreshMedicalrecordEvent());
            finish();

          }

          @Override
          public void onError(int code, String msg) {

          }
        });
        HttpManager.getInstance().delillness(commonData, id);
      }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

  }



  /**
   * Opens PhotoActivity with the current image URL.
   */
  public void onViewClicked() {
    Intent intent=new Intent(DetailsmedicalrecordActivity.this,PhotoActivity.class);
    intent.putExtra("imgurl",imgUrl);
    startActivity(intent);
  }
}
