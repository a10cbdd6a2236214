/*
 * Uploads one file as a multipart form under the field name "file". On success the raw response
 * body goes to listener.Successful without any parsing or code check, so the caller must interpret
 * it. Transport or HTTP failures go to netErro, and the request is tagged with this model
 * instance.
 */
package com.app.nightmall.module.order.model;

import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.order.contract.UploadPicContract;
import com.app.nightmall.module.order.listener.UploadPicListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

public class UploadPicModel implements UploadPicContract.Model {

    @Override
    public void uploadPic(File file, UploadPicListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", file);
        OkGo.<String>post("https://service.shop.example/nightMall/oss/upload")
                .tag(this)
                .params(httpParams)
                .isMultipart(true)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The server's status code is not read here.
                        listener.Successful(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netErro();
                    }
                });
    }
}
