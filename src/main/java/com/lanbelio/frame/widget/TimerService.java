package com.lanbelio.frame.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.model.inoutmanage.ProductLogistics;
import com.lanbelio.model.system.Dict;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 坐标定时上传
 */
public class TimerService extends Service{
	/**
	 * 30*60*1000 = 1,800,000 ms. This is both the thread's sleep and the alarm's repeat interval.
	 */
	private static final int UPDATE_TIME = 30*60*1000;//上传间隔时长
	/**
	 * 5*60*1000 = 300,000 ms between location requests.
	 */
	private static final int BD_UPDATE_TIME = 5*60*1000;//定位更新间隔时长
	private static final int MATHNUM = 45000;
	private static final int KM = 1000;
	/**
	 * Above this API level uploads run from an in-process thread; at or below it, from a repeating
	 * alarm.
	 */
	private static final int BD_SDK = 20;

	private LocationClient locationClient;
	private static BDLocation nowLocation;
    private boolean pushthread =false;
	private boolean isFirst =true;
	private double currDistance;
	private double longitude;
	private double latitude;

	private ProductLogistics mModel = new ProductLogistics();
	private long currTime;
	
	private void getHttp() {
		uploadData();
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("TimerService", "onBind");
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (locationClient == null) {
			getMyLocation();
		}
		Log.d("TimerService", "onStartCommand");
		// Only starts carrying flags "3", as built by getConnet, schedule uploads. Any start also
		// starts location once.
		if (intent.getStringExtra("flags").equals("3")) {
			int apiVersion = Build.VERSION.SDK_INT;
			if (apiVersion > BD_SDK) {
				getPushThread();
			}else{
				getHttp();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * The loop sleeps before each upload, so the first timed upload comes 30 minutes in. It ends
	 * when onDestroy clears pushthread, and an interrupt is only logged.
	 */
	public void getPushThread() {
		try{
			pushthread = true;
			new Thread(new Runnable() {
				public void run() {
					while (pushthread) {
						try {
							Thread.sleep(UPDATE_TIME);
							getHttp();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void getMyLocation() {
		try{
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setScanSpan(BD_UPDATE_TIME);// 设置发起定位请求的间隔时间为5分钟
		option.disableCache(true);// 禁止启用缓存定位
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationClient.setLocOption(option);

		locationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				nowLocation = location;
				double myLatitude = nowLocation.getLatitude();
				double myLongititude = nowLocation.getLongitude();
				String myAddress = nowLocation.getAddrStr();

				// Uploads once on the first fix, so the server gets a position before the first
				// timer tick.
				if (isFirst) {
					getHttp();
					isFirst = false;
				}

			}
		});
		locationClient.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static BDLocation getNowLocation() {
		return nowLocation;
	}
	/**
	 * mModel is kept between calls, so with no fix yet it resends the last coordinates, as long as
	 * a register id is set.
	 */
	private void uploadData() {
		try{
		if (nowLocation != null) {
			if (BigDecimal.valueOf(nowLocation.getLongitude()) != null && BigDecimal.valueOf(nowLocation.getLatitude()) != null) {
				mModel.setLongitude(BigDecimal.valueOf(nowLocation.getLongitude()));
				mModel.setLatitude(BigDecimal.valueOf(nowLocation.getLatitude()));
				mModel.setRegisterId(WorkApplication.getmSpUtil().getRegistid());
				mModel.setPosition(nowLocation.getAddrStr());

			LatLng currPosition = new LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());

			List<Dict> dictList = WorkApplication.getmSpUtil().getDictInfo().getCoordinates();
			for (int i=0;i<dictList.size();i++) {
				// An entry with value 1 gives the destination longitude and any other gives
				// latitude. When there are several, the last one wins.
				if (dictList.get(i).getValue().intValue() == 1) {
					longitude = Double.parseDouble(dictList.get(i).getLabel());
				}else {
					latitude = Double.parseDouble(dictList.get(i).getLabel());
				}
			}

			//百度地图距离
			LatLng endPosition = new LatLng(latitude, longitude);
			// DistanceUtil returns meters. For example, 12,345 m becomes 12.345 km and is sent as
			// "12.35".
			currDistance = DistanceUtil.getDistance(endPosition, currPosition) / KM;   //km

			String formateDistance = String.format("%.2f", currDistance);

					mModel.setRemainingDistance(formateDistance);
			}
		}
		// Nothing is sent until a nonzero register id is present.
		if (mModel!=null && mModel.getRegisterId()!=0) {

		Map<String, Object> params = new HashMap<String, Object>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", mModel);
		NetToolCallBackWithPreDeal<String> callBack = new NetToolCallBackWithPreDeal<String>(getApplicationContext(), false) {

			@Override
			public void success(ConnResult<String> resultCls, NetTool.NetAsyncTask task) {
			}

			@Override
			public void fail(ConnResult<String> resultCls, NetTool.NetAsyncTask task) {
			}
		};
		callBack.setShowErrorMsg(false);
		NetTool.getInstance().request(String.class, "/productLogistics/uploadLogistics", params, callBack, HttpUtil.HsltHttpRequestMethod.POST);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		try{
		pushthread = false;
		Log.d("TimerService", "onDestroy");
		// Cancels the repeating alarm so older API levels stop restarting the service.
		TimerService.stop(TimerService.this);
        stopService(new Intent(this, TimerService.class));
		if(locationClient != null && locationClient.isStarted()){
			locationClient.stop();
			locationClient =null;					
		}
		super.onDestroy();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Above the API threshold this starts the service directly. Otherwise an alarm fires now and
	 * then every 30 minutes, each firing calling onStartCommand.
	 */
	public static void getConnet(Context context){
		try{
		Intent intent = new Intent(context, TimerService.class);// 后台服务的意图
		intent.putExtra("flags", "3");
		int apiVersion = Build.VERSION.SDK_INT;
		if (apiVersion > BD_SDK) {
			context.startService(intent);
		}else{
			// stop() rebuilds this PendingIntent without the extra. PendingIntent matching ignores
			// extras, so the cancel still finds this alarm.
			PendingIntent operation = PendingIntent.getService(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(
					AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
					UPDATE_TIME, operation);
		}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void stop(Context context){
		try{
		Intent intent = new Intent(context, TimerService.class);
		PendingIntent operation = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(operation);

		}catch(Exception e){
			e.printStackTrace();		
		}
	}
}
