package com.lanbelio.frame.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.mine.notice.NoticeDetailActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A notice pushed to the phone rings with the chosen sound and opens the notice it names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Test
    public void pushedNoticeRingsAndOpensTheNotice() {
        TestSupport.signIn("employee", "123456", false);
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        service.getSharedPreferences("ringTone", Context.MODE_PRIVATE).edit().putString("ringNameString", "叮咚").commit();
        byte[] payload = "{\"type\":1,\"objId\":352}".getBytes(StandardCharsets.UTF_8);
        service.onReceiveMessageData(service, new GTTransmitMessage(payload));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("android.resource://" + service.getPackageName() + "/" + R.raw.dingdong, notification.sound.toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        TextView title = notice.findViewById(R.id.info_title);
        TestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("缴纳二月物业费", title.getText().toString());
    }
}
