// Stand-in for JPush (cn.jpush.android.api), which no registry serves: a notification, with the extras
// JSON its sender attached.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
