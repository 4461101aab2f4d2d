/*
 * Runs a search screen. It keeps a history of past queries in shared preferences and shows it as a
 * flow of clickable tags. It sends each query with a category taken from the launching intent, and
 * lists results that open a detail web page. The stored string, the in-memory mSearchlist and the
 * flow layout hold the same history, and init and the click handlers keep them in step. The search
 * button loses focus while a request is in flight and gets it back in either callback.
 */
package com.zaldavik.doctorfamily.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.SearchAdapter;
import com.zaldavik.doctorfamily.base.BaseActivity;
import com.zaldavik.doctorfamily.entity.SearchEntity;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.summary.WebViewActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher {
    AutoFlowLayout searchFlowlayout;
    Button btSearchback;
    EditText etSearch;
    Button btSearch;
    ImageView ivSearchDeletehistory;
    RecyclerView mRcSearch;
    TextView mTvSearchhistory;

    private List<String> mSearchlist;
    /**
     * Category code from the intent. It stays empty when none is passed, and then results open
     * without a type extra.
     */
    private String searchType = "";
    private String editleftContent = "";
    private HttpSubscriber mHttpSubscriber;
    private List<SearchEntity.ResultBean> mResultBeen = new ArrayList<>();
    private SearchAdapter mSearchAdapter;
    private FlowAdapter mFlowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.searchactivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mSearchlist = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        // History is one string in which each query is preceded by a ❤ separator, newest first,
        // because new queries are prepended.
        if (!SharePrefUtil.getString(this, "searchbody", "").equals("")) {
            // Because the string starts with the separator, the first split entry is empty. For
            // example, "❤flu❤cold" yields "", "flu", "cold", and the empty entry is skipped below.
            String entries[] = SharePrefUtil.getString(this, "searchbody", "").split("❤");
            for (int i = 0; i < entries.length; i++) {
                // Only indexes 0 to 8 are collected for rewriting. Counting the leading empty
                // entry, that keeps the eight newest queries.
                if (i <= 8) {
                    buffer.append("❤" + entries[i]);
                }
                if (!entries[i].equals("")) {
                    mSearchlist.add(entries[i]);
                }
            }
            // The trimmed string is saved only when there were more than eight entries. The list
            // above still holds every non-empty entry for this session.
            if (entries.length > 8) {
                SharePrefUtil.saveString(this, "searchbody", buffer.toString());
            }
        }

        searchFlowlayout.setMaxLines(2);
        searchFlowlayout.setMultiChecked(false);
        mFlowAdapter = new FlowAdapter(mSearchlist) {
            @Override
            public View getView(int i) {
                View view = View.inflate(SearchActivity.this, R.layout.flowlayout_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_flowlayout);
                textView.setText(mSearchlist.get(i));
                searchFlowlayout.setHorizontalSpace(10);
                searchFlowlayout.setVerticalSpace(10);
                return view;
            }
        };
        searchFlowlayout.setAdapter(mFlowAdapter);
        // Tapping a tag hides the history and copies the tag text into the field. That text change
        // also fires onTextChanged, but it does not start a search.
        searchFlowlayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                mTvSearchhistory.setVisibility(View.GONE);
                ivSearchDeletehistory.setVisibility(View.GONE);
                searchFlowlayout.setVisibility(View.GONE);
                etSearch.setText(mSearchlist.get(position));
            }
        });

        if (getIntent().getStringExtra("searchType")!=null){
            searchType = getIntent().getStringExtra("searchType");
        }
        LinearLayoutManager manager20 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcSearch.setLayoutManager(manager20);
        mSearchAdapter = new SearchAdapter(R.layout.search_item, mResultBeen);
        mRcSearch.setAdapter(mSearchAdapter);

        etSearch.addTextChangedListener(this);

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_searchback:
                // Hides the keyboard before finishing so it does not linger over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.bt_search:
                if (etSearch.getText().toString().equals("")) {
                    ToastUtils.showToast(getString(R.string.pleaseinputsearchcontent));
                    return;
                }
                // A query is written to the stored history only when the list lacks it. It is
                // added to the list itself in every case.
                if (!mSearchlist.contains(etSearch.getText().toString())) {
                    String searchhis = SharePrefUtil.getString(this, "searchbody", "");
                    SharePrefUtil.saveString(this, "searchbody", "❤" + etSearch.getText().toString() + searchhis);
                    LogUtil.e("searchFlowlayout.getRowNumbers()" + searchFlowlayout.getRowNumbers());
                    LogUtil.e("searchFlowlayout.getColumnNumbers()" + searchFlowlayout.getColumnNumbers());
                }
                mSearchlist.add(etSearch.getText().toString());
                // Focus is taken from the button until one of the callbacks restores it.
                btSearch.setFocusable(false);
                searchContent(etSearch.getText().toString());
                break;
            case R.id.iv_search_deletehistory://清除历史
                // Clears all three copies of the history: the stored string, the list behind the
                // flow adapter, and the tag views.
                SharePrefUtil.saveString(this, "searchbody", "");
                mSearchlist.clear();
                searchFlowlayout.clearViews();
                break;
        }
    }

    private void searchContent(String text) {
        // The item click listener is set per response and captures that response's list, so click
        // positions index into the results currently shown.
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<SearchEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<SearchEntity.ResultBean> resultBean) {
                btSearch.setFocusable(true);
                // A null or empty result clears the list and shows a no-data toast instead of
                // leaving stale results on screen.
                if (resultBean == null || resultBean.size() == 0) {
                    mSearchAdapter.setNewData(null);
                    ToastUtils.showToast(getString(R.string.nodata));
                } else {

                    mSearchAdapter.setNewData(resultBean);
                    mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(SearchActivity.this, WebViewActivity.class);
                            // Maps the category code to the type extra sent to WebViewActivity: 1
                            // gives video, 2 gives imageandtext, 3 gives Course and 4 gives
                            // InquiryRoom. Any other code, including the empty default, adds no
                            // type.
                            if (searchType.equals("3")) {
                                intent.putExtra("type", "Course");
                            } else if (searchType.equals("1")) {
                                intent.putExtra("type", "video");
                            } else if (searchType.equals("2")) {
                                intent.putExtra("type", "imageandtext");
                            } else if (searchType.equals("4")) {
                                intent.putExtra("type", "InquiryRoom");
                            }
                            intent.putExtra("id", resultBean.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request also clears the results and re-enables focus on the button.
                mSearchAdapter.setNewData(null);
                btSearch.setFocusable(true);
            }
        });

        HttpManager.getInstance().search(mHttpSubscriber, text, searchType);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text hides the history views. Emptying the field clears the results but does not
        // show the history again.
        if (s.length() > 0) {
            mTvSearchhistory.setVisibility(View.GONE);
            ivSearchDeletehistory.setVisibility(View.GONE);
            searchFlowlayout.setVisibility(View.GONE);
        } else {
            mSearchAdapter.setNewData(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
