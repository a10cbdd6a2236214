/*
 * Lets the user apply for an exchange: it lists the goods passed in the Intent with an adjustable
 * quantity per row, takes a reason of up to 200 characters and up to three pictures, and posts
 * them all as one JSON request. Each chosen picture is uploaded on its own through
 * UploadPicPresenter, and the returned URL is written into picList at the index that picture has
 * in mAdapter. picList, uploads and expectedUploads are shared between MyResultCallback and the
 * upload callbacks, and a loading dialog stays open until the filled slots match expectedUploads.
 * Submitting calls SubmitRefundPresenter.commitRefund; on success an event is posted and the
 * screen closes.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.order.adapter.ReplaceGoodsAdapter;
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
import com.app.nightmall.util.view.CommonEdDialog;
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
 * Acts as the view for two presenters, so results of both uploads and the submit request come back
 * here; only the upload and commit callbacks do anything.
 */
public class SubmitReplaceGoodsActivity extends BaseActivity implements UploadPicContract.View, SubmitRefundContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;
    private RecyclerView recyclerView;
    private EditText etRefundReason;
    private TextView tvSubmit;
    private ReplaceGoodsAdapter refundAdapter;
    /**
     * Replaced in initData by the Intent's list; refundAdapter is built on that same list, so a
     * row position is also the index used by the quantity and submit code.
     */
    private ArrayList<RefundGoodsBean> refundGoodsList = new ArrayList<>();
    private RecyclerView mPicRv;
    private GridImageAdapter mAdapter;
    private UploadPicPresenter picPresenter;
    /**
     * Holds one slot per image in mAdapter, in the same order; "" marks an image whose upload has
     * not returned or has failed, and only non-empty slots reach the request.
     */
    List<String> picList = new ArrayList<>();
    // The grid picture each upload belongs to.
    private final Map<File, LocalMedia> uploads = new HashMap<>();
    SubmitRefundPresenter presenter;
    private String refundId;
    private String refundType;
    private String sendType;
    /**
     * The number of images in the current selection that were actually sent for upload; it drops
     * for skipped entries and failed uploads and is compared with the filled slots of picList.
     */
    private int expectedUploads;
    private RecyclerView rvImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring, since the restored selection below may refer to cropped or
        // compressed files in that cache.
        if (savedInstanceState == null) {
            // 清空图片缓存，包括裁剪、压缩后的图片
            clearCache();
        }
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_replace_goods);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // colour.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        tvTitle.setText("申请换货");
        picPresenter = new UploadPicPresenter(new UploadPicModel(), this);
        presenter = new SubmitRefundPresenter(new SubmitRefundModel(), this);

        // If either storage permission is missing, both are requested together; onCreate goes on
        // without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // Four columns with 8dp spacing, converted to pixels, matching the picker's imageSpanCount
        // of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        mPicRv.setLayoutManager(manager);
        mPicRv.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // maxSelectNum is also passed to the picker, so the grid and the gallery both cap the
        // selection at 3.
        mAdapter.setSelectMax(maxSelectNum);
        mPicRv.setAdapter(mAdapter);
        // The thumbnails and picList, the uploaded URLs, are restored together.
        if (savedInstanceState != null) {
            List<LocalMedia> selectList = savedInstanceState.getParcelableArrayList("selectorList");
            if (selectList != null) {
                mAdapter.setList(savedInstanceState.<LocalMedia>getParcelableArrayList("selectorList"));
            }
            ArrayList<String> savedPics = savedInstanceState.getStringArrayList("picList");
            if (savedPics != null) {
                picList.addAll(savedPics);
            }
        }

        // Must run before initClick, which sets a listener on refundAdapter, created only in
        // initData.
        initData();
        initClick();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both lists are saved as copies so their indexes still line up when restored in onCreate.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
        outState.putStringArrayList("picList", new ArrayList<>(picList));
    }

    private void initData() {
        // The caller must pass refundGoodsList; the submit loop and the quantity handlers index it
        // directly.
        refundGoodsList = getIntent().getParcelableArrayListExtra("refundGoodsList");
        refundId = getIntent().getStringExtra("refundId");
        refundType = getIntent().getStringExtra("refundType");
        sendType = getIntent().getStringExtra("sendType");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refundAdapter = new ReplaceGoodsAdapter(refundGoodsList);
        recyclerView.setAdapter(refundAdapter);
    }

    private void initClick() {
        //返回
        ivBack.setOnClickListener(v -> {
            finish();
        });
        //提交申请
        tvSubmit.setOnClickListener(view -> {
            // Builds a body shaped as {orderInfoId, refundExplain, refundType,
            // refundGoodsList:[{goodsCount, orderGoodsId}], refundOrderPictureDTOList:[{url}]}.
            JSONObject paramObj = new JSONObject();
            try {
                paramObj.put("orderInfoId", refundId);
                paramObj.put("refundExplain", etRefundReason.getText().toString());
                paramObj.put("refundType", refundType);

                JSONArray refundGoodsJsonArray = new JSONArray();
                for (int i = 0; i < refundGoodsList.size(); i++) {
                    JSONObject refundGoodsJsonObj = new JSONObject();
                    // Sends the quantity the user chose, or the full count when none was set:
                    // opinion count "" with goods count "3" sends "3".
                    refundGoodsJsonObj.put("goodsCount", refundGoodsList.get(i).getGoodsOpinionCount().equals("") ? refundGoodsList.get(i).getGoodsCount() : refundGoodsList.get(i).getGoodsOpinionCount());
                    refundGoodsJsonObj.put("orderGoodsId", refundGoodsList.get(i).getRefundOrderGoodsId());
                    refundGoodsJsonArray.put(refundGoodsJsonObj);
                }
                JSONArray picArray = new JSONArray();
                // For example picList ["u1", "", "u3"] yields two url objects, u1 and u3.
                if (picList.size() != 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        // Pictures not uploaded are skipped; picList keeps their slots.
                        if (picList.get(i).equals("")) {
                            continue;
                        }
                        JSONObject picObj = new JSONObject();
                        picObj.put("url", picList.get(i));
                        picArray.put(picObj);
                    }
                }
                paramObj.put("refundGoodsList", refundGoodsJsonArray);
                paramObj.put("refundOrderPictureDTOList", picArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent even while uploads are pending; their slots are still "" and are left out.
            presenter.commitRefund(paramObj.toString());
        });
        //图片预览
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(SubmitReplaceGoodsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        mAdapter.setOnItemDelClickListener(new GridImageAdapter.onDelPicClickListener() {
            @Override
            public void onDelPicClick(int position) {
                // Removes the uploaded URL at the same index as the deleted thumbnail; picList holds
                // one slot per image, so it stays aligned with the adapter's images.
                picList.remove(position);
            }
        });
        //refundAdapter设置点击事件
        refundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                                         @NonNull View view, int position) {
                // Both counts are stored as strings; the handlers keep the chosen count within
                // 1..goodsTotal. With a total of 3 and a current 3, add gives 4 > 3, so a toast
                // shows and nothing changes; sub from 1 gives 0, so the toast shows too.
                int goodsTotal = Integer.parseInt(refundGoodsList.get(position).getGoodsCount()); //退货总数
                int goodsCount = Integer.parseInt(refundGoodsList.get(position).getGoodsOpinionCount()); //退货数量
                switch (view.getId()) {
                    case R.id.iv_sub:
                        goodsCount--;
                        if (goodsCount <= 0) {
                            showTextToastShort(SubmitReplaceGoodsActivity.this, "不能再少了哦！");
                        } else {
                            refundGoodsList.get(position).setGoodsOpinionCount(goodsCount + "");
                            refundAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.iv_add:
                        goodsCount++;
                        if (goodsCount > goodsTotal) {
                            showTextToastShort(SubmitReplaceGoodsActivity.this, "可退款商品不足");
                        } else {
                            refundGoodsList.get(position).setGoodsOpinionCount(goodsCount + "");
                            refundAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.et_num:
                        // The dialog applies the same 1..goodsTotal range; it stays open on a
                        // rejected number and closes only when a value is accepted.
                        CommonEdDialog edDialog = new CommonEdDialog(SubmitReplaceGoodsActivity.this);
                        edDialog.setHintTitle("修改购买数量");
                        edDialog.setOnClickListenerEnsure(view12 -> {
                            int num = edDialog.getEdNum();
                            if (num > 0) {
                                if (num > goodsTotal) {
                                    showTextToastShort(SubmitReplaceGoodsActivity.this, "可退款商品不足");
                                } else {
                                    refundGoodsList.get(position).setGoodsOpinionCount(num + "");
                                    refundAdapter.notifyDataSetChanged();
                                    edDialog.dismiss();
                                }
                            } else {
                                showTextToastShort(SubmitReplaceGoodsActivity.this, "不能再少了哦！");
                            }
                        });
                        edDialog.show();
                        break;
                }
            }
        });

        //解决可滑动
        etRefundReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false in every case lets the EditText still handle the touch itself,
                // so the cursor and text scrolling keep working.
                if (v.getId() == R.id.et_refund_reason) {
                    if (canVerticalScroll(etRefundReason)) {
                        // 告知父控件不要进行对子控件事件拦截，由当前view处理
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // View处理完事件后，请求父控件重新拦截事件，父控件
                            // 可根据需要进行全部拦截或者不拦截在传递给子响应
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        //限制200字
        etRefundReason.addTextChangedListener(new TextWatcher() {
            // Undoes any edit that would push the text past the limit. beforeSeq keeps the text
            // about to be replaced, afterStart and afterCount record the inserted span, and
            // afterTextChanged puts beforeSeq back over that span. With 198 characters and 5
            // pasted at the end: 198 + 5 - 0 > 200, so beforeSeq is the empty span at 198; then
            // start 198, count 5; then replace(198, 203, "") restores 198 characters.
            private CharSequence beforeSeq;
            private int limit = 200;
            private int afterStart;
            private int afterCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() + (after - count) > limit) {
                    beforeSeq = s.subSequence(start, count + start);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > before && s.length() > limit) {
                    afterStart = start;
                    afterCount = count;
                }
                // Shows the current length against the limit, such as "198/200".
                tvLimit.setText(String.format("%s/" + limit, s.length()));
            }

            public void afterTextChanged(Editable e) {
                // The replace calls the watcher again, and the shorter text no longer passes this
                // check; if the recorded span does not fit the current text, the replace is
                // skipped.
                if (e.length() > limit) {
                    try {
                        e.replace(afterStart, afterStart + afterCount,
                                beforeSeq);
                    } catch (IndexOutOfBoundsException exception) {
                    }
                }
            }

        });
    }

    /**
     * Must run right after setContentView and before any other step uses these views.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mPicRv = (RecyclerView) findViewById(R.id.rv_img);
        etRefundReason = (EditText) findViewById(R.id.et_refund_reason);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvLimit = (TextView) findViewById(R.id.tv_limit);
    }

    private int animationMode = -1;
    /**
     * Shared by the grid adapter and the picker so both use the same cap.
     */
    private int maxSelectNum = 3;
    private TextView tvLimit;

    private void clearCache() {
        // Deletes the picker's cropped and compressed files only with write permission; otherwise
        // it asks for it and leaves the cache as it is.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(SubmitReplaceGoodsActivity.this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Opens the image gallery for up to maxSelectNum images with the camera on; selectionData
     * pre-checks the images already in the grid, isReturnEmpty lets the user confirm with none,
     * and the result goes to MyResultCallback.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(SubmitReplaceGoodsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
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

    /**
     * Tells whether the text is taller than the visible area, so the field itself should take the
     * scroll. With content 500px high and 300px visible, the difference is 200 and this returns
     * true while scrollY is above 0 or below 199; with shorter content the difference is negative
     * and it returns false at scrollY 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Holds the grid adapter only weakly; if it has been collected, the picker's result is
     * ignored.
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
                // Shown before any upload starts; the check after the loop closes it when nothing
                // was sent, such as an empty result where 0 filled slots equal 0 expected.
                showLoadingDialog();
                expectedUploads = result.size();
                // selectionData pre-checks the current images, so a non-empty result is the whole
                // new set. Every image in it is uploaded again and picList is rebuilt, one slot per
                // image, "" until its upload returns. An empty result, allowed by isReturnEmpty,
                // leaves picList empty.
                picList.clear(); //重新选择图片时清空已上传的图片列表
                picList.addAll(Collections.nCopies(result.size(), ""));
                for (int i = 0; i < result.size(); i++) {
                    LocalMedia media = result.get(i);
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        // An entry with no path is not uploaded and not counted.
                        expectedUploads--;
                        continue;
                    }
                    Uri uri;
                    // Picks the file to upload: only cropped gives the crop path; compressed, with
                    // or without a crop, gives the compressed path; otherwise the original path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        uri = Uri.parse(media.getCutPath());
                    } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        uri = Uri.parse(media.getCompressPath());
                    } else {
                        // 原图
                        uri = Uri.parse(media.getPath());
                    }
                    // When the path can't be resolved, the image is not uploaded, is dropped from
                    // the count, and keeps "" in picList.
                    String filePathByUri = FileUtils.getFilePathByUri(SubmitReplaceGoodsActivity.this, uri);
                    if (filePathByUri != null) {
                        File file = new File(filePathByUri);
                        // Keyed by File so uploadPicSuccess can find the image and look up its
                        // current index in the adapter.
                        uploads.put(file, media);
                        picPresenter.uploadPic(file);
                    } else {
                        expectedUploads--;
                    }
                }
                // For example, 3 images with one lacking a path give expectedUploads 2; nothing is
                // filled yet, so the dialog stays until the uploads return.
                if (picList.size() - Collections.frequency(picList, "") == expectedUploads) {
                    dismissLoadingDialog();
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    public void uploadPicSuccess(File file, String data) {
        // If the image is no longer in the adapter's data, indexOf gives -1 and the URL is not
        // stored.
        int position = mAdapter.getData().indexOf(uploads.get(file));
        if (position >= 0) picList.set(position, data);
        // The loading dialog closes only once the uploaded URL count equals the number of images
        // sent for upload. For example, it closes after the third success when 3 were sent.
        if (picList.size() - Collections.frequency(picList, "") == expectedUploads) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void uploadPicError(String msg) {
        // A failed upload lowers the target so the dialog can still close; its slot stays "" and
        // is left out of the request.
        expectedUploads--;
        showTextToastShort(this, msg);
        if (picList.size() - Collections.frequency(picList, "") == expectedUploads)
            dismissLoadingDialog();
    }

    /**
     * This screen only calls commitRefund, so the reason and refund-money callbacks of the shared
     * contract have nothing to do.
     */
    @Override
    public void getRefundReasonSuccess(RefundTypeBean bean) {

    }

    @Override
    public void getRefundReasonError(String msg) {

    }

    @Override
    public void commitRefundSuccess(String data) {
        // Posts Event 4 through EventBusUtils and closes the screen; on failure the screen stays
        // open and shows the message.
        EventBusUtils.sendEvent(new Event<>(4));
        finish();
    }

    @Override
    public void commitRefundError(String msg) {
        showTextToastShort(SubmitReplaceGoodsActivity.this, msg);
    }


    @Override
    public void getRefundMoneyPointSuccess(RefundMoneyBean data) {

    }

    @Override
    public void getRefundMoneyPointError(String msg) {

    }

    /**
     * Network errors get no extra handling here.
     */
    @Override
    public void netError() {

    }
}
