// Stand-in for AppUpdate (com.open.hule.library), which no registry serves: what an update offers, as
// the app's builder calls set it; UpdateManager reads it.
package com.open.hule.library.entity;

public class AppUpdate {
    public final String newVersionUrl;
    public final String newVersionCode;
    public final String updateTitle;
    public final int updateContentTitle;
    public final String updateInfo;
    public final boolean isSilentMode;
    public final int forceUpdate;

    private AppUpdate(Builder b) {
        newVersionUrl = b.newVersionUrl;
        newVersionCode = b.newVersionCode;
        updateTitle = b.updateTitle;
        updateContentTitle = b.updateContentTitle;
        updateInfo = b.updateInfo;
        isSilentMode = b.isSilentMode;
        forceUpdate = b.forceUpdate;
    }

    public static class Builder {
        private String newVersionUrl;
        private String newVersionCode;
        private String updateTitle;
        private int updateContentTitle;
        private String updateInfo;
        private boolean isSilentMode;
        private int forceUpdate;

        /** The APK's address. */
        public Builder newVersionUrl(String url) {
            newVersionUrl = url;
            return this;
        }

        /** Offered only when it is above the installed versionCode. */
        public Builder newVersionCode(String code) {
            newVersionCode = code;
            return this;
        }

        /** The app's own dialog layout: the stand-in builds a plain dialog in code instead. */
        public Builder updateResourceId(int layoutId) {
            return this;
        }

        public Builder updateTitle(String title) {
            updateTitle = title;
            return this;
        }

        /** A string resource shown above the notes. */
        public Builder updateContentTitle(int stringRes) {
            updateContentTitle = stringRes;
            return this;
        }

        public Builder updateInfo(String info) {
            updateInfo = info;
            return this;
        }

        /** Silent: the download shows no progress notification, only one when it completes. */
        public Builder isSilentMode(boolean silent) {
            isSilentMode = silent;
            return this;
        }

        /** Non-zero: the update is forced (the dialog cannot be put off). */
        public Builder forceUpdate(int force) {
            forceUpdate = force;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
