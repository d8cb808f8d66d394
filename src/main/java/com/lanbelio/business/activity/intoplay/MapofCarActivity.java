/*
 * Shows one vehicle's logged position on a Baidu map alongside the device's own location. onCreate
 * reads the ProductLogisticsVO extra and centers the map on the vehicle via setDefaultLocation.
 * getInfoList then puts that record into archivesList, and showBusLine draws a marker for each
 * entry with coordinates. initView starts a location client whose fixes go to navigateTo; it
 * updates the my-location dot on every fix but recenters the map and fills the address label only
 * while isLoc is false. setDefaultLocation and navigateTo share that flag. MapView lifecycle calls
 * are forwarded from onResume, onPause and onDestroy.
 */
package com.lanbelio.business.activity.intoplay;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.PlanNode;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.inoutmanage.ProductLogisticsVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆运输定位
 *
 */
public class MapofCarActivity extends BaseActivity {
	/**
	 * Its map is fetched in onCreate and again in initView.
	 */
	@InjectView(id = R.id.bmapView)
	MapView mMapView;
	private BaiduMap mBaiduMap;
	private LocationClient locationClient = null;
	@InjectView(id = R.id.current_address)
	private TextView currentAddress;

	/**
	 * Whichever sets this first, the vehicle position in setDefaultLocation or the first device
	 * fix, owns the camera and address label; later fixes only move the location dot.
	 */
	private boolean isLoc;
	/**
	 * Zoom level used both for the vehicle position and the first device fix.
	 */
	private static final int LEVEL = 16;
	List<Marker> busMarkers;

	public static final int UPDATE_TIME = 30000;//时间（毫秒）

	/**
	 * 0.5 on both axes centers the marker icon on its coordinate.
	 */
	private static final float ANCHOR = 0.5f;

	private ProductLogisticsVO model;

	/**
	 * Starts the screen with the record under "FLAG_MODEL", the key onCreate reads.
	 */
	public static void enterIn(Context ctx, ProductLogisticsVO vo) {
		Intent intent = new Intent(ctx, MapofCarActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("FLAG_MODEL", vo);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_of_car);
		// The extra must be present: setDefaultLocation and getInfoList dereference model.
		model=(ProductLogisticsVO) this.getIntent().getSerializableExtra("FLAG_MODEL");
		isLoc = false;
		busMarkers = new ArrayList<Marker>();
		mBaiduMap = mMapView.getMap();
		setDefaultLocation(mBaiduMap);
		getInfoList();
	}

	public void setDefaultLocation(BaiduMap mBaiduMap) {
		// Both coordinates are required; otherwise a toast is shown and the map keeps its default
		// view.
		if(model.getLatitude()!=null&&model.getLongitude()!=null){
			LatLng latLng = new LatLng(model.getLatitude().doubleValue(), model.getLongitude().doubleValue());
			MapStatusUpdate initLocationVo = MapStatusUpdateFactory.newLatLngZoom(latLng, LEVEL);
			mBaiduMap.setMapStatus(initLocationVo);
			// Only when the stored user model's type is 1 does the vehicle's position text fill
			// the label and set isLoc; otherwise the first device fix fills it.
			if((WorkApplication.getmSpUtil().getModel().getType()).intValue()==1){
				currentAddress.setText(model.getPosition());
				isLoc = true;
			}
		}else{
			CommonToast.commonToast(this, "车辆位置获取失败");
		}
	}

	private List<ProductLogisticsVO> archivesList = new ArrayList<ProductLogisticsVO>();
	/**
	 * Adds one marker per entry with both coordinates, using the car number as marker extra info
	 * under "name".
	 */
	private void showBusLine() {
		double latitude = 0.0;
		double longtitude = 0.0;

		List<PlanNode> pdata = new ArrayList<PlanNode>();
		List<LatLng> Points = new ArrayList<LatLng>();
		for (int i = 0; i < archivesList.size(); i++) {//批量添加的车辆定位
			ProductLogisticsVO vo = archivesList.get(i);
			if(vo.getLatitude()!=null&&vo.getLongitude()!=null){
				longtitude = vo.getLongitude().doubleValue();
				latitude = vo.getLatitude().doubleValue();
				if(vo.getLatitude()!=null&&vo.getLongitude()!=null){
					LatLng p=new LatLng(latitude, longtitude);
					pdata.add(PlanNode.withLocation(p));
					Points.add(p);
					String carNumber = vo.getCarNumber();
					int head=R.drawable.address_picture;
					showLocation(latitude, longtitude, head ,carNumber);
				}
			}
		}
	}

