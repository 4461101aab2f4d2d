/*
 * Shows one image full screen with a caption, both taken from the launching intent, and closes
 * when the photo is tapped. It extends AppCompatActivity directly and sets its own content view
 * before binding.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoActivity extends AppCompatActivity {

  @BindView(R.id.pv_photo)
  PhotoView pvPhoto;
  @BindView(R.id.tv)
  TextView tv;
  @BindView(R.id.expand_collapse)
  ImageButton expandCollapse;

  private String imgUrl = "";
  private String content = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photoactivity);
    ButterKnife.bind(this);
    // A missing "imgurl" or "content" extra falls back to an empty string, so Glide and setText
    // are not handed null from these fields.
    imgUrl = getIntent().getStringExtra("imgurl") == null ? "" : getIntent().getStringExtra("imgurl");
    content = getIntent().getStringExtra("content") != null ? getIntent().getStringExtra("content") : "";
    Glide.with(this).load(imgUrl).into(pvPhoto);
    // A single tap anywhere on the photo closes the screen.
    pvPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
      @Override
      public void onPhotoTap(View view, float x, float y) {
        //点击事件
        finish();
      }
    });
    tv.setText(content);
  }
}
