package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the category screen: a second-level category (sortMain, id, and parentId = its
 * first-level id) with its third-level entries, and whether it is shown expanded.
 */
public class SortBean {

    public String sortMain;
    public String id;
    public String parentId;
    public List<Bean> list;
    public boolean expend;

    public SortBean(String sortMain, String id, String parentId, List<Bean> list) {
        this.sortMain = sortMain;
        this.id = id;
        this.parentId = parentId;
        this.list = list;
    }

    public String getSortMain() {
        return sortMain == null ? "" : sortMain;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public List<Bean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * A third-level entry: pid is its first-level category's id, parentId its second-level
     * category's id (GoodsSortNextActivity takes them as "parentId" and "pId"), advPic the
     * first-level banner.
     */
    public static class Bean {

        public String img;
        public String advPic;
        public String name;
        public String id;
        public String pid;
        public String parentId;
        public List<Bean> expandList;

        public Bean(String img, String advPic, String name, String id, String pid, String parentId, List<Bean> expandList) {
            this.img = img;
            this.advPic = advPic;
            this.name = name;
            this.id = id;
            this.pid = pid;
            this.parentId = parentId;
            this.expandList = expandList;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public String getAdvPic() {
            return advPic == null ? "" : advPic;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getPid() {
            return pid == null ? "" : pid;
        }

        public String getParentId() {
            return parentId == null ? "" : parentId;
        }
    }
}
