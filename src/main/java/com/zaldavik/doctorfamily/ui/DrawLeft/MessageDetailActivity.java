/*
 * Displays one message. It reads type, messageId and an optional title from the launching Intent,
 * shows the title at once, and hands itself to MessageDetailPresenterImpl. That presenter's
 * initData pulls the type and id through type() and id(), and reaches the body, time and the agree
 * and refuse buttons through the accessors. A missing type or messageId leaves an empty string, so
 * those getters do not return null.
 */
package com.zaldavik.doctorfamily.ui.DrawLeft;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.presenter.MessageDetailPresenterImpl;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.view.MessageDetailView;

public class MessageDetailActivity extends BaseToolbarActivity implements MessageDetailView {
    private String messageId = "";
    private String type = "";
    private String title = "";
    /**
     * Assigned when ButterKnife.bind runs in init, so they are null before that call.
     */
    TextView tvMessagedetailTitle;
    TextView tvMessagedetailBody;
    Button mBtMessagedetailAgree;
    Button mBtMessagedetailrefuse;
    TextView tvMessagedetailTime;

    @Override
    protected int getLayoutId() {
        return R.layout.messagedetailactivity;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Comes before the extras are read, because tvMessagedetailTitle is written below.
        ButterKnife.bind(this);
        setToolbarCenterTitle(getString(R.string.messagedetail));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });


        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            LogUtil.e(type);
        }

        if (getIntent().getStringExtra("messageId") != null) {
            messageId = getIntent().getStringExtra("messageId");
        }


        // The title is written straight to the view, not stored; without the extra, the view keeps
        // whatever text the layout gives it.
        if (getIntent().getStringExtra("title") != null) {
            tvMessagedetailTitle.setText(getIntent().getStringExtra("title"));
        }

        // The presenter is not stored. It runs after type and messageId are set, so its reads
        // through type() and id() see the extras.
        new MessageDetailPresenterImpl(this).initData();
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String id() {
        return messageId;
    }

    @Override
    public TextView title() {
        return tvMessagedetailTitle;
    }

    @Override
    public TextView content() {
        return tvMessagedetailBody;
    }

    @Override
    public TextView time() {
        return tvMessagedetailTime;
    }

    /**
     * The presenter gets the buttons themselves, so it decides whether to show, hide or wire agree
     * and refuse.
     */
    @Override
    public Button agree() {
        return mBtMessagedetailAgree;
    }

    @Override
    public Button refuse() {
        return mBtMessagedetailrefuse;
    }

    @Override
    public Context context() {
        return this;
    }
}
