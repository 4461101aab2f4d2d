/*
 * Shows product details (subject, body, price) and three action buttons in a fragment whose view
 * comes from the pay_external layout, with its fields filled by ButterKnife before the local
 * initialisation hook runs.
 */
package com.zaldavik.doctorfamily.Alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;

public class ExternalFragment extends Fragment {
	/**
	 * 用于展示商品的相关信息的TextView。
	 */
	@BindView(R.id.product_subject)
	TextView productSubject;
	/**
	 * 用于展示商品的相关信息的TextView。
	 */
	@BindView(R.id.product_body)
	TextView productBody;
	/**
	 * 用于展示商品的价格的TextView。
	 */
	@BindView(R.id.product_price)
	TextView productPrice;
	/**
	 * 调用支付接口的Button。
	 */
	@BindView(R.id.payV2)
	Button payV2;
	/**
	 * 调用auth接口的Button。
	 */
	@BindView(R.id.authV2)
	Button authV2;
	/**
	 * 调用H5支付接口的Button。
	 */
	@BindView(R.id.h5pay)
	Button h5pay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is not attached here (false) because the fragment manager adds the returned
		// view to the container itself.
		View view = inflater.inflate(R.layout.pay_external, container, false);
		// Binding must come before initview() so that the annotated view fields are already
		// non-null when that hook runs.
		ButterKnife.bind(this, view);
		initview();
		return view;
	}

	private void initview() {

	}

}
