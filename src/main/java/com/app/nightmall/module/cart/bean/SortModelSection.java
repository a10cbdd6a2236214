/*
 * A SectionEntity holding either a header string or a SortBean.Bean item, plus an expand flag that
 * is set at construction only for headers.
 */
package com.app.nightmall.module.cart.bean;

import com.app.nightmall.module.home.bean.SortBean;
import com.chad.library.adapter.base.entity.SectionEntity;

public class SortModelSection extends SectionEntity<SortBean.Bean> {
    private boolean isExpand;

    public SortModelSection(boolean isHeader, String header, boolean expand){
        super(isHeader, header);
        isExpand = expand;
    }

    /**
     * The item constructor leaves isExpand false; only setExpand changes it afterwards.
     */
    public SortModelSection(SortBean.Bean t){
        super(t);
    }

    public boolean isExpand(){
        return this.isExpand;
    }

    public void setExpand(boolean expand){
        isExpand = expand;
    }
}
