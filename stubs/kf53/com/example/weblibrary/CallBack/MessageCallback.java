// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: gets
// the visitor's chat list as LastMsg JSON (unreadTotalNum; msgList, one entry a conversation with its
// latest message, newest last) and notices that unread messages were read.
package com.example.weblibrary.CallBack;

public interface MessageCallback {
    void onNewMessage(String json);

    void onUnreadMessageClear(String id);
}
