/*
 * Collects one purchase entry (supplier, origin region, product rows, vehicle and driver, parking
 * space and three photos) and posts it to the server as a ShoppingEntry. Clicks are routed by view
 * id, and choosewho keeps the last clicked id so the asynchronous region response and its picker
 * dialog know which level they fill. Each photo is picked through GalleryFinal, shown at once and
 * uploaded on its own, and the returned URL is kept in a field until submission. Product rows live
 * in list, which the adapter is built on, and the public row methods take an index into that list.
 * checkInfo validates the form and hands over to upLoadInfo, which closes the screen only when the
 * post succeeds.
 */
package com.lanbelio.business.activity.povertyalleviation;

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
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.business.activity.intoplay.ChooseCarInfoActivity;
import com.lanbelio.business.activity.povertyalleviation.adapter.ProductSimpleInfoAdapter;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.system.Dict;
import com.lanbelio.model.system.DistrictInfo;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.fileManage.CarBasicInfoVo;
import com.lanbelio.modelVO.inoutmanage.AddProductVO;
import com.lanbelio.modelVO.inoutmanage.ShoppingEntry;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProvertyInputProductActivity extends BaseActivity{
	@InjectView(id = R.id.save_input)
	private Button saveInput;
	@InjectView(id = R.id.field_prove)
	private ImageView fieldProve;
	@InjectView(id = R.id.field_prove_inport_export)
	private ImageView inportExportImage;
	@InjectView(id = R.id.field_image)
	private ImageView fieldImage;
	@InjectView(id = R.id.choose_province)
	private LinearLayout chooseProvince;
	@InjectView(id = R.id.choose_city)
	private LinearLayout chooseCity;
	@InjectView(id = R.id.choose_county)
	private LinearLayout chooseCounty;
	@InjectView(id = R.id.choose_country)
	private LinearLayout chooseCountry;
	@InjectView(id = R.id.choose_car_address_type)
	private TextView chooseCarAddressType;
	@InjectView(id = R.id.choose_car_num)
	private LinearLayout chooseCarNum;

	@InjectView(id = R.id.supplier_name)
	private EditText supplierName;
	@InjectView(id = R.id.province)
	private TextView province;
	@InjectView(id = R.id.city)
	private TextView city;
	@InjectView(id = R.id.county)
	private TextView county;

	@InjectView(id = R.id.country)
	private TextView country;
	@InjectView(id = R.id.listView_size)
	private ListViewWithMostHeight listViewSize;

	@InjectView(id = R.id.car_num)
	private TextView carNum;
	@InjectView(id = R.id.car_type)
	private TextView carTypeTextView;
	@InjectView(id = R.id.driver_name)
	private EditText driverName;
	@InjectView(id = R.id.driver_phone)
	private EditText driverPhone;
	@InjectView(id = R.id.car_address)
	private EditText carAddress;
	@InjectView(id = R.id.dealer_name)
	private TextView dealerName;
	@InjectView(id = R.id.dealer_idCard_num)
	private EditText dealerIdCardNum;


	@InjectView(id = R.id.add_pro_info)
	private Button addProInfo;
	@InjectView(id = R.id.add_driver)
	private Button addDriver;
	@InjectView(id = R.id.auto_location)
	private LinearLayout autoLocation;
	/**
	 * Set either from the registered-car dialog or from the ChooseCarInfoActivity result;
	 * checkInfo refuses to submit while it is null.
	 */
	private String carNumString;//储存选定车牌号
	/**
	 * The four region ids are set in setValue; choosing a higher level resets every lower id to
	 * null.
	 */
	private Long provinceId;//省代码
	private Long cityId;//市代码
	private Long countyId;//县代码
	private Long countryId;//国家代码
	/**
	 * Holds the dictionary value of the chosen car type, narrowed to short; it is sent only when
	 * not null.
	 */
	private Short carType;//车辆类型
	/**
	 * Holds the index picked in inTypeList, not a dictionary value, so 0, 1 and 2 follow the order
	 * the labels are added in initView.
	 */
	private Integer carAddressType;//车位类型
	private String typename ;//记录所选商品类型名称
	private Long typeId;//记录所选商品类型id
	/**
	 * The upload callback compares its file against these three with equals to decide which URL
	 * field receives the result.
	 */
	File proveFile,inportExportFile,imageFile;
	private ShoppingEntry info;
	private ProductSimpleInfoAdapter adapter;
	/**
	 * Row indexes saved before an asynchronous step (type screen result, product name dialog) so
	 * the answer is written back to the right row.
	 */
	private int typeposition;
	private int nameposition;
	/**
	 * URLs returned by the upload; each stays null until its upload succeeds and is sent as is,
	 * even when null.
	 */
	private String originCertificate = null;
	private String originPic = null;
	private String inportExportPic = null;
	/**
	 * Passed to setMutiSelectMaxSize, although the gallery is opened in single-select mode.
	 */
	private final int maxSize = 0;//最大图片选择
	private final  int cropWidth = 400;//默认裁剪宽度
	private final  int cropHeight = 400;//默认裁剪高度
	/**文件选择 */
	private ArrayList<PhotoInfo> mPhotoList = new ArrayList<>();//初始化图片列表
	/**
	 * The gallery result comes back through mOnHanlderResultCallback, not through
	 * onActivityResult.
	 */
	private final int REQUEST_CODE_GALLERY = 1001;//选择相册请求
	private FunctionConfig functionConfig;
	/**
	 * Id of the image slot that opened the gallery, read when the picked photo arrives.
	 */
	int whichone;
	private List<DistrictInfo> countryList = new ArrayList<>();
	private List<DistrictInfo> provinceList = new ArrayList<>();
	private List<DistrictInfo> cityList = new ArrayList<>();
	private List<DistrictInfo> areaList = new ArrayList<>();
	private List<String> regionNameList = new ArrayList<>();
	/**
	 * Placeholder texts: checkInfo treats them as "not chosen", and setValue writes them back into
	 * the lower levels when a parent level changes.
	 */
	private final String COUNTRY_STRING = "- 国家 -";
	private final String PROVINCE_STRING = "- 省 -";
	private final String CITY_STRING = "- 市 -";
	private final String COUNTY_STRING = "- 县 -";
	/**
	 * Overwritten by every click, and read again when the region response and the dialog pick
	 * arrive, so it always reflects the most recent click.
	 */
	private int choosewho;
	private String chooseLable;
	private int choosePosition;
	/**
	 * Product rows shown by the adapter and sent as the entry's products; it starts with one empty
	 * row.
	 */
	private List<AddProductVO> list = new LinkedList<>();

	/**
	 * carList and carListStr are index-aligned; the dialog position picks the plate and the
	 * matching car record.
	 */
	private List<CarBasicInfoVo> carList = new ArrayList<>();//车辆列表
	private List<String> carListStr = new ArrayList<>();//车辆列表车牌
	private List<String> productLibraListStr = new ArrayList<>();//商品库名称
	private CarBasicInfoVo chooseCarInfo;//选中的车辆信息
	/**
	 * Parking space type labels; their order defines the value stored in carAddressType.
	 */
	private List<String> inTypeList = new ArrayList<>();
	private List<ProductLibraryInfo> productLibraryInfos;

	/**
	 * carTypeList and tlist are index-aligned: tlist holds the labels shown in the dialog, and
	 * carTypeList supplies the value for the same position.
	 */
	private List<Dict> carTypeList;
	private List<String> tlist = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.proverty_input_product);
		// Seeds one empty row so the form opens with a single product to fill in.
		list.add(new AddProductVO());
		showProductList();
	}

	//商品列表展示
	private void showProductList() {
		// A new adapter is built on each call instead of notifying the old one; it is used after a
		// row is added or removed.
		adapter = new ProductSimpleInfoAdapter(this,list,this);
		listViewSize.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		// Each registered view's id is handled in the switch in onSingleClick.
		saveInput.setOnClickListener(this);
		fieldProve.setOnClickListener(this);
		inportExportImage.setOnClickListener(this);
		fieldImage.setOnClickListener(this);
		autoLocation.setOnClickListener(this);
		addProInfo.setOnClickListener(this);
		addDriver.setOnClickListener(this);
		chooseCarNum.setOnClickListener(this);
		carTypeTextView.setOnClickListener(this);
		chooseProvince.setOnClickListener(this);
		chooseCity.setOnClickListener(this);
		chooseCounty.setOnClickListener(this);
		chooseCountry.setOnClickListener(this);
		chooseCarAddressType.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View view) {
		// Recorded before the switch so the region request started below can tell which level it
		// is loading.
		choosewho = view.getId();
		switch (view.getId()){
			case R.id.save_input:
				checkInfo();
				break;
			case R.id.field_prove:
				whichone = R.id.field_prove;
				openGallerySingle();
				break;
			case R.id.field_prove_inport_export:
				whichone = R.id.field_prove_inport_export;
				openGallerySingle();
				break;
			case R.id.field_image:
				whichone = R.id.field_image;
				openGallerySingle();
				break;
			case R.id.choose_province:
				// Region levels are loaded top-down: each level needs its parent id, and the
				// country level uses parent 0.
				if(countryId == null){
					CommonToast.commonToast(ProvertyInputProductActivity.this,"请先选择国家");
					return;
				}
				getDistrictInfo(countryId);
				break;
			case R.id.choose_city:
				if(provinceId == null){
					CommonToast.commonToast(ProvertyInputProductActivity.this,"请先选择省");
					return;
				}
				getDistrictInfo(provinceId);
				break;
			case R.id.choose_county:
				if(cityId == null){
					CommonToast.commonToast(ProvertyInputProductActivity.this,"请先选择市");
					return;
				}
				getDistrictInfo(cityId);
				break;
			case R.id.choose_country:
				getDistrictInfo(0L);
				break;
			case R.id.add_pro_info:
				// Appends an empty row and rebuilds the adapter so the new row appears.
				list.add(new AddProductVO());
				showProductList();
				break;
			case R.id.car_type:
				setCarType();
				break;
			case R.id.choose_car_num:
				Intent intent = new Intent(this, ChooseCarInfoActivity.class);
				startActivityForResult(intent,ConstantsFlag.CHOOSE_CAR_NUMBER);
				break;
			case R.id.choose_car_address_type:
				chooseCarType();
				break;
			case R.id.add_driver:
				//查询所有登记车辆该接口查询车辆基本信息
				if(carListStr == null || carListStr.size() == 0) {
					getCarInfo();
				}else {
					chooseCarInfo();
				}
				break;
			default:
				break;
		}
	}



	private void chooseCarType() {
		ListDialogUtil.showMsgDialog("请选择车位类型", inTypeList, this, new ListDialogListener() {
			@Override
			public void click(int position) {
				try {
					// An index outside the list is caught here, and the dialog is dismissed either
					// way.
					chooseCarAddressType.setText(inTypeList.get(position));
					carAddressType = position;
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("采购信息录入");
		// The order matters: 进口 is stored as 0, 国产 as 1 and 临时 as 2 in carAddressType.
		inTypeList.add("进口");
		inTypeList.add("国产");
		inTypeList.add("临时");
		// Fetches the logged-in user so the dealer name can be filled in.
		getHeadInfo();
		// Builds the label list from the stored car type dictionary, keeping the same order as
		// carTypeList.
		carTypeList = WorkApplication.getmSpUtil().getDictInfo().getCarType();
		if (carTypeList != null && carTypeList.size()>0){
			for (int i=0;i < carTypeList.size();i++){
				tlist.add(carTypeList.get(i).getLabel());
			}
		}
	}

	@Override
	protected void reload() {

	}

	/**
	 * 打开相册
	 */
	private void openGallerySingle() {
		String[] mPerList = new String[]{
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		// Permissions are requested first; if camera or storage is still missing when checked, the
		// gallery is not opened on this click.
		AppManager.askPermissions(getActivity(),mPerList);
		if (AppManager.havePermission(getActivity(),Manifest.permission.CAMERA)
				&& AppManager.havePermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
				)
		{
			ThemeConfig theme = ThemeConfig.TEAL;
			FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
			// Square crop at 400 by 400 with editing and rotation enabled; cropping is optional,
			// and the source file is not replaced.
			functionConfigBuilder.setEnableCamera(true)
					.setEnablePreview(true)
					.setMutiSelectMaxSize(maxSize)
					.setEnableEdit(true)
					.setEnableCrop(true)
					.setCropReplaceSource(false)
					.setCropSquare(true)
					.setForceCrop(false)
					.setForceCropEdit(false)
					.setEnableRotate(true)
					.setRotateReplaceSource(false)
					.setCropWidth(cropWidth)
					.setCropHeight(cropHeight)
					.setSelected(mPhotoList);//已选择图片
			functionConfig = functionConfigBuilder.build();
			CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
					.setFunctionConfig(functionConfig)
					.setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))//使用Glide加载图片滚动时停止
					.setNoAnimcation(true)
					.build();
			// GalleryFinal is configured again right before each open, using the current selection
			// list.
			GalleryFinal.init(coreConfig);
			GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
		}
	}

	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			// A non-empty result replaces the selection; only the first photo is used, and
			// whichone decides which preview and file field it fills before the upload starts.
			if (resultList != null) {
				//选择的图片
				mPhotoList.clear();
				mPhotoList.addAll(resultList);
				if (mPhotoList.size() > 0) {//选中图片或者刚拍照结束
					String imgPath;
					switch (whichone){
						case R.id.field_prove:
							imgPath = mPhotoList.get(0).getPhotoPath();
							proveFile = new File(imgPath);
							fieldProve.setImageURI(Uri.fromFile(proveFile));
							saveFile2Cloud(proveFile);

							break;
						case R.id.field_prove_inport_export:
							imgPath = mPhotoList.get(0).getPhotoPath();
							inportExportFile = new File(imgPath);
							inportExportImage.setImageURI(Uri.fromFile(inportExportFile));
							saveFile2Cloud(inportExportFile);
							break;
						case R.id.field_image:
							imgPath = mPhotoList.get(0).getPhotoPath();
							imageFile = new File(imgPath);
							fieldImage.setImageURI(Uri.fromFile(imageFile));
							saveFile2Cloud(imageFile);
							break;
					}
				}
			}
		}
		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(ProvertyInputProductActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Uploads the file as multipart with no other parameters; the response map is keyed by file
	 * name. Example: if two slots point to the same path, both file fields equal it, so one
	 * response sets both URLs. If a slot is re-picked before its upload returns, the older
	 * response no longer matches and is ignored.
	 */
	private void saveFile2Cloud(final File file) {
		// Returns early when no photo has been picked.
		if(mPhotoList.size() == 0){
			return;
		}
		List<String> filesForUp = new ArrayList<String>(1);
		filesForUp.add(file.getAbsolutePath());

		Map<String, Object> map = new HashMap<>();
		NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", map, new NetToolCallBackWithPreDeal<HashMap>(this) {
			@Override
			public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask asyn) {
				HashMap cloudUrl = connResult.getObj();
				if(file.equals(proveFile)){
					originCertificate = cloudUrl.get(file.getName()).toString();
				}
				if(file.equals(imageFile)){
					originPic = cloudUrl.get(file.getName()).toString();
				}
				if(file.equals(inportExportFile)){
					inportExportPic = cloudUrl.get(file.getName()).toString();
				}
			}
			@Override
			public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask asyn) { }
		}, null,null, filesForUp, HttpUtil.HsltHttpRequestMethod.POST);

	}

	/**
	 * 获取登记车辆信息
	 */
	private void getCarInfo(){
		// Fetches registered cars and appends each plate to carListStr in the same order as
		// carList, then opens the picker; an empty result shows a toast asking for manual entry.
		NetTool.getInstance().request(List.class, "/car/getCarInfo", null, new NetToolCallBackWithPreDeal<List>(this){
			@Override
			public void success(ConnResult<List> connResult, NetTool.NetAsyncTask asyn) {
				carList = connResult.getObj();
				if(carList != null && carList.size() != 0) {
					for (int i = 0; i < carList.size(); i++) {
						CarBasicInfoVo infoVo = carList.get(i);
						carListStr.add(infoVo.getLicensePlate());
					}
					chooseCarInfo();
				}else{
					CommonToast.commonToast(ProvertyInputProductActivity.this,"暂无登记车辆，请手动录入");
				}
			}

			@Override
			public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask asyn) {

			}
		},JsonParseDemo.class,"parseCar", HttpUtil.HsltHttpRequestMethod.GET);

	}


	/**
	 * The picked index selects the plate and the car record, then fills the driver's name and
	 * phone from that record.
	 */
	private void chooseCarInfo() {
		ListDialogUtil.showMsgDialog("请选择车辆类型", carListStr, this, new ListDialogListener() {
			@Override
			public void click(int which) {
				try {
					carNum.setText(carListStr.get(which));
					carNumString = carListStr.get(which);
					chooseCarInfo = carList.get(which);
					driverPhone.setText(chooseCarInfo.getMobile());
					driverName.setText(chooseCarInfo.getDriver());
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}

	/**
	 * 检查商品信息
	 * */
	private void checkInfo(){
		// Checks run in order: supplier, country, province, then the rows and the plate; the first
		// failure shows a toast and stops submission.
		if (supplierName.getText() == null || supplierName.getText().toString().equals("")){
			CommonToast.commonToast(ProvertyInputProductActivity.this,"请填写供应商名称");
			return;
		}
		String country_String = country.getText().toString();
		if (StringUtils.isNull(country_String) || COUNTRY_STRING.equals(country_String)){
			CommonToast.commonToast(ProvertyInputProductActivity.this,"请选择国家");
			return;
		}
		String province_String = province.getText().toString();
		if (StringUtils.isNull(province_String) || PROVINCE_STRING.equals(province_String)){
			CommonToast.commonToast(ProvertyInputProductActivity.this,"请选择省");
			return;
		}

		// City and county are required only when the country text contains 中国. Example: "中国" needs
		// all four levels, while any other country needs only country and province.
		if (country_String.indexOf("中国") != -1){
			String city_String = city.getText().toString();
			if (StringUtils.isNull(city_String) || CITY_STRING.equals(city_String)){
				CommonToast.commonToast(ProvertyInputProductActivity.this,"请选择市");
				return;
			}
			String county_String = county.getText().toString();
			if (StringUtils.isNull(county_String) || COUNTY_STRING.equals(county_String)){
				CommonToast.commonToast(ProvertyInputProductActivity.this,"请选择县或区");
				return;
			}
		}
		// If every row has been deleted, this loop has nothing to check and validation continues.
		for (AddProductVO product :
				list) {//遍历商品列表
			if (product.getProductTypeId() == null){
				CommonToast.commonToast(ProvertyInputProductActivity.this,"请补全产品类别");
				return;
			}else if (product.getName() == null || product.getName().equals("")){
				CommonToast.commonToast(ProvertyInputProductActivity.this,"请补全产品名称");
				return;
			}else if (product.getAmount() == null || product.getAmount().compareTo(BigDecimal.ZERO) == 0){
				CommonToast.commonToast(ProvertyInputProductActivity.this,"请补全产品重量");
				return;
			}
		}
		// Only the plate is required here; the driver fields and parking fields are optional.
		if(carNumString == null){
			CommonToast.commonToast(ProvertyInputProductActivity.this,"请填写车牌");
			return;
		}
		upLoadInfo();
	}

	/**
	 * 录入成功上传
	 * */
	private void upLoadInfo(){
		// Copies the region ids, form fields, uploaded photo URLs and product rows into a new
		// ShoppingEntry.
		info = new ShoppingEntry();
		info.setCountryId(countryId);
		info.setProvinceId(provinceId);
		info.setCityId(cityId);
		info.setCountyId(countyId);
		info.setDealerId(WorkApplication.getDealerId());
		info.setSupplierName(supplierName.getText().toString());
		info.setIdCardNum(dealerIdCardNum.getText().toString());
		info.setOriginProve(originCertificate);
		info.setProvePic(originPic);
		info.setInportExport(inportExportPic);
		info.setProducts(list);
		info.setDriverLicense(carNumString);
		// Optional fields are set only when present; the parking space number is set only when its
		// text is not empty.
		if(driverName.getText() != null) {
			info.setDriverName(driverName.getText().toString());
		}
		if(driverPhone.getText() != null) {
			info.setDriverPhone(driverPhone.getText().toString());
		}
		if(carType != null) {
			info.setCarType(carType);
		}
		if(!carAddress.getText().toString().equals("")) {
			info.setParkingSpaceNumber(carAddress.getText().toString());
		}
		if(carAddressType != null) {
			info.setParkingSpaceType(carAddressType);
		}
		Map<String, Object> param = new HashMap<>();
		// The JSON content type is set on the HttpUtil instance before the post, and the entry is
		// passed under the "body" key.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		param.put("body", info);
		NetTool.getInstance().request(String.class,"/shopingAndApproach/shopingAndApproach", param, new NetToolCallBackWithPreDeal<String>(this.getActivity()) {
			@Override
			public void success(ConnResult<String> connResult, NetTool.NetAsyncTask asyn) {
				//上传成功后关闭
				CommonToast.commonToast(ProvertyInputProductActivity.this,"录入成功");
				// The screen closes only on success; on failure the form stays as filled.
				finish();
			}
			@Override
			public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask asyn) {

			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	/**
	 * 选择车辆类型
	 */
	public void setCarType() {
		// The dialog position indexes both tlist and carTypeList, and the value is narrowed to
		// short for carType.
		ListDialogUtil.showMsgDialog("请选择车辆类型", tlist, this, new ListDialogListener() {
			@Override
			public void click(int position) {
				try {
					carTypeTextView.setText(tlist.get(position));
					carType = carTypeList.get(position).getValue().shortValue();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}


	/**
	 * Replaced by the /userInfo response, whose username fills the dealer name field.
	 */
	private User userInfo = new User();
	/**
	 * 获取用户信息
	 */
	public void  getHeadInfo(){
		//创建Map集合
		Map<String, Object> map = new HashMap<>();
		//获取Token
		map.put("token", WorkApplication.getmSpUtil().getModel().getToken());
		//调用数据请求层发送请求
		NetTool.getInstance().request(User.class,"/userInfo", map, new NetToolCallBackWithPreDeal<User>(this.getActivity()) {
			@Override
			public void success(ConnResult<User> connResult, NetTool.NetAsyncTask asyn) {
				// A missing response object is caught here, and the dealer name is left unset.
				try {
					userInfo = connResult.getObj();
					dealerName.setText(userInfo.getUsername());
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void fail(ConnResult<User> connResult, NetTool.NetAsyncTask asyn) {

			}
		}, HttpUtil.HsltHttpRequestMethod.GET);

	}

	/**
	 * 选择商品
	 */
	public void chooseProductType(int position){
		// Opens the product type screen with request code 1002; the "allNotVisible" flag is passed
		// to that screen.
		Intent intent = new Intent(this, ProductTypeActivity.class);

		intent.putExtra("allNotVisible",true);
		startActivityForResult(intent,1002);
		// Saved here and read in onActivityResult when the chosen type comes back.
		typeposition = position;
	}

	/**
	 * Removes the row by index and rebuilds the adapter; every later row shifts down one index.
	 */
	public void deleteProduct(int position){
		//通过下表决定删除哪一个
		list.remove(position);
		showProductList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			// Writes the returned type name and id into the saved row; the id becomes 0 if the
			// result has none.
			case 1002:
				if(resultCode == Activity.RESULT_OK){
					typename = data.getStringExtra("type");
					typeId = data.getLongExtra("id",0);
					list.get(typeposition).setProductTypeId(typeId);
					list.get(typeposition).setProductTypeName(typename);
					adapter.notifyDataSetChanged();
				}
				break;
			// A plate typed on ChooseCarInfoActivity replaces any plate picked from the dialog;
			// the driver fields are left as they are.
			case ConstantsFlag.CHOOSE_CAR_NUMBER:
				if (resultCode == Activity.RESULT_OK){
					carNum.setText(data.getStringExtra("newCarNum"));
					carNumString = data.getStringExtra("newCarNum");
				}
				break;
			default:
				break;
		}



	}

	/**
	 * Needs the row's type id first; it saves the row index, then loads the product library for
	 * that type and shows its names in a picker.
	 */
	public void  chooseProductName(Long productTypeId,int position){
		if(productTypeId == null){
			CommonToast.commonToast(ProvertyInputProductActivity.this,"请先选择产品类别");

			return;
		}
		nameposition = position;
		Map<String, Object> map = new HashMap<>();//实例化map集合
		map.put("productTypeId", productTypeId);//分类id
		NetTool.getInstance().request(List.class, "/productLibrary/searchProduct", map, new NetToolCallBackWithPreDeal<List>(ProvertyInputProductActivity.this) {
			@Override
			public void success(ConnResult<List> connResult, NetTool.NetAsyncTask asyn) {
				productLibraryInfos = connResult.getObj();
				if(productLibraryInfos != null && productLibraryInfos.size() != 0) {
					// Cleared before refilling so that name positions match productLibraryInfos
					// for the dialog pick.
					productLibraListStr.clear();
					for (int i = 0; i < productLibraryInfos.size(); i++) {
						ProductLibraryInfo info = productLibraryInfos.get(i);
						productLibraListStr.add(info.getName());
					}
					chooseProductInfo();
				}else{
					// An empty or missing list shows the server's message instead of the picker.
					CommonToast.commonToast(ProvertyInputProductActivity.this,connResult.getMsg());
				}
			}

			@Override
			public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask asyn) {

			}
		},JsonParseDemo.class, "parseProductLibrary", HttpUtil.HsltHttpRequestMethod.GET);
	}
	private void chooseProductInfo() {
		ListDialogUtil.showMsgDialog("请选择产品名称", productLibraListStr, this, new ListDialogListener() {
			@Override
			public void click(int which) {
				try {
					// Sets both the name and the product library id on the saved row, then
					// refreshes the list.
					list.get(nameposition).setName(productLibraListStr.get(which));
					list.get(nameposition).setProductId(productLibraryInfos.get(which).getId());
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}

	/**
	 * Loads the children of parentId; choosewho decides which level list stores the response, and
	 * their names go into the dialog.
	 */
	public void getDistrictInfo(Long parentId){
		Map<String,Object> map = new HashMap<>();
		map.put("parentId",parentId);
		NetTool.getInstance().request(List.class, "/region", map, new NetToolCallBackWithPreDeal<List>(this) {
			@Override
			public void success(ConnResult<List> connResult, NetTool.NetAsyncTask asyn) {
				List<DistrictInfo> info = new ArrayList<>();
				switch (choosewho){
					case R.id.choose_province:
						provinceList = connResult.getObj();
						info.addAll(provinceList);
						break;
					case R.id.choose_city:
						cityList = connResult.getObj();
						info.addAll(cityList);
						break;
					case R.id.choose_county:
						areaList = connResult.getObj();
						info.addAll(areaList);
						break;
					case R.id.choose_country:
						countryList = connResult.getObj();
						info.addAll(countryList);
						break;
				}

				// The shared name list is cleared on each response so earlier levels do not remain
				// in it.
				regionNameList.clear();
				if (info.size() > 0){
					for (int i = 0;i<info.size();i++){
						regionNameList.add(info.get(i).getRegionName());
					}
				}
				setValue(regionNameList);
			}
			@Override
			public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask asyn) {

			}
		},JsonParseDemo.class, "parseDistrictInfo", HttpUtil.HsltHttpRequestMethod.GET);
	}

	/**
	 * The picked index indexes both the name list and the level list in use. Choosing a level
	 * resets every lower level to its placeholder and null id. Example: a new province clears both
	 * city and county, so stale children are never sent.
	 */
	private void setValue(final List<String> list) {
		ListDialogUtil.showMsgDialog("请选择", list, this, new ListDialogListener() {
			@Override
			public void click(int which) {
				try {
					chooseLable = list.get(which);
					choosePosition = which;
					switch (choosewho){
						case R.id.choose_country:
							countryId = countryList.get(choosePosition).getId().longValue();
							country.setText(chooseLable);
							province.setText(PROVINCE_STRING);
							provinceId = null;
							city.setText(CITY_STRING);
							cityId = null;
							county.setText(COUNTY_STRING);
							countyId = null;
							break;
						case R.id.choose_province:
							provinceId = provinceList.get(which).getId().longValue();
							province.setText(chooseLable);
							city.setText(CITY_STRING);
							cityId = null;
							county.setText(COUNTY_STRING);
							countyId = null;
							break;
						case R.id.choose_city:
							cityId = cityList.get(choosePosition).getId().longValue();
							city.setText(chooseLable);
							county.setText(COUNTY_STRING);
							countyId = null;
							break;
						case R.id.choose_county:
							countyId = areaList.get(choosePosition).getId().longValue();
							county.setText(chooseLable);
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}
}
