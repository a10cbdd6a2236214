// Stand-in for QQ Connect (com.tencent.tauth), which no registry serves: handed to a listener when a QQ
// call failed (the app reads nothing of it).
package com.tencent.tauth;

public class UiError {
}
