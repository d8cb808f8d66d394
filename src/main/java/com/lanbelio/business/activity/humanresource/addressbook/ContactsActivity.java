/*
 * Shows a paged, searchable user directory from /systemUserInfo/listData in a pull-to-refresh
 * list. Pull-down, a click on the empty-state message and every search edit restart from page 1;
 * pull-up requests startPage. In choose mode the screen also fetches the login user and then loads
 * cached users from local storage, keyed by the info extra and that user's id. These cached users
 * are put ahead of the rows on every later first page. The list is owned here and shared with
 * ContactsAdapter, which hands a picked user back to the caller.
 */
package com.lanbelio.business.activity.humanresource.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.humanresource.adapter.ContactsAdapter;
import com.lanbelio.business.bean.humanresource.ContactsUser;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseList;
import com.lanbelio.frame.util.SaveValueToLocal;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.system.UserVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通讯录
 */
public class ContactsActivity extends BaseActivity
{
	/**
	 * The same instance is given to the adapter, so it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<UserVO> list = new ArrayList<UserVO>();
	@InjectView(id = R.id.listview_contacts)
	private PullToRefreshListView listView;
	private ContactsAdapter adapter;
	/**
	 * Holds the next page to request. It is set to 1 for a fresh load and moves forward only when
	 * a request succeeds.
	 */
	private int startPage;
	@InjectView(id = R.id.contacts_search_content)
	private EditText searchContent;
	@InjectView(id = R.id.tv_message)
	private TextView noData;
	private boolean chooseContacts;
	private String infoLabel = "";
	/**
	 * Replaced by the login reply; its id is part of the local cache key.
	 */
	private User userModel = new User();
	/** The cached users that getLocalInfo added; each first page keeps them. */
	private List<UserVO> localUsers = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
	}

	@Override
	protected void setOnClickListener()
	{
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_message:
				reload();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initView()
	{
		showTopBack();
		Intent intent = getIntent();
		chooseContacts = intent.getBooleanExtra("chooseContacts", false);
		infoLabel = intent.getStringExtra("info");
		if (chooseContacts)
		{
			showTopTitle("请选择人员");
			// The login request runs alongside the first page request from readyLoad, so either
			// reply can arrive first.
			getLoginInfo();
		}
		else
		{
			showTopTitle("通讯录");
		}
		startPage = 1;
		readyLoad();
		// Registered after the first load starts; from then on each edit triggers a new request
		// with the current text.
		searchContent.addTextChangedListener(new myTextWatcher());
	}

	@Override
	protected void reload()
	{
		startPage = 1;
		getContactsInfo();
	}

	protected void readyLoad()
	{
		adapter = new ContactsAdapter(this, list, chooseContacts, this);
		listView.setAdapter(adapter);
		// BOTH turns on pull-down for a reload and pull-up for the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Does not reset startPage: after page N succeeds, startPage is N+1, and after a
				// failure the same page is requested again.
				getContactsInfo();
			}
		});
		startPage = 1;
		getContactsInfo();
	}

	public void getContactsInfo()
	{
		Map<String, Object> parameters = new HashMap<>();
		// The page is captured here so the callback knows which page its reply belongs to, even if
		// startPage changes before the reply arrives.
		final int requestPage = startPage;
		parameters.put("startPage", startPage);
		parameters.put("pageSize", ConstantsFlag.PAGE_SIZE);
		// The current search text is sent as key; an empty box sends an empty string.
		if (searchContent.getText() != null)
		{
			parameters.put("key", searchContent.getText().toString());
		}
		NetTool
			.getInstance()
			.request(ContactsUser.class, "/systemUserInfo/listData", parameters,
				new NetToolCallBackWithPreDeal<ContactsUser>(this)
				{

					@Override
					public void success(ConnResult<ContactsUser> data, NetTool.NetAsyncTask task)
					{
						// Page 1 replaces the list, after the cached users, and later pages append.
						// After page 1 succeeds, startPage is 2, so a pull-up requests page 2.
						if (list != null && requestPage == 1)
						{
							list.clear();
							list.addAll(localUsers);
						}
						startPage = requestPage + 1;
						try
						{
							// A null obj or list throws here and is caught. The rows added so far
							// stay, and the refresh is still completed below.
							list.addAll(data.getObj().getList());
							adapter.notifyDataSetChanged();
							listView.onRefreshComplete();
							MyPullToRefreshListView.loadMore(listView, data.getObj().isHasNextPage());
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						// Called again outside the try so the refresh indicator stops even when
						// the block above failed.
						listView.onRefreshComplete();
						// With no rows, the list is hidden and the message is shown; that message
						// is clickable and reloads.
						if (list.size() == 0)
						{
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
						else
						{
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<ContactsUser> result, NetTool.NetAsyncTask task)
					{
						// A failure clears nothing and leaves startPage as it was; only the
						// refresh state and empty view are updated.
						listView.onRefreshComplete();
						if (list.size() == 0)
						{
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
						else
						{
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	private List<UserVO> getLocalInfo()
	{
		String content = "";
		// add reads the first-person cache, edit reads the handle-person cache, and any other
		// label leaves content empty. Both keys end with the login user's id.
		if (infoLabel.equals("add"))
		{
			content = (String) SaveValueToLocal.getKeyValue(getApplication(), "dealerSituation", "dealerSituationFirstPerson" + userModel.getId());
		}
		if (infoLabel.equals("edit"))
		{
			content = (String) SaveValueToLocal.getKeyValue(getApplication(), "dealerSituation", "dealerSituationHandlePerson" + userModel.getId());
		}
		List<UserVO> modleList = new ArrayList<>();
		// A null, empty or [] value skips parsing, and an empty list is returned.
		if (content != null && !content.equals("[]") && !content.equals(""))
		{
			try
			{
				JSONArray userArray = new JSONArray(content);
				modleList = JsonParseList.parseCommenListInfo(userArray, UserVO.class);
				// The parsed users are appended at once and also returned. If page 1 already
				// arrived, they sit after its rows until the next first page puts them in front.
				list.addAll(modleList);
				adapter.notifyDataSetChanged();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return modleList;
	}

	public void getLoginInfo()
	{
		HashMap<String, Object> parameters = new HashMap<>();
		NetTool
			.getInstance()
			.request(User.class, "/getLoginInfo/getInfo", parameters,
				new NetToolCallBackWithPreDeal<User>(getActivity())
				{

					@Override
					public void success(ConnResult<User> data, NetTool.NetAsyncTask task)
					{
						// Must be set before getLocalInfo, which builds its cache key from this
						// user's id.
						userModel = data.getObj();
						localUsers = getLocalInfo();
					}

					@Override
					public void fail(ConnResult<User> data, NetTool.NetAsyncTask task)
					{
						// On failure localUsers stays empty, so first pages carry no cached users.
						CommonToast.commonToast(ContactsActivity.this, data.getMsg());
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}


	class myTextWatcher implements TextWatcher
	{

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Any edit, including clearing the box, restarts from page 1 with the new text as key.
			if (s.toString() != null)
			{
				startPage = 1;
				reload();
			}

		}
	}

}
