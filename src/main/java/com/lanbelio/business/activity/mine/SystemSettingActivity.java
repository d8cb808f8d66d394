/*
 * Settings screen for system push, notification ring choice, cache clearing and version checks.
 * The push switch and the ring choice are each persisted in their own SharedPreferences file and
 * restored in onCreate. Changing the switch also turns the push service on or off, and choosing a
 * ring plays it once and saves its label. The ring labels in ringList and the index constants
 * share one order, so the dialog position the user picks is passed straight to playRing. Cache
 * size is shown on open and reset to zero after a confirmed clear.
 */
package com.lanbelio.business.activity.mine;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.VersionUpdate;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.widget.CacheUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.SwitchView;
import com.lanbelio.suyuan.R;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends BaseActivity {

    @InjectView(id = R.id.clear_cache)
    private LinearLayout clear_cache;
    private CommonDialog cleanCacheDialog;
    @InjectView(id = R.id.cacher)
    private TextView cacher;
    @InjectView(id = R.id.version_update)
    private LinearLayout versionUpdate;
    @InjectView(id = R.id.version)
    private TextView version;

    @InjectView(id = R.id.change_ring)
    private LinearLayout changeRing;
    @InjectView(id = R.id.ring_name)
    private TextView ringName;

    @InjectView(id = R.id.system_push_switch)
    private SwitchView systemPushSwitch;
    /**
     * Persisted push flag: 0 means on and 1 means off, matching the switch states handled below.
     */
    private int systemPushState;

    /**
     * Public and static, so it is reachable from other classes; it holds the label last loaded or
     * chosen here. It stores the label text, not an index.
     */
    public static String ringNameString;
    /**
     * These are indices into ringList. Each must equal the position of its label as added in
     * initView, or the dialog will play a different sound than the one named.
     */
    private static final int DEFAULT_RING = 0;
    private static final int WATER = 1;
    private static final int YUE_ER = 2;
    private static final int DING_DONG = 3;
    private static final int QING_CUI = 4;

    private List<String> ringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_system_setting);
        // Restores the stored push flag and ring label into the switch and label views.
        initSystemPush();
        initRingTone();
    }

    private void initSystemPush() {
        // Mode 0 is private. A missing key yields 0, so a fresh install treats push as on.
        systemPushState = getSharedPreferences("systemPush", 0).getInt("systemPushState", 0);
        // Values other than 0 and 1 leave the switch in whatever state the layout gave it.
        if (systemPushState == 0)
            systemPushSwitch.setState(true);
        else if (systemPushState == 1)
            systemPushSwitch.setState(false);

        systemPushSwitch.setOnSwitchStateListener(new SwitchView.onSwitchStateListener() {

            @Override
            public void switchState(int currentState) {
                // Each switch flip changes the stored flag, the push service and the toast
                // together; any other state does nothing.
                switch (currentState) {
                    // switched off
                    case SwitchView.STATE_SWITCH_OFF:
                        systemPushState = 1;
                        saveSystemPushState();
                        PushManager.getInstance().turnOffPush(getApplicationContext());
                        CommonToast.commonToast(SystemSettingActivity.this, "系统消息推送关闭");
                        break;

                    // switched on
                    case SwitchView.STATE_SWITCH_ON:
                        systemPushState = 0;
                        saveSystemPushState();
                        PushManager.getInstance().turnOnPush(getApplicationContext());
                        CommonToast.commonToast(SystemSettingActivity.this, "系统消息推送打开");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void saveSystemPushState() {
        SharedPreferences preferences = getSharedPreferences("systemPush", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("systemPushState", systemPushState);
        // commit writes synchronously on the calling thread; the value is a single int.
        editor.commit();
    }

    @Override
    protected void setOnClickListener() {
        clear_cache.setOnClickListener(this);
        versionUpdate.setOnClickListener(this);
        changeRing.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache:
                setClearCache();
                break;

            case R.id.version_update:
                VersionUpdate.getInstance().versionUpdateRequest(this, true);
                break;

            case R.id.change_ring:
                setRing();
                break;
            default:
                break;
        }
    }

    /**
     * 设置铃声
     */
    public void setRing() {
        // ringList must already hold the five labels from initView, or the dialog shows an empty
        // list.
        ListDialogUtil.showMsgDialog("请选择", ringList, this, new ListDialogListener() {

            @Override
            public void click(int position) {
                // Example: choosing the second entry gives position 1. Its label is shown and
                // stored, and playRing(1) matches WATER and plays the raw shuidi sound.
                ringName.setText(ringList.get(position));
                ringNameString = ringList.get(position);
                playRing(position);
                saveRingTone();
                ListDialogUtil.dismissDialog();
            }
        });
    }

    private void initRingTone() {
        // The fallback is the same text as the first ringList entry, so an unsaved choice displays
        // as the default ring.
        ringNameString = getSharedPreferences("ringTone", 0).getString("ringNameString", "默认");
        ringName.setText(ringNameString);
    }

    public void playRing(int index) {
        MediaPlayer mediaPlayer = null;
        switch (index) {
            case DEFAULT_RING:
                // Only the system default sound has a try around prepare. An exception there is
                // logged, and playback still proceeds if a player was created.
                mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                try {
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WATER:
                mediaPlayer = MediaPlayer.create(this, R.raw.shuidi);
                break;

            case YUE_ER:
                mediaPlayer = MediaPlayer.create(this, R.raw.yueer);
                break;

            case DING_DONG:
                mediaPlayer = MediaPlayer.create(this, R.raw.dingdong);
                break;

            case QING_CUI:
                mediaPlayer = MediaPlayer.create(this, R.raw.qingcui);
                break;

            default:
                break;
        }

        // create can return null, and an index outside 0 to 4 leaves the player null, so in either
        // case nothing plays.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each play creates a new player and releases it when playback ends.
                    mp.release();
                }
            });
            mediaPlayer.start();
        }

    }

    @Override
    protected void initView() {
        showTopTitle("系统设置");
        showTopBack();
        version.setText(getVersion());
        // The order of these adds fixes the mapping from dialog position to the index constants
        // above.
        ringList.add("默认");
        ringList.add("水滴");
        ringList.add("悦耳");
        ringList.add("叮咚");
        ringList.add("清脆");
        try {
            // Cache size is computed once when the screen opens; an exception leaves the layout's
            // text in place.
            cacher.setText(CacheUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void reload() {
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // On any failure the label is blank, since the catch returns an empty string.
            return "当前版本" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setClearCache() {
        // A new dialog is created on every tap. The field is nulled on either button, so a
        // finished dialog is not kept.
        cleanCacheDialog = CommonDialog.createInstance(this);
        cleanCacheDialog.show();
        cleanCacheDialog.setTitle("清理缓存");
        cleanCacheDialog.setMessage("确定要清理缓存吗？");
        cleanCacheDialog.setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanCacheDialog.dismiss();
                cleanCacheDialog = null;
                try {
                    CacheUtil.clearAllCache(SystemSettingActivity.this);
                    // The label is set to zero directly rather than recomputed. If clearAllCache
                    // throws, the old size stays and no toast is shown.
                    cacher.setText("0KB");
                    CommonToast.commonToast(SystemSettingActivity.this, "清理成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cleanCacheDialog.setCancelButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanCacheDialog.dismiss();
                cleanCacheDialog = null;
            }
        });
    }

    private void saveRingTone() {
        SharedPreferences preferences = getSharedPreferences("ringTone", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ringNameString", ringNameString);
        editor.commit();
    }

}
