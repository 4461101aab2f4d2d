/*
 * Shows a text-entry dialog and sends what the user types either into a caller's TextView or to
 * the server, depending on a type string. The nested Builder collects the settings: title, hint,
 * starting text, button labels, type, group or user ids and target views. create() inflates the
 * layout, applies the input limits for that type and attaches the listeners. show() creates and
 * displays it. The left button checks the input for the type, then writes to the target view or
 * calls an HttpManager request; on success it posts EventBus events so other screens refresh. The
 * Builder's fields are shared by create() and onClick, so create() must run before any click.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.db.Groups;
import com.zaldavik.doctorfamily.eventbus.ContactsDetailRfreshEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshContactsListEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupInfoEvent;
import com.zaldavik.doctorfamily.eventbus.RefreshGroupTitleEvent;
import com.zaldavik.doctorfamily.eventbus.UserInfoEvent;
import com.zaldavik.doctorfamily.network.Constant;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import org.greenrobot.eventbus.EventBus;

/*
  默认提示框
 */
public class DefultEdittextDialog extends Dialog {
    /**
     * Kept so that onCreate can measure the screen when the window is sized.
     */
    public Context context;

    /**
     * Protected, so instances come from the nested Builder, which passes either a theme or
     * nothing.
     */
    protected DefultEdittextDialog(Context context,int themeResId) {
        super(context,themeResId);
        this.context=context;
    }

    protected DefultEdittextDialog(Context context){
        // With no theme given, the dialog uses the prompt dialog style.
        this(context, R.style.PromptDialogStyle);

    }
    /**
     * Widens the window once the dialog is created, leaving a 10dp margin on each side.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int scaledx = Util.dip2px(context, 10);
        // For example, if the screen is 1080 px wide and Util.dip2px returns 30, the width is 1080
        // - 2*30 = 1020 px.
        lp.width = Util.getScreenWidth(context) - (2 * scaledx);
        dialogWindow.setAttributes(lp);
    }
    /**
     * Acts as both the builder and the click listener for the two main buttons, so onClick reads
     * the same fields that create() filled in.
     */
    public static class Builder implements View.OnClickListener{
        private Context context;
        private String mTitle;
        private String mHint;
        private String mleftButtonText;
        private String mrightButtonText;
        private String mEdittextbody;
        /**
         * The caller's view: it receives the typed text for plain types, and is reset to the
         * starting text if a profile update fails.
         */
        private TextView mTextView;
        private DefultEdittextDialog dialog;
        private TextView title;
        /**
         * The caller's button: after a remark is saved, its label becomes the notes label followed
         * by the new text.
         */
        private Button button;
        private Button btLeft;
        private Button btRight;
        private EditText mEditText;
        private TimeCount mTimeCount;
        /**
         * Holds the other user's id; it starts empty and is sent with the verification-code and
         * remark requests.
         */
        private String other_user_id="";
        /**
         * Replaced by each new request, so it always refers to the most recent subscriber.
         */
        private HttpSubscriber httpSubscriber;
        private Button  bt_dialog_getverificationcode;
        private String mType;
        private String groupId;
        public Context getContext(){
            return this.context;
        }
        /**
         * The dialog is built here, before any setter runs, so the setters only store values until
         * create() applies them.
         */
        public Builder(Context context) {
            this.dialog=new DefultEdittextDialog(context);
            this.context=context;

            initData();

        }
        public Builder(Context context, int themeResId){
            this.dialog=new DefultEdittextDialog(context,themeResId);
            this.context=context;
            initData();
        }

        public Builder setHint(String hint){
            this.mHint=hint;
            return this;
        }
        public Builder setGroupId(String group_id){
            this.groupId=group_id;
            return this;
        }
        /**
         * Stores the other user's id for the verification-code and remark requests.
         */
        public Builder other_user_id(String other_user_id){
            this.other_user_id=other_user_id;
            return this;
        }
        /**
         * Stores the view that receives the typed text for plain types.
         */
        public Builder TextView(TextView textView){
            this.mTextView=textView;
            return this;
        }
        /**
         * Stores the button whose label shows the saved remark.
         */
        public Builder Button(Button button){
            this.button=button;
            return this;
        }
        /**
         * 设置edittext中要显示的内容
         */

