/*
 * Checks a phone number typed by the user and, if the server accepts it, opens the contact detail
 * screen in add-friend mode. A click on the search button calls isRight. isRight sends the number
 * with type "1" through HttpManager.getExistfriend and handles the answer in the callback. On
 * success this screen finishes, so back returns past it.
 */
package com.zaldavik.doctorfamily.ui.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.contacts.ContactsDetailActivity;
import com.zaldavik.doctorfamily.utils.ToastUtils;

public class AddFriendActivity extends AppCompatActivity  implements View.OnClickListener{
    private EditText editText;
    private Button button;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        initView();
    }

    private void initView() {
        editText=findViewById(R.id.telnum);
        button=findViewById(R.id.search);
        button.setOnClickListener(this);
        context=this;
    }

    /**
     * Only a result of exactly 1 opens ContactsDetailActivity with the number and posttype 3; any
     * other value shows an error toast. The number is read from the field again inside onSuccess,
     * so the detail screen gets the field's text at reply time.
     */
    private void isRight(){
        HttpManager.getInstance().getExistfriend(new HttpSubscriber<>(new OnResultCallBack<Integer>() {
            @Override
            public void onSuccess(Integer existftriendModel) {

                if(existftriendModel ==1){
                    Intent intent=new Intent(context,ContactsDetailActivity.class);
                    intent.putExtra("type","addfriend");
                    intent.putExtra("tel",editText.getText().toString());
                    intent.putExtra("posttype","3");
                    context.startActivity(intent);
                    finish();
                }else{
                    ToastUtils.showLongToast("手机号错误！");
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        }), "1", editText.getText().toString());
    }
    /**
     * 当一个视图被点击的时候调用
     *
     * @param v view已经被点击
     */
    @Override
    public void onClick(View v) {
        isRight();
    }
}
