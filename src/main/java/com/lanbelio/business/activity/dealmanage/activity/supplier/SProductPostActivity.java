/*
 * Collects a new product for the logged-in supplier and posts it as one JSON record. The record
 * holds a name, a description, a type chosen in ProductTypeActivity, one image picked through
 * GalleryFinal and a list of SupplierProductFormat entries. The type and the formats come back
 * through onActivityResult and are kept in fields. The image is uploaded as soon as it is picked,
 * and the URL the server returns is stored in imgUrl. On save, checkAndSave copies the fields into
 * the shared SupplierProductVO, and uploadInfo serialises it and posts it, closing the screen on
 * success.
 */
package com.lanbelio.business.activity.dealmanage.activity.supplier;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.dealmanage.adapter.SupplierProductFormatAdapter;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.modelVO.supplierproduct.SupplierProductVO;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卖家发布产品
 */
public class SProductPostActivity extends BaseActivity{
	@InjectView(id = R.id.product_name)
	private EditText productName;
	@InjectView(id = R.id.product_introduce)
	private EditText productIntroduce;
	@InjectView(id = R.id.more_type)
	private TextView moreType;
	@InjectView(id = R.id.product_image)
	private ImageView productImage;
	@InjectView(id = R.id.add_specification)
	private TextView addSpecification;
	@InjectView(id = R.id.listView_format)
	private ListViewWithMostHeight listViewFormat;
	@InjectView(id = R.id.product_type)
	private TextView productType;
	@InjectView(id=R.id.save_change)
	private Button saveChange;
	private String typename;
	/**
	 * -1 means no type has been chosen yet, and onSingleClick refuses to add a format while it
	 * holds that value. A successful type pick replaces it with the returned id.
	 */
	private long typeId = -1;

