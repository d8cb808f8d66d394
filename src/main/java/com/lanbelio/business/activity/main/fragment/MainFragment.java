/*
 * Home screen fragment that loads a news list and banner ads from the server when its views are
 * initialised and again on pull-to-refresh, then shows them. Network callbacks store results in
 * infoList and bannerList, and showInfoReportList and showBanner render from those fields. The
 * banner pager loops endlessly by jumping between padded end pages, and a Timer advances it every
 * three seconds while the fragment is resumed. Shortcut tiles open other screens, most after an
 * AppRoleSet role check. The scan tile's result comes back through onActivityResult and opens a
 * web page for the decoded value.
 */
package com.lanbelio.business.activity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanbelio.business.activity.information.InformationActivity;
import com.lanbelio.business.activity.intoplay.CarLocationActivity;
import com.lanbelio.business.activity.intoplay.MoreIntoRecoredActivity;
import com.lanbelio.business.activity.main.adapter.BannerAdapter;
import com.lanbelio.business.activity.main.adapter.InformationAdapter;
import com.lanbelio.business.activity.market.MarketStructureActivity;
import com.lanbelio.business.activity.myfavoritornews.MyFavoritorActivity;
import com.lanbelio.business.activity.myproduct.MyProductActivity;
import com.lanbelio.business.activity.povertyalleviation.ProvertyInputProductActivity;
import com.lanbelio.business.activity.product.activity.ProductBatchActivity;
import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.widget.CircleView;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.system.AdInfo;
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 * 
 */
public class MainFragment extends BaseFragment implements OnChartValueSelectedListener, ViewPager.OnPageChangeListener {

		/** ListView */
		@InjectView(id = R.id.listView_submit)
		private ListViewWithMostHeight listView_submit;

		/** 没有数据 */
		@InjectView(id = R.id.tv_nodata)
		private TextView noData;

		/**更多消息 */
		@InjectView(id = R.id.more_infomation)
		private LinearLayout moreInfomation;

		/**市场结构*/
		@InjectView(id = R.id.market_structure)
		private LinearLayout market_structure;

		/**我的关注*/
		@InjectView(id = R.id.my_favoritor)
		private LinearLayout myFavoritor;

		/**历史入厂批次*/
		@InjectView(id = R.id.history_purchase)
		private LinearLayout historyPurchase;

		/**注册与出入统计*/
		@InjectView(id = R.id.register_record)
		private LinearLayout registerRecord;

		/**车辆位置*/
		@InjectView(id = R.id.car_location)
		private LinearLayout carLocation;

		/**我的产品*/
		@InjectView(id = R.id.my_product)
		private LinearLayout myProduct;

		/**二维码识别*/
		@InjectView(id = R.id.scan)
		private LinearLayout scan;

		/**
		 * Rebuilt on each successful news load and attached to listView_submit.
		 */
		private InformationAdapter adapter;

		/**存放最新资讯数据*/
		private List<NewsContentVO> infoList = new ArrayList<NewsContentVO>();

		/**扶贫采购产品申报*/
		@InjectView(id = R.id.purchase_input)
		private LinearLayout purchaseInput;

		/**入库出库统计*/
		@InjectView(id = R.id.in_out_statistic)
		private LinearLayout inOutStatistic;

		/**入厂统计*/
		@InjectView(id = R.id.add_intoplay)
		private LinearLayout addIntoplay;
		/**广告轮播*/
		private List<AdInfo> bannerList;

		/**viewPager放置广告图片*/
		@InjectView(id = R.id.main_pager)
		private ViewPager main_pager;

		/** 圆点 */
		@InjectView(id = R.id.circle)
		private CircleView circle;

		/**下拉刷新*/
		@InjectView(id = R.id.scrollView)
		private PullToRefreshScrollView scrollView;


		/**
		 * Created lazily by showBanner or showPager and never replaced afterwards; onResume uses
		 * its presence as the sign that a banner has been shown at least once.
		 */
		private BannerAdapter bannerAdapter;

		/**轮播等待的时间*/
		private static final long WAITING = 3 * 1000;

		/** 预加载数 */
		private final static int PAGE_LIMIT = 5;

		/** 屏幕宽 */
		private int screenWidth;

		/** 宽高比例设置 */
		private static final int BANNER_WITH = 1080;

