/*
 * Loads a paged list of file records for another user into a RecyclerViewWithFooter, with
 * pull-to-refresh and load-more. intitData sets up the layout manager, adapter, item clicks,
 * footer and listeners, then requests page 1. Every request goes through HttpManager.illnessimg
 * with the fixed value "4", the user id and the page number as a string. All callbacks share the
 * page counter and the mResultBeen list, and the item-click handler indexes mResultBeen, so it
 * must stay in step with the adapter's data. Pages hold six rows, and a shorter page ends the
 * list.
 */
package com.zaldavik.doctorfamily.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.adapter.MedicalrecordprescriptionFragmentAdapter;
import com.zaldavik.doctorfamily.entity.FileEntity;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.DefaultFootItem;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.OnLoadMoreListener;
import com.zaldavik.doctorfamily.loadMoreRecyclerView.RecyclerViewWithFooter;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.ui.DrawLeft.DetailsmedicalrecordActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.UploadMedicalRecordActivity;
import com.zaldavik.doctorfamily.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicalrecordprescriptionFragmentModelImpl implements MedicalrecordprescriptionFragmentModel {
	
	/**
	 * Mirror of the rows shown by the adapter, filled in the same order, so item clicks can read a
	 * row here by adapter position.
	 */
	private List<FileEntity.ResultBean> mResultBeen;
	
	private MedicalrecordprescriptionFragmentAdapter mMedicalrecordprescriptionFragmentAdapter;
	
	private SwipeRefreshLayout mSwipeRefreshLayout;
	
	/**
	 * Subscriber passed to every illnessimg call; getNextData replaces it, so later swipes and
	 * load-more requests report to the callback created there.
	 */
	private HttpSubscriber mHttpSubscriber;
	//加载更多 获取页数
	private int page = 1;
	
	private String mOther_user_id ;
	
	public MedicalrecordprescriptionFragmentModelImpl() {
		mResultBeen = new ArrayList<>();
	}
	
	@Override
	public void intitData(final Context context, final RecyclerViewWithFooter recyclerView, SwipeRefreshLayout swipeRefreshLayout, String other_user_id) {
		// Resets paging so that a repeated call starts again from the first page.
		page = 1;
		this.mSwipeRefreshLayout = swipeRefreshLayout;
		this.mOther_user_id =other_user_id;
		this.recyclerView = recyclerView;
		this.context = context;
		this.other_user_id = other_user_id;
		
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mMedicalrecordprescriptionFragmentAdapter = new MedicalrecordprescriptionFragmentAdapter(R.layout.archives_item, mResultBeen);
		recyclerView.setAdapter(mMedicalrecordprescriptionFragmentAdapter);
		
		mMedicalrecordprescriptionFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Passes the record's id, the other user's id, its comment and its image to the
				// detail screen; the Data extra is built from year, month and day, with two spaces
				// and addtime added only when addtime is non-null.
				Intent intent = new Intent(context, DetailsmedicalrecordActivity.class);
				intent.putExtra("id", mResultBeen.get(position).getId());
				intent.putExtra("other_user_id", mOther_user_id);
				intent.putExtra("Noteinfo", mResultBeen.get(position).getComment()) ;
				if (mResultBeen.get(position).getAddtime() != null){
					intent.putExtra("Data", mResultBeen.get(position).getYear() + mResultBeen.get(position).getMonth() +
							mResultBeen.get(position).getDay() + "  " + mResultBeen.get(position).getAddtime());
				}else{
					intent.putExtra("Data", mResultBeen.get(position).getYear() + mResultBeen.get(position).getMonth() +
							mResultBeen.get(position).getDay());
				}
				intent.putExtra("img", mResultBeen.get(position).getImg());
				context.startActivity(intent);
			}
		});
		
		recyclerView.setFootItem(new DefaultFootItem());
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advances the page before asking; if the request fails, onError steps it back so
				// the next attempt asks for the same page again.
				page++;
				HttpManager.getInstance().illnessimg(mHttpSubscriber, "4", mOther_user_id, page + "");
			}
		});
		// refresh() only installs the listener, which reads mHttpSubscriber when a pull happens,
		// and by then the assignment below has run.
		refresh();
		mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<FileEntity.ResultBean>>() {
			@Override
			public void onSuccess(List<FileEntity.ResultBean> list) {
				// Page 1 replaces the whole list, or shows the empty footer when nothing came
				// back; later pages are appended to both mResultBeen and the adapter.
				if(page == 1){
					if(list.size() == 0){
						mResultBeen.clear();
						//清空adapter
						mMedicalrecordprescriptionFragmentAdapter.setNewData(new ArrayList<FileEntity.ResultBean>());
						recyclerView.setEmpty();
					}else{
						mResultBeen.clear();
						for (FileEntity.ResultBean resultBean : list) {
							mResultBeen.add(resultBean);
						}
						mMedicalrecordprescriptionFragmentAdapter.setNewData(list);
					}
				} else{
					for (FileEntity.ResultBean resultBean : list) {
						mResultBeen.add(resultBean);
					}
					mMedicalrecordprescriptionFragmentAdapter.addData(list);
				}
				
				// Six is the page size. Fewer than six marks the last page, exactly six on page 1
				// fetches page 2 at once, and exactly six on a later page leaves the footer ready
				// for load-more. Example: page 1 returns 6, so page becomes 2 and getNextData
				// runs; if page 2 returns 4, the footer shows the end text with 10 rows listed.
				if(list.size() < 6 ){
					recyclerView.setEnd(context.getString(R.string.Thereisnomoredata)); // 底部没有更多
				} else if(list.size() == 6 && page == 1){ //当返回的list数量等于page数量时,检查下一页是否有数据,如果返回数据小于page数量不再检测.
					page++;
					getNextData();
				}else {
					recyclerView.setLoadMore();
				}
				// Stops the pull-to-refresh spinner when this load came from a swipe.
				if(mSwipeRefreshLayout.isRefreshing()){
					mSwipeRefreshLayout.setRefreshing(false);
				}
				LogUtil.e(mResultBeen.size()+"vvvvv");
			}
			
			@Override
			public void onError(int code, String msg) {
				// A failed later page undoes its increment, and a failed first page empties the
				// list so no stale rows remain.
				if(page != 1){
					page--;
				}else if(page == 1){
					mResultBeen.clear();
					ArrayList<FileEntity.ResultBean> resultBeen = new ArrayList<>();
					mMedicalrecordprescriptionFragmentAdapter.setNewData(resultBeen);
				}
				if(mSwipeRefreshLayout.isRefreshing()){
					mSwipeRefreshLayout.setRefreshing(false);
				}
				// An error message containing 1021 or 404 ends the list with the no-more-data
				// text; any other error switches the footer to setLoading.
				if(msg.contains("1021")){
					recyclerView.setEnd(context.getString(R.string.Thereisnomoredata));
					mMedicalrecordprescriptionFragmentAdapter.notifyDataSetChanged();
				}else if(msg.contains("404")){
					recyclerView.setEnd(context.getString(R.string.Thereisnomoredata));
					mMedicalrecordprescriptionFragmentAdapter.notifyDataSetChanged();
				}else{
					recyclerView.setLoading(); // 底部加载失败,请重试.
					mMedicalrecordprescriptionFragmentAdapter.notifyDataSetChanged();
				}
			}
		});
		// Initial request for page 1, sent only after the subscriber exists.
		HttpManager.getInstance().illnessimg(mHttpSubscriber, "4", mOther_user_id, 1 + "");
	}
	
	@Override
	public void startUploadMedicalrecord(Context context) {
		// Opens the upload screen; no result comes back to this model.
		context.startActivity(new Intent(context, UploadMedicalRecordActivity.class));
	}
	
	private void refresh() {
		mSwipeRefreshLayout.setColorSchemeResources(R.color.startColor, R.color.endColor);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Drops the current subscription, resets to page 1 and asks again through the same
				// subscriber.
				mHttpSubscriber.unSubscribe();
				page = 1;
				HttpManager.getInstance().illnessimg(mHttpSubscriber, "4", mOther_user_id, page + "");
			}
		});
	}
	/**
	 * Fetches the page after a full first page. It builds a new subscriber whose callbacks repeat
	 * those in intitData, minus the size log, and stores it in mHttpSubscriber, so later swipes
	 * and load-more calls use this one.
	 */
	private void getNextData() {
		mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<List<FileEntity.ResultBean>>() {
			@Override
			public void onSuccess(List<FileEntity.ResultBean> list) {
				if(page == 1){
					if(list.size() == 0){
						mResultBeen.clear();
						//清空adapter
						mMedicalrecordprescriptionFragmentAdapter.setNewData(new ArrayList<FileEntity.ResultBean>());
						recyclerView.setEmpty();
					}else{
						mResultBeen.clear();
						for (FileEntity.ResultBean resultBean : list) {
							mResultBeen.add(resultBean);
						}
						mMedicalrecordprescriptionFragmentAdapter.setNewData(list);
					}
				} else{
					for (FileEntity.ResultBean resultBean : list) {
						mResultBeen.add(resultBean);
					}
					mMedicalrecordprescriptionFragmentAdapter.addData(list);
				}
				
				if(list.size() < 6 ){
					recyclerView.setEnd(context.getString(R.string.Thereisnomoredata)); // 底部没有更多
				} else if(list.size() == 6 && page == 1){ //当返回的list数量等于page数量时,检查下一页是否有数据,如果返回数据小于page数量不再检测.
					page++;
					HttpManager.getInstance().illnessimg(mHttpSubscriber, "4", mOther_user_id, page + "");
				}else {
					recyclerView.setLoadMore();
				}
				if(mSwipeRefreshLayout.isRefreshing()){
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}
			
			@Override
			public void onError(int code, String msg) {
				if(page != 1){
					page--;
				}else if(page == 1){
					mResultBeen.clear();
					ArrayList<FileEntity.ResultBean> resultBeen = new ArrayList<>();
					mMedicalrecordprescriptionFragmentAdapter.setNewData(resultBeen);
				}
				if(mSwipeRefreshLayout.isRefreshing()){
					mSwipeRefreshLayout.setRefreshing(false);
				}
				if(msg.contains("1021")){
					recyclerView.setEnd(context.getString(R.string.Thereisnomoredata));
					mMedicalrecordprescriptionFragmentAdapter.notifyDataSetChanged();
				}else if(msg.contains("404")){
					recyclerView.setEnd(context.getString(R.string.Thereisnomoredata));
					mMedicalrecordprescriptionFragmentAdapter.notifyDataSetChanged();
				}else{
					recyclerView.setLoading(); // 底部加载失败,请重试.
					mMedicalrecordprescriptionFragmentAdapter.notifyDataSetChanged();
				}
			}
		},false);
		// Uses the other_user_id field, which intitData sets to the same value as mOther_user_id.
		HttpManager.getInstance().illnessimg(mHttpSubscriber, "4", other_user_id, page + "");
	}
	
	/**
	 * Kept from intitData so that the callbacks built in getNextData can reach the list view, the
	 * context and the user id.
	 */
	private RecyclerViewWithFooter recyclerView;
	private String other_user_id;
	private Context context;
	
}
