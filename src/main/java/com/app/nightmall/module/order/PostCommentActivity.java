/*
 * Lets the user rate one ordered goods item, write up to 300 characters and attach up to three
 * images, then posts the review as JSON. Picking images starts their uploads at once:
 * MyResultCallback resets picList to one blank slot per picture, maps each File to its LocalMedia
 * in uploads and calls picPresenter. Each upload callback writes its URL into the slot at the
 * picture's current adapter index. The loading dialog closes when the count of non-blank slots
 * equals expectedUploads. Commit sends only the non-blank URLs through postCommentPresenter; on
 * success a dialog sends event 5 and closes the screen.
 */
package com.app.nightmall.module.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.order.contract.PostCommentContract;
import com.app.nightmall.module.order.contract.UploadPicContract;
import com.app.nightmall.module.order.model.PostCommentModel;
import com.app.nightmall.module.order.model.UploadPicModel;
import com.app.nightmall.module.order.presenter.PostCommentPresenter;
import com.app.nightmall.module.order.presenter.UploadPicPresenter;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.opinionpic.FullyGridLayoutManager;
import com.app.nightmall.util.opinionpic.GlideCacheEngine;
import com.app.nightmall.util.opinionpic.GlideEngine;
import com.app.nightmall.util.opinionpic.GridImageAdapter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.RatingBar;
import com.app.nightmall.util.weight.FileUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentActivity extends BaseActivity implements View.OnClickListener, UploadPicContract.View, PostCommentContract.View {
    private static final String TAG = "PostCommentActivity";
    private RecyclerView mRecyclerView;
    /**
     * Runs parallel to the adapter's data: slot i holds the uploaded URL of picture i, or "" while
     * it is pending or has failed.
     */
    List<String> picList = new ArrayList<>();
    // The grid picture each upload belongs to.
    private final Map<File, LocalMedia> uploads = new HashMap<>();
    UploadPicPresenter picPresenter;
    PostCommentPresenter postCommentPresenter;
    /**
     * Uploads still counted as able to succeed; it starts at the selection size and is lowered for
     * each skipped or failed picture.
     */
    private int expectedUploads;
    String goodsUrl;
    String goodsName;
    String goodsSpec;
    String orderGoodsId;
    String goodsId;
    String orderInfoId;
    private TextView tvShopName;
    private TextView tvShopFlag;
    private ImageView ivShopImg, ivBack;
    private RatingBar rbEval;
    private EditText etEval;
    private int animationMode = -1;
    /**
     * Caps both the grid adapter and the picker, so the two always agree on the limit.
     */
    private int maxSelectNum = 3;
    private GridImageAdapter mAdapter;
    /**
     * Whole-star rating; while it is zero, commit is refused.
     */
    private BigDecimal starCount = new BigDecimal("0");
    private TextView tvCommit, tvTitle;
    private TextView tvLimit;
    private CustomAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is cleared only on a fresh start, because a recreated screen restores a
        // selection whose cropped or compressed files may live in that cache.
        if (savedInstanceState == null) {
            clearCache();
        }
        StatusCompatibilityUtil.immersive(this);

        setContentView(R.layout.activity_post_comment);

        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);

        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
        //获取本地读写权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        initView();
        initGoods();
        // This must run after initView, because mAdapter is created there; it restores the
        // selection and the URLs saved in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
            picList.addAll(savedInstanceState.getStringArrayList("picList"));
        }

        picPresenter = new UploadPicPresenter(new UploadPicModel(), this);
        postCommentPresenter = new PostCommentPresenter(new PostCommentModel(), this);

        initClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both lists are copied into ArrayLists because the Bundle setters require that type.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
        outState.putStringArrayList("picList", new ArrayList<>(picList));
    }

    private void initClick() {
        // Tapping a picture opens a full-screen preview starting at that picture; the size guard
        // skips the preview when nothing is selected.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(PostCommentActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        // This drops the deleted picture's entry from picList so the remaining URLs line up with
        // the adapter again.
        mAdapter.setOnItemDelClickListener(p -> {
            picList.remove(p);
        });

        rbEval.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                // The rating is rounded half up to a whole star: 3.5 becomes 4, 2.4 becomes 2, and
                // 0.4 becomes 0, which still blocks commit.
                starCount = new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP);
            }
        });

        etEval.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is told not to steal the gesture, so
                // dragging scrolls the text, not the page; on ACTION_UP control is handed back,
                // and returning false lets the EditText handle the touch itself.
                if (v.getId() == R.id.et_eval) {
                    if (canVerticalScroll(etEval)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // The limit is enforced by undoing any edit that would pass 300 characters. Example: at
        // 298 characters, pasting 5 at the end makes beforeTextChanged save the replaced text
        // (empty here). onTextChanged then records start 298 and count 5, and afterTextChanged
        // swaps those 5 characters back out, leaving 298. That replace fires the watcher again,
        // but the length is now within the limit, so it stops.
        etEval.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeSeq;
            private int afterStart;
            private int afterCount;
            private int limit = 300;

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
                // The counter shows the current length against the limit, such as "120/300";
                // during an undone edit it briefly shows the over-limit length.
                tvLimit.setText(String.format("%s/" + limit, s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > limit) {
                    try {
                        s.replace(afterStart, afterStart + afterCount, beforeSeq);
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            }
        });

    }

    /**
     * Reads the goods fields from the launching intent; the "Id" extra becomes orderGoodsId. It
     * also builds the four-column grid with 8dp spacing.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivShopImg = findViewById(R.id.iv_shop_img);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvShopFlag = findViewById(R.id.tv_shop_flag);
        rbEval = findViewById(R.id.rb_eval);
        etEval = findViewById(R.id.et_eval);
        mRecyclerView = findViewById(R.id.rv_img);

        ivBack.setOnClickListener(this);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        tvTitle.setText("发表评论");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));

        // The adapter's add tile calls onAddPicClickListener, which opens the picker.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        goodsName = getIntent().getStringExtra("goodsName");
        goodsSpec = getIntent().getStringExtra("goodsSpec");
        orderGoodsId = getIntent().getStringExtra("Id");
        goodsId = getIntent().getStringExtra("goodsId");
        orderInfoId = getIntent().getStringExtra("orderInfoId");
        tvLimit = findViewById(R.id.tv_limit);
    }

    /**
     * goodsSpec is read as a JSON array and joined with commas, so ["Red","XL"] shows as "Red,XL";
     * if it fails to parse, the label keeps its layout text.
     */
    private void initGoods() {
        Glide.with(this).load(goodsUrl).centerCrop().into(ivShopImg);
        tvShopName.setText(goodsName);

        StringBuilder sb = new StringBuilder();
        try {
            JSONArray jr = new JSONArray(goodsSpec);
            for (int i = 0; i < jr.length(); i++) {
                sb.append(jr.get(i));
                //最后一个不需要分割符号
                if (jr.length() - 1 != i) {
                    sb.append(",");
                }
            }
            String str = sb.toString();
            tvShopFlag.setText(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens a picker for images only, with the camera offered and GIF, WebP and BMP
            // excluded. Because selectionData preselects the adapter's current pictures, the
            // result is the whole new selection. With isReturnEmpty, an empty confirmation still
            // reaches onResult and clears the pictures.
            PictureSelector.create(PostCommentActivity.this)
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
     * Without write permission, the cache is left in place and the permission is requested
     * instead.
     */
    private void clearCache() {
        // 清空图片缓存，包括裁剪、压缩后的图片
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            // With a scale of 0, an unrated BigDecimal prints exactly "0".
            if ("0".equals(starCount.toString())) {
                showTextToastShort(PostCommentActivity.this, "请您给商品评分");
                return;
            }
            // The body carries evaluate, goodsId, orderGoodsId, orderInfoId, starCount and
            // orderGoodsEvaluatePictureList, which is an array of {"url": ...} objects. If a put
            // throws, the partly built object is still posted.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = null;
            try {
                jsonObject.put("evaluate", etEval.getText().toString());
                jsonObject.put("goodsId", goodsId);
                jsonObject.put("orderGoodsId", orderGoodsId);
                jsonObject.put("orderInfoId", orderInfoId);
                jsonObject.put("starCount", starCount);
                jsonArray = new JSONArray();
                if (picList.size() != 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        // Blank URLs, pictures not uploaded, are skipped; picList keeps their slots.
                        if (picList.get(i).equals("")) {
                            continue;
                        }
                        JSONObject object = new JSONObject();
                        object.put("url", picList.get(i));
                        jsonArray.put(object);
                    }
                }
                jsonObject.put("orderGoodsEvaluatePictureList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postCommentPresenter.postComment(jsonObject.toString());
        }
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void uploadPicSuccess(File file, String str) {
        // The picture's current index is found through uploads. If that picture has since been
        // removed or replaced by a new selection, indexOf returns -1 and the URL is dropped.
        // Example: with three uploads expected, the dialog stays up after two successes and closes
        // on the third.
        int position = mAdapter.getData().indexOf(uploads.get(file));
        if (position >= 0) picList.set(position, str);
        if (picList.size() - Collections.frequency(picList, "") == expectedUploads) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void uploadPicError(String str) {
        // A failure lowers the target so the dialog can still close: with 3 expected and one
        // failing, two successes reach 2 and dismiss it.
        expectedUploads--;
        showTextToastShort(this, str);
        if (picList.size() - Collections.frequency(picList, "") == expectedUploads)
            dismissLoadingDialog();
    }


    @Override
    public void postCommentSuccess(String str) {
        // The success dialog's return button dismisses it, sends an Event with code 5 through
        // EventBusUtils and finishes this screen.
        dialog = new CustomAlertDialog(this, R.layout.layout_eval_success);
        dialog.getItemView(R.id.tv_return_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBusUtils.sendEvent(new Event<>(5));
               finish();
            }
        });
    }

    @Override
    public void postCommentError(String str) {
        showTextToastShort(this, str);
    }

    /**
     * 图片回调方法
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * The adapter is held weakly; if it has been collected, the picker result is ignored.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                // The count starts at the full selection size and is lowered below for each
                // picture that cannot be uploaded.
                expectedUploads = result.size();
                // The result replaces the earlier uploaded URLs, because the picker returns the full
                // selection, not just the additions.
                if (expectedUploads != 0) {
                    showLoadingDialog();
                }
                picList.clear();
                // One slot per picture, "" until its upload returns.
                picList.addAll(Collections.nCopies(result.size(), ""));
                for (int i = 0; i < result.size(); i++) {
                    final LocalMedia media = result.get(i);
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        expectedUploads--;
                        continue;
                    }
                   // The upload source is the cropped file when the picture is cropped only, the
                   // compressed file whenever it is compressed, and otherwise the original path.
                   Uri uri = Uri.parse(media.isCut() && !media.isCompressed() ? media.getCutPath() : media.isCompressed() || (media.isCut() && media.isCompressed()) ? media.getCompressPath() : media.getPath());
                    // A path that cannot be resolved counts as a skipped picture, just like a null
                    // or empty entry.
                    String filePathByUri = FileUtils.getFilePathByUri(PostCommentActivity.this, uri);
                    if (filePathByUri != null) {
                        File file = new File(filePathByUri);
                        // Keyed by File so that uploadPicSuccess, which receives only the file,
                        // can find the picture's slot.
                        uploads.put(file, media);
                        picPresenter.uploadPic(file);
                    } else {
                        expectedUploads--;
                    }
                }
                // This covers the case where nothing was sent: if both picked pictures were
                // skipped, expectedUploads is 0 and matches 0 filled slots, so the dialog closes
                // at once.
                if (picList.size() - Collections.frequency(picList, "") == expectedUploads) {
                    dismissLoadingDialog();
                }
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound padding.
     * Example: content 600 and visible 400 give a difference of 200, so at scrollY 0 the check 0 <
     * 199 is true. Content 300 and visible 400 give -100, and both checks fail, so the result is
     * false.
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

}
