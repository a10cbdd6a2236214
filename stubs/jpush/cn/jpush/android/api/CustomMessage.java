// Stand-in for JPush (cn.jpush.android.api), which no registry serves: a custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