	// 选图数量及裁剪框的宽高
	private final int maxSize = 0;
	private final int cropWidth = 400;
	private final int cropHeight = 400;
	private FunctionConfig functionConfig;
	/**
	 * Photos from the last gallery pick. They are passed back to the gallery as the preselection,
	 * and saveFile2Cloud uploads nothing while the list is empty.
	 */
	private ArrayList<PhotoInfo> mPhotoList = new ArrayList<>();
	private final int REQUEST_CODE_GALLERY = 1001;
	File imageFile;
	/**
	 * One VO is reused for every save, and checkAndSave overwrites each of its fields before each
	 * upload.
	 */
	private SupplierProductVO info = new SupplierProductVO();
	/**
	 * Backs listViewFormat, and the adapter is built on this same list, so edits show after
	 * notifyDataSetChanged. Saving is refused while the list is empty.
	 */
	private List<SupplierProductFormat> supplierProductFormats = new ArrayList<>();
	private SupplierProductFormatAdapter adapter;
	/**
	 * Set only by the upload success callback, so it stays null until an upload has finished.
	 */
	private String imgUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_product_post);

	}

	@Override
	protected void setOnClickListener() {
		moreType.setOnClickListener(this);
		addSpecification.setOnClickListener(this);
		productImage.setOnClickListener(this);
		saveChange.setOnClickListener(this);

	}

	@Override
	protected void reload() {

	}

	@Override
	public void onSingleClick(View viewButton) {
		switch (viewButton.getId()) {
			case R.id.add_specification:
				if(typeId == -1){
					CommonToast.commonToast(SProductPostActivity.this, "请先选择产品类别");
					return ;
				}
				// Opens the format input screen with no format and position -1. onActivityResult
				// treats a returned position of -1 as an append.
				SProductFormatInputActivity.enterIn(SProductPostActivity.this, null, -1, false);
				break;
			case R.id.more_type://产品类型
				Intent intent1 = new Intent(SProductPostActivity.this, ProductTypeActivity.class);
				// This screen sends allNotVisible true to the type picker, while the product list
				// screen sends false for its filter.
				intent1.putExtra("allNotVisible", true);
				startActivityForResult(intent1, ConstantsFlag.REQUEST_CODE_TYPE);
				break;
			case R.id.product_image://产品图片
				openGallerySingle();
				break;
			case R.id.save_change:checkAndSave();//保存
				break;
		}
	}

	/**
	 * Validates only the name and the format list, in that order, and stops with a toast at the
	 * first one missing. Type, description and image are copied as they stand, and only the
	 * description is trimmed.
	 */
	private void checkAndSave() {
		String name = productName.getText().toString();
		String describe = productIntroduce.getText().toString().trim();
		if(StringUtils.isNull(name)){
			CommonToast.commonToast(SProductPostActivity.this, "请输入产品名称");
			return ;
		}
		if(supplierProductFormats.size() == 0){
			CommonToast.commonToast(SProductPostActivity.this, "请添加产品规格");
			return ;
		}
		info.setName(name);
		info.setSupplierProductFormats(supplierProductFormats);
		info.setProductTypeId(typeId);
		// The supplier id comes from the logged-in model held by WorkApplication, not from
		// anything entered on this screen.
		info.setSupplierId(WorkApplication.getmSpUtil().getModel().getId());
		info.setProductTypeName(typename);
		info.setDescribe(describe);
		info.setPic(imgUrl);
		uploadInfo();
	}

	//提交后台保存
	private void uploadInfo() {
		// The whole VO travels as one JSON string under the single parameter record.
		Map<String, Object> paramss = new HashMap<>();
		String json = null;
		try {
			json = ObjectMapperFactory.getInstance().writeValueAsString(info);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		paramss.put("record", json);
		NetTool.getInstance().request(String.class, "/supplierProductConnect/insertSupplierProduct", paramss, new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
				// On success the server message is shown and the activity finishes.
				// SupplierProductActivity starts this screen with request code 0, and it reloads
				// its list when that code returns.
				CommonToast.commonToast(getActivity(), connResult.getMsg());
				finish();
			}

			@Override
			public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}


	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("产品发布");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case ConstantsFlag.REQUEST_CODE_TYPE:
				//选择产品类别
				if (resultCode == RESULT_OK) {
					// getLongExtra falls back to 0, so a result without an id leaves typeId at 0
					// rather than -1.
					typename = data.getStringExtra("type");
					typeId = data.getLongExtra("id", 0);
					StringUtil.setTextForView(productType, typename);
				}
				break;
			case 1023:
				if (resultCode == RESULT_OK) {
					// Position -1 appends the returned format. Any other position replaces the
					// entry there by removing it and inserting at the same index, so position 2 in
					// a list of 4 keeps the size at 4.
					SupplierProductFormat format = (SupplierProductFormat) data.getSerializableExtra("format");
					int position = data.getIntExtra("position", -1);
					if(position == -1){
						supplierProductFormats.add(format);
					}else{
						supplierProductFormats.remove(position);
						supplierProductFormats.add(position, format);
					}
					// The adapter is created lazily when the first format arrives and is bound to
					// supplierProductFormats itself. Later results only notify it.
					if(adapter ==null){
						adapter = new SupplierProductFormatAdapter(this, supplierProductFormats, false);
						listViewFormat.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}

				break;
		}
	}




	/******************************************************************************************
	 *******************************************选择照片************************************
	 *******************************************************************************************
	 */

	private void openGallerySingle() {
		// Asks for camera and storage permission, then returns without opening the gallery if
		// either is not granted when checked right after the request.
		String[] permissions = {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE};
		AppManager.askPermissions(getActivity(), permissions);
		if (!AppManager.havePermission(getActivity(), Manifest.permission.CAMERA)
				|| !AppManager.havePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return;
		}

		ThemeConfig theme = ThemeConfig.TEAL;
		boolean isCropSquare = true;
		FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
		// Square cropping at cropWidth by cropHeight (400 by 400) is enabled but not forced.
		// Cropped or rotated output goes to a new file instead of overwriting the source, and the
		// previous pick is passed as the preselection.
		functionConfig = functionConfigBuilder
				.setEnableCamera(true)
				.setEnablePreview(true)
				.setMutiSelectMaxSize(maxSize)
				.setEnableEdit(true)
				.setEnableCrop(true)
						//是否覆盖剪切图片源文件，
				.setCropReplaceSource(false)
				.setCropSquare(isCropSquare)
				.setForceCrop(false)
				.setForceCropEdit(false)
				.setEnableRotate(true)
				.setRotateReplaceSource(false)
				.setCropWidth(cropWidth)
				.setCropHeight(cropHeight)
						//默认选择
				.setSelected(mPhotoList)
				.build();
		CoreConfig.Builder coreConfigBuilder = new CoreConfig.Builder(this, new GlideImageLoader(), theme);
		// GalleryFinal is initialised again on every tap with the configuration just built, before
		// single-pick mode is opened with REQUEST_CODE_GALLERY.
		GalleryFinal.init(coreConfigBuilder
				.setFunctionConfig(functionConfig)
				.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
				.setNoAnimcation(true)
				.build());
		GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
	}

	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			// Only the first returned photo is used. It is shown in productImage from its local
			// path and uploaded at once.
			if (resultList != null) {
				mPhotoList.clear();
				mPhotoList.addAll(resultList);
				if (mPhotoList.size() > 0) {
					String imgFile = mPhotoList.get(0).getPhotoPath();
					imageFile = new File(imgFile);
					productImage.setImageURI(Uri.fromFile(imageFile));
					saveFile2Cloud(imageFile);
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(SProductPostActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * =========================================================
	 * 多文件上传文件操作
	 * =========================================================
	 */

	private void saveFile2Cloud(final File file) {
		// Uploads the single file through the multi-file endpoint, with its absolute path in the
		// file list and no form fields.
		if (mPhotoList.size() == 0) return;
		List<String> paths = new ArrayList<>(1);
		paths.add(file.getAbsolutePath());
		Map<String, Object> paramss = new HashMap<>();
		NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", paramss, new NetToolCallBackWithPreDeal<HashMap>(this) {
			@Override
			public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask task) {
				HashMap stringStringHashMap = connResult.getObj();
				// The response maps each uploaded file name to its URL, so the lookup key is
				// file.getName(). A later pick overwrites imgUrl.
				imgUrl = stringStringHashMap.get(file.getName()).toString();
			}

			@Override
			public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask task) {
			}
		}, null, null, paths, HttpUtil.HsltHttpRequestMethod.POST);
	}

}
