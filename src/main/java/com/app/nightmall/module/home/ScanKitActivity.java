/*
 * Runs a camera barcode scan screen and turns the first decoded value into a goods lookup. The
 * scan view is built in initView with a centred scan box, then wired to callbacks in initClick,
 * and every activity lifecycle step is passed on to it. A usable result pauses scanning and sends
 * the text to the goods presenter while a loading dialog shows. A match opens the goods detail
 * screen and closes this one. No match shows a dialog that closes the screen, and an error or
 * network failure shows a toast and resumes scanning.
 */
package com.app.nightmall.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.model.GoodsModel;
import com.app.nightmall.module.home.presenter.GoodsPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends BaseActivity implements View.OnClickListener,
        GoodsContract.View {
    /**
     * flushBtn is the title bar's right icon, used as the flashlight toggle; it stays hidden until
     * the scan view reports the light can be used.
     */
    private ImageView ivBack,flushBtn;
    private TextView tvTitle;
    private FrameLayout frameLayout;
    public RemoteView remoteView;
    int mScreenWidth;
    int mScreenHeight;
    /**
     * Side length of the square scan box in dp; initView multiplies it by the screen density to
     * get pixels.
     */
    final int SCAN_FRAME_SIZE = 240;
    /**
     * Index 0 is the icon shown while the light is on and index 1 the icon shown while it is off.
     */
    private int[] img = {R.mipmap.flashlight_on, R.mipmap.flashlight_off};
    private CustomAlertDialog dialog;
    GoodsPresenter goodsPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_scan);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this,true);
        // The theme colour falls back to "#C1DEF9" when none is stored; Color.parseColor throws if
        // the stored string is not a valid colour.
        String colors= (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor,"#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(colors));

        // The presenter reports back through getGoodsInfoSuccess, getGoodsInfoError and netError
        // on this activity.
        goodsPresenter = new GoodsPresenter(new GoodsModel(), this);
        // initView must already have built remoteView, because initClick registers callbacks on
        // it.
        initClick();
        // The scan view gets this onCreate before it is added to the layout so that its own
        // lifecycle starts in step with the activity.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);
    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        flushBtn.setOnClickListener(this);

        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // Only a visible state is handled, so once the button is shown this callback never
                // hides it again.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {

                // The result is used only when the array is non-null and non-empty, its first
                // entry is non-null, and that entry has a non-empty original value; anything else
                // is ignored and scanning carries on.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    //pause continuously scan
                    remoteView.pauseContinuouslyScan();
                    handleDecode(result, null);//handle the scanning result
                }
            }
        });
    }

    private void handleDecode(HmsScan[] hmsScan, Object obj) {
        // Only the first decoded code is used, and the second argument is ignored.
        handleResult(hmsScan[0].originalValue);
    }

    public void handleResult(String result) {
        // An empty string shows a failure toast and the close dialog instead of querying; a null
        // result would throw here.
        if (result.equals("")) {
            Toast.makeText(ScanKitActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
            showAlertDialog();
        } else {
            showLoadingDialog();
            // The scanned text goes in as the second argument, with blanks for the other text
            // filters and 1, 1 for the numeric arguments.
            goodsPresenter.getGoodsInfo("", result, "", "", 1, 1,"", "","");
        }
    }

    private void showAlertDialog() {
        // The dialog cannot be dismissed by touching it; its confirm button dismisses it and
        // finishes the activity.
        dialog = new CustomAlertDialog(this, R.layout.layout_scan_dialog);
        TextView sureTV = (TextView) dialog.getItemView(R.id.tv_confirm);
        dialog.canTouchInside(false);
        sureTV.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        flushBtn = (ImageView) findViewById(R.id.iv_right);
        flushBtn.setVisibility(View.GONE);
        flushBtn.setImageResource(img[1]);
        ivBack.setOnClickListener(this);
        tvTitle.setText("扫一扫");
        frameLayout = findViewById(R.id.rim);

        float mDensity = getResources().getDisplayMetrics().density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;//屏幕宽（像素，如：480px）
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;//屏幕高（像素，如：800p）

        Rect mSrcRect = new Rect();
        // Centres a square of SCAN_FRAME_SIZE × density pixels on the screen. For example, density
        // 2.0 on a 1080×1920 screen gives a 480 px box: left 540−240=300, right 780, top
        // 960−240=720, bottom 1200.
        mSrcRect.left = mScreenWidth / 2 - ((int)(SCAN_FRAME_SIZE * mDensity)) / 2;
        mSrcRect.right = mScreenWidth / 2 + ((int)(SCAN_FRAME_SIZE * mDensity)) / 2;
        mSrcRect.top = mScreenHeight / 2 - ((int)(SCAN_FRAME_SIZE * mDensity)) / 2;
        mSrcRect.bottom = mScreenHeight / 2 + ((int)(SCAN_FRAME_SIZE * mDensity)) / 2;
        // Builds the scan view with this box and format 0, with continuous scanning off; onCreate
        // adds it to the frame layout afterwards.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(mSrcRect).setFormat(0).setContinuouslyScan(false).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // switchLight toggles the light, so the icon is chosen from the state before the
                // toggle: a light that was on gets the off icon.
                if(remoteView.getLightStatus()){
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);// 关闭
                }else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);//打开
                }
                break;
        }
    }

    //扫描成功返回商品信息在这里衔接
    @Override
    public void getGoodsInfoSuccess(GoodsBean goodsBean) {
        dismissLoadingDialog();
        // An empty data list means no goods match the scanned code, so the close dialog is shown
        // and no screen is opened.
        if(goodsBean.getData().size()==0){
            showAlertDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // Only the first matching goods id is passed on, under the "id" extra, and this screen
        // finishes so Back skips the scanner.
        bundle.putString("id", goodsBean.getData().get(0).getId());
        Intent intent = new Intent(this,GoodsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }



    @Override
    public void getGoodsInfoError(String msg) {
        dismissLoadingDialog();
        Toast.makeText(ScanKitActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
        // Resumes the scanning that the result callback paused, so the user can try again without
        // reopening the screen.
        remoteView.resumeContinuouslyScan();
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        Toast.makeText(ScanKitActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
        remoteView.resumeContinuouslyScan();
    }
}
