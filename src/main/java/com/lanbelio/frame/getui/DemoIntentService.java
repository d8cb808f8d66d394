/*
 * Handles callbacks from the push SDK's GTIntentService. Most callbacks are only logged, and a
 * set-tag command result is turned from its code into a message and logged. A message payload
 * becomes a system notification: onReceiveMessageData decodes the bytes to a string and passes it
 * to showNotification. That method parses the string as JSON into a PushModel, picks the sound
 * from the ring name saved in the "ringTone" preferences, vibrates, chooses a title from the
 * model's type and posts the notification with a tap intent.
 */
package com.lanbelio.frame.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.lanbelio.business.activity.main.WelcomeActivity;
import com.lanbelio.business.activity.mine.SystemSettingActivity;
import com.lanbelio.business.activity.mine.notice.NoticeDetailActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.suyuan.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.io.IOException;

public class DemoIntentService extends GTIntentService {

    private static final String TAG = "DemoIntentService";
    /**
     * The five ring names are compared against the saved "ringNameString" preference; DEFAULT_RING
     * is also the value used when nothing is saved.
     */
    private static final String DEFAULT_RING = "默认";
    private static final String WATER = "水滴";
    private static final String YUE_ER = "悦耳";
    private static final String DING_DONG = "叮咚";
    private static final String QING_CUI = "清脆";
    /**
     * Kept across calls: if the saved ring name matches no case, or is empty, the notification
     * reuses the sound set by an earlier call, or null if none was set.
     */
    private Uri sound = null;
    /**
     * WARIT and VIBRATION form the vibrate pattern {300, 500}: wait 300 ms, then vibrate for 500
     * ms.
     */
    private static final long WARIT = 300;
    private static final long VIBRATION = 500;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decodes with the platform default charset.
            String data = new String(payload);
            try {
                showNotification(context, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        // Only action 10009 is handled; every other command result is just logged above.
        int action = cmdMessage.getAction();
        // 10009: result of a set-tag command
        if (action == 10009) {
            // The cast relies on the SDK delivering a SetTagCmdMessage for this action.
            setTagResult((SetTagCmdMessage) cmdMessage);
        }
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        // Stays as the fallback for codes with no case, so code 20007 keeps this unknown-error
        // text.
        String text = "设置标签失败, 未知异常";
        // Integer.valueOf parses the code string; a null or non-numeric code throws
        // NumberFormatException, which is not caught here.
        switch (Integer.valueOf(code)) {
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            // Code 0 is the only success case; every other branch sets a failure text.
            case 0:
                text = "设置标签成功";
                break;
            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = "
                + text);
    }

    public void showNotification(Context context, String msg) throws IOException {
        // Starts as an empty instance, so if parsing fails the code below still works on a model
        // object rather than a null reference.
        PushModel pushModel = new PushModel();
        try {
            pushModel = ObjectMapperFactory.getInstance().readValue(msg, PushModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences ringS = getSharedPreferences("ringTone", Context.MODE_PRIVATE);
        // Also writes the ring name into a static field of SystemSettingActivity, so that field
        // reflects the last value read here.
        SystemSettingActivity.ringNameString = ringS.getString("ringNameString", DEFAULT_RING);
        if (!"".equals(SystemSettingActivity.ringNameString)) {
            switch (SystemSettingActivity.ringNameString) {
                case (DEFAULT_RING): {
                    sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    break;
                }
                case (WATER): {
                    // Builds an android.resource URI from the package name and the raw resource id
                    // of the bundled sound.
                    sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.water);
                    break;
                }
                case (YUE_ER): {
                    sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.yueer);
                    break;
                }
                case (DING_DONG): {
                    sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dingdong);
                    break;
                }
                case (QING_CUI): {
                    sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.qingcui);
                    break;
                }
            }

        }
        try {
            // Vibration failures are caught on their own, so they never stop the notification from
            // being posted.
            Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(context.VIBRATOR_SERVICE);
            // 开启震动
            vibrator.vibrate(new long[]{WARIT, VIBRATION}, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null for types with no case, such as 1 or 2, so their notification has no title;
        // type 6 uses the server's message text as the title.
        String title = null;
        try {
            // getType returns an Integer that is unboxed here; a null type throws, the catch at
            // the end takes it, and no notification is posted.
            switch (pushModel.getType()) {
                case 3:
                    title = "您有新的商户订单";
                    break;
                case 4:
                    title = "您有新的商铺违规信息";
                    break;
                case 5:
                    title = "您有被驳回的客情信息";
                    break;
                case 6:
                    title = pushModel.getMessage();
                    break;
                case 7:
                    title = "您有新的客户采购订单";
                    break;
                case 8:
                    title = "您有新的客情待审核";
                    break;
                case 9:
                    title = "您有新的客情待处理";
                    break;
                case 10:
                    title = "您有通知或者公告消息";
                    break;
            }
            PendingIntent pi;

            // Type 1 opens NoticeDetailActivity directly; every other type opens WelcomeActivity
            // with the model attached under the same extra key.
            if (pushModel.getType().intValue() != 1) {
                //跳转到推送跳转详情界面
                Intent i = new Intent(context, WelcomeActivity.class);
                i.putExtra("FLAG_PUSH_MODEL", pushModel);
                // Request code 0 and FLAG_UPDATE_CURRENT mean each push replaces the extras of the
                // existing PendingIntent instead of making a new one.
                pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Intent i = new Intent(context, NoticeDetailActivity.class);
                i.putExtra("FLAG_PUSH_MODEL", pushModel);
                pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Notification id 0 is fixed, so each new push replaces the previous notification
            // instead of adding another.
            manager.notify(0, new Notification.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText("点击查看")
                    .setContentIntent(pi)
                    .setSmallIcon(R.drawable.supplier_order)
                    .setWhen(System.currentTimeMillis())
                    .setSound(sound)
                    .setLights(Color.GREEN, ConstantsFlag.LIGHT_LENGTH, ConstantsFlag.LIGHT_LENGTH).setOngoing(false).getNotification());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
