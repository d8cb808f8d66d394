/*
 * Lets a supplier view, edit, shelve or delete one pork batch that a caller passes in, and reports
 * back through finishWithNeedRefresh. initView reads the batch from the intent. Its state decides
 * whether the fields can be edited, and then getDetailInfo fetches the server copy, which
 * showBaseInfo uses to fill the views and set shelfState. Picking a photo uploads it straight away
 * and stores the returned path in imgUrl. Save copies the fields and that path into newModel and
 * sends it with PUT, while delete asks for confirmation and then sends a DELETE by id.
 */
package com.lanbelio.business.activity.porktraceability.supplier;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.model.supplierproduct.SupplierBatch;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DateTimePickListener so the date dialog opened from onSingleClick reports the chosen
 * date back through pickOk.
 */
public class SupplierPorkEditActivity extends BaseActivity implements DateTimePickListener {

	@InjectView(id = R.id.batchNumber)
	private TextView batchNumber;
	@InjectView(id = R.id.pork_weight)
	private EditText pork_weight;
	@InjectView(id = R.id.product_name)
	private EditText productName;
	@InjectView(id = R.id.product_image)
	private ImageView product_image;
	@InjectView(id = R.id.save)
	private Button save;
	@InjectView(id = R.id.production_date)
	private TextView production_date;
	@InjectView(id = R.id.state)
	private TextView state;
	@InjectView(id = R.id.delete)
	private LinearLayout delete;
	@InjectView(id = R.id.expiration_day)
	private EditText expiration_day;
	@InjectView(id = R.id.memo)
	private EditText memo;
	@InjectView(id = R.id.radioPDown)
	private RadioButton down;
	@InjectView(id = R.id.radioPUp)
	private RadioButton up;
	@InjectView(id = R.id.radioGroup)
	private RadioGroup group;
	/**
	 * Server copy of the batch, set only when getDetailInfo succeeds; showBaseInfo dereferences
	 * it, so it is null before then.
	 */
	private SupplierBatch detailModel;
	// 0: pending, 1: on shelf, 2: off shelf
	private short shelfState;
	private CommonDialog outDialog;
	private final int maxSize = 0;
	/**
	 * Crop size in pixels for the gallery editor, used with setCropSquare(true).
	 */
	private final int cropWidth = 400;
	private final int cropHeight = 400;
	private FunctionConfig functionConfig;
	/**
	 * Passed to the gallery config as the selected list, and replaced with the new pick each time
	 * a pick succeeds.
	 */
	private ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
	private final int REQUEST_CODE_GALLERY = 1001;
	/**
	 * Batch read from the intent; its state gates editing and its id keys the detail, save and
	 * delete requests.
	 */
	private SupplierBatch model;
	/**
	 * Relative server path of the uploaded photo; it is null from a new pick until that pick's
	 * upload succeeds.
	 */
	private String imgUrl;
	/**
	 * Created once and reused by every save, so a field that a later save does not set (expiration
	 * day, photo, production date on parse failure) keeps its earlier value.
	 */
	private SupplierBatch newModel = new SupplierBatch();
	/**
	 * Parses the production_date text back into a Date in saveProductInfo.
	 */
	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Last picked local file; while it is set and imgUrl is null, an upload is still pending.
	 */
	File imageFile;

	public SupplierPorkEditActivity() {
		super();
	}

