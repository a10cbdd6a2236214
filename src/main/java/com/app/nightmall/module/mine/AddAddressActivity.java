/*
 * Screen for creating or editing a shipping address that also carries both sides of an identity
 * card. When it is launched with an "id" extra, it asks the presenter for the stored address.
 * getAddressDetailSuccess copies every field into activity state, and the handler callback then
 * fills the views from that state. Tapping either card image opens a single-image gallery picker;
 * onActivityResult resolves the chosen file and uploads it as side "1" or "2", and
 * UploadIdCardPicSuccess routes the returned card data into the fields for that side. Saving
 * validates the form, then sends an update request if ids is set or an add request if not, and
 * both success callbacks finish with result code 2.
 */
package com.app.nightmall.module.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.mine.bean.AddressDetailBean;
import com.app.nightmall.module.mine.bean.IcCartBean;
import com.app.nightmall.module.mine.contract.AddAddressContract;
import com.app.nightmall.module.mine.model.AddAddressModel;
import com.app.nightmall.module.mine.presenter.AddAddressPresenter;
import com.app.nightmall.util.opinionpic.GlideCacheEngine;
import com.app.nightmall.util.opinionpic.GlideEngine;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.FileUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.util.weight.WheelChooseUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.List;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener, AddAddressContract.View {
    private static final String TAG = "AddAddressActivity";
    /**
     * Request codes passed to forResult and matched again in onActivityResult: 1 comes from the
     * iv_idcard_face view and uploads side "1", 2 comes from the iv_idcard_font view and uploads
     * side "2".
     */
    private static final int CHOOSE_FACE_REQUEST = 1;
    private static final int CHOOSE_FONT_REQUEST = 2;
    AddAddressPresenter addressPresenter;
    private TextView tvSave;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etUserName;
    private EditText etUserPhone;
    private TextView tvAddress;
    private EditText etAddressDetail;
    private ImageView ivIdcardBack;
    private Switch swDefualt;
    /**
     * Built during field initialisation with this activity as its argument; its picker is only
     * shown from the tv_address click.
     */
    private WheelChooseUtils wheelChooseUtils = new WheelChooseUtils(this);
    private int animationMode = -1;
    private String name;
    private String mobile;
    private String address;
    private String provinceAreaName;
    private String provinceId;
    private String provinceName;
    private String cityAreaName;
    private String districtAreaName;
    private String districtAreaCode;
    private String provinceAreaCode;
    private String cityAreaCode;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    /**
     * Kept in step by the switch listener and overwritten when details load; it is sent as the
     * last argument of both save requests.
     */
    private String defaultFlag = "0";//  默认 0 未默认  1已默认
    /**
     * Filled by a side "2" upload or by loaded details; checkParam refuses to save while this or
     * imageUrlFront is empty.
     */
    private String imageUrlBack;
    private String idCard;
    private String imageUrlFront;
    private ImageView ivIdcardFont;
    private TextView tvIdcardNum;
    private String cardAddress;
    private String cardBirthday;
    private String cardGender;
    private String cardName;
    private String cardNation;
    private String cardNum;
    private String cardSide;
    private IcCartBean bean;
    private String issuingAuthority;
    private String validFrom;
    private String validTo;
    private String id;
    private String memberId;
    /**
     * Never posted to a Looper: both callers build a Message and call handleMessage directly, so
     * msg.what only picks the branch and the work runs on the caller's thread. Case 0 fills the
     * whole form from loaded details, and case 1 applies one uploaded card side using the cardSide
     * and bean fields set just before.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    etUserName.setText(name);
                    etUserPhone.setText(mobile);
                    tvIdcardNum.setText(idCard);
                    tvAddress.setText(provinceAreaName + cityAreaName + districtAreaName);
                    etAddressDetail.setText(address);
                    // Any flag other than "0" turns the switch on, not only "1"; when this changes
                    // the checked state it also fires the switch listener, which rewrites
                    // defaultFlag as "1" or "0".
                    swDefualt.setChecked(!defaultFlag.equals("0"));

                    // Both side overlays are revealed when details load, the same views each
                    // upload branch reveals for its own side.
                    findViewById(R.id.iv_idcard_face_sy).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_idcard_font_sy).setVisibility(View.VISIBLE);
                    Glide.with(AddAddressActivity.this).load(imageUrlBack).placeholder(R.color.white).error(R.color.white).into(ivIdcardBack);
                    Glide.with(AddAddressActivity.this).load(imageUrlFront).placeholder(R.color.white).error(R.color.white).into(ivIdcardFont);
                    break;
                case 1:
                    // cardSide "1" comes from the head-side picker; only this branch fills the
                    // personal card fields and idCard, and idCard is sent as the id number in both
                    // save requests.
                    if (cardSide.equals("1")) {
                        //正面iv_idcard_face
                        cardAddress = bean.getData().getCardAddress();
                        cardBirthday = bean.getData().getCardBirthday();
                        cardGender = bean.getData().getCardGender();
                        cardName = bean.getData().getCardName();
                        cardNation = bean.getData().getCardNation();
                        cardNum = bean.getData().getCardNum();
                        idCard = bean.getData().getCardNum();
                        imageUrlFront = bean.getData().getUrl();
                        tvIdcardNum.setText(cardNum);
                        Glide.with(AddAddressActivity.this).load(imageUrlFront).placeholder(R.color.white).error(R.color.white).into(ivIdcardFont);
                        findViewById(R.id.iv_idcard_face_sy).setVisibility(View.VISIBLE);
                    } else if (cardSide.equals("2")) {
                        //反面iv_idcard_font
                        issuingAuthority = bean.getData().getIssuingAuthority();
                        validFrom = bean.getData().getValidFrom();
                        validTo = bean.getData().getValidTo();
                        imageUrlBack = bean.getData().getUrl();
                        Glide.with(AddAddressActivity.this).load(imageUrlBack).placeholder(R.color.white).error(R.color.white).into(ivIdcardBack);
                        findViewById(R.id.iv_idcard_font_sy).setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Empty unless the launch intent carried an "id" extra; any non-empty value makes checkParam
     * send an update instead of an add.
     */
    private String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker cache is cleared, or storage permission requested, only on a fresh start and
        // not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            clearCache();
        }
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_add_address);
        initView();
        // Created after the views are bound and before initData, which may call getAddressDetail
        // on it straight away.
        addressPresenter = new AddAddressPresenter(new AddAddressModel(), this);
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Falls back to the fixed default colour when no theme colour is stored; parseColor throws
        // if the stored string is not a valid colour.
        String ThemeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(ThemeColor));
        tvTitle.setText("新增地址");
        initData();
    }

    private void initData() {
        // A null extra means add mode. Any non-null value, even an empty one, sets the edit title
        // and requests details, but checkParam still treats an empty ids as add.
        if (getIntent().getStringExtra("id") != null) {
            ids = getIntent().getStringExtra("id");
            tvTitle.setText("编辑地址");
            addressPresenter.getAddressDetail(ids);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etUserPhone = findViewById(R.id.et_user_phone);
        tvAddress = findViewById(R.id.tv_address);
        etAddressDetail = findViewById(R.id.tv_address_detail);
        etUserName = findViewById(R.id.et_user_name);
        tvSave = findViewById(R.id.tv_save);
        swDefualt = findViewById(R.id.sw_defualt);
        // The cast throws ClassCastException unless the layout gives the save button a
        // GradientDrawable background.
        GradientDrawable myGrad = (GradientDrawable) tvSave.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_786BEC));
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        // ivIdcardBack holds the iv_idcard_font view, which starts CHOOSE_FONT_REQUEST and shows
        // imageUrlBack; ivIdcardFont below holds iv_idcard_face, which shows imageUrlFront.
        ivIdcardBack = findViewById(R.id.iv_idcard_font);
        ivIdcardBack.setOnClickListener(this);
        ivIdcardFont = findViewById(R.id.iv_idcard_face);
        ivIdcardFont.setOnClickListener(this);
        tvIdcardNum = findViewById(R.id.tv_idcard_num);

        swDefualt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    defaultFlag = "1";
                } else {
                    defaultFlag = "0";
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Hides the soft keyboard on every click, before dispatching by view id.
        hideInputWindow(AddAddressActivity.this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:

                checkParam();
                break;
            case R.id.tv_address:
                wheelChooseUtils.showAddressPickerView();
                // The listener is set again on each tap, replacing the previous one. It stores the
                // names and codes of the chosen region and joins the three names with no
                // separator: for example, province A, city B and county C show as "ABC".
                wheelChooseUtils.setAddressListener((fullAddress, provinceName, cityName, countyName, countyCode, provinceCode, cityCode) -> {
                    this.provinceAreaName = provinceName;
                    this.cityAreaName = cityName;
                    this.districtAreaName = countyName;
                    this.districtAreaCode = countyCode;
                    this.provinceAreaCode = provinceCode;
                    this.cityAreaCode = cityCode;
                    tvAddress.setText(this.provinceAreaName + this.cityAreaName + this.districtAreaName);
                });
                break;
            case R.id.iv_idcard_font:
                pickPicture(CHOOSE_FONT_REQUEST);
                break;
            case R.id.iv_idcard_face:
                pickPicture(CHOOSE_FACE_REQUEST);
                break;
        }
    }

    // 校验参数
    private void checkParam() {
        // The three text fields are read into state first, so the request carries the current
        // input; nothing is trimmed, so whitespace-only text passes. Checks run in order (name,
        // mobile, detail, head image, emblem image, region), and the first missing item shows its
        // toast and stops the save.
        name = etUserName.getText().toString();
        mobile = etUserPhone.getText().toString();
        address = etAddressDetail.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showTextToastShort(this, "请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showTextToastShort(this, "请输入收货人手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showTextToastShort(this, "请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(imageUrlFront)) {
            showTextToastShort(this, "请上传身份证头像面");
            return;
        }
        if (TextUtils.isEmpty(imageUrlBack)) {
            showTextToastShort(this, "请上传身份证国徽面");
            return;
        }

        // Only the city code stands for the region here; the province and district codes are set
        // by the same picker callback or by the loaded details.
        if (TextUtils.isEmpty(cityAreaCode)) {
            showTextToastShort(this, "请选择地区");
            return;
        }

        // A non-empty ids comes from the launch extra and selects the update call, which takes ids
        // as an extra first argument; otherwise the same fields go to addAddressInfo.
        if (!TextUtils.isEmpty(ids)) { //修改
            addressPresenter.updateAddressInfo(ids, address, provinceAreaCode, provinceAreaName, cityAreaCode, cityAreaName, districtAreaCode, districtAreaName, idCard, mobile, name, cardAddress, cardBirthday, cardGender, cardName, cardNation, cardNum, imageUrlBack, imageUrlFront, issuingAuthority, validFrom, validTo, defaultFlag);

        } else { //新增
            addressPresenter.addAddressInfo(address, provinceAreaCode, provinceAreaName, cityAreaCode, cityAreaName, districtAreaCode, districtAreaName, idCard, mobile, name, cardAddress, cardBirthday, cardGender, cardName, cardNation, cardNum, imageUrlBack, imageUrlFront, issuingAuthority, validFrom, validTo, defaultFlag);
        }
    }

    /**
     * start to camera、preview、crop
     *
     * @param type request code for the result
     */
    private void pickPicture(int type) {
        // Opens the gallery with a camera option. Exactly one still image can be chosen, since
        // gif, webp and bmp are hidden, and images of 100 KB or more are compressed. The result
        // comes back to onActivityResult with type as the request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setRecyclerAnimationMode(animationMode)
                .isWeChatStyle(false)// Whether to open the WeChat picture style
                .isMaxSelectEnabledMask(true)// Whether the maximum number of open pictures masks the layer
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                // Cache resource loading policy
                .maxSelectNum(1)// 图片多选最大数量
                .minSelectNum(1)
                .imageSpanCount(4)// 根据屏幕比重试着保持每个条目的大小接近这个值
                .isReturnEmpty(true)// 未选择数据时直接点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横竖屏控制
                .selectionMode(1)
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .isWebp(false)// 是否显示webp图片
                .isBmp(false)//是否显示bmp图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(type);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored for both request
        // codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_FACE_REQUEST) { //身份证头像面
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // an empty selection can be returned
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }
                LocalMedia media = selectList.get(0);
                // The media path is parsed as a Uri and turned into a file path; if that yields
                // null, nothing is uploaded and no loading dialog is shown.
                Uri uri = Uri.parse(media.getPath());
                final String filePathByUri = FileUtils.getFilePathByUri(this, uri);
                Log.i(TAG, "Uri原图地址::" + filePathByUri);
                BitmapFactory.decodeFile(filePathByUri);
                if (filePathByUri != null) {
                    File file = new File(filePathByUri);
                    // This dialog is dismissed by both UploadIdCardPicSuccess and
                    // UploadIdCardPicError.
                    showLoadingDialog();
                    // Side "1" is passed back in the success callback and selects the head-side
                    // branch of the handler.
                    addressPresenter.UploadIdCardPic(file, "1");
                }
            } else if (requestCode == CHOOSE_FONT_REQUEST) { //身份证国徽面
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // an empty selection can be returned
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }
                LocalMedia media = selectList.get(0);
                Uri uri = Uri.parse(media.getPath());
                final String filePathByUri = FileUtils.getFilePathByUri(this, uri);
                Log.i(TAG, "Uri原图地址::" + filePathByUri);
                BitmapFactory.decodeFile(filePathByUri);
                if (filePathByUri != null) {
                    File file = new File(filePathByUri);
                    showLoadingDialog();
                    // Side "2" selects the emblem-side branch, which sets imageUrlBack and the
                    // validity fields.
                    addressPresenter.UploadIdCardPic(file, "2");
                }
            }
        }
    }


    /**
     * 清除缓存
     */
    private void clearCache() {
        // With write permission the selector's cache directories are deleted; without it,
        // permission is requested with request code 1 and nothing is deleted on this launch.
        if (PermissionChecker
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void addAddressInfoSuccess(String msg) {
        showTextToastShort(this, "添加成功");
        // Uses the same result code 2 as updateAddressInfoSuccess.
        setResult(2);
        finish();
    }

    @Override
    public void getAddressDetailSuccess(AddressDetailBean addressDetailBean) {
        // Copies the card info and address fields into state so that a later save resends them
        // unchanged unless the user edits them or uploads again. id and memberId are stored here,
        // but checkParam sends ids instead.
        cardAddress = addressDetailBean.getData().getMemberIdCardInfoDTO().getCardAddress();
        cardBirthday = addressDetailBean.getData().getMemberIdCardInfoDTO().getCardBirthday();
        cardGender = addressDetailBean.getData().getMemberIdCardInfoDTO().getCardGender();
        cardName = addressDetailBean.getData().getMemberIdCardInfoDTO().getCardName();
        cardNation = addressDetailBean.getData().getMemberIdCardInfoDTO().getCardNation();
        cardNum = addressDetailBean.getData().getMemberIdCardInfoDTO().getCardNum();
        imageUrlFront = addressDetailBean.getData().getMemberIdCardInfoDTO().getImageUrlFront();
        issuingAuthority = addressDetailBean.getData().getMemberIdCardInfoDTO().getIssuingAuthority();
        validFrom = addressDetailBean.getData().getMemberIdCardInfoDTO().getValidFrom();
        validTo = addressDetailBean.getData().getMemberIdCardInfoDTO().getValidTo();
        imageUrlBack = addressDetailBean.getData().getMemberIdCardInfoDTO().getImageUrlBack();
        id = addressDetailBean.getData().getId();
        memberId = addressDetailBean.getData().getMemberId();
        name = addressDetailBean.getData().getName();
        mobile = addressDetailBean.getData().getMobile();
        idCard = addressDetailBean.getData().getIdCard();
        provinceAreaCode = addressDetailBean.getData().getProvinceAreaCode();
        provinceAreaName = addressDetailBean.getData().getProvinceAreaName();
        cityAreaCode = addressDetailBean.getData().getCityAreaCode();
        cityAreaName = addressDetailBean.getData().getCityAreaName();
        districtAreaCode = addressDetailBean.getData().getDistrictAreaCode();
        districtAreaName = addressDetailBean.getData().getDistrictAreaName();
        address = addressDetailBean.getData().getAddress();
        defaultFlag = addressDetailBean.getData().getDefaultFlag();
        // The views are filled synchronously, on whichever thread delivered this callback.
        Message msg = new Message();
        msg.what = 0;
        handler.handleMessage(msg);
    }

    @Override
    public void UploadIdCardPicSuccess(String cardSide, IcCartBean bean) {
        dismissLoadingDialog();
        // cardSide and bean must be assigned before the handler runs, because case 1 reads them
        // from these fields.
        this.cardSide = cardSide;
        this.bean = bean;
        Message msg = new Message();
        msg.what = 1;
        handler.handleMessage(msg);
    }

    @Override
    public void UploadIdCardPicError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void updateAddressInfoSuccess(String data) {
        showTextToastShort(this, "更改成功");
        setResult(2);
        finish();
    }

    @Override
    public void onError(String msg) {
        showTextToastShort(this, msg);
    }
}
