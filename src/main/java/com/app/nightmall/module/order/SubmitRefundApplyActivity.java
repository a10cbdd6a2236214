/*
 * Shows a refund application form for an order's goods and sends it as one JSON string through
 * SubmitRefundPresenter. The form collects a goods status, a refund reason, a refund method, an
 * explanation of up to 200 characters and up to three pictures. Choices are made in bottom popups
 * built by showPop: picking a goods status asks the presenter for matching reasons, and picking a
 * reason or method asks for the refund amount, which comes back through the contract callbacks.
 * Pictures are picked with PictureSelector and uploaded one by one through UploadPicPresenter. The
 * returned URLs are kept in picList, slot for slot with the grid adapter's data.
 */
package com.app.nightmall.module.order;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.order.adapter.RefundGoodsAdapter;
import com.app.nightmall.module.order.adapter.RefundPopAdapter;
import com.app.nightmall.module.order.bean.PopOpinonBean;
import com.app.nightmall.module.order.bean.RefundGoodsBean;
import com.app.nightmall.module.order.bean.RefundMoneyBean;
import com.app.nightmall.module.order.bean.RefundTypeBean;
import com.app.nightmall.module.order.contract.SubmitRefundContract;
import com.app.nightmall.module.order.contract.UploadPicContract;
import com.app.nightmall.module.order.model.SubmitRefundModel;
import com.app.nightmall.module.order.model.UploadPicModel;
import com.app.nightmall.module.order.presenter.SubmitRefundPresenter;
import com.app.nightmall.module.order.presenter.UploadPicPresenter;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.opinionpic.FullyGridLayoutManager;
import com.app.nightmall.util.opinionpic.GlideCacheEngine;
import com.app.nightmall.util.opinionpic.GlideEngine;
import com.app.nightmall.util.opinionpic.GridImageAdapter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.weight.FileUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交退款申请
 */
public class SubmitRefundApplyActivity extends BaseActivity implements View.OnClickListener, SubmitRefundContract.View, UploadPicContract.View {

