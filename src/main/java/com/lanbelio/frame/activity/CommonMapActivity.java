/*
 * Lets the user pick a place on a map and hands its address back to the calling activity. A tap on
 * open map sends a reverse-geocode request through mGeoCoder. The answer arrives in
 * onGetReverseGeoCodeResult, which drops a single marker and writes the resolved address into the
 * address TextView. A tap on a point of interest skips the lookup and uses that POI's own position
 * and name. The save button returns the text as the "address" extra with RESULT_OK, while layer
 * buttons switch between normal and satellite maps or toggle traffic, each time re-applying the
 * initial camera status.
 */
package com.lanbelio.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

public class CommonMapActivity extends BaseActivity implements OnGetGeoCoderResultListener{
	@InjectView(id=R.id.save)
	private Button save;
	@InjectView(id=R.id.common_mapView)
	private MapView mapView;
	/**
	 * Assigned only in initView; the click handlers and map listeners dereference it, so they rely
	 * on initView having run first.
	 */
	private BaiduMap mBaiduMap;
	/**
	 * Camera status built once in initView with a fixed centre and zoom 18; it is re-applied after
	 * every layer change, so switching layers also moves the view back to that start point.
	 */
	private MapStatusUpdate mMapStatusUpdate;
	@InjectView(id=R.id.choose_address)
	private TextView address;
	/**
	 * Created with the activity; its result listener is attached in setOnClickListener and it is
	 * released in onDestroy.
	 */
	private GeoCoder mGeoCoder = GeoCoder.newInstance();
	@InjectView(id=R.id.weixin)
	private ImageView weixin;
	@InjectView(id=R.id.putong)
	private ImageView putong;
	@InjectView(id=R.id.jiaotong)
	private ImageView jiaotong;
	@InjectView(id=R.id.layout_putong)
	private LinearLayout lputong;
	@InjectView(id=R.id.layout_weixin)
	private LinearLayout lweixin;
	@InjectView(id=R.id.layout_jiaotong)
	private LinearLayout ljiaotong;
	/**
	 * Position of the marker currently on the map, overwritten by each POI tap or successful
	 * reverse geocode.
	 */
	private LatLng point;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_map);
	}

	@Override
	protected void setOnClickListener() {
		save.setOnClickListener(this);
		lputong.setOnClickListener(this);
		lweixin.setOnClickListener(this);
		ljiaotong.setOnClickListener(this);
		mGeoCoder.setOnGetGeoCodeResultListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// The address TextView doubles as the selection state: it is filled only when a marker
			// is placed, so empty text means nothing was picked and the activity stays open with a
			// toast.
			String addr = address.getText().toString();
			if(StringUtils.isNull(addr)){
				CommonToast.commonToast(this, "您还没有标记位置");
				return;
			}
			// The caller reads the chosen text under the "address" key of the result intent.
			Intent data = new Intent();
			data.putExtra("address", addr);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.layout_putong:
			// Acts only when the map is not already normal, so repeated taps do nothing; the two
			// ImageViews work as a checkmark showing which base layer is active.
			if(mBaiduMap.getMapType()!=BaiduMap.MAP_TYPE_NORMAL){
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				putong.setVisibility(View.VISIBLE);
				weixin.setVisibility(View.INVISIBLE);
				mBaiduMap.setMapStatus(mMapStatusUpdate);
			}
			break;
		case R.id.layout_weixin:
			if(mBaiduMap.getMapType()!=BaiduMap.MAP_TYPE_SATELLITE){
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				weixin.setVisibility(View.VISIBLE);
				putong.setVisibility(View.INVISIBLE);
				mBaiduMap.setMapStatus(mMapStatusUpdate);
			}
			break;
		case R.id.layout_jiaotong:
			// The visibility of the jiaotong icon serves as the traffic on/off state: visible
			// means on, and each tap flips both the icon and the traffic layer.
			if(jiaotong.getVisibility()==View.VISIBLE){
				jiaotong.setVisibility(View.INVISIBLE);
				mBaiduMap.setTrafficEnabled(false);
				mBaiduMap.setMapStatus(mMapStatusUpdate);
			}else{
				jiaotong.setVisibility(View.VISIBLE);
				mBaiduMap.setTrafficEnabled(true);
				mBaiduMap.setMapStatus(mMapStatusUpdate);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("点击选择地址");
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBaiduMap.setOnMapClickListener(listener);
		// Fixed starting centre; together with zoom 18 it becomes mMapStatusUpdate, the status
		// every layer change returns to.
		LatLng laot = new LatLng(28.1144815112, 113.0221480348);
		MapStatus mMapStatus = new MapStatus.Builder().target(laot).zoom(18.0f).build();
		mMapStatusUpdate =
		  MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	@Override
	protected void reload() {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView has to receive onDestroy, onResume and onPause from the activity; the
		// geocoder is destroyed alongside it.
		mapView.onDestroy();
		mGeoCoder.destroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	/**
	 * Both tap paths clear all overlays before adding their own marker, so at most one marker is
	 * shown at a time.
	 */
	BaiduMap.OnMapClickListener listener = new BaiduMap.OnMapClickListener() {
		
		@Override
		public void onMapClick(final LatLng point) {
			// Only starts the lookup; the marker and address are set later in
			// onGetReverseGeoCodeResult, and a failed lookup changes nothing.
			mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		}
		@Override
		public boolean onMapPoiClick(MapPoi poi) {
			mBaiduMap.clear();
			point = new LatLng(poi.getPosition().latitude,  
					poi.getPosition().longitude);  
			BitmapDescriptor bitmap = BitmapDescriptorFactory  
				.fromResource(R.drawable.marker); 
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
			mBaiduMap.addOverlay(option);
			address.setText(poi.getName());
		return true;
		}
	};
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		CommonToast.commonToast(this, "yel");
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code leaves the previous marker and address untouched.
		if (result!=null&&result.error == SearchResult.ERRORNO.NO_ERROR) {
			mBaiduMap.clear();
			// The marker is placed at the location the geocoder returns rather than the raw tap
			// point.
			point= new LatLng(result.getLocation().latitude,  
					result.getLocation().longitude);  
			BitmapDescriptor bitmap = BitmapDescriptorFactory  
				.fromResource(R.drawable.marker); 
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
			mBaiduMap.addOverlay(option);
			address.setText(result.getAddress());
		}
	}
}