        public Builder setEdittextbody(String body){
            this.mEdittextbody=body;
            return this;

        }
        /**
         * 设置标题
         */
        public Builder setTitle(String title){
            this.mTitle=title;
            return this;
        }
        /**
         * 设置类型
         */
        public Builder setType(String type){
            this.mType=type;
            return this;
        }

        /**
         * 设置左边的按钮文字
         */
        public Builder setLeftButton(String LeftButtontext){
            this.mleftButtonText=LeftButtontext;

            return this;

        }

        /**
         * 设置右边的按钮文字
         */
        public Builder setRightButton(String rightButtonText){
            this.mrightButtonText=rightButtonText;

            return this;

        }
        /**
         * Both constructors set dialog, so create() builds the view on each call; each call
         * inflates a fresh layout and replaces the content view.
         */
        public DefultEdittextDialog create() {
            if(dialog==null){
                return null;
            }
            // The root is null, so the layout is inflated without parent layout params; the dialog
            // window controls its size.
            View layout = LayoutInflater.from(context).inflate(R.layout.defulteedittextdialog, null);
            title=(TextView) layout.findViewById(R.id.defultdialog_title);
            btLeft=(Button) layout.findViewById(R.id.bt_defultdialog_left);
            btRight=(Button) layout.findViewById(R.id.bt_defultdialog_right);
            mEditText=(EditText) layout.findViewById(R.id.defult_edittext);
            bt_dialog_getverificationcode=(Button) layout.findViewById(R.id.bt_dialog_getverificationcode);

            dialog.setContentView(layout);
            // Asks the server to send a verification code to other_user_id. Only after the request
            // succeeds does a countdown start on this button, ticking every 1000 ms.
            bt_dialog_getverificationcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    httpSubscriber=new HttpSubscriber(new OnResultCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            mTimeCount=new TimeCount(context, Constant.TIMECOUNT,1000,bt_dialog_getverificationcode);
                            mTimeCount.start();

                        }

                        @Override
                        public void onError(int code, String message) {

                        }

                    });
                    HttpManager.getInstance().checkidentifyGet(httpSubscriber,other_user_id);
                }
            });

            // An empty or null title leaves the layout's default title text.
            if(mTitle!=null){
                if(!mTitle.isEmpty()){
                    title.setText(mTitle);
                }

            }
            // Applies per-type limits. name allows 10 characters; Consignee, notes and groupname
            // are handled by a watcher given 20; phone types allow 11 characters with a phone
            // keypad; height, weight and waist allow 5 characters with decimals; verificationcode
            // allows 6 digits and reveals the code button. Any other type leaves the field
            // unrestricted. setFilters replaces any filters already on the field.
            if (mType!=null){
                if (mType.equals("name")) {
                    mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else if (mType.equals("Consignee")||mType.equals("notes")||mType.equals("groupname")) {
                    myTextWatcher myTextWatcher = new myTextWatcher(mEditText, 20);
                    mEditText.addTextChangedListener(myTextWatcher);
                }else if(mType.equals("Contactnumber")||mType.equals("phone")||mType.equals("tel")){
                    mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                }

                else if (mType.equals("height")) {
                    mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                else if (mType.equals("weight")) {
                    mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                else if (mType.equals("waist")) {
                    mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }else if(mType.equals("verificationcode")){
                    mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    bt_dialog_getverificationcode.setVisibility(View.VISIBLE);
                }

            }

            if(mHint!=null){
                if(!mHint.isEmpty()){
                    mEditText.setHint(mHint);
                }

            }

            if(mEdittextbody!=null){
                // The "click to complete" placeholder text is not copied into the field, so the
                // user starts with an empty field instead of editing the prompt.
                if(!mEdittextbody.isEmpty()&&!mEdittextbody.equals(context.getString(R.string.Clicktoperfect))){
                    mEditText.setText(mEdittextbody);
                    // Puts the cursor after the starting text, so typing appends to it.
                    mEditText.setSelection(mEditText.getText().toString().length());
                }

            }

            // With no right label, the dialog shows a single button: the left one gets the
            // single-button background and the right one is hidden.
            if(mrightButtonText==null){
                btLeft.setOnClickListener(this);
                btLeft.setText(mleftButtonText);
                btLeft.setBackgroundResource(R.drawable.bt_dialogselector);
                btRight.setVisibility(View.GONE);


            }else{
                btLeft.setText(mleftButtonText);
                btRight.setText(mrightButtonText);
                btLeft.setOnClickListener(this);
                btRight.setOnClickListener(this);
            }




            return dialog;
        }
        /**
         * Returns the same dialog that create() configured, so the caller can dismiss it later.
         */
        public DefultEdittextDialog show() {
            create().show();
            return dialog;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt_defultdialog_left:
                    // Spaces are stripped before this check, so " 0 " becomes "0" and is rejected,
                    // just like blank input.
                    if(mEditText.getText().toString().replace(" ","").equals("")||mEditText.getText().toString().replace(" ","").equals("0")){
                        ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                        break;
                    }
                    // Range checks for body measures: height 55 to 300, weight 2 to 500, waist 30
                    // to 200. Text that is not a float, such as "1.2.3", throws
                    // NumberFormatException and gets the same toast. Other types skip this block.
                    try {
                    if(mType.equals("height")||mType.equals("weight")||mType.equals("waist")){
                        if(mType.equals("height")){
                            if(Float.parseFloat(mEditText.getText().toString())<55||Float.parseFloat(mEditText.getText().toString())>300){
                                ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                                break;
                            }
                        }else if(mType.equals("weight")){
                          if(Float.parseFloat(mEditText.getText().toString())<2||Float.parseFloat(mEditText.getText().toString())>500){
                                ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                                break;
                            }
                        }else if(mType.equals("waist")){
                          if(Float.parseFloat(mEditText.getText().toString())<30||Float.parseFloat(mEditText.getText().toString())>200){
                                ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                                break;
                            }
                        }

                    }
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                        break;
                    }
                    // For group names, a success callback saves the new name to the local group
                    // store and the IM group cache, then posts events that refresh the group info
                    // and title. For name, this subscriber is built but no request is sent here;
                    // the profile branch below replaces it.
                    if(mType.equals("groupname")||mType.equals("name")){
                        if(mEditText.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                            return;
                        }
                        if(mEditText.getText().toString().replace(" ","").equals("0")){
                            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                            return;
                        }
                        httpSubscriber = new HttpSubscriber(new OnResultCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                LogUtil.e(mEditText.getText().toString());
                                // The group is stored with a fixed default avatar URL, so the
                                // local record has an image.
                                SealUserInfoManager.getInstance().addGroup(new Groups(groupId,mEditText.getText().toString(),"https://images.example/Public/default_discussion_headimg.png","0"));
                                // Updates the IM library's cached group info so open conversations
                                // show the new name.
                                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId,mEditText.getText().toString(),Uri.parse("https://images.example/Public/default_discussion_headimg.png")));
                                RefreshGroupInfoEvent groupInfoEvent = new RefreshGroupInfoEvent();
                                groupInfoEvent.setName(mEditText.getText().toString());
                                EventBus.getDefault().post(groupInfoEvent);
                                RefreshGroupTitleEvent refreshGroupTitleEvent = new RefreshGroupTitleEvent();
                                refreshGroupTitleEvent.setTitle(mEditText.getText().toString());
                                refreshGroupTitleEvent.setGroupId(groupId);
                                EventBus.getDefault().post(refreshGroupTitleEvent);

                                dialog.dismiss();
                                ToastUtils.showToast("修改成功");


                            }

                            @Override
                            public void onError(int code, String message) {

                            }

                        });
                        if(mType.equals("groupname")){
                            // The rename request needs a group id; without one the user sees a
                            // generic error and nothing is sent.
                            if(groupId==null){
                                ToastUtils.showToast(context.getString(R.string.Whenanunknownerrorisencountered));
                                return;
                            }
                            HttpManager.getInstance().chatgroupname(httpSubscriber,groupId,mEditText.getText().toString());
                        }

                    }



                    // A code must be exactly 6 characters. The filter caps it at 6 and the length
                    // check below rejects fewer, so "12345" fails.
                    if(mType.equals("verificationcode")){
                        if(mEditText.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                            return;
                        }
                        if(mEditText.getText().toString().equals("0")){
                            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                            return;
                        }
                        if(mEditText.getText().toString().length()<6){
                            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                            return;
                        }

                        httpSubscriber=new HttpSubscriber(new OnResultCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // On a successful check the dialog closes, and the contact detail
                                // screen for other_user_id is told to refresh.
                                dialog.dismiss();
                                ContactsDetailRfreshEvent contactsDetailRfreshEvent = new ContactsDetailRfreshEvent();
                                contactsDetailRfreshEvent.setId(other_user_id);
                                EventBus.getDefault().post(contactsDetailRfreshEvent);
                            }

                            @Override
                            public void onError(int code, String message) {

                            }

                        });
                        HttpManager.getInstance().checkidentifyPost(httpSubscriber,other_user_id,mEditText.getText().toString());
                        // Breaks here so the verification path never reaches the unchanged-text
                        // check or the profile update below.
                        break;

                    }else if(!mType.equals("notes")&&!mType.equals("groupname")){
                        // Without a target view there is nowhere to show the value, so the input
                        // is rejected.
                        if(mTextView==null||mEditText.getText().toString().replace(" ","").equals("")){
                            ToastUtils.showToast(context.getString(R.string.Pleaseenterthecorrectcell));
                            break;
                        }
                        mTextView.setText(mEditText.getText().toString());
                        dialog.dismiss();

                    }
                    // Sends no request if the text equals the starting text, or if the type is
                    // Contactnumber or Consignee; those only update the caller's view. When no
                    // starting text was given, this check is skipped.
                    if(mEdittextbody!=null){
                        if (mEdittextbody.equals(mEditText.getText().toString())||mType.equals("Contactnumber")||mType.equals("Consignee")){
                            break;
                        }
                    }
                    if(mType.equals("notes")||mType.equals("groupname")){
                        if(mType.equals("notes")) {
                            httpSubscriber = new HttpSubscriber(new OnResultCallBack<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtils.showLongToast("修改成功");
                                    // The button shows the notes label, a full-width colon and the
                                    // new remark, for example "Notes：Dad".
                                    button.setText(context.getString(R.string.notes) + "：" + mEditText.getText().toString());
                                    EventBus.getDefault().post(new RefreshContactsListEvent());
                                    dialog.dismiss();

                                }

                                @Override
                                public void onError(int code, String message) {
                                    LogUtil.e(code+":"+message);
                                    // Error code 1000 is handled like success, except that no
                                    // toast appears: the label updates, the contact list refreshes
                                    // and the dialog closes.
                                    if(code==1000) {
                                        button.setText(context.getString(R.string.notes) + "：" + mEditText.getText().toString());
                                        EventBus.getDefault().post(new RefreshContactsListEvent());
                                        dialog.dismiss();
                                    }
                                }

                            });
                            HttpManager.getInstance().userremark(httpSubscriber, other_user_id, mEditText.getText().toString());
                        }

                    }else {
                        // A profile update. The event is created outside the callback so the
                        // success handler can fill it in and post it.
                        final UserInfoEvent userInfoEvent = new UserInfoEvent();
                        httpSubscriber = new HttpSubscriber(new OnResultCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // For name, the event carries the new name and the contact list is
                                // also refreshed; other mapped types post the event with nothing
                                // set on it.
                                if (mType.equals("name")) {
                                    userInfoEvent.setType("name");
                                    userInfoEvent.setName(mEditText.getText().toString());
                                    EventBus.getDefault().post(userInfoEvent);
                                    EventBus.getDefault().post(new RefreshContactsListEvent());
                                }

                                EventBus.getDefault().post(userInfoEvent);
                            }

                            @Override
                            public void onError(int code, String message) {
                                // The caller's TextView goes back to the value it had when the
                                // dialog opened.
                                if (mEdittextbody != null) {
                                    mTextView.setText(mEdittextbody);
                                }
                            }

                        });
                        // 服务端的资料字段编号
                        String type = "";
                        // Maps the dialog type to the profile field code the server expects: name
                        // to 1, height to 4, weight to 5, waist to 6. Types such as phone or tel
                        // keep an empty code, so no request is sent.
                        if (mType.equals("name")) {
                            type = "1";
                        } else if (mType.equals("height")) {
                            type = "4";
                        } else if (mType.equals("weight")) {
                            type = "5";
                        } else if (mType.equals("waist")) {
                            type = "6";
                        }
                        if(!mType.equals("groupname")&&!type.isEmpty())
                            HttpManager.getInstance().changeUserInfo(httpSubscriber, type, mEditText.getText().toString());
                        break;
                    }
                    // Ends the left-button path for notes and groupname after their request has
                    // been started.
                    break;


                // The right button only closes the dialog, leaving the caller's views as they
                // were.
                case R.id.bt_defultdialog_right:
                    dialog.dismiss();

                    break;

            }
        }
        /**
         * Called from both constructors, after dialog and context have been set.
         */
        private void initData(){


        }
    }
}
