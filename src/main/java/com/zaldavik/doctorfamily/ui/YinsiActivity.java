/*
 * Screen with a back text and disagree and agree buttons: back and disagree just close it, while
 * agree calls MyApp.sMyApp.initSDK, opens LoginActivity and closes itself. When the isLogin extra
 * is false, the bottom button bar is hidden and only the back action remains.
 */
package com.zaldavik.doctorfamily.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.MyApp;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.ui.login.LoginActivity;

public class YinsiActivity extends AppCompatActivity {

  private TextView tvBack;
  private Button disagree,agree;
  private boolean isLogin;
  private LinearLayout bottom;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yinsi);
    // A missing extra counts as true, so the buttons are shown unless a caller passes false.
    isLogin=getIntent().getBooleanExtra("isLogin",true);
    tvBack=(TextView)findViewById(R.id.tv_back);
    disagree=(Button)findViewById(R.id.disagree);
    agree=(Button)findViewById(R.id.agree);
    bottom=(LinearLayout)findViewById(R.id.bottom);
    if (!isLogin){
      bottom.setVisibility(View.GONE);
    }
    tvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    disagree.setOnClickListener(new View.OnClickListener() {


      @Override
      public void onClick(View view) {
        finish();

      }
    });
    agree.setOnClickListener(new View.OnClickListener() {



      @Override
      public void onClick(View view) {
       // SDK setup happens here, before the login screen opens, and not on the back or disagree
       // paths.
       MyApp.sMyApp.initSDK();
        Intent intent=new Intent(YinsiActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
      }
    });

  }
}
