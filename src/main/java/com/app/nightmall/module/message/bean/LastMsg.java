package com.app.nightmall.module.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the unread total and the per-conversation list. unreadTotalNum is stored as given, not
 * summed from the entries' unreadNum.
 */
public class LastMsg {
    /**
     * 总未读消息数
     */
    private int unreadTotalNum;

    /**
     * 消息列表
     */
    private List<MsgListBean> msgList;

    public int getUnreadTotalNum() {
        return unreadTotalNum;
    }

    public void setUnreadTotalNum(int unreadTotalNum) {
        this.unreadTotalNum = unreadTotalNum;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    /**
     * Serializable so an entry can be put into an Intent or Bundle. Comparable so a list of
     * entries can be sorted by time.
     */
    public static class MsgListBean implements Serializable, Comparable<MsgListBean> {
        /**
         * 聊天参数字符串
         */
        private String arg;
        /**
         * 头像图片地址
         */
        private String headUrl;
        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 未读消息数
         */
        private int unreadNum;
        /**
         * 消息内容
         */
        private String msg;
        /**
         * 发送时间
         */
        private String time;
        /**
         * 发送状态
         */
        private String sendState;
        /**
         * 客户经理名称
         */
        private String workerName;

        /**
         * Six of the eight parameters are Strings. Swapping two of them still compiles, so keep
         * the call sites in this exact order.
         */
        public MsgListBean(String arg, String headUrl, String companyName, int unreadNum, String msg, String time, String sendState, String workerName) {
            this.arg = arg;
            this.headUrl = headUrl;
            this.companyName = companyName;
            this.unreadNum = unreadNum;
            this.msg = msg;
            this.time = time;
            this.sendState = sendState;
            this.workerName = workerName;
        }

        public String getArg() {
            return arg;
        }

        public void setArg(String arg) {
            this.arg = arg;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSendState() {
            return sendState;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        // Newest first
        @Override
        public int compareTo(MsgListBean lastMsgBean) {
            // Comparing the other entry's time to this one reverses the natural order, so sorting
            // puts the larger time first. For example, times "200" and "100" sort as 200, then
            // 100. time must parse as a long: null or non-digits throw NumberFormatException.
            // Equal times return 0, so Collections.sort keeps them in their original order.
            return Long.compare(Long.valueOf(lastMsgBean.getTime()), Long.valueOf(time));
        }
    }
}
