/*
 * Holds GlobalSystemBean, which GlobalSystemManager persists through DataKeeper. Being
 * Serializable lets DataKeeper store it as a Base64 string. A newly built bean reports both
 * first-run flags as true until they are set otherwise.
 */
package com.zenralin.app.common.cache;

import java.io.Serializable;

/**
 * 系统级信息
 */
public class SystemEnty {

    /**
     * 全局系统信息，重启后保留
     */
    public static class GlobalSystemBean implements Serializable {
        /** 首次安装，进入引导页 */
        private boolean firstInstallApk = true;
        /** 首次使用，显示协议对话框 */
        private boolean firstAgreeProtocol = true;
        /**
         * With no serialVersionUID declared, adding, removing or retyping fields changes the
         * computed one, and copies saved before the change no longer deserialize.
         */
        private String jpushId;
        private String userAgent;

        public boolean isFirstInstallApk() {
            return firstInstallApk;
        }

        public void setFirstInstallApk(boolean firstInstallApk) {
            this.firstInstallApk = firstInstallApk;
        }

        public boolean isFirstAgreeProtocol() {
            return firstAgreeProtocol;
        }

        public void setFirstAgreeProtocol(boolean firstAgreeProtocol) {
            this.firstAgreeProtocol = firstAgreeProtocol;
        }

        public String getJpushId() {
            return jpushId;
        }

        public void setJpushId(String jpushId) {
            this.jpushId = jpushId;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}
