/*
 * Shows announcements in a ViewPager, with a leading "recommend" page at position 0 and one page
 * per server-supplied category after it, plus a horizontally scrolling row of category tabs. On
 * first entry readyLoad asks the server for the categories. Their arrival builds the pages
 * (initViewPagesLayout), then the tabs (initTitle), then applies the selection. Tab clicks, the
 * recommend header and swipes move the pager; onPageSelected maps the position to a category id (0
 * for recommend) and calls changeLine, which restyles the tabs, scrolls the strip and loads the
 * page if its list is empty. getInfoList fetches one page of announcements for currentZxType, and
 * startPage carries the next page number between calls.
 */
package com.lanbelio.business.activity.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.information.adapter.PaymentAdapter;
import com.lanbelio.business.bean.information.NoticeInfoType;
import com.lanbelio.business.bean.myfavotitor.NoticeInfoListInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.humanResources.AnnouncementVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知公告界面
 */
public class NoticeFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	@InjectView(id = R.id.hsv)
	private HorizontalScrollView hsv;
	@InjectView(id = R.id.viewpage)
	private ViewPager viewPage;
	
	@InjectView(id = R.id.ll)
	private LinearLayout ll;
	/**
	 * Holds one list view per pager page, in page order: index 0 is the recommend page and index i
	 * is the page for typeList item i-1.
	 */
	private PaymentAdapter pageAdapter;
	/**
	 * One tab view per category, each tagged with its NoticeInfoType; the recommend tab is
	 * tjText/tjView and is not in this list. It stays empty until the categories arrive.
	 */
	private List<View> vl = new ArrayList<View>();
	
	@InjectView(id = R.id.zx_text_tj)
	private TextView tjText;
	@InjectView(id = R.id.zx_view_tj)
	private View tjView;

	private static final int RECOMMEND_INDEX = 0;
	private static final int DOUBLE = 2;
	private static final double RATE = 0.776;

	private int screenWitdth;
	/**
	 * -1 means no page has been styled yet, so the first changeLine(0) is not skipped by its
	 * same-index early return.
	 */
	private int currentIndex = -1;
	/**
	 * Starts at 1 and becomes 2 after a tab click or a successful list load. While it is 1, a list
	 * response calls init(); once it is 2, selecting the recommend page writes "最新" into the
	 * global zxType.
	 */
	private int number = 1;
	private int selectIndex;// 当前资讯类型页
	
	private long currentZxType;// 资讯类型id

	/**
	 * Next page number to request. reload sets it to 1, and each successful response sets it to
	 * the received page plus one.
	 */
	private int startPage; //列表页数
	
	private Bundle bundle;
	
	/**
	 * 资讯类型
	 */
	List<NoticeInfoType> typeList = new ArrayList<NoticeInfoType>();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.information_list);
		// 获取屏幕宽度
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		// Stored for the tab-strip scroll math, which subtracts half the screen width to centre
		// the chosen tab.
		screenWitdth = wm.getDefaultDisplay().getWidth();
		bundle = savedInstanceState;
		selectIndex = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs only from a list response while number is 1. It builds the tabs if categories exist but
	 * no tabs do; otherwise it matches the global zxType name against the tabs and moves the pager
	 * there.
	 */
	private void init() {
		// 定义了viewpage页面布局展示布局
		if (vl.size() == 0 && typeList.size() != 0) {
			initTitle();
			Log.d("eee", "ddddd");
		} else if(vl.size() != 0){
			Log.d("eee", "eeeee");
			// 获得全局变量
			WorkApplication app = WorkApplication.getInstance();
			String zxType = app.getZxType();
			
			// 查找用户选择的zxType对象
			for(View view : vl){
				// The loop stops at the first tab named "查看更多" (resets to recommend) or the first
				// tab whose name equals zxType; when nothing matches, the else branch leaves the
				// selection at 0.
				NoticeInfoType type = (NoticeInfoType) view.getTag();
				if(type.getName().equals("查看更多")){
					selectIndex = 0;
					currentZxType = 0;
					break;
				}
				if(type.getName().equals(zxType)){
					selectIndex = type.getIndex();
					currentZxType = type.getId();
					break;
				}else{
					selectIndex = 0;
					currentZxType = 0;
				}
			}
			// 更新userSelected界面
			viewPage.setCurrentItem(selectIndex);
			// 页码从1开始对应typeList中的第0项，第0页为推荐
			if (selectIndex > 0) {
				NoticeInfoType type = typeList.get(selectIndex - 1);
				currentZxType = type.getId();
			} else {
				currentZxType = 0;
			}
		}
	}

	/**
	 * 设置标题顶部
	 */
	private void initTitle() {
		// 设置默认选中的是“推荐”
		if (currentIndex == 0) {
			tjText.setTextColor(getResources()
					.getColor(R.color.common_theme));
			tjView.setVisibility(View.VISIBLE);
		}

		// 动态增加 类型名称
		try {
			// Tabs are only created while vl is empty, so repeated calls never add duplicate tabs
			// to ll.
			if (vl.size() == 0 && !typeList.isEmpty()) {
				for (final NoticeInfoType nf : typeList) {
					View item = LayoutInflater.from(this.getContext())
							.inflate(R.layout.layout_zxtype_item, null);
					TextView zxText = (TextView) item
							.findViewById(R.id.zx_text);
					View zxView = item.findViewById(R.id.zx_view);
					zxView.setVisibility(View.INVISIBLE);
					zxText.setText(nf.getName());
					item.setTag(nf); // 绑定资讯类型对象
					vl.add(item);
					// 点击切换
					item.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(number == 1){
								number = 2;
							}
							// 得到类型索引
							NoticeInfoType type = (NoticeInfoType) v.getTag();
							NoticeFragment.this.currentZxType = type.getId();
							// 这里通过view左边的距离，在加上view的宽度，在进行下滑动偏移
							int move = (int) (v.getLeft() + v.getMeasuredWidth() * RATE);
							move += v.getMeasuredWidth() / DOUBLE - screenWitdth / DOUBLE;
							// 第一个不变，点击之后依次更新左右滑动			
							hsv.smoothScrollTo(move, 0);
							// Tab indexes are 1-based, set in requestZxType, so they equal the
							// pager position; the pager callback then runs onPageSelected and
							// changeLine.
							viewPage.setCurrentItem(type.getIndex());
						}
					});
					ll.addView(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 is the recommend page and uses category id 0; position p uses typeList item
		// p-1.
		if (position > 0) {
			currentZxType = typeList.get(position - 1).getId();
		} else {
			currentZxType = 0;
		}
		changeLine(position);
		selectIndex = position;
	}

	/**
	 * The order matters: listeners first, then readyLoad. On first entry readyLoad only requests
	 * the categories. The global selection is read before the page is set. On first entry vl is
	 * still empty, so the category response applies the selection instead of this block.
	 */
	@Override
	protected void initFragmentView() {
		showTopBack();
		setHeadTitle("通知公告");
		setOnClickListener();
		//获取listview数据
		readyLoad();
		// 获得全局变量
		initDefaultSelectIndex();
		if (vl.size() != 0) {
			viewPage.setCurrentItem(selectIndex);
		}
	}

	/**
	 * 默认界面	
	 */
	private void initDefaultSelectIndex() {
		// 获得全局变量
		WorkApplication app = WorkApplication.getInstance();
		String zxType = app.getZxType();

		// 查找用户选择的zxType对象
		for(View view : vl){
			NoticeInfoType type = (NoticeInfoType) view.getTag();
			if(type.getName().equals("查看更多")){
				selectIndex = 0;
				currentZxType = 0;
				break;
			}
			if(type.getName().equals(zxType)){
				selectIndex = type.getIndex();
				currentZxType = type.getId();
				break;
			}else{
				selectIndex = 0;
				currentZxType = 0;
			}
		}
	}

	/**连接服务端获取信息类型*/
	private void requestZxType() {
		// Categories are fetched only once; after a success typeList is non-empty and later calls
		// do nothing.
		if (typeList.isEmpty()) {
			Map<String, Object> formParams = new HashMap<String, Object>();
			formParams.put("recond", null);

			NetTool.getInstance().request(List.class, "/newsInfo/getNoticeCategory", formParams, 
					new NetToolCallBackWithPreDeal<List>(getActivity()) {

				@Override
				public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
					try {
						typeList.clear();
						// The server list replaces typeList. Each item is then numbered from 1 so
						// that its index equals its pager position, leaving 0 for the recommend
						// page.
						typeList = result.getObj();
						for (int i  = 0; i < typeList.size(); i++) {
							NoticeInfoType noticeInfoType = typeList.get(i);
							noticeInfoType.setIndex(i + 1);
						}
						// Pages must exist before tabs and selection, because changeLine reads the
						// page view at the selected index from pageAdapter.
						initViewPagesLayout();
						// 动态增加 类型名称
						initTitle();
						// 处理选中
						if (selectIndex == 0) {
							// For page 0 changeLine is called directly, since ViewPager does not
							// report selecting the page it already shows; for other pages,
							// setCurrentItem leads to onPageSelected.
							changeLine(selectIndex);
						} else {
							viewPage.setCurrentItem(selectIndex);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void fail(ConnResult<List> result, NetTool.NetAsyncTask task){
					// Even without categories, the single recommend page is built so the pager and
					// later changeLine calls have a page at index 0.
					initViewPagesLayout();
				}
			},JsonParseDemo.class, "parseNoticeInfoType", HttpUtil.HsltHttpRequestMethod.GET);
		}
	}

	/*** 切换选中样式*/
	private void changeLine(int currentIndex) {
		// Selecting the already-styled page again neither restyles nor reloads it.
		if(currentIndex == this.currentIndex){
			return;
		}
		this.currentIndex = currentIndex;

		if(this.currentIndex != 0){
			
			tjText.setTextColor(getResources().getColor(R.color.common_text_gray));
			tjView.setVisibility(View.INVISIBLE);

			// 更新选择的滑动
			for (View view : vl) {
				NoticeInfoType type = (NoticeInfoType) view.getTag();
				TextView zxText = (TextView) view.findViewById(R.id.zx_text);
				View zxView = view.findViewById(R.id.zx_view);
				if (type.getIndex() == this.currentIndex) {
					zxView.setVisibility(View.VISIBLE);
					zxText.setTextColor(getResources().getColor(
							R.color.common_theme));
					// 这里通过view左边的距离，在加上view的宽度，在进行下滑动偏移
					if (view.getMeasuredWidth() == 0) {
						// Before layout a tab has width 0; it keeps its highlight but the scroll
						// is skipped.
						continue;
					}
					// Assumes equal-width tabs. Example: index 10, width 100, screen 1080 gives
					// 900 + 77 + 50 - 540 = 487.
					int move = (this.currentIndex - 1)
							* view.getMeasuredWidth();
					move += (int) (view.getMeasuredWidth() * RATE)
							+ view.getMeasuredWidth() / DOUBLE
							- screenWitdth / DOUBLE;
					// 第一个不变，点击之后依次更新左右滑动
					hsv.smoothScrollTo(move, 0);
				} else {
					zxView.setVisibility(View.INVISIBLE);
					zxText.setTextColor(getResources().getColor(
							R.color.common_text_gray));
				}
			}
		}else{
			/** 选择推荐 非推荐显示 */
			tjText.setTextColor(getResources().getColor(
					R.color.common_theme));
			tjView.setVisibility(View.VISIBLE);
			// Only after the first load or a tab click (number 2) does landing on recommend
			// overwrite the global zxType.
			if(number == 2){
				// 获得全局变量
				WorkApplication app = WorkApplication.getInstance();
				// 将全局对象中用户选择的zxType设为“最新”
				app.setZxType("最新");
			}
			// 更新选择的滑动
			for (View view : vl) {
				NoticeInfoType type = (NoticeInfoType) view.getTag();
				TextView zxText = (TextView) view.findViewById(R.id.zx_text);
				View zxView = view.findViewById(R.id.zx_view);
				// Tab indexes start at 1, so on the recommend page this condition holds for every
				// tab and all tabs turn gray.
				if (type.getIndex() != this.currentIndex) {
					zxView.setVisibility(View.INVISIBLE);
					zxText.setTextColor(getResources().getColor(
							R.color.common_text_gray));
				}
			}
		}
		// A page whose adapter list is empty gets loaded on first visit; pages that already hold
		// items keep them.
		View root1 = pageAdapter.getList().get(this.currentIndex);
		PullToRefreshListView xListView = (PullToRefreshListView) root1
				.findViewById(R.id.xlistview);
		NoticeAdapter adapter = (NoticeAdapter) xListView.getAdapter();
		List<AnnouncementVO> list = adapter.getList();
		if (list.size() == 0) {
			readyLoad();
		}
	}
	
	private void readyLoad() {
		// Without categories this only starts the category request; the list load happens later
		// when changeLine finds the selected page empty.
		if (typeList.size() == 0) {
			requestZxType();
		} else {
			// Nothing is loaded until initViewPagesLayout has created the pages.
			if(pageAdapter==null || pageAdapter.getList() == null || pageAdapter.getList().size() == 0) {
				return;
			}
			View root = pageAdapter.getList().get(currentIndex);
			PullToRefreshListView xListView = (PullToRefreshListView) root
					.findViewById(R.id.xlistview);
			NoticeAdapter adapter = (NoticeAdapter) xListView.getAdapter();
			xListView.setAdapter(adapter); // 进行绑定
			// 显示上下滑动控件
			xListView.setMode(PullToRefreshBase.Mode.BOTH);
			// Pull-down restarts at page 1 through reload; pull-up requests startPage, the page
			// after the last one received.
			xListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					NoticeFragment.this.reload();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					View root = pageAdapter.getList().get(currentIndex);
					final PullToRefreshListView xListView = (PullToRefreshListView) root
							.findViewById(R.id.xlistview);
					getInfoList();
				}
			});
			// Loads the first page for the current category right after wiring the listeners.
			reload();
		}
	}
	
	/**设置viewPage对象*/
	private void initViewPagesLayout() {
		// A local list, separate from the tab field vl, that becomes the pager's page list.
		List<View> vl = new ArrayList<View>();
		// One page for recommend plus one per category; if the category request failed this yields
		// only the recommend page.
		int length = 1;
		if(typeList != null && typeList.size() > 0) {
			length += typeList.size();
		}
		for (int i = 0; i < length; i++) {
			// 加载列表页布局
			View vg = getLayoutInflater(bundle).inflate(R.layout.info_fragment_list,
					null);
			vl.add(vg);

			PullToRefreshListView xListView = (PullToRefreshListView) vg
					.findViewById(R.id.xlistview);
			xListView.setOnItemClickListener(this);
			ArrayList<AnnouncementVO> list = new ArrayList<AnnouncementVO>(); // list就是绑定的数据
			NoticeAdapter adapter = new NoticeAdapter(getContext() , list, getActivity());
			xListView.setAdapter(adapter);
			// 显示上下滑动控件
			xListView.setMode(PullToRefreshBase.Mode.BOTH);
			// Seeds each adapter's page counter with the current startPage; getInfoList later sets
			// it to each received page plus one.
			adapter.setpNo(startPage);
		}
		pageAdapter = new PaymentAdapter(vl);
		viewPage.setAdapter(pageAdapter);
	}
	
	protected void setOnClickListener() {
		tjText.setOnClickListener(this);
		viewPage.setOnPageChangeListener(this);
	}

	// 触发点击事件
	@Override
	public void onSingleClick(View v) {
		// The recommend header resets the category to 0 and moves the pager to page 0.
		if (v.getId() == R.id.zx_text_tj) {
			this.currentZxType = 0l;
			viewPage.setCurrentItem(0);
		}
	}

	@Override
	protected void reload() {
		// Restarting at page 1 makes the response clear the list before adding items.
		this.startPage = 1;
		getInfoList();
	}

	/***
	 * 获取资讯信息 ***
	 */
	public void getInfoList() {
		Map<String, Object> formParams = new HashMap<String, Object>();
		// Index and page are captured now because currentIndex and startPage may change before the
		// response arrives.
		final int requestIndex = currentIndex;
		final int requestPage = startPage;
		formParams.put("startPage", startPage);
		formParams.put("pageSize", ConstantsFlag.PAGE_SIZE);
		// Category 0 is sent for the recommend page.
		formParams.put("categoryId", currentZxType);

		NetTool.getInstance().request(NoticeInfoListInfo.class,
				"/newsInfo/getNoticeContentList", formParams,
				new NetToolCallBackWithPreDeal<NoticeInfoListInfo>(
						getActivity()) {

					@Override
					public void success(ConnResult<NoticeInfoListInfo> result, NetTool.NetAsyncTask task) {
						// 获取当前点击下标
						View root1 = pageAdapter.getList().get(requestIndex);
						// The result goes to the page selected when the request was sent, not the
						// page selected when it arrives.
						final PullToRefreshListView xListView = (PullToRefreshListView) root1
								.findViewById(R.id.xlistview);
						TextView nodata = (TextView) root1.findViewById(R.id.tv_nodata);
						NoticeAdapter adapter = (NoticeAdapter) xListView.getAdapter();
						List<AnnouncementVO> list = adapter.getList();
						// Until number becomes 2, each response first syncs the tabs and the
						// selected page with the global zxType.
						if(number == 1){
							init();
						}
						/** startPage == 1 代表第一次进来则清空list */
						if (requestPage == 1) {
							// Only a first-page response replaces the list; later pages append to
							// it.
							list.clear();
						}
						// 分页列表加载 ，将原来的分页信息取出，再进行分页
						adapter.setpNo(requestPage + 1);
						startPage = adapter.getpNo();
						// If the result body or its list is missing, the exception is printed and
						// the items stay unchanged, but the refresh indicator is still stopped
						// below.
						try {
							list.addAll(result.getObj().getList());
							number = 2;
							xListView.onRefreshComplete();
							adapter.notifyDataSetChanged();
							// Whether pull-up stays available follows the server's hasNextPage
							// flag.
							MyPullToRefreshListView.loadMore(xListView, result.getObj().isHasNextPage());
						} catch (Exception e) {
							e.printStackTrace();
						}
						xListView.onRefreshComplete();
						// With no items the list is hidden and the no-data text appears; tapping
						// it runs reload for page 1.
						if (list.size() == 0) {
							xListView.setVisibility(View.GONE);
							nodata.setVisibility(View.VISIBLE);
							nodata.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									reload();
								}
							});
						} else {
							xListView.setVisibility(View.VISIBLE);
							nodata.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(
							ConnResult<NoticeInfoListInfo> result,
							NetTool.NetAsyncTask task) {
						// As in success, the page is looked up by the index selected when the
						// request was sent.
						View root1 = pageAdapter.getList().get(
								requestIndex);
						final PullToRefreshListView xListView = (PullToRefreshListView) root1
								.findViewById(R.id.xlistview);
						TextView nodata = (TextView) root1
								.findViewById(R.id.tv_nodata);
						NoticeAdapter adapter = (NoticeAdapter) xListView
								.getAdapter();
						List<AnnouncementVO> list = adapter.getList();
						// A failed request leaves the current items in place; only the refresh
						// indicator and the empty-state views are updated.
						xListView.onRefreshComplete();
						if (list.size() == 0) {
							xListView.setVisibility(View.GONE);
							nodata.setVisibility(View.VISIBLE);
							nodata.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									reload();
								}
							});
						} else {
							xListView.setVisibility(View.VISIBLE);
							nodata.setVisibility(View.GONE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
}