	/**
	 * Returns the overlay added to mBaiduMap; the icon comes from the given drawable resource.
	 */
	private Marker showLocation(double latitude, double longitude, int head,String name) {
		LatLng ll = new LatLng(latitude, longitude);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(head);
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		MarkerOptions options = new MarkerOptions().position(ll).anchor(ANCHOR, ANCHOR).perspective(false).icon(bitmap).extraInfo(bundle);
		return mBaiduMap.addOverlay(options);
	}

	/**
	 * Warns if no provider is enabled but still starts; fixes arrive every UPDATE_TIME ms in
	 * bd09ll, the map's coordinate type.
	 */
	private void showMyLocation() {
		if(!isGPSOpen(this)){
			CommonToast.commonToast(this, "请开启GPS");
		}
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(UPDATE_TIME);
		option.disableCache(true);
		//可选，设置定位模式，默认高精度
		//LocationMode.Hight_Accuracy：高精度；
		//LocationMode. Battery_Saving：低功耗；
		//LocationMode. Device_Sensors：仅使用设备；
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				navigateTo(location);
			}
		});
		//开始定位
		locationClient.start();
	}

	@Override
	public void onSingleClick(View v) {
	}

	private GeoCoder mGeoCoder = GeoCoder.newInstance();

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void reload() {
	}

	@Override
	protected void initView() {
		showTopTitle("车辆位置");
		showTopBack();
		showMyLocation();
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
	}

	/**
	 * Rebuilds archivesList from the passed record alone, draws its markers, then groups entries
	 * by a key made by concatenating latitude and longitude text, so 30.5 and 114.3 give
	 * "30.5114.3"; any exception is printed and the grouping stops.
	 */
	public void getInfoList() {
		archivesList.clear();
		try {
			archivesList.add(model);
			latlngBusLineMapAll = new HashMap<String, List<ProductLogisticsVO>>();
			if (archivesList.size() > 0) {
				showBusLine();
				for (ProductLogisticsVO vo : archivesList) {
					String gpslatLong = vo.getLatitude() + String.valueOf(vo.getLongitude() + "");
					List<ProductLogisticsVO> gpsbusinesslineByLatLong = latlngBusLineMapAll.get(gpslatLong);
					if (gpsbusinesslineByLatLong == null || gpsbusinesslineByLatLong.size() == 0) {
						gpsbusinesslineByLatLong = new ArrayList<ProductLogisticsVO>();
					}
					gpsbusinesslineByLatLong.add(vo);
					latlngBusLineMapAll.put(gpslatLong, gpsbusinesslineByLatLong);
				}
			}
			showInfoWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Map<String, List<ProductLogisticsVO>> latlngBusLineMapAll;
	private void showInfoWindow() {
		//自定义信息窗
	}

	/**
	 * 根据定位数据进行展示
	 * @param location 百度地图定位坐标监听返回方法
	 */
	private void navigateTo(BDLocation location) {
		// Fixes are used as given; the first one, while isLoc is false, also sets the address
		// label and recenters at LEVEL.
		if (location != null) {
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			if (!isLoc) {
				currentAddress.setText(location.getAddrStr());
				MapStatusUpdate update = MapStatusUpdateFactory
						.newLatLngZoom(ll, LEVEL);
				mBaiduMap.setMapStatus(update);
				isLoc = true;
			}

			MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
			locationBuilder.latitude(location.getLatitude());
			locationBuilder.longitude(location.getLongitude());
			MyLocationData locationData = locationBuilder.build();
			mBaiduMap.setMyLocationData(locationData);
		}
	}

	// 判断GPS或网络定位是否打开
	public static final boolean isGPSOpen(Context context) {
		// Returns true if either the GPS or the network provider is enabled, so a device with
		// network location only also passes.
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gpsProvider || networkProvider;
	}

	/**
	 * Releases the map view, turns off the my-location layer, stops the location client if it was
	 * started, and destroys the geocoder.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
        if (mBaiduMap!=null) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		if(locationClient!=null && locationClient.isStarted()){
			locationClient.stop();
			locationClient = null;
		}
		if (mGeoCoder != null) {
			mGeoCoder.destroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

}
