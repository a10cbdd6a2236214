// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: a
// suggested question offered when a chat opens; the app offers none, so it has no members.
package com.example.weblibrary.Bean;

public class WebProphetMessage {
}
