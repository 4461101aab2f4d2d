/*
 * Shows a dialog with a three-level cascading picker and, on confirm, writes the chosen names into
 * a caller-supplied TextView. The nested Builder gathers the data lists and an optional starting
 * position, and create then inflates the layout and hands the lists to a WheelOptions. The Builder
 * also listens for clicks on both buttons, so it keeps the wheel and lists alive until the user
 * answers. The left button reads the wheel positions, fills the TextView as "first-second-third"
 * and logs the matching ids, while the right button only closes the dialog.
 */
package com.zaldavik.doctorfamily.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.address.JsonBean;
import com.zaldavik.doctorfamily.address.WheelOptions;

import java.util.ArrayList;

/**
 * The constructors are protected, so code outside this package and its subclasses gets an instance
 * through Builder.
 */
public class AddressSelectDialog extends Dialog {
    public  Context context;
    protected AddressSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AddressSelectDialog(Context context) {
        // Without a theme argument the dialog uses PromptDialogStyle.
        this(context, R.style.PromptDialogStyle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, after create has set the content view.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Leaves this margin on each side. For example, if margin is 30 px, a 1080 px screen
        // gives a 1020 px wide dialog.
        int margin  = Util.dip2px(context,10);
        params.width = Util.getScreenWidth(context) - margin*2 ;
        // Writing the params back is what makes the window apply the new width.
        window.setAttributes(params);
    }

    /**
     * One Builder owns one dialog, and its fields are read again when a button is clicked.
     */
    public static class Builder implements View.OnClickListener {

        private AddressSelectDialog dialog;
        private Context context;
        WheelOptions wheelOptions;
        /**
         * The value -1 means no starting position was given, and create then leaves the wheel at
         * its own default.
         */
        private int option1 = -1;
        private int option2;
        private int option3;
        /**
         * Refilled on every confirm click with one index per wheel level.
         */
        private int[] mOptionsCurrentItems;
        private ArrayList<JsonBean> options1Items;
        private ArrayList<ArrayList<String>> options2Items;
        private ArrayList<ArrayList<ArrayList<String>>> options3Items;
        /**
         * The id lists must share the shape of the name lists, because onClick reads both with the
         * same indices.
         */
        private ArrayList<ArrayList<String>> options2ItemsId;
        private ArrayList<ArrayList<ArrayList<String>>> options3ItemsId;

        private String submitId;
        private TextView tv_Theareainwhichitislocated;
        public Builder(Context context) {
            dialog = new AddressSelectDialog(context);
            this.context = context;
            initData();
        }
        public Builder(Context context, int themeResId) {
            dialog = new AddressSelectDialog(context, themeResId);
            this.context = context;
            initData();
        }
        private void initData(){

        }
        public Context getContext() {
            return context;
        }

        /**
         * Takes effect only if called before create, which passes these positions to
         * setCurrentItems unchanged.
         */
        public AddressSelectDialog.Builder setPickerPosition(int position1, int position2, int position3){
            this.option1 = position1;
            option2 = position2;
            option3 = position3;
            return this;
        }

        /**
         * Stores the given references as they are, and must be called before create. Index i of
         * options2Items lists the children of options1Items entry i, and options3Items[i][j] lists
         * the children of options2Items[i][j].
         */
        public AddressSelectDialog.Builder setPicker(ArrayList<JsonBean> options1Items,
                                       ArrayList<ArrayList<String>> options2Items,
                                       ArrayList<ArrayList<ArrayList<String>>> options3Items,
                                       ArrayList<ArrayList<String>> options2ItemsId,
                                       ArrayList<ArrayList<ArrayList<String>>> options3ItemsId,
                                       TextView tv_Theareainwhichitislocated) {
            this.options1Items = options1Items;
            this.options2Items = options2Items;
            this.options3Items = options3Items;
            this.options2ItemsId = options2ItemsId;
            this.options3ItemsId = options3ItemsId;
            this.tv_Theareainwhichitislocated = tv_Theareainwhichitislocated;
            return this;
        }


        /**
         * Each call inflates a fresh view and a new WheelOptions and replaces the dialog's
         * content.
         */
        public AddressSelectDialog create() {
            if (dialog == null) {
                return null;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.addressselectdialog, null);
            LinearLayout optionspicker = view.findViewById(R.id.optionspicker);
            TextView tv_province = view.findViewById(R.id.tv_province);
            TextView tv_city = view.findViewById(R.id.tv_city);
            TextView tv_area = view.findViewById(R.id.tv_area);
            Button bt_selectaddress_left = view.findViewById(R.id.bt_selectaddress_left);
            Button bt_selectaddress_right = view.findViewById(R.id.bt_selectaddress_right);
            bt_selectaddress_left.setOnClickListener(this);
            bt_selectaddress_right.setOnClickListener(this);

            wheelOptions = new WheelOptions<>(optionspicker,true,
                    tv_province, tv_city, tv_area);
            wheelOptions.setTextContentSize(20);
            wheelOptions.setCyclic(false, false, false);
            wheelOptions.setPicker(options1Items, options2Items, options3Items);//添加数据源
            if (option1 != -1)//判断是否有初始值,有则显示
            {wheelOptions.setCurrentItems(option1, option2, option3);}

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Runs create again on every call, so the wheel is rebuilt each time the dialog is shown.
         */
        public AddressSelectDialog show() {
            create().show();
            return dialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.bt_selectaddress_left:{
                    mOptionsCurrentItems = wheelOptions.getCurrentItems(); //返回滚轮选中位置
                    if (tv_Theareainwhichitislocated != null) {
                        // For example, if the wheel returns [2, 0, 5], the text becomes the name
                        // of options1Items entry 2, then options2Items[2][0], then
                        // options3Items[2][0][5], joined by "-".
                        tv_Theareainwhichitislocated.setText(options1Items.get(mOptionsCurrentItems[0]).getName()
                                + "-" + options2Items.get(mOptionsCurrentItems[0]).get(mOptionsCurrentItems[1])
                                + "-" + options3Items.get(mOptionsCurrentItems[0]).get(mOptionsCurrentItems[1]).get(mOptionsCurrentItems[2]));
                        // The id lists are read at the same indices, so they must be non-null
                        // whenever the TextView is set.
                        LogUtil.e(options1Items.get(mOptionsCurrentItems[0]).getId() +"id1");
                        LogUtil.e(options2ItemsId.get(mOptionsCurrentItems[0]).get(mOptionsCurrentItems[1])  +"id2");
                        LogUtil.e(options3ItemsId.get(mOptionsCurrentItems[0]).get(mOptionsCurrentItems[1]).get(mOptionsCurrentItems[2])+"id3");

                    }
                    dialog.dismiss();
                }
                break;
                // The right button closes the dialog without touching the TextView.
                case R.id.bt_selectaddress_right:{
                    dialog.dismiss();
                }
                break;
                default:
                    break;
            }

        }
    }




}
