/*
 * Shows one message's details and sends the user's answer. initData fills the content and time
 * views from the msgdetail response and chooses which buttons appear. One listener handles both
 * buttons: agree sends operation "1" and refuse sends "2", through watchmsg when the message type
 * is "3" and through msgoperation otherwise. For category "3", agree instead opens a live page in
 * WebViewActivity.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MsgDetailEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;

public class MessageDetailModelImpl implements MessageDetailModel, View.OnClickListener {
	
	private String msg_Id = "";
	private HttpSubscriber mHttpSubscriber;
	private Context mContext;
	private MsgDetailEntity.ResultBean mMsgDetail;
	private HttpSubscriber msgoperationhttp;
	/**
	 * Stays empty until a detail with a category arrives, so the equals checks in onClick never
	 * see null.
	 */
	private String category = "";
	
	@Override
	public void initData(final Context context, String type, String msg_Id, TextView messagedetailname, final TextView messagedetailinfo, final TextView times, final Button agree, final Button refuse) {
		this.mContext = context;
		this.msg_Id = msg_Id;
		agree.setOnClickListener(this);
		refuse.setOnClickListener(this);
		// mMsgDetail and category are only set here, on a successful load; the button handlers read
		// them.
		mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<MsgDetailEntity.ResultBean>() {
			@Override
			public void onSuccess(MsgDetailEntity.ResultBean resultBean) {
				mMsgDetail = resultBean;
				if (resultBean.getCategory() != null) {
					category = resultBean.getCategory();
					// Categories "1" and "2" offer both answers, while "3" shows only the agree
					// button with new text; any other category leaves the buttons as the layout
					// set them.
					if (resultBean.getCategory().equals("1") || resultBean.getCategory().equals("2")) {
						agree.setVisibility(View.VISIBLE);
						refuse.setVisibility(View.VISIBLE);
					} else if (resultBean.getCategory().equals("3")) {
						agree.setVisibility(View.VISIBLE);
						refuse.setVisibility(View.INVISIBLE);
						agree.setText("前往");
					}
				}
				if (resultBean.getType() != null) {
					if (resultBean.getType().equals("3")) {
					}
				}
				if (resultBean.getContent() != null) {
					messagedetailinfo.setText(resultBean.getContent());
				}
				if (resultBean.getAddtime() != null) {
					times.setText(resultBean.getAddtime());
				}
			}
			
			@Override
			public void onError(int code, String msg) {
			}
		});
		// The request uses the message id and the type passed in by the caller.
		HttpManager.getInstance().msgdetail(mHttpSubscriber, msg_Id, type);
	}
	
	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id.
		switch (v.getId()) {
			case R.id.bt_messagedetailAgree:
				// The message type chooses the endpoint; the category chooses the action only when
				// the type is not "3".
				if (mMsgDetail.getType() != null && mMsgDetail.getType().equals("3")) {
					foucson("1");
					LogUtil.e("同意加入家庭");
					LogUtil.e("消息id" + msg_Id);
				} else {
					if (category.equals("1") || category.equals("2")) {
						msgoperation("1");
					} else if (category.equals("3")) {
						// Opens the live page with the radio title and id from the loaded detail.
						Intent intent = new Intent(mContext, WebViewActivity.class);
						intent.putExtra("type", "live");
						intent.putExtra("title", mMsgDetail.getRadio_title());
						intent.putExtra("id", mMsgDetail.getRadio_id());
						mContext.startActivity(intent);
					}
				}
				
				break;
			case R.id.bt_messagedetailrefuse:
				if (mMsgDetail.getType() != null && mMsgDetail.getType().equals("3")) {
					foucson("2");
				} else {
					msgoperation("2");
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Sends agree or refuse for a message whose type is not "3"; only success gives feedback, as a
	 * toast.
	 */
	private void msgoperation(String operation) {
		msgoperationhttp = new HttpSubscriber<>(new OnResultCallBack<String>() {
			@Override
			public void onSuccess(String s) {
				ToastUtils.showToast(mContext.getString(R.string.Successfuloperation));
			}
			
			@Override
			public void onError(int code, String msg) {
			
			}
		});
		HttpManager.getInstance().msgoperation(msgoperationhttp, msg_Id, operation);
	}
	
	/**
	 * Works like msgoperation but goes through watchmsg for type "3" messages; it reuses the
	 * msgoperationhttp field, so each click replaces the previous subscriber.
	 */
	private void foucson(String operation) {
		msgoperationhttp = new HttpSubscriber<>(new OnResultCallBack<String>() {
			@Override
			public void onSuccess(String s) {
				ToastUtils.showToast(mContext.getString(R.string.Successfuloperation));
			}
			
			@Override
			public void onError(int code, String msg) {
			
			}
		});
		HttpManager.getInstance().watchmsg(msgoperationhttp, msg_Id, operation);
	}
}
