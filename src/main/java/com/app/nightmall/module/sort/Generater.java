/*
 * Two static helpers: one parses a JSON string into a ModelBean with Gson, the other returns a
 * list holding the same banner image resource four times.
 */
package com.app.nightmall.module.sort;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.ModelBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Generater {
    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
     */
    public static ModelBean GenerateParam(String str) {
        return new Gson().fromJson(str, ModelBean.class);
    }

    public static ArrayList<Integer> GeneratePicResId() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_banner);
        list.add(R.mipmap.ic_banner);
        list.add(R.mipmap.ic_banner);
        list.add(R.mipmap.ic_banner);
        return list;
    }
}
