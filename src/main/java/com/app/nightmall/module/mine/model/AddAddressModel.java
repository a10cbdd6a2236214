/*
 * Calls the mall address API through OkGo to create or update an address together with its
 * identity-card details, to load one such address, and to upload an ID-card photo. Each method
 * builds a request and runs it asynchronously. The callback then parses the body with org.json and
 * treats a code equal to StatusCode.REQUEST_SUCCESS as success. Results reach the caller only
 * through the AddAddressListener passed in. The class has no fields, so calls share no state and
 * each one returns before its result arrives.
 */
package com.app.nightmall.module.mine.model;

import com.alibaba.fastjson.JSON;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.mine.bean.AddressDetailBean;
import com.app.nightmall.module.mine.bean.IcCartBean;
import com.app.nightmall.module.mine.contract.AddAddressContract;
import com.app.nightmall.module.mine.listener.AddAddressListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressModel implements AddAddressContract.Model {
    /**
     * Sends one JSON body with the address fields at the top level and the card fields nested
     * under memberIdCardInfoDTO. The top-level idCard and the nested cardNum are separate
     * parameters, and both are sent.
     */
    @Override
    public void addAddressInfo(String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                               String cityAreaName, String districtAreaCode, String districtAreaName,
                               String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                               String cardGender, String cardName, String cardNation, String cardNum,
                               String imageUrlBack,String imageUrlFront,String issuingAuthority,
                               String validFrom,String validTo,String defaultFlag,AddAddressListener listener) {

        // obj is the request body, and jsonObj gathers the card fields before it is attached to
        // obj.
        JSONObject obj = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so any null argument is left
            // out of the body rather than sent as null.
            obj.put("address", address);
            obj.put("provinceAreaCode", provinceAreaCode);
            obj.put("provinceAreaName", provinceAreaName);
            obj.put("cityAreaCode", cityAreaCode);
            obj.put("cityAreaName", cityAreaName);
            obj.put("districtAreaCode", districtAreaCode);
            obj.put("districtAreaName", districtAreaName);
            obj.put("idCard", idCard);
            obj.put("mobile", mobile);
            obj.put("name", name);
            // defaultFlag is passed through as the caller's string, with no conversion.
            obj.put("defaultFlag", defaultFlag);

            //拼接里面身份证信息的json对象
            jsonObj.put("cardAddress", cardAddress);
            jsonObj.put("cardBirthday", cardBirthday);
            jsonObj.put("cardGender", cardGender);
            jsonObj.put("cardName", cardName);
            jsonObj.put("cardNation", cardNation);
            jsonObj.put("cardNum", cardNum);
            jsonObj.put("imageUrlBack", imageUrlBack);
            jsonObj.put("imageUrlFront", imageUrlFront);
            jsonObj.put("issuingAuthority", issuingAuthority);
            jsonObj.put("validFrom", validFrom);
            jsonObj.put("validTo", validTo);

            obj.put("memberIdCardInfoDTO",jsonObj);
        } catch (JSONException e) {
            // The error is only printed, and the request is still sent with whatever fields were
            // put before the failure.
            e.printStackTrace();
        }

        // upJson sends obj's string form as a JSON POST body to the addWithIdInfo endpoint.
        PostRequest<String> request = OkGo.<String>post("https://api.mall.example/nightMall/appApi/memberAddress/addWithIdInfo")
                .upJson(obj.toString());
        // execute runs asynchronously, so this method returns before any listener callback fires.
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // object stays null when the body cannot be read as JSON, and then the listener
                // gets onError.
                JSONObject object = null;
                // msg starts empty, so a body that fails to parse reaches onError with an empty
                // message.
                String msg = "";

                try {
                    object = new JSONObject(response.body());
                    // optString returns an empty string when message is absent, so msg is never
                    // null here.
                    msg = object.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(msg);
                }
                if (object != null) {
                    // optInt returns 0 when code is missing or not a number. Such a body counts as
                    // success only if REQUEST_SUCCESS is 0.
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // Passes the server's message through. For example, a success body whose
                        // message is "ok" calls Successful("ok").
                        listener.Successful(msg);
                    } else {
                        listener.onError(msg);
                    }
                }
            }

            // OkGo calls this instead of onSuccess when the request itself fails. The
            // StringCallBack handling runs first, and then the listener gets netError. The caller
            // can therefore tell three outcomes apart: Successful, onError with a message, and
            // netError.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }

    /**
     * Uses the same body layout as addAddressInfo plus the address id, sent by PUT to
     * updateWithIdCardInfo. Here cardNum goes into the nested object under the key idCard, not
     * cardNum as in the add request.
     */
    @Override
    public void updateAddressInfo(String id,String address, String provinceAreaCode, String provinceAreaName, String cityAreaCode,
                               String cityAreaName, String districtAreaCode, String districtAreaName,
                               String idCard, String mobile, String name, String cardAddress, String cardBirthday,
                               String cardGender, String cardName, String cardNation, String cardNum,
                               String imageUrlBack,String imageUrlFront,String issuingAuthority,
                               String validFrom,String validTo,String defaultFlag,AddAddressListener listener) {

        JSONObject obj = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            obj.put("address", address);
            // id selects the address to change; a null id would drop the key from the body.
            obj.put("id", id);
            obj.put("provinceAreaCode", provinceAreaCode);
            obj.put("provinceAreaName", provinceAreaName);
            obj.put("cityAreaCode", cityAreaCode);
            obj.put("cityAreaName", cityAreaName);
            obj.put("districtAreaCode", districtAreaCode);
            obj.put("districtAreaName", districtAreaName);
            obj.put("idCard", idCard);
            obj.put("mobile", mobile);
            obj.put("name", name);
            obj.put("defaultFlag", defaultFlag);

            //拼接里面身份证信息的json对象
            jsonObj.put("cardAddress", cardAddress);
            jsonObj.put("cardBirthday", cardBirthday);
            jsonObj.put("cardGender", cardGender);
            jsonObj.put("cardName", cardName);
            jsonObj.put("cardNation", cardNation);
            jsonObj.put("idCard", cardNum);
            jsonObj.put("imageUrlBack", imageUrlBack);
            jsonObj.put("imageUrlFront", imageUrlFront);
            jsonObj.put("issuingAuthority", issuingAuthority);
            jsonObj.put("validFrom", validFrom);
            jsonObj.put("validTo", validTo);

            obj.put("memberIdCardInfoDTO",jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // DeliveryAddressModel.defaultAddressInfo uses this same endpoint with a body of only id
        // and defaultFlag.
        PutRequest<String> request = OkGo.<String>put("https://api.mall.example/nightMall/appApi/memberAddress/updateWithIdCardInfo")
                .upJson(obj.toString());
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Follows the same parse, code check and listener routing as the add request.
                JSONObject object = null;
                String msg = "";

                try {
                    object = new JSONObject(response.body());
                    msg = object.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(msg);
                }
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        listener.Successful(msg);
                    } else {
                        listener.onError(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }

    /**
     * Loads one address with its card details. id is concatenated into the path without encoding,
     * so it must be a plain id string.
     */
    @Override
    public void getAddressDetail(String id, AddAddressListener listener) {
        OkGo.<String>get("https://api.mall.example/nightMall/appApi/memberAddress/getAddressWithIdInfo/" + id)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = null;
                        String msg = "";

                        try {
                            object = new JSONObject(response.body());
                            msg = object.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onError(msg);
                        }
                        if (object != null) {
                            int code = object.optInt("code");
                            if (StatusCode.REQUEST_SUCCESS == code) {
                                // The body is parsed twice: first with org.json to read code and
                                // message, then with fastjson to map the whole body onto
                                // AddressDetailBean.
                                AddressDetailBean bean = JSON.parseObject(response.body(), AddressDetailBean.class);
                                listener.getAddressDetailSuccessful(bean);
                            } else {
                                listener.onError(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.netError();
                    }
                });
    }

    /**
     * Uploads one ID-card image as a multipart form with the fields file and side. sideType is
     * sent as given, and a successful response is mapped onto IcCartBean.
     */
    @Override
    public void UploadIdCardPic(File pathFile, String sideType, AddAddressListener listener) {

        HttpParams params = new HttpParams();
        params.put("file", pathFile);
        params.put("side", sideType);

        // tag(this) marks the request with this model instance, so OkGo's cancel-by-tag can stop
        // it; no other request here is tagged.
        PostRequest<String> request = OkGo.<String>post("https://api.mall.example/nightMall/appApi/memberIdCard/idCard")
                .tag(this)
                .params(params)
                .isMultipart(true);        // 强制使用 multipart/form-data 表单上传
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                String msg = "";

                try {
                    object = new JSONObject(response.body());
                    msg = object.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(msg);
                }
                if (object != null) {
                    int code = object.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        // The full body, not a nested field, is mapped by fastjson and only after
                        // the code check passes.
                        IcCartBean bean = JSON.parseObject(response.body(), IcCartBean.class);
                        listener.getUploadPicSuccessful(bean);
                    } else {
                        listener.onError(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.netError();
            }
        });
    }
}
