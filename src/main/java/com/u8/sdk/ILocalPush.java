/*
 * Schedules and removes local notifications by id, with title, subtitle, body, fire date and
 * badge, and starts or stops scheduling.
 */
package com.u8.sdk;

/**
 * Local push plugin, plugin type 11.
 */
public interface ILocalPush extends IPlugin {
    void registNotification(String notiId, String body, String fireDate, int badge, String title, String subTitle);

    void removeAllNotifications();

    void removeNotification(String notiId);

    void startScheduleNotification();

    void stopScheduleNotification();
}
