/*
 * Shows news in a ViewPager that has one pull-to-refresh list per page: page 0 is the fixed first
 * tab (tjText), and page i shows category typeList[i - 1], with a matching row of tab views inside
 * a horizontal scroll. onResume calls readyLoad, which fetches the category list first. The
 * success handler for that request builds the pages and tabs, then selects a page, and changeLine
 * loads a page's first data when its list is still empty. getInfoList fetches one page of news for
 * currentZxType and writes it into the list of the page that was current when the request was
 * made. The chosen category name is kept in WorkApplication so a later visit can select it again.
 */
package com.lanbelio.business.activity.information.fragment;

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
import com.lanbelio.business.activity.myfavoritornews.adapter.MyFavoritorAdapter;
import com.lanbelio.business.bean.information.InfoType;
import com.lanbelio.business.bean.myfavotitor.MyFavoriteInfoListInfo;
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
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
	@InjectView(id = R.id.viewpage)
	private ViewPager viewPage;
	private PaymentAdapter pageAdapter;
	@InjectView(id = R.id.zx_text_tj)
	private TextView tjText;
	@InjectView(id = R.id.zx_view_tj)
	private View tjView;
	@InjectView(id = R.id.ll)
	private LinearLayout ll;
	@InjectView(id = R.id.hsv)
	private HorizontalScrollView hsv;
	/**
	 * Tab views in typeList order; each one carries its InfoType as its tag, and it is filled only
	 * once, by initTitle.
	 */
	private List<View> vl = new ArrayList<View>();
	/**
	 * Index of the page whose tab is highlighted; -1 means no page has been shown yet, so the
	 * first changeLine(0) is not skipped.
	 */
	private int currentIndex = -1;
	private int screenWitdth;
	private Bundle bundle;
	/**
	 * Stays 1 until the first news load succeeds or a tab is clicked, then becomes 2; init() and
	 * changeLine's page-0 branch check it.
	 */
	private int number = 1;
	/**
	 * Categories from the server, each given index i + 1, so page 0 holds no category and page i
	 * holds typeList[i - 1].
	 */
	List<InfoType> typeList = new ArrayList<InfoType>();
	/**
	 * Category id sent as categoryId; 0 for page 0.
	 */
	private int currentZxType;
	private int selectIndex;
	/**
	 * Fraction of a tab's width added when centring a tab in the horizontal scroll.
	 */
	private static final double RATE = 0.776;
	private static final int DOUBLE = 2;
	private static final int RECOMMEND_INDEX = 0;
	/**
	 * Page number for the next news request: reload() sets it to 1, and a successful response for
	 * the current page moves it to the requested page + 1.
	 */
	private int startPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_list);
		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		screenWitdth = manager.getDefaultDisplay().getWidth();
		bundle = savedInstanceState;
		selectIndex = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		readyLoad();
	}

	/**
	 * Runs on the first successful news load. It builds the tabs if categories exist but no tabs
	 * do; otherwise it selects the page whose tab name matches the stored type, falling back to
	 * page 0.
	 */
	private void init() {
		if (vl.size() == 0 && typeList.size() != 0) {
			initTitle();
			Log.d("eee", "ddddd");
		} else if (vl.size() != 0) {
			Log.d("eee", "eeeee");
			String zxType = WorkApplication.getInstance().getZxType();
			for (View v : vl) {
				InfoType infoType = (InfoType) v.getTag();
				// A tab with this fixed name, or no match at all, resets the choice to page 0 and
				// category 0.
				if (infoType.getName().equals("\u67e5\u770b\u66f4\u591a")) {
					currentZxType = 0;
					selectIndex = 0;
					break;
				}
				if (infoType.getName().equals(zxType)) {
					currentZxType = infoType.getId();
					selectIndex = infoType.getIndex();
					break;
				} else {
					currentZxType = 0;
					selectIndex = 0;
				}
			}
			viewPage.setCurrentItem(selectIndex);
		}
	}

	private void initTitle() {
		if (currentIndex == 0) {
			tjText.setTextColor(getResources().getColor(R.color.common_theme));
			tjView.setVisibility(View.VISIBLE);
		}
		try {
			// The vl.size() check stops the tabs being built a second time when categories arrive
			// again.
			if (vl.size() == 0 && !typeList.isEmpty()) {
				for (InfoType t : typeList) {
					View vi = LayoutInflater.from(getContext()).inflate(R.layout.layout_zxtype_item, null);
					TextView textView = (TextView) vi.findViewById(R.id.zx_text);
					View view = vi.findViewById(R.id.zx_view);
					view.setVisibility(View.INVISIBLE);
					textView.setText(t.getName());
					vi.setTag(t);
					vl.add(vi);
					vi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Marks that the user has chosen a tab, so a later return to page 0
							// may overwrite the stored type name.
							if (number == 1) {
								number = 2;
							}
							final InfoType infoType = (InfoType) v.getTag();
							currentZxType = infoType.getId();
							WorkApplication.getInstance().setZxType(infoType.getName());

							// Scrolls by the tab's left edge plus RATE and half of its width,
							// minus half the screen, e.g. left 400, width 200 and screen 1080 give
							// 400 + 155 + 100 - 540 = 115.
							int mp = (int) (v.getLeft() + v.getMeasuredWidth() * RATE) + v.getMeasuredWidth() / 2
									- screenWitdth / 2;
							hsv.smoothScrollTo(mp, 0);
							viewPage.setCurrentItem(infoType.getIndex());
						}
					});
					ll.addView(vi);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageSelected(int index) {
		if (index > 0) {
			currentZxType = typeList.get(index - 1).getId();
		} else {
			currentZxType = 0;
		}
		changeLine(index);
		selectIndex = index;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	protected void initFragmentView() {
		showTopBack();
		setHeadTitle("\u8d44\u8baf");
		setOnClickListener();

		initDefaultSelectIndex();
		if (vl.size() != 0) {
			viewPage.setCurrentItem(selectIndex);
		}
	}

	/**
	 * Same lookup as the else branch of init(), run when the fragment view is set up so the stored
	 * type's page is selected if the tabs already exist.
	 */
	private void initDefaultSelectIndex() {
		String zxType = WorkApplication.getInstance().getZxType();
		for (View v : vl) {
			InfoType infoType = (InfoType) v.getTag();
			if (infoType.getName().equals("\u67e5\u770b\u66f4\u591a")) {
				currentZxType = 0;
				selectIndex = 0;
				break;
			}
			if (infoType.getName().equals(zxType)) {
				currentZxType = infoType.getId();
				selectIndex = infoType.getIndex();
				break;
			} else {
				currentZxType = 0;
				selectIndex = 0;
			}
		}
	}

	private void requestZxType() {
		// Categories are requested only once; while typeList holds data, readyLoad loads news
		// instead.
		if (typeList.isEmpty()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("recond", null);
			NetTool.getInstance().request(List.class, "/newsInfo/getNewsCategory", params,
					new NetToolCallBackWithPreDeal<List>(getActivity()) {
						@Override
						public void success(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
							try {
								// typeList is replaced by the response list, and each entry is
								// numbered from 1 so it lines up with its ViewPager page.
								typeList.clear();
								typeList = connResult.getObj();
								for (int i = 0; i < typeList.size(); i++) {
									InfoType type = typeList.get(i);
									type.setIndex(i + 1);
								}
								// Pages must exist before initTitle or changeLine, because
								// changeLine reads pageAdapter's page at currentIndex.
								initViewPagesLayout();
								initTitle();
								// For page 0, setCurrentItem would not fire onPageSelected when
								// the pager already shows page 0, so changeLine is called
								// directly.
								if (selectIndex == 0) {
									changeLine(selectIndex);
								} else {
									viewPage.setCurrentItem(selectIndex);
								}
							} catch (Exception e) {
								e.printStackTrace();
								// After a failure typeList is an empty list, so the next readyLoad
								// asks for the categories again.
								typeList = new ArrayList<InfoType>();
							}
						}

						@Override
						public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
							// With typeList empty this builds just the single page-0 list.
							initViewPagesLayout();
						}
					},
					JsonParseDemo.class, "parseInfoType", HttpUtil.HsltHttpRequestMethod.GET);
		}

	}

	private void changeLine(int index) {
		// Selecting the same page again does nothing, which also avoids a repeat load.
		if (index == currentIndex) {
			return;
		} else {
			currentIndex = index;
		}
		if (currentIndex != 0) {
			tjText.setTextColor(getResources().getColor(R.color.common_text_gray));
			tjView.setVisibility(View.INVISIBLE);

			for (View v : vl) {
				InfoType infoType = (InfoType) v.getTag();
				TextView textView = (TextView) v.findViewById(R.id.zx_text);
				View view = v.findViewById(R.id.zx_view);
				if (infoType.getIndex() == currentIndex) {
					view.setVisibility(View.VISIBLE);
					WorkApplication.getInstance().setZxType(infoType.getName());
					textView.setTextColor(getResources().getColor(R.color.common_theme));
					// A tab that has not been laid out yet has width 0, so it is highlighted
					// without scrolling.
					if (v.getMeasuredWidth() == 0) {
						continue;
					} else {
						// Tabs are assumed to be equally wide: for index 3, width 200 and screen
						// 1080 the offset is 400 + 155 + 100 - 540 = 115.
						int mp = ((currentIndex - 1) * v.getMeasuredWidth())
								+ (int) (v.getMeasuredWidth() * RATE)
								+ v.getMeasuredWidth() / 2
								- screenWitdth / 2;
						hsv.smoothScrollTo(mp, 0);
					}

				} else {
					view.setVisibility(View.INVISIBLE);
					textView.setTextColor(getResources().getColor(R.color.common_text_gray));
				}
			}
		} else {
			tjText.setTextColor(getResources().getColor(R.color.common_theme));
			tjView.setVisibility(View.VISIBLE);
			// While number is 1 the stored type name is left unchanged, so init() can still read
			// it on the first successful load.
			if (number == 2) {
				WorkApplication.getInstance().setZxType("\u6700\u65b0");
			}

			for (View v : vl) {
				InfoType infoType = (InfoType) v.getTag();
				TextView textView = (TextView) v.findViewById(R.id.zx_text);

				View view = v.findViewById(R.id.zx_view);
				if (infoType.getIndex() != currentIndex) {
					view.setVisibility(View.INVISIBLE);
					textView.setTextColor(getResources().getColor(R.color.common_text_gray));
				}
			}

		}
		// A page whose list is still empty gets its first load here, which is how each page loads
		// when it is first shown.
		MyFavoritorAdapter adapter = (MyFavoritorAdapter) ((PullToRefreshListView) pageAdapter
				.getList().get(currentIndex).findViewById(R.id.xlistview))
				.getAdapter();
		List<NewsContentVO> list = adapter.getList();
		if (list.size() == 0) {
			readyLoad();
		}
	}


	/**
	 * Without categories, this fetches them; otherwise it sets up refresh on the current page's
	 * list and reloads it. It returns early when no pages have been built yet.
	 */
	private void readyLoad() {
		if (typeList.size() == 0) {
			requestZxType();
		} else {
			if (pageAdapter == null || pageAdapter.getList() == null)
				return;
			if (pageAdapter.getList().size() == 0)
				return;
			PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) pageAdapter
					.getList().get(currentIndex).findViewById(R.id.xlistview);
			MyFavoritorAdapter mAdapter = (MyFavoritorAdapter) pullToRefreshListView.getAdapter();
			pullToRefreshListView.setAdapter(mAdapter);
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			// Pull-down starts again from page 1, while pull-up asks for startPage, which is the
			// page after the last one received.
			pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					reload();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					getInfoList();
				}
			});
			reload();
		}

	}

	/**
	 * Builds 1 + typeList.size() pages, each with an empty adapter, and replaces the pager's
	 * adapter, so any earlier pages and their data are dropped.
	 */
	private void initViewPagesLayout() {
		List<View> list = new ArrayList<View>();
		int size = 1;
		if (typeList != null && typeList.size() > 0) {
			size += typeList.size();
		}
		for (int i = 0; i < size; i++) {
			// The bundle is the one kept in onCreate.
			View layout = this.getLayoutInflater(bundle).inflate(R.layout.info_fragment_list, null);
			list.add(layout);
			final PullToRefreshListView listview = (PullToRefreshListView) layout.findViewById(R.id.xlistview);
			listview.setOnItemClickListener(this);
			ArrayList<NewsContentVO> data = new ArrayList<NewsContentVO>();
			MyFavoritorAdapter infoAdapter = new MyFavoritorAdapter(getContext(), data, getActivity());
			listview.setAdapter(infoAdapter);
			listview.setMode(PullToRefreshBase.Mode.BOTH);
			infoAdapter.setpNo(startPage);
		}
		pageAdapter = new PaymentAdapter(list);
		viewPage.setAdapter(pageAdapter);
	}

	protected void setOnClickListener() {
		tjText.setOnClickListener(this);
		viewPage.setOnPageChangeListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		// Clicking the first tab goes to page 0 and stores its fixed name as the chosen type.
		if (v.getId() == R.id.zx_text_tj) {
			currentZxType = 0;
			viewPage.setCurrentItem(0);
			WorkApplication.getInstance().setZxType("\u67e5\u770b\u66f4\u591a");
		}
	}

	/**
	 * Restarts the current page's list from page 1; page 1 responses clear the list before adding.
	 */
	@Override
	protected void reload() {
		startPage = 1;
		getInfoList();
	}

	public void getInfoList() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);
		params.put("categoryId", currentZxType);
		// Both values are captured now, because the user may change page before the response
		// arrives.
		final int requestIndex = currentIndex;
		final int requestPage = startPage;

		NetTool.getInstance().request(MyFavoriteInfoListInfo.class, "/newsInfo/getNewsContentList", params,
				new NetToolCallBackWithPreDeal<MyFavoriteInfoListInfo>(getActivity()) {

					@Override
					public void success(ConnResult<MyFavoriteInfoListInfo> connResult, NetTool.NetAsyncTask task) {
						// The result goes to the page that was current when it was requested.
						View layout = pageAdapter.getList().get(requestIndex);
						PullToRefreshListView pull = (PullToRefreshListView) layout.findViewById(R.id.xlistview);
						TextView nullData = (TextView) layout.findViewById(R.id.tv_nodata);
						MyFavoritorAdapter adapter = (MyFavoritorAdapter) pull.getAdapter();
						List<NewsContentVO> list = adapter.getList();
						// Only the first successful load calls init(), which reselects the stored
						// category's page.
						if (number == 1) {
							init();
						}
						if(requestPage ==1){
							list.clear();
						}

						// After each success the adapter's page number becomes the one after the
						// requested page, so the next pull-up asks for the following page.
						adapter.setpNo(requestPage + 1);
						// startPage follows only the page still on screen; a late response for
						// another page leaves it alone.
						if (requestIndex == currentIndex) {
							startPage = adapter.getpNo();
						}
						try {
							list.addAll(connResult.getObj().getList());
							number = 2;
							pull.onRefreshComplete();
							adapter.notifyDataSetChanged();
							// Pull-up loading is switched on or off from the server's hasNextPage
							// flag.
							MyPullToRefreshListView.loadMore(pull, connResult.getObj().isHasNextPage());
						} catch (Exception e) {
							e.printStackTrace();
						}
						pull.onRefreshComplete();
						// An empty list is swapped for the no-data view, and tapping that view
						// reloads the current page.
						if (list.size() == 0) {
							pull.setVisibility(View.GONE);
							nullData.setVisibility(View.VISIBLE);
							nullData.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									reload();
								}
							});
						} else {
							pull.setVisibility(View.VISIBLE);
							nullData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<MyFavoriteInfoListInfo> connResult, NetTool.NetAsyncTask task) {
						View layout = pageAdapter.getList().get(requestIndex);
						PullToRefreshListView pull = (PullToRefreshListView) layout.findViewById(R.id.xlistview);
						TextView nullData = (TextView) layout.findViewById(R.id.tv_nodata);
						MyFavoritorAdapter adapter = (MyFavoritorAdapter) pull.getAdapter();
						List<NewsContentVO> list = adapter.getList();
						pull.onRefreshComplete();
						if (list.size() == 0) {
							pull.setVisibility(View.GONE);
							nullData.setVisibility(View.VISIBLE);
							nullData.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									reload();
								}
							});
						} else {
							pull.setVisibility(View.VISIBLE);
							nullData.setVisibility(View.GONE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