	/**
	 * Puts the batch under the "detail" key that initView reads, and starts for result with
	 * request code 9001, so the caller must match that code to see the refresh result.
	 */
	public static void enterIn(Activity activity, SupplierBatch model) {
		Intent intent = new Intent(activity, SupplierPorkEditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", model);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 9001);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier_pork_edit);
	}

	@Override
	protected void setOnClickListener() {
		delete.setOnClickListener(this);
		save.setOnClickListener(this);
		production_date.setOnClickListener(this);
		product_image.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			askDeleteStore();
			break;
		case R.id.save:
			saveProductInfo();
			break;
		case R.id.production_date:
			if (model.getState() != 1) {
				setTheme(android.R.style.Theme_DeviceDefault_Light);
				// The picker is seeded with the current time formatted to the minute.
				String dateTime = DateUtils.formatMinute(new Date());
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, dateTime);
				dateTimePicKDialog.setListener(this);
				dateTimePicKDialog.dateTimePicKDialog(true, false);
			}
			break;
		case R.id.product_image:
			if (model.getState() != 1) {
				openGallerySingle();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("产品详情");

		model = (SupplierBatch) getIntent().getSerializableExtra("detail");
		// Any state other than 1 offers the up radio and delete. An on-shelf batch gets four
		// read-only fields and only the down radio, so it can only be taken off the shelf.
		if (model.getState() != 1) {
			down.setVisibility(View.GONE);
			up.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
		} else {
			settingsBeEdited(productName, false);
			settingsBeEdited(pork_weight, false);
			settingsBeEdited(expiration_day, false);
			settingsBeEdited(memo, false);
			delete.setVisibility(View.GONE);
			down.setVisibility(View.VISIBLE);
			up.setVisibility(View.GONE);
		}

		// Runs after the visibility setup; the views are filled later, when the request returns,
		// in showBaseInfo.
		getDetailInfo();
	}

	/**
	 * Both buttons dismiss the dialog and null outDialog, so each delete tap builds a fresh
	 * dialog. An exception thrown while starting the delete is only printed.
	 */
	private void askDeleteStore() {
		outDialog = CommonDialog.createInstance(SupplierPorkEditActivity.this);
		outDialog.show();
		outDialog.setTitle("提示", null, null);
		outDialog.setMessage("确定要删除产品？");

		outDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				outDialog.dismiss();
				outDialog = null;
				try {
					deleteInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		outDialog.setCancelButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				outDialog.dismiss();
				outDialog = null;
			}
		});
	}

	/**
	 * Only focus is toggled: the view stays visible and enabled, but an EditText that cannot take
	 * focus cannot be typed into.
	 */
	private void settingsBeEdited(View view, boolean status) {
		if (status) {// 可编辑
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		} else {// 不可编辑
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		}
	}

	/**
	 * Checks run in order (name, weight, pending photo), and the first failure shows a toast and
	 * returns before any request is sent. The name is taken untrimmed and the weight trimmed.
	 */
	private void saveProductInfo() {
		String name = productName.getText().toString();

		String weight = pork_weight.getText().toString().trim();
		if (StringUtils.isNull(name)) {
			CommonToast.commonToast(this, "请输入产品名称");
			return;
		}
		if (StringUtils.isNull(weight)) {
			CommonToast.commonToast(this, "请输入产品重量");
			return;
		}
		newModel.setId(model.getId());
		newModel.setName(name);
		// The weight is rounded to four decimals, half up; for example "12.34567" becomes 12.3457.
		BigDecimal bd1 = new BigDecimal(weight);
		newModel.setWeight(bd1.setScale(4, BigDecimal.ROUND_HALF_UP));
		try {
			// The text comes from pickOk or showBaseInfo. If it cannot be parsed, the stack trace
			// is printed and the previous production date stays in newModel.
			Date d = sDateFormat.parse(production_date.getText().toString());
			newModel.setProductionDate(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// An empty expiration field is skipped rather than sent as zero; a non-empty one is parsed
		// as a Long.
		if (expiration_day.getText() != null && expiration_day.getText().toString().trim().length() > 0) {
			newModel.setExpirationDay(Long.valueOf(expiration_day.getText().toString().trim()));
		}
		newModel.setState(shelfState);
		// A photo has been picked but its upload has not returned yet, so the save is refused
		// until imgUrl is filled.
		if (imageFile != null && imgUrl == null) {
			CommonToast.commonToast(this, "照片尚未上传完成");
			return;
		}
		if (imgUrl != null) {
			newModel.setQuarantinePhoto(imgUrl);
		}
		if (memo.getText() != null) {
			newModel.setMemo(memo.getText().toString());
		}
		uploadInfo();
	}

	/**
	 * Sets a JSON content type on the shared HttpUtil, wraps newModel under "body", and sends it
	 * with PUT. On success it shows the server message and finishes with the refresh flag; the
	 * fail callback does nothing.
	 */
	private void uploadInfo() {
		Map<String, Object> map = new HashMap<>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		map.put("body", newModel);
		NetTool.getInstance().request(String.class, "/porkTrade/saveInfo", map,
				new NetToolCallBackWithPreDeal<String>(this) {

					@Override
					public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
						CommonToast.commonToast(SupplierPorkEditActivity.this.getActivity(), result.getMsg());
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}

	/**
	 * Sends a GET with the intent batch's id; success stores the result in detailModel and hands
	 * off to showBaseInfo.
	 */
	private void getDetailInfo() {
		Map<String, Object> map = new HashMap<>();
		map.put("id", model.getId());
		NetTool.getInstance().request(SupplierBatch.class, "/porkTrade/getSupplierPorkDetail", map,
				new NetToolCallBackWithPreDeal<SupplierBatch>(this) {

					@Override
					public void success(ConnResult<SupplierBatch> result, NetTool.NetAsyncTask task) {
						detailModel = result.getObj();
						showBaseInfo();
					}

					@Override
					public void fail(ConnResult<SupplierBatch> result, NetTool.NetAsyncTask task) {
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void showBaseInfo() {
		// A pending batch (state 0) leaves both radio buttons unchecked, so shelfState stays 0 and is
		// saved as 0 unless the user picks up or down.
		if (detailModel.getState()== 0) {
			down.setChecked(false);
			up.setChecked(false);
			shelfState = 0;
		}else if (detailModel.getState()== 1) {
			up.setChecked(true);
			shelfState = 1;
		} else {
			down.setChecked(true);
			shelfState = 2;
		}
		// The listener is attached only after the initial checks above, so shelfState follows later
		// user choices but is not changed by this setup.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (group.getCheckedRadioButtonId()) {
				case R.id.radioPUp:
					shelfState = 1;
					break;
				case R.id.radioPDown:
					shelfState = 2;
					break;
				}
			}
		});
		// The status label follows the intent batch's state, while the radio buttons and
		// shelfState above follow the server copy's state.
		switch (model.getState()) {
		case 0:
			StringUtil.setTextForView(state, "待上架");
			state.setTextColor(android.graphics.Color.RED);
			break;
		case 1:
			StringUtil.setTextForView(state, "已上架");
			state.setTextColor(android.graphics.Color.GREEN);
			break;
		case 2:
			StringUtil.setTextForView(state, "已下架");
			state.setTextColor(android.graphics.Color.BLACK);
			break;
		}
		StringUtil.setTextForView(productName, detailModel.getName());
		StringUtil.setTextForView(batchNumber, detailModel.getBatchNumber());
		// Shows the BigDecimal weight as plain toString text, which saveProductInfo parses back
		// into a BigDecimal on save.
		StringUtil.setTextForView(pork_weight, detailModel.getWeight().toString());
		StringUtil.setTextForView(production_date, DateUtils.formatday(detailModel.getProductionDate()));
		if (detailModel.getExpirationDay() != null) {
			StringUtil.setTextForView(expiration_day, detailModel.getExpirationDay() + "");
		}
		if (detailModel.getQuarantinePhoto() != null) {
			// The stored photo path is relative, so the global image base URL is put in front of
			// it before loading.
			ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + detailModel.getQuarantinePhoto(), product_image);
		}
		if (detailModel.getMemo() != null) {
			StringUtil.setTextForView(memo, detailModel.getMemo());
		}
	}

	/**
	 * Requests camera and storage permissions and then checks them at once; if either is not held
	 * at that moment, nothing opens and the user must tap again.
	 */
	private void openGallerySingle() {
		final String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		AppManager.askPermissions(getActivity(), permissions);
		if (AppManager.havePermission(getActivity(), Manifest.permission.CAMERA) && AppManager.havePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ThemeConfig theme = ThemeConfig.TEAL;
			FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
			functionConfigBuilder.setEnableCamera(true).setEnablePreview(true).setMutiSelectMaxSize(maxSize).setEnableEdit(true).setEnableCrop(true).setCropReplaceSource(false)
					.setCropSquare(true).setForceCrop(false).setForceCropEdit(false).setEnableRotate(true).setRotateReplaceSource(false).setCropWidth(cropWidth).setCropHeight(cropHeight)
					.setSelected(mPhotoList);
			functionConfig = functionConfigBuilder.build();

			CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme).setFunctionConfig(functionConfig)
					.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).setNoAnimcation(true).build();
			// GalleryFinal is re-initialised with a fresh config on every open, before the
			// single-pick gallery is shown.
			GalleryFinal.init(coreConfig);
			GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
		}
	}

	/**
	 * A successful pick replaces mPhotoList and shows the first photo locally. It then clears
	 * imgUrl so a save waits, and starts the upload.
	 */
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
			if (resultList != null) {
				mPhotoList.clear();
				mPhotoList.addAll(resultList);
				if (mPhotoList.size() > 0) {
					String imagePath = mPhotoList.get(0).getPhotoPath();
					imageFile = new File(imagePath);
					product_image.setImageURI(Uri.fromFile(imageFile));
					imgUrl = null;
					saveFile2Cloud(imageFile);
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			// Shows the gallery library's error message as a short toast.
			Toast.makeText(SupplierPorkEditActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Sends the single file path in the file list with empty form params via POST; nothing is sent
	 * when mPhotoList is empty.
	 */
	private void saveFile2Cloud(final File file) {
		if (mPhotoList.size() == 0) {
			return;
		}
		List<String> imgList = new ArrayList<String>(1);
		imgList.add(file.getAbsolutePath());
		HashMap<String, Object> params = new HashMap<String, Object>();
		NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", params, new NetToolCallBackWithPreDeal<HashMap>(this) {
			@Override
			public void success(ConnResult<HashMap> result, NetTool.NetAsyncTask task) {
				HashMap hashMap = result.getObj();
				// The upload result maps each file name to its stored path. imgUrl keeps that
				// relative path, and showBaseInfo puts WorkApplication.getGlobalImageurl() in
				// front of it when displaying. A new pick clears imgUrl, and a save made before this
				// succeeds waits for it.
				imgUrl = hashMap.get(file.getName()).toString();
			}

			@Override
			public void fail(ConnResult<HashMap> result, NetTool.NetAsyncTask task) {
			}
		}, null, null, imgList, HttpUtil.HsltHttpRequestMethod.POST);
	}

	/**
	 * Deletes by the intent batch's id with the DELETE method; success shows the message and
	 * finishes with the refresh flag.
	 */
	private void deleteInfo() {
		Map<String, Object> map = new HashMap<>();
		map.put("id", model.getId());
		NetTool.getInstance().request(String.class, "/porkTrade/deleteById", map, new NetToolCallBackWithPreDeal<String>(this) {

			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(SupplierPorkEditActivity.this.getActivity(), result.getMsg());
				finishWithNeedRefresh();
			}

			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
			}
		}, HttpUtil.HsltHttpRequestMethod.DELETE);
	}

	@Override
	protected void reload() {
	}

	// Production date may not be later than today
	@Override
	public void pickOk(String dateTime) {
		// Compares the two values as text: today's day string from formatday against the picked
		// string. A negative result means the pick sorts after today, so it is rejected; an equal
		// or earlier pick is written to production_date, which saveProductInfo later parses with
		// yyyy-MM-dd.
		String now = DateUtils.formatday(new Date());
		if (now.compareTo(dateTime) < 0) {
			CommonToast.commonToast(this, "生产日期已超过产品录入时间!");
		} else {
			production_date.setText(dateTime);
		}
	}

}
