package com.app.nightmall.module.home.bean;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One review row of the comments list, built from EvalBean content, with its pictures.
 */
public class CommentBean {

    public String nickname;
    public String avator;
    public String createTime;
    public String evaluate;
    public String starCount;
    public List<CommentImgBean> list;

    public CommentBean(String nickname, String avator, String createTime, String evaluate, String starCount, List<CommentImgBean> list) {
        this.nickname = nickname;
        this.avator = avator;
        this.createTime = createTime;
        this.evaluate = evaluate;
        this.starCount = starCount;
        this.list = list;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    /**
     * Epoch milliseconds as decimal text.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getEvaluate() {
        return evaluate == null ? "" : evaluate;
    }

    public String getStarCount() {
        return starCount == null ? "" : starCount;
    }

    public List<CommentImgBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A review picture, handed to the picture preview with the on-screen bounds of its thumbnail.
     */
    public static class CommentImgBean implements IThumbViewInfo {

        public String url;
        public Rect bounds;

        public CommentImgBean(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setBounds(Rect bounds) {
            this.bounds = bounds;
        }
    }
}