    private TextView reasonPrompt;
    private TextView tvLimit;
    private TextView tvRefundMoney;
    private TextView tvRefundReason;
    private TextView tvGoodsStatus;
    private TextView tvRefundType;
    private TextView tvSubmit;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etRefundReason;
    /**
     * mRecyclerView holds the picture grid and recyclerView lists the goods being refunded.
     */
    private RecyclerView mRecyclerView;
    private RecyclerView recyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Uploaded picture URLs, one slot per picture in the grid, in grid order. An empty string
     * marks a picture whose upload has not succeeded. uploadPicSuccess and the delete listener
     * address slots by grid position, so picking, deleting and restoring must keep the two lists
     * aligned by index.
     */
    List<String> picList = new ArrayList<>();
    // The grid picture each upload belongs to.
    private final Map<File, LocalMedia> uploads = new HashMap<>();
    /**
     * Lowered whenever a picture has no usable path or its upload fails, so the loading dialog can
     * still close once the filled slots reach it.
     */
    private int expectedUploads;
    private int animationMode = -1;
    /**
     * Used both as the picker's limit and as the grid adapter's maximum, so the two agree.
     */
    private int maxSelectNum = 3;    //选择数据的张数
    private String TAG = SubmitRefundApplyActivity.class.getSimpleName();
    private CustomPopupWindow popupWindow;
    private RefundPopAdapter refundPopAdapter;
    private ArrayList<RefundGoodsBean> refundGoodsList = new ArrayList<>();
    private RefundGoodsAdapter refundAdapter;
    /**
     * Order id from the intent, sent as orderInfoId in both the amount request and the submission.
     */
    private String refundId;
    /**
     * Refund type from the intent. It is sent unchanged on submit and passed with the goods status
     * when fetching reasons.
     */
    private String refundType;
    private List<PopOpinonBean> refundTypeList = new ArrayList<>();
    private List<PopOpinonBean> refundReasonList = new ArrayList<>();
    private List<PopOpinonBean> goodsStateList = new ArrayList<>();
    /**
     * When this equals "1", a goods status and a refund reason must be chosen before submitting,
     * and a reason before choosing a method; other values skip those checks.
     */
    private String sendType;
    /**
     * Set only when the intent carries it; its presence puts the form in the fixed mode set up in
     * initData.
     */
    private String passState;
    private ImageView iv_goods_state;
    private ImageView iv_refund_reason;
    /**
     * Both presenters are created in onCreate with this activity as their view, so their results
     * arrive in the contract methods below.
     */
    SubmitRefundPresenter presenter;
    UploadPicPresenter picPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker's cache is cleared only on a fresh start; on recreation the selection
        // restored below may still refer to files kept there.
        if (savedInstanceState == null) {
            clearCache();
        }
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_submit_refund);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this,true);
        // The title bar color comes from a stored theme setting, with a light blue default when
        // none is stored.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        tvTitle.setText("申请退款");
        presenter=new SubmitRefundPresenter(new SubmitRefundModel(),this);
        picPresenter=new UploadPicPresenter(new UploadPicModel(),this);

        // Storage access is needed to read picked images for upload; both permissions are
        // requested together if either one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        // Four columns with 8dp spacing; the adapter caps the grid at maxSelectNum pictures.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);

        // Restores the grid and its URL slots together so picList stays aligned with the adapter
        // data after recreation.
        if (savedInstanceState!=null&&savedInstanceState.<LocalMedia>getParcelableArrayList("selectorList")!=null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
            picList.addAll(savedInstanceState.getStringArrayList("picList"));
        }
        // initView has already run, so initData and initClick can use the views. initData also
        // reads the intent extras that later requests depend on.
        initData();
        initClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies are stored so the bundle holds the selection and URL slots as they stand now;
        // onCreate reads both keys back.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
        outState.putStringArrayList("picList", new ArrayList<>(picList));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fixed options for the goods status and refund method popups. Each code is what goes to
        // the server, and each text is what the popup and label show.
        goodsStateList.add(new PopOpinonBean("0","未收到货"));
        goodsStateList.add(new PopOpinonBean("1","已收到货"));
        refundTypeList.add(new PopOpinonBean("2","退款"));
        refundTypeList.add(new PopOpinonBean("1","全额退积分"));
        // The intent's list must be present, because the submit and amount requests call size() on
        // it.
        refundGoodsList = getIntent().getParcelableArrayListExtra("refundGoodsList");
        refundId = getIntent().getStringExtra("refundId");
        refundType = getIntent().getStringExtra("refundType");
        sendType = getIntent().getStringExtra("sendType");
        // With passState present, the goods status shows a customs state and the reason is fixed
        // to a buyer reason. Both views also stop responding to clicks. setClickable(false) works
        // only because it runs after initView's setOnClickListener, which itself makes a view
        // clickable; swapping that order would re-enable the clicks.
        if (getIntent().getStringExtra("passState")!=null) {
            passState = getIntent().getStringExtra("passState");
            if ("1".equals(passState)) {
                tvGoodsStatus.setText("已报关");
            } else {
                tvGoodsStatus.setText("未报关");
            }
            tvGoodsStatus.setClickable(false);
            tvRefundReason.setClickable(false);
            tvRefundReason.setText("买家原因");
            reasonPrompt.setVisibility(View.GONE);
            iv_goods_state.setVisibility(View.GONE);
            iv_refund_reason.setVisibility(View.GONE);
        }else {
            tvGoodsStatus.setClickable(true);
        }
        LinearLayoutManager refundGoodsManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(refundGoodsManager);
        // Lists the goods being refunded, straight from the intent data.
        recyclerView.setAdapter(new RefundGoodsAdapter(refundGoodsList));

    }

    private void initClick() {
        // Tapping a picture opens a full-screen preview of the whole selection, starting at that
        // picture, with downloading turned off.
        mAdapter.setOnItemClickListener((v, position) -> {
            //itemView 的点击事件

            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
            }
        });
        // Drops the URL slot at the deleted picture's position so picList keeps matching the grid
        // order.
        mAdapter.setOnItemDelClickListener(new GridImageAdapter.onDelPicClickListener() {
            @Override
            public void onDelPicClick(int pos) {
                picList.remove(pos);
            }
        });
        // Inside a scrolling parent, vertical drags would otherwise be taken away from the text
        // box. While the text can scroll, the parent is told not to intercept until the finger
        // lifts. Returning false leaves the normal EditText touch handling in place.
        etRefundReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_refund_reason) {
                    if (canVerticalScroll(etRefundReason)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Enforces a 200-character limit by undoing any edit that would exceed it. Example: with
        // 199 characters, pasting 5 at the end gives a projected length of 204, so the replaced
        // text (empty here) is saved. onTextChanged records start 199 and count 5, and
        // afterTextChanged replaces those 5 characters with the saved text, returning to 199. That
        // replace runs the watcher again, but the projected length is then 199, so nothing more is
        // cut.
        etRefundReason.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeSeq;
            private int afterStart;
            private int afterCount;
            private int limit = 200;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Projected length after the edit: the current length minus the characters being
                // replaced plus the ones coming in.
                int textLength = after - count + s.length();
                if (textLength > limit) {
                    beforeSeq = s.subSequence(start, start + count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only growing edits are recorded, since a deletion cannot push the text over the
                // limit.
                if (count > before) {
                    if (s.length() > limit) {
                        //这里不能改变edittext的值，只能拿到改变的区域
                        afterStart = start;
                        afterCount = count;

                    }
                }
                // The counter shows the live length, so for a moment it can read above the limit,
                // before afterTextChanged cuts the text back.
                tvLimit.setText(String.format("%s/"+limit,s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > limit) {
                    //这里改变了editTExt后又回调了该方法，造成无线循环CALL，所以加了判断，超过限制数只截取一次
                    try {
                        // beforeSeq and the recorded range come from the same edit, so the replace
                        // restores the text as it was before that edit. If only part was selected
                        // and replaced, the selected part comes back too.
                        s.replace(afterStart, afterStart + afterCount, beforeSeq);

                    } catch (IndexOutOfBoundsException e) {

                    }
                }
            }
        });
    }
    /**
     * 清除缓存
     */
    private void clearCache() {
        // Deletes the picture selector's cache files when write access is granted; otherwise it
        // asks for access and leaves the cache as it is.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void getRefundReasonSuccess(RefundTypeBean bean) {
        // Reasons depend on the goods status, so the list is rebuilt from the response and any
        // earlier choice is cleared. When sendType is "1", this forces a new pick before
        // submission.
        refundReasonList.clear();
        for (RefundTypeBean.DataDTO datum : bean.getData()) {
            refundReasonList.add(new PopOpinonBean(datum.getCode(),datum.getDesc()));
        }
        refundReason = "";
        tvRefundReason.setText("请选择");
    }

    @Override
    public void getRefundReasonError(String t) {

    }

    @Override
    public void commitRefundSuccess(String t) {
        showTextToastShort(this,"提交成功");
        EventBusUtils.sendEvent(new Event(4));
        finish();
    }

    @Override
    public void commitRefundError(String t) {
        showTextToastShort(this,t);
    }

    @Override
    public void getRefundMoneyPointSuccess(RefundMoneyBean bean) {
        // Builds the amount label for the chosen refund method. For method "2", a zero yen amount
        // or zero points is left out, and a plus joins the two when both are present. So "1200.00"
        // yen with "50" points reads 1200.00日元+50积分, while "0.00" with "50" reads 50积分; if both
        // are zero, the label is emptied. Method "1" shows points only. With no method chosen yet,
        // refundmoneyType is empty, neither branch matches and the label keeps its text.
        StringBuffer stringBuffer = new StringBuffer();
        String refundAmountJpy = bean.getData().getRefundAmountJpy();
        String refundPoint = bean.getData().getRefundPoint();
        if (refundmoneyType.equals("2")) {
            if (!"0.00".equals(refundAmountJpy)) {
                stringBuffer.append(refundAmountJpy);
                stringBuffer.append("日元");
            }
            if (!"0".equals(refundPoint)) {
                if (!"0.00".equals(refundAmountJpy))
                    stringBuffer.append("+");
                stringBuffer.append(refundPoint);
                stringBuffer.append("积分");
            }
            tvRefundMoney.setText(stringBuffer);
        }else if (refundmoneyType.equals("1")) {
            stringBuffer.append(refundPoint);
            stringBuffer.append("积分");
            tvRefundMoney.setText(stringBuffer);
        }
    }

    @Override
    public void getRefundMoneyPointError(String t) {

    }

    @Override
    public void uploadPicSuccess(File file, String t) {
        // Maps the uploaded file back to its picture, and the picture to its grid position, so the
        // URL lands in the right slot whatever order the uploads finish in. A picture no longer in
        // the grid gives -1 and is ignored.
        int position = mAdapter.getData().indexOf(uploads.get(file));
        if (position >= 0) picList.set(position, t);
        // Filled slots are all slots minus the empty ones; when they reach expectedUploads, every
        // upload still awaited has finished. Example: three pictures, one without a path, give an
        // expected count of 2, and the dialog closes when the second URL arrives.
        if (picList.size() - Collections.frequency(picList, "") == expectedUploads)
            dismissLoadingDialog();
    }

    @Override
    public void uploadPicError(String t) {
        // A failed upload will never fill its slot, so it is taken out of the count before the
        // same completion check. Its slot stays empty and is skipped on submit.
        expectedUploads--;
        showTextToastShort(this,t);
        if (picList.size() - Collections.frequency(picList, "") == expectedUploads)
            dismissLoadingDialog();
    }

    @Override
    public void netError() {
        // Network failures close the dialog at once, without changing picList or expectedUploads.
        dismissLoadingDialog();
    }

    /**
     * Receives the picker's result. The adapter is held through a WeakReference so the callback
     * does not keep it reachable; if it has been collected, the result is dropped.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                showLoadingDialog();
                // expectedUploads is the number of uploads to wait for. uploadPicSuccess compares
                // the number of URLs in picList against it.
                expectedUploads = result.size();
                // The picker gets the current grid through selectionData and returns the whole
                // selection. The result therefore replaces all earlier URLs, which are
                // uploaded again below, each into its picture's slot.
                picList.clear();
                // Empty placeholders give picList one slot per picked picture, matching the
                // adapter's new data by index before any upload returns.
                picList.addAll(Collections.nCopies(result.size(), ""));
                for (int i = 0; i < result.size(); i++) {
                    LocalMedia media=result.get(i);
                    // A picture without a path cannot be uploaded, so it leaves the count and its
                    // slot stays empty.
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        expectedUploads--;
                        continue;
                    }
                    Uri mediaUri;
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        mediaUri = Uri.parse(media.getCutPath());
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        mediaUri = Uri.parse(media.getCompressPath());
                    } else {
                        // 原图
                        mediaUri = Uri.parse(media.getPath());
                    }
                    // FileUtils resolves the chosen URI to a file path; when it returns null, the
                    // picture is dropped from the count like one without a path.
                    String filePath = FileUtils.getFilePathByUri(SubmitRefundApplyActivity.this, mediaUri);
                    if (filePath != null) {
                        File file = new File(filePath);
                        // The mapping is stored before the upload starts, so uploadPicSuccess can
                        // find the picture however soon the response comes. File keys compare by
                        // path, so a second picture with the same path replaces the earlier entry.
                        uploads.put(file, media);
                        picPresenter.uploadPic(file);
                    } else {
                        expectedUploads--;
                    }
                }
                // Covers batches where nothing is uploaded. An empty result (allowed by
                // isReturnEmpty) or a batch of skipped pictures leaves expectedUploads at 0, which
                // matches 0 filled slots and closes the dialog at once.
                if (picList.size() - Collections.frequency(picList, "") == expectedUploads)
                    dismissLoadingDialog();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    @Override
    public void onClick(View v) {
        // Every view registered in initView routes its clicks here.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_goods_status:
                showPop(goodsStateList,0);
                break;
            case R.id.tv_refund_reason:
                // Reasons are fetched per goods status, so the reason popup needs a status first.
                if (TextUtils.isEmpty(goodstate)) {
                    showTextToastShort(this,"请选择货物状态");
                    return;
                }
                showPop(refundReasonList,2);
                break;
            case R.id.tv_refund_type:
                // A reason is required before the refund method only when sendType is "1".
                if ("1".equals(sendType)) {
                    if (TextUtils.isEmpty(refundReason)) {
                        showTextToastShort(this,"请选择退款原因");
                        return;
                    }
                }
                showPop(refundTypeList,1);
                break;
            case R.id.tv_submit:
                if ("1".equals(sendType)) {
                    if (TextUtils.isEmpty(goodstate)) {
                        showTextToastShort(this,"请选择货物状态");
                        return;
                    }
                    if (TextUtils.isEmpty(refundReason)) {
                        showTextToastShort(this,"请选择退款原因");
                        return;
                    }
                }
                // A refund method is required in every mode.
                if (TextUtils.isEmpty(refundmoneyType)) {
                    showTextToastShort(this,"请选择退款方式");
                    return;
                }
                JSONObject data = new JSONObject();
                try {
                    data.put("orderInfoId",refundId);
                    data.put("refundExplain",etRefundReason.getText().toString());
                    data.put("refundPricePointType",refundmoneyType);
                    data.put("refundType",refundType);
                    // For sendType "1", the user's chosen codes are sent. Otherwise, returnState
                    // follows the goods status label ("已报关" "3", else "4") and refundReasonType is "1".
                    if (("1").equals(sendType)) {
                        data.put("returnState",goodstate);
                        data.put("refundReasonType",refundReason);
                    }else {
                        data.put("returnState",tvGoodsStatus.getText().toString().equals("已报关")?"3":"4");
                        data.put("refundReasonType","1");
                    }
                    // Each goods entry sends its count and its refund order goods id, in the order
                    // of the intent's list.
                    JSONArray goodsData = new JSONArray();
                    for (int i=0;i<refundGoodsList.size();i++) {
                        JSONObject object = new JSONObject();
                        object.put("goodsCount",refundGoodsList.get(i).getGoodsCount());
                        object.put("orderGoodsId",refundGoodsList.get(i).getRefundOrderGoodsId());
                        goodsData.put(object);
                    }
                    JSONArray picData = new JSONArray();
                    if (picList.size()!=0) {
                        for (int i=0;i<picList.size();i++) {
                            // Empty slots belong to pictures whose upload failed or has not
                            // finished yet; they are left out, so only uploaded URLs are sent.
                            if (picList.get(i).equals(""))
                                continue;
                            JSONObject object = new JSONObject();
                            object.put("url",picList.get(i));
                            picData.put(object);
                        }
                    }
                    data.put("refundGoodsList",goodsData);
                    data.put("refundOrderPictureDTOList",picData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent after the try block, so a JSONException leaves the request holding only the
                // fields added before it.
                presenter.commitRefund(data.toString());
                break;
        }
    }

    /**
     * 显示pop窗
     * @param goodsStateList
     */
    private void showPop(List<PopOpinonBean> goodsStateList, int p) {
        // Builds a new popup and adapter on every call and anchors them to the bottom of the
        // window. p names the field being chosen: 0 for goods status, 1 for refund method, 2 for
        // refund reason. The list parameter shadows the field of the same name and holds whichever
        // options were passed in.
        popupWindow = new CustomPopupWindow.Builder(SubmitRefundApplyActivity.this)
                .setContentView(R.layout.layout_refund_pop)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Popupwindow)
                .build();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView = (RecyclerView) popupWindow.getItemView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(SubmitRefundApplyActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        refundPopAdapter = new RefundPopAdapter(goodsStateList);
        recyclerView.setAdapter(refundPopAdapter);
        refundPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup stays open after a pick; only the close button dismisses it.
                refundPopAdapter.setCheckedPosition(position);
                if (p==0) {
                    // Choosing a goods status asks for the matching reasons together with the
                    // intent's refund type. The reply replaces refundReasonList and clears any
                    // earlier reason.
                    goodstate = goodsStateList.get(position).getCode();
                    tvGoodsStatus.setText(goodsStateList.get(position).getDesc());
                    presenter.getRefundReason(refundType,goodstate);
                }
                else if (p==1) {
                    tvRefundType.setText(goodsStateList.get(position).getDesc());
                    // The method is stored before the request is built, so the body carries the
                    // new choice.
                    refundmoneyType = goodsStateList.get(position).getCode();
                    // Methods 1 and 2 send the same body: the current reason, the current method,
                    // and one entry per goods item with the order id repeated in each. With no
                    // reason chosen yet, the reason is sent as an empty string.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("refundReason",refundReason);
                        data.put("refundType",refundmoneyType);
                        JSONArray array = new JSONArray();
                        for (int i=0;i<refundGoodsList.size();i++) {
                            JSONObject object = new JSONObject();
                            object.put("orderInfoId",refundId);
                            object.put("goodsCount",refundGoodsList.get(i).getGoodsCount());
                            object.put("goodsSpecId",refundGoodsList.get(i).getGoodsSpecId());
                            object.put("goodsId",refundGoodsList.get(i).getGoodsId());
                            array.put(object);
                        }
                        data.put("refundOrderGoodsDTOList",array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.getRefundMoneyPoint(data.toString());
                }
                else if (p==2) {
                    // A new reason also refreshes the amount. If no method has been chosen,
                    // refundType is sent empty, and getRefundMoneyPointSuccess then leaves the
                    // label unchanged.
                    refundReason = goodsStateList.get(position).getCode();
                    tvRefundReason.setText(goodsStateList.get(position).getDesc());
                    JSONObject data = new JSONObject();
                    try {
                        data.put("refundReason",refundReason);
                        data.put("refundType",refundmoneyType);
                        JSONArray array = new JSONArray();
                        for (int i=0;i<refundGoodsList.size();i++) {
                            JSONObject object = new JSONObject();
                            object.put("orderInfoId",refundId);
                            object.put("goodsCount",refundGoodsList.get(i).getGoodsCount());
                            object.put("goodsSpecId",refundGoodsList.get(i).getGoodsSpecId());
                            object.put("goodsId",refundGoodsList.get(i).getGoodsId());
                            array.put(object);
                        }
                        data.put("refundOrderGoodsDTOList",array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.getRefundMoneyPoint(data.toString());
                }

            }
        });
        popupWindow.getItemView(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }
    /**
     * The current popup choices, held as codes. An empty string means nothing has been chosen, and
     * that is what the checks in onClick look for.
     */
    private String goodstate="";
    private String refundmoneyType="";
    private String refundReason="";
    /**
     * Must run before initData and initClick, which use the views found here.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        etRefundReason = findViewById(R.id.et_refund_reason);
        mRecyclerView = findViewById(R.id.rv_img);
        tvGoodsStatus = findViewById(R.id.tv_goods_status);
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        tvRefundType = findViewById(R.id.tv_refund_type);
        tvSubmit = findViewById(R.id.tv_submit);
        ivBack = findViewById(R.id.iv_back);
        tvRefundReason.setOnClickListener(this);
        tvGoodsStatus.setOnClickListener(this);
        tvRefundType.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        reasonPrompt = findViewById(R.id.reason_prompt);
        tvRefundMoney = findViewById(R.id.tv_refund_money);
        tvLimit = findViewById(R.id.tv_limit);
        iv_goods_state = findViewById(R.id.iv_goods_state);
        iv_refund_reason = findViewById(R.id.iv_refund_reason);
    }

    /**
     * Opens the gallery for still images only (no GIF, WebP or BMP), with camera capture, asking
     * for one to maxSelectNum pictures. The grid's current pictures are passed as the
     * preselection. The result goes to MyResultCallback, which replaces the grid and restarts
     * every upload.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(SubmitRefundApplyActivity.this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(false)
                    .setRecyclerAnimationMode(animationMode)
                    .isMaxSelectEnabledMask(true)
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(true)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .synOrAsy(true)
                    .isGif(false)
                    .isWebp(false)
                    .isBmp(false)
                    .selectionData(mAdapter.getData())
                    .minimumCompressSize(100)
                    .forResult(new MyResultCallback(mAdapter));

        }
    };

    //滑动输入框滑动文字
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() -
                editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();

        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Zero means the content exactly fits the view, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // True when the text is scrolled away from the top or is not yet at the bottom. Example:
        // content 600 px tall in a 400 px view gives a difference of 200, and at scrollY 0 the
        // test 0 < 199 is true. Content shorter than the view gives a negative difference and
        // returns false at scrollY 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public void submitParam(int goodsCount, int position) {

    }
}