		private static final int BANNER_HEIGHT = 420;

		private static final int BANNER_SET = 2;
		
		@InjectView(id = R.id.viewPagerContainer)
		private FrameLayout viewPagerContainer;

		/**
		 * 声明用户类型
		 */
		public static final Integer USER_TYPE = WorkApplication.getUserType();


		/**
		 * 创建界面
		 *
		 * @param savedInstanceState
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				
				setContentView(R.layout.main_fragment);
				
				// Pull-to-refresh repeats the same two requests that initFragmentView makes on
				// first display.
				scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
						@Override
						public void onRefresh(PullToRefreshBase refreshView) {
								/**
								 * 从网络上获取最新资讯数据
								 */
								getInfoMation();
								getBannerInfo();
						}
				});
		}

		/**
		 * 点击事件覆写
		 *
		 * @param view 点击控件
		 */
		@Override
		public void onSingleClick(View view) {
				switch (view.getId()) {
						case R.id.more_infomation://市场报告
								openActivity(InformationActivity.class);//市场报告最新资讯
								break;
						case R.id.market_structure://市场结构
								openActivity(MarketStructureActivity.class);
								break;
						case R.id.my_favoritor://我的关注
								openActivity(MyFavoritorActivity.class);
								break;
						case R.id.my_product:
								// Only dealers may open their product list; every other role gets
								// the no-permission toast.
								if (AppRoleSet.isDeal()) {
										openActivity(MyProductActivity.class);
								} else {
										CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
								}
								break;
						case R.id.history_purchase:
								if (AppRoleSet.isDeal() || AppRoleSet.isProcurement()) {//权限控制
										Intent intent = new Intent(getActivity(),
												ProductBatchActivity.class);
										// This flag asks ProductBatchActivity for history batches
										// rather than its default view.
										intent.putExtra("historypici", true);
										startActivity(intent);
								} else {
										CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
								}
								break;
						case R.id.register_record://客户注册记录
								if (AppRoleSet.isDeal() || AppRoleSet.isDriver()) {//权限
										Intent intent = new Intent(getActivity(),
												MoreIntoRecoredActivity.class);
										// getDealerId must be non-null here, because intValue is
										// called on it directly.
										intent.putExtra("dealerId", WorkApplication.getDealerId().intValue());
										startActivity(intent);
								} else {//无权限
										CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
								}
								break;
						case R.id.car_location://车辆位置
								if (AppRoleSet.isDeal()) {
										openActivity(CarLocationActivity.class);
								} else {
										CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
								}
								break;
						case R.id.purchase_input://采购投入品
								if (AppRoleSet.isDeal()) {
										openActivity(ProvertyInputProductActivity.class);
								} else {
										CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
								}
								break;
						case R.id.scan://二维码识别
								if (CameraCanUseUtils.isCameraCanUse()) {
										Intent openCameraIntent = new Intent(getActivity(), CustomScanActivity.class);
										// Request code 111 must match the check in
										// onActivityResult, or the scan result is ignored.
										startActivityForResult(openCameraIntent, 111);
								} else {
										CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
										// When the camera cannot be used, the user is sent to the
										// app's system settings page to grant access.
										CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
								}
								break;

						case R.id.in_out_statistic://入库出库统计
								CommonToast.commonToast(getActivity(), "正在研发中，敬请期待");
								break;
						case R.id.add_intoplay://入厂统计
								CommonToast.commonToast(getActivity(), "暂停使用");
								break;
						default:
								break;
				}
		}

		/**
		 * 初始化界面控件
		 */
		@Override
		public void initFragmentView() {
				setHeadTitle("首页");
				initOnClickListener();
				// The news and banner requests run independently, so either one can finish first.
				getInfoMation();
				getBannerInfo();
		}

		/**
		 * 从网络上获取最新轮播图片数据
		 */
		public void getBannerInfo() {
				Map<String, Object> map = new HashMap<>();
				String token = WorkApplication.getmSpUtil().getToken();
				// The value parameter selects which banner group the server returns, here the home
				// page one.
				map.put("value", "appHomeAD");
				// The token is set on the shared HttpUtil instance before the request is made, so
				// it goes out as a header on this call.
				HttpUtil.getInstance().putHeaderProperty("token", token);
				NetTool.getInstance().request(
						List.class,
						"/banner/getSanner",
						map, new NetToolCallBackWithPreDeal<List>(
								getActivity()) {
								@Override
								public void success(
										ConnResult<List> result,
										NetTool.NetAsyncTask task) {
										// The adapter is refreshed and the pager rebuilt on every
										// successful load; a failed load leaves whatever banner
										// was shown before.
										bannerList = result.getObj();
										showBanner();
								}

								@Override
								public void fail(ConnResult<List> result,
										NetTool.NetAsyncTask task) {

								}
						}, JsonParseDemo.class, "parseBannerInfo",
						HttpUtil.HsltHttpRequestMethod.GET);
				// The refresh indicator is closed as soon as the request has been issued, not when
				// its response arrives.
				scrollView.onRefreshComplete();
		}

		/**
		 * 展示轮播广告
		 */
		public void showBanner() {
				if (bannerAdapter == null) {
						bannerAdapter = new BannerAdapter(this);
				}
				// setInfo is called again on the existing adapter, so a refresh reuses one adapter
				// rather than creating a new one.
				bannerAdapter.setInfo(bannerList);//数据传给适配器
				showPager();
		}

		/***
		 * 从网络上获取最新资讯数据
		 */
		public void getInfoMation() {
				HashMap<String, Object> map = new HashMap<>();
				String token = WorkApplication.getmSpUtil().getToken();
				HttpUtil.getInstance().putHeaderProperty("token", token);
				NetTool.getInstance().request(
						List.class,
						"/news/getHomePageNews",
						map, new NetToolCallBackWithPreDeal<List>(
								getActivity()) {
								@Override
								public void success(
										ConnResult<List> result,
										NetTool.NetAsyncTask task) {
										infoList = result.getObj();
										showInfoReportList();
								}

								@Override
								public void fail(ConnResult<List> result,
										NetTool.NetAsyncTask task) {
										// On failure, previously loaded news stays visible; the
										// no-data text is shown only when nothing has ever been
										// loaded.
										if (infoList == null || infoList.size() == 0) {
												listView_submit.setVisibility(View.GONE);
												noData.setVisibility(View.VISIBLE);
										} else {
												listView_submit.setVisibility(View.VISIBLE);
												noData.setVisibility(View.GONE);
										}
								}
						}, JsonParseDemo.class, "parseInfomation",
						HttpUtil.HsltHttpRequestMethod.GET);

				scrollView.onRefreshComplete();

		}

		/**
		 * 展示最新资讯数据
		 */
		public void showInfoReportList() {

				// A new adapter is built only for a non-empty list; for an empty or null list the
				// old adapter stays attached but the list view is hidden.
				if (null != infoList && infoList.size() > 0) {//不为空
						/**适配*/
						adapter = new InformationAdapter(getContext(), infoList, getActivity());
						listView_submit.setAdapter(adapter);
				}
				if (infoList == null || infoList.size() == 0) {
						listView_submit.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
				} else {
						listView_submit.setVisibility(View.VISIBLE);
						noData.setVisibility(View.GONE);
				}
		}

		/***
		 * 点击事件绑定
		 */
		private void initOnClickListener() {
				moreInfomation.setOnClickListener(this);
				market_structure.setOnClickListener(this);
				myFavoritor.setOnClickListener(this);
				historyPurchase.setOnClickListener(this);
				registerRecord.setOnClickListener(this);
				carLocation.setOnClickListener(this);
				myProduct.setOnClickListener(this);
				scan.setOnClickListener(this);
				purchaseInput.setOnClickListener(this);
				inOutStatistic.setOnClickListener(this);
				addIntoplay.setOnClickListener(this);
				noData.setOnClickListener(this);
		}

		/**
		 * 初始化滚动轮播图片 --- 增加一页：最后一页显示第一页，第一页显示最后一页，达到过渡效果
		 */
		private void showPager() {
				if (bannerAdapter == null) {
						bannerAdapter = new BannerAdapter(this);
				}
				main_pager.setAdapter(bannerAdapter);
				// The dot indicator is sized by the image count, which is kept separate from the
				// pager page count because of the padding pages.
				circle.setLength(bannerAdapter.getImgCount());
				main_pager.setOffscreenPageLimit(PAGE_LIMIT);
				main_pager.setOnPageChangeListener(this);
				// Touches anywhere in the container are forwarded to the pager, so a swipe outside
				// the pager's own bounds still turns the page.
				viewPagerContainer.setOnTouchListener(new View.OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
								return main_pager.dispatchTouchEvent(event);
						}
				});

				// Page 0 holds the padding copy, so the pager starts on page 1, the first real
				// image, without animating.
				main_pager.setCurrentItem(1, false); // 默认不播放动画
		}

		/** 滚动相关 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {// 随着ViewPager的位置变换不停调用
				// The container is redrawn on every scroll step, and the null check guards calls
				// made before its view is injected.
				if (null != viewPagerContainer)
				viewPagerContainer.invalidate();
				// Restarting the timer on every scroll step means the three-second wait always
				// counts from the last movement, whether a manual swipe or an automatic one.
				startTimer(); // 开启定时器
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		/**
		 * 实现无限轮播效果
		 * @param position 当前选中的位置
		 */
		@Override
		public void onPageSelected(int position) {
				// With padded pages, a count of 5 gives positions 0 to 4: landing on 0 jumps
				// silently to 3, the last real page, and landing on 4 jumps to 1, the first real
				// page, so the loop never shows an edge.
				if (position == 0) {
						main_pager.setCurrentItem(bannerAdapter.getCount() - 2,
								false);
				} else if (position == bannerAdapter.getCount() - 1) {
						main_pager.setCurrentItem(
								1, false);
				}
				// The adapter maps the pager position back to a real image index for the dot
				// indicator.
				circle.setSelected(bannerAdapter.getIFromPosition(position));
		}

		/** 定时器工具 */
		private Timer timer;

		private TimerTask timerTask;

		/**
		 * The task and the timer are both cancelled and cleared, so a later startTimer always
		 * begins from a fresh Timer.
		 */
		private void stopTimer() {
				if (timer != null) {
						timerTask.cancel();
						timer.cancel();
						timerTask = null;
						timer = null;
				}
		}

		private void startTimer() {
				// Any running timer is stopped first, so only one timer ever drives the pager.
				stopTimer();
				timer = new Timer();
				timerTask = new TimerTask() {
						@Override
						public void run() {
								// The timer thread can fire after the fragment is detached;
								// without this check, runOnUiThread would be called on null.
								if (getActivity() == null) {
										return;
								}
								// 在主线程中切换到下一页
								getActivity().runOnUiThread(
										new Runnable() {
												@Override
												public void run() {
														// Pager changes must happen on the main thread;
														// moving past the last page lands on the padding
														// page, which onPageSelected then turns into a jump
														// back to page 1.
														main_pager.setCurrentItem(
																main_pager.getCurrentItem() + 1,
																true);
												}
										});
						}
				};
				timer.schedule(timerTask, WAITING, WAITING);
		}

		@Override
		public void onValueSelected(Entry entry, Highlight highlight) {
		}

		@Override
		public void onNothingSelected() {
		}

		@Override
		public void onResume() {
				super.onResume();
				// The auto-advance timer restarts only once a banner has been shown at least once,
				// since before that there are no pages to advance.
				if (bannerAdapter != null) {
						startTimer();
				}
		}

		@Override
		public void onPause() {
				// The timer is stopped before the fragment pauses, so it does not keep switching
				// pages while the screen is hidden.
				stopTimer();
				super.onPause();
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 111) {//二维码解析
						if (data != null) {
								Bundle bundle = data.getExtras();
								if (bundle == null) {
										return;
								}
								// A result_type of 1 means the scan was decoded, and its string is
								// passed to the web screen; a result_type of 2 only shows a
								// failure toast, and any other value is ignored.
								if (bundle.getInt("result_type") == 1) {//解析成功
										//打开溯源页面
										String hashkey = bundle.getString("result_string");
										CommonWebActivity.enterIn(getActivity(),"溯源",hashkey,null);

								} else if (bundle.getInt("result_type") == 2) {
										CommonToast.commonToast(getActivity(), "解析二维码失败:");
								}
						}
				} else if (requestCode == 101) {//从设置页面返回
						// Code 101 is handled only with a toast here.
						CommonToast.commonToast(getActivity(), "从设置页面返回:");
				}
		}
		@Override
		protected void reload() {

		}
}
