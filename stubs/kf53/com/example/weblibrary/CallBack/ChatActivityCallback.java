// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: told
// when the chat screen closes.
package com.example.weblibrary.CallBack;

public interface ChatActivityCallback {
    void onChatActivityFinished();
}
