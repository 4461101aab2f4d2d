/*
 * Builds a purchase confirmation that names one item and its wodou price, with a confirm and a
 * cancel button. The Builder collects the type switch, the two possible item beans and the confirm
 * listener. create() inflates the layout, fills the texts from whichever bean the type selects and
 * wires the buttons; show() does the same and then displays the dialog. The dialog instance is
 * made once in the Builder constructor, so every create() call sets a fresh content view on that
 * same dialog. The window width is applied in onCreate, which runs when the dialog is first shown.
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
import android.widget.TextView;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.entity.MoreServicesGoodsEntity;
import com.zaldavik.doctorfamily.entity.MoreServicesPackageEntity;

/**
 * Purchase confirmation for a goods item or a service package: shows the name and the wodou
 * price. The left button runs the caller's listener (which goes on with the purchase and dismisses
 * the dialog); the right button cancels.
 */
public class BuyAlertDialog extends Dialog {
    /**
     * Kept so that onCreate can convert dp and read the screen width.
     */
    public Context context;

    protected BuyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected BuyAlertDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 10 dp margin on each side: the window is the screen width minus twice that, e.g. if 10
        // dp is 20 px on a 1080 px wide screen, the dialog is 1040 px wide.
        int scaledx = Util.dip2px(context, 10);
        lp.width = Util.getScreenWidth(context) - (2 * scaledx);
        dialogWindow.setAttributes(lp);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private BuyAlertDialog dialog;
        /**
         * "goods" shows the goods bean, anything else the package bean.
         */
        private String mType = "";
        private MoreServicesGoodsEntity.ResultBean mGoodsBean;
        private MoreServicesPackageEntity.ResultBean mPackageBean;
        private View.OnClickListener mLeftOnClick;

        public Builder(Context context) {
            // The dialog is created here rather than in create(), so the instance returned by
            // show() is the one the buttons dismiss.
            this.dialog = new BuyAlertDialog(context);
            this.context = context;
        }

        public Builder setType(String type) {
            this.mType = type == null ? "" : type;
            return this;
        }

        public Builder setGoodsBean(MoreServicesGoodsEntity.ResultBean goodsBean) {
            this.mGoodsBean = goodsBean;
            return this;
        }

        public Builder setPackageBean(MoreServicesPackageEntity.ResultBean packageBean) {
            this.mPackageBean = packageBean;
            return this;
        }

        public Builder setLeftOnClick(View.OnClickListener onClickListener) {
            this.mLeftOnClick = onClickListener;
            return this;
        }

        public BuyAlertDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.buyalertdialog, null);
            TextView name = (TextView) layout.findViewById(R.id.tv_buyalertdialog_name);
            TextView price = (TextView) layout.findViewById(R.id.tv_buyalertdialog_price);
            Button btLeft = (Button) layout.findViewById(R.id.bt_buyalertdialog_left);
            Button btRight = (Button) layout.findViewById(R.id.bt_buyalertdialog_right);

            String itemName = null;
            String wodou = null;
            // mType starts as "" and setType maps null to "", so this equals call never throws;
            // every other value, including an unset type, falls through to the package bean.
            if (mType.equals("goods")) {
                if (mGoodsBean != null) {
                    itemName = mGoodsBean.getName();
                    wodou = mGoodsBean.getWodou();
                }
            } else if (mPackageBean != null) {
                itemName = mPackageBean.getName();
                wodou = mPackageBean.getWodou();
            }
            // A missing bean or missing fields give an empty name and a price of "0" followed by
            // the wodou unit, placed into the ui_buy_price format.
            name.setText(itemName == null ? "" : itemName);
            price.setText(String.format(context.getString(R.string.ui_buy_price),
                    (wodou == null ? "0" : wodou) + context.getString(R.string.wodou)));

            btLeft.setText(context.getString(R.string.fixed));
            btRight.setText(context.getString(R.string.cancel));
            // Without a caller listener the left button only dismisses, exactly like the right
            // one, so confirming then starts nothing.
            if (mLeftOnClick != null) {
                btLeft.setOnClickListener(mLeftOnClick);
            } else {
                btLeft.setOnClickListener(this);
            }
            btRight.setOnClickListener(this);
            dialog.setContentView(layout);
            return dialog;
        }

        public BuyAlertDialog show() {
            create().show();
            return dialog;
        }

        /**
         * Shared by every button that uses the Builder as its listener; it only closes the dialog.
         */
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
