/*
 * Drives the join-or-follow family screen. init must run first: it stores the context and sets
 * mType to "2" for "join" and "1" for anything else. Later calls use that stored mType, not their
 * own type argument. A typed family number is checked and then sent as a friend request, scanning
 * opens a capture screen that carries mType, and showCall offers to dial a service number.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.DefultUserAlertDialog;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.zxing.android.CaptureActivity;

public class JoinTheOrFocusonTheFamilyModelImpl implements JoinTheOrFocusonTheFamilyModel {
    private HttpSubscriber mHttpSubscriber;
    /**
     * Stays empty until init runs, so a request or scan made before init sends an empty type.
     */
    private String mType = "";
    private Context mContext;
    private DefultUserAlertDialog mDefultUserAlertDialog;
    @Override
    public void init(Context context, String Type, Button mFamilyActionButton, Button mScanningButtton, EditText mFamilyEditText, TextView mTextView) {
        mContext = context;
        if (Type.equals("join")) {
            mTextView.setText(context.getString(R.string.Weoffertwowaystohelpyoujoinyourfamily));
            mFamilyEditText.setHint(context.getString(R.string.Pleaseenterafamilynumbertojointhefamily));
            mFamilyActionButton.setText(context.getString(R.string.Jointhefamily));
            mScanningButtton.setText(context.getString(R.string.Scavengingtojointhefamily));
            mType = "2";
        } else {
            mTextView.setText(context.getString(R.string.Weoffertwowaystohelpyoupayattentiontoyourfamily));
            mFamilyEditText.setHint(context.getString(R.string.Pleaseenterthefamilynumberthatneedstopayattentiontothefamily));
            mFamilyActionButton.setText(context.getString(R.string.Focusonthefamily));
            mScanningButtton.setText(context.getString(R.string.Scavengingconcernsthefamily));
            mType = "1";
        }
    }

    @Override
    public void joinOrFocusonFamily(Context context, String type, EditText FamilyEdiText) {
        // Spaces are removed only for these two checks. Blank input and " 0 " are rejected with a
        // toast, while " 12 " passes and is sent with its spaces kept.
        if(FamilyEdiText.getText().toString().replace(" ", "").equals("")){
            ToastUtils.showToast(context.getString(R.string.Thefamilynumbercannotbeempty));
            return;
        }
        if(FamilyEdiText.getText().toString().replace(" ", "").equals("0")){
            ToastUtils.showToast(context.getString(R.string.pelasecorrectinputfamilycode));
            return;
        }
        joinOrFocuson(FamilyEdiText.getText().toString(), mType);
    }

    @Override
    public void startScanActivity(Context context, String Type) {
        Intent mIntent = new Intent(context, CaptureActivity.class);
        // Passes the stored mType, not the Type argument, so the scan screen joins or follows
        // depending on what init chose.
        mIntent.putExtra("Type", mType);
        context.startActivity(mIntent);
    }

    @Override
    public void showCall(Context context) {
        mDefultUserAlertDialog = new DefultUserAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.servicesnumber))
                .setBody(context.getString(R.string.callnumber))
                .setLeftButton(context.getString(R.string.callServices))
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call. FLAG_ACTIVITY_NEW_TASK allows the start from a
                        // context that is not an activity. The dialog is dismissed afterwards.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.callnumber)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        mDefultUserAlertDialog.dismiss();
                    }
                })
                .setRightButton(context.getString(R.string.back))
                .show();
    }

    /**
     * friend_id is the raw text from the field and type is mType; the first argument to addfriend
     * is empty.
     */
    private void joinOrFocuson(String friend_id, String type) {
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Uses mContext, which init set, because this callback has no context of its own.
                ToastUtils.showToast(mContext.getString(R.string.ApplicationhasbeensubmittedPleasewaitfortheotherpartytoagree));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        HttpManager.getInstance().addfriend(mHttpSubscriber, "", friend_id, type);
    }
}
