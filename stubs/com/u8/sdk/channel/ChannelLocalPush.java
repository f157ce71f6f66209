// Stand-in for the channel's local push plugin (plugin type 11; the channel's push SDK is not part
// of this build): schedules each notification with AlarmManager and posts it from its receiver
// when the alarm fires.
package com.u8.sdk.channel;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.u8.sdk.ILocalPush;
import com.u8.sdk.U8SDK;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelLocalPush implements ILocalPush {

    private static final String CHANNEL_ID = "u8_local_push";

    /** Notification id to its fire time and content. */
    private final Map<String, Intent> notifications = new LinkedHashMap<>();
    private boolean scheduling = true;

    /**
     * fireDate is the fire time in epoch milliseconds.
     */
    @Override
    public void registNotification(String notiId, String body, String fireDate, int badge, String title, String subTitle) {
        Intent intent = new Intent(context(), Receiver.class).setAction(notiId)
                .putExtra("fireAt", Long.parseLong(fireDate)).putExtra("title", title).putExtra("body", body);
        notifications.put(notiId, intent);
        if (scheduling) {
            arm(intent);
        }
    }

    @Override
    public void removeAllNotifications() {
        stopScheduleNotification();
        notifications.clear();
    }

    @Override
    public void removeNotification(String notiId) {
        Intent intent = notifications.remove(notiId);
        if (intent != null) {
            alarmManager().cancel(pendingIntent(intent));
        }
    }

    @Override
    public void startScheduleNotification() {
        scheduling = true;
        for (Intent intent : notifications.values()) {
            arm(intent);
        }
    }

    /**
     * Cancels the alarms but keeps the notifications for a later start.
     */
    @Override
    public void stopScheduleNotification() {
        scheduling = false;
        for (Intent intent : notifications.values()) {
            alarmManager().cancel(pendingIntent(intent));
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    private void arm(Intent intent) {
        alarmManager().set(AlarmManager.RTC_WAKEUP, intent.getLongExtra("fireAt", 0), pendingIntent(intent));
    }

    private PendingIntent pendingIntent(Intent intent) {
        return PendingIntent.getBroadcast(context(), intent.getAction().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static Context context() {
        return U8SDK.getInstance().getApplication();
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
    }

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Local push", NotificationManager.IMPORTANCE_DEFAULT));
            Notification notification = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("body"))
                    .build();
            manager.notify(intent.getAction().hashCode(), notification);
        }
    }
}
