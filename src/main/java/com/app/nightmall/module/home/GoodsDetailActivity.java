/*
 * Shows one product's detail page and lets the user collect it, add it to the cart, buy it or
 * share it. The goods id from the launching intent goes to GoodsDetailPresenter; when
 * getGoodsDetailSuccess stores the data, handler case 0 fills the banner, prices, stock label,
 * collect box and web description, and turns the spec and SKU JSON into the lists the parameter
 * popup needs. Only after that is the evaluation request sent, and case 1 renders the first
 * evaluation it returns. Buy, spec and cart buttons first check for a logged-in user, then open
 * the popup, whose callbacks either open OrderConfirmActivity or post an add-to-cart request.
 * Sharing downloads the share image on a worker thread and sends a WeChat mini-program message
 * through the IWXAPI created in onCreate.
 */
package com.app.nightmall.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.ActivityCollector;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.cart.OrderConfirmActivity;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.cart.bean.ModelBean;
import com.app.nightmall.module.home.adapter.CommentImageAdapter;
import com.app.nightmall.module.home.bean.CommentBean;
import com.app.nightmall.module.home.bean.EvalBean;
import com.app.nightmall.module.home.bean.GoodsDetailBean;
import com.app.nightmall.module.home.contract.EvalContract;
import com.app.nightmall.module.home.contract.GoodsDetailContract;
import com.app.nightmall.module.home.model.EvalModel;
import com.app.nightmall.module.home.model.GoodsDetailModel;
import com.app.nightmall.module.home.presenter.EvalPresenter;
import com.app.nightmall.module.home.presenter.GoodsDetailPresenter;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.module.sort.ChoiceParameterPopWindow;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.RatingBar;
import com.app.nightmall.util.view.TextWebView;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.wxBean.Util;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, GoodsDetailContract.View, EvalContract.View, PersonalInfoContract.View {
    /**
     * Evaluation block; case 1 hides it when the evaluation list is empty and shows it otherwise.
     */
    ConstraintLayout clEval;
    private Banner banner;
    private TextView tvPriceCny;
    private TextView tvPriceYen;
    private TextView tvCashBack;
    private TextView tvGoodsName;
    private TextView tvStorage;
    private TextView tvCollectNum;
    private TextView tvSales;
    private TextView tvGuarantee;
    private TextView tvVip;
    private CircleImageView ivEvalImg;
    private TextView tvEvalName;
    private TextView tvEvalTime;
    private RatingBar rbEval;
    private TextView tvEvalContent;
    private RecyclerView rvEvalImg;
    private TextWebView webView;
    private CheckBox cbCollect;
    private ImageView ivBack;
    private ImageView ivShared;
    private ImageView ivCart;
    private ImageView ivService;
    private TextView tvSpec;
    private TextView tvBuy;
    private TextView tvCart;

    /**
     * Image URLs for the banner, appended in case 0 and then handed to banner.setImages.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Called directly through handleMessage, not posted to a looper, so it runs on the caller's
     * thread. what 0 renders goodsDetailBean and what 1 renders evalBean; each caller sets that
     * field just before the call.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    dismissLoadingDialog();
                    // With no picture list the banner gets one page, the default image; otherwise
                    // it gets one page per picture, in list order.
                    if (goodsDetailBean.goodsPictureList == null) {
                        bannerList.add(goodsDetailBean.getDefaultUrl());
                    } else {
                        for (GoodsDetailBean.DataDTO.GoodsPictureListDTO dto : goodsDetailBean.goodsPictureList) {
                            bannerList.add(dto.getUrl());
                        }
                    }
                    // Style, loader and images are all set before start(), which builds the pages
                    // from them.
                    banner.setBannerStyle(2);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(bannerList);
                    banner.isAutoPlay(false);
                    banner.setIndicatorGravity(6);
                    banner.start();
                    tvCashBack.setText(getString(R.string.cash_back, goodsDetailBean.getPointJpy()));
                    // The dispatch place picks the warehouse label and its color. mutate() gives
                    // this view its own drawable state, so recoloring does not change other views
                    // that share the same background drawable.
                    if (goodsDetailBean.getPlaceOfDispatch().equals("日本直邮")) {
                        tvStorage.setText("日本仓");
                        ((GradientDrawable) tvStorage.getBackground().mutate()).setColor(getResources().getColor(R.color.color_ff7287de));
                    } else {
                        tvStorage.setText("国内仓");
                        ((GradientDrawable) tvStorage.getBackground().mutate()).setColor(getResources().getColor(R.color.color_FF8F80));
                    }
                    tvSales.setText(getString(R.string.saleCount, goodsDetailBean.getBuyCount()));
                    tvGoodsName.setText(goodsDetailBean.getName());
                    tvCollectNum.setText(getString(R.string.collectCount, goodsDetailBean.getCollectionCount()));
                    // The RMB price is shown as a whole number rounded away from zero: "12.01"
                    // becomes 13, while "12.00" stays 12.
                    tvPriceCny.setText(getString(R.string.cny, new BigDecimal(goodsDetailBean.getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
                    tvPriceYen.setText(getString(R.string.JPN, goodsDetailBean.getSalePriceJpy()));
                    webView.loadUrl(goodsDetailBean.getDetail());
                    // Checked unless the flag is "0". For a logged-in user the change listener
                    // sends no request here, because the box was not pressed.
                    cbCollect.setChecked(!goodsDetailBean.getIsOnCollection().equals("0"));

                    // Spec info is a JSON array of objects with "name" and "values". For example
                    // [{"name":"Color","values":["Red","Blue"]}] gives one SpecBean("Color",
                    // ["Red","Blue"]). If parsing fails, jsonArray stays null and the list stays
                    // empty.
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(goodsDetailBean.getGoodsSpecificationInfo().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    specBeanList = new ArrayList<>();
                    // The null check in the loop condition skips the loop when the outer array did
                    // not parse.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(String.valueOf(jsonArray.getJSONObject(i)));
                            List<String> list = new ArrayList<>();
                            JSONArray jsonArray1 = object.optJSONArray("values");
                            // An entry with no "values" array is skipped, so it adds no SpecBean.
                            if (jsonArray1 == null) {
                                continue;
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                list.add(jsonArray1.get(j).toString());
                            }
                            specBeanList.add(new ModelBean.SpecBean(object.optString("name"), list));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Each priced specification becomes a SkuBean. Its specValue is a JSON array
                    // string such as ["Red","XL"], which becomes the value list. If that string
                    // does not parse, the SKU is still added with an empty value list.
                    skuBeanList = new ArrayList<>();
                    List<GoodsDetailBean.DataDTO.GoodsSpecificationListWithRmbPriceDTO> temp = goodsDetailBean.getGoodsSpecificationListWithRmbPrice();
                    for (int i = 0; i < temp.size(); i++) {
                        List<String> stringList = new ArrayList<>();
                        try {
                            JSONArray jsonArray1 = new JSONArray(temp.get(i).getSpecValue());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                stringList.add(jsonArray1.get(j).toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        skuBeanList.add(new ModelBean.SkuBean(temp.get(i).getInventory(),
                                temp.get(i).getId(),
                                temp.get(i).getPrice(),
                                temp.get(i).getPriceRmb(),
                                temp.get(i).getState(),
                                temp.get(i).getLimitationCount(),
                                temp.get(i).getMemberLimitationCount(),
                                stringList));
                    }
                    break;
                }
                case 1: {
                    // Only the first entry of the returned content list is rendered.
                    if (evalBean.getContent().size() == 0) {
                        clEval.setVisibility(View.GONE);
                    } else {
                        clEval.setVisibility(View.VISIBLE);
                        Glide.with(GoodsDetailActivity.this).load(evalBean.getContent().get(0).getAvator())
                                .placeholder(R.color.white)
                                .error(R.color.white)
                                .into(ivEvalImg);
                        tvEvalName.setText(evalBean.getContent().get(0).getNickname());
                        try {
                            // The creation time string is parsed as a long and formatted as
                            // "yyyy-MM-dd". A non-numeric string throws NumberFormatException,
                            // which the ParseException catch does not handle.
                            tvEvalTime.setText(DateUtils.longToString(Long.parseLong(evalBean.getContent().get(0).getCreateTime()), "yyyy-MM-dd"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // An empty star count hides the rating bar; otherwise the count is parsed
                        // as an integer star value.
                        if (!TextUtils.isEmpty(evalBean.getContent().get(0).getStarCount())) {
                            rbEval.setStar(Integer.parseInt(evalBean.getContent().get(0).getStarCount()));
                        } else {
                            rbEval.setVisibility(View.GONE);
                        }
                        // An empty evaluation text is replaced with the fixed "not filled in"
                        // message.
                        tvEvalContent.setText(evalBean.getContent().get(0).getEvaluate().equals("") ? "该用户未填写评价" : evalBean.getContent().get(0).getEvaluate());
                        // The picture URLs are appended to evalImgList, the same list the adapter
                        // was built with in initView, so notifyDataSetChanged makes the grid show
                        // them.
                        if (evalBean.getContent().get(0).orderGoodsEvaluatePictureList.size() != 0) {
                            for (int i = 0; i < evalBean.getContent().get(0).orderGoodsEvaluatePictureList.size(); i++) {
                                evalImgList.add(new CommentBean.CommentImgBean(evalBean.getContent().get(0).orderGoodsEvaluatePictureList.get(i).url));
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                    break;
                }
                default:
            }
            // Returning false reports the message as not handled; the direct callers ignore the
            // result.
            return false;
        }
    };

    private EvalBean.DataDTO evalBean;
    private List<CommentBean.CommentImgBean> evalImgList = new ArrayList<>();
    private CommentImageAdapter adapter;

    private GoodsDetailBean.DataDTO goodsDetailBean;

    private List<ModelBean.SpecBean> specBeanList;//规格
    private List<ModelBean.SkuBean> skuBeanList;//规格信息
    /**
     * Rebuilt on every showPop; addCartSuccess dismisses the most recent one.
     */
    private ChoiceParameterPopWindow choiceParameterPopWindow;
    /**
     * Spec id last chosen in the popup. It starts empty and is passed as the first argument when
     * the next popup is built.
     */
    private String speId = "";
    boolean isLoadFinish = false;

    private String id;
    GoodsDetailPresenter goodsDetailPresenter;
    EvalPresenter evalPresenter;
    private PersonalInfoPresenter personalInfoPresenter;
    private IWXAPI wxapi;
    private String customerId;
    private TextView tvCheckEval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made immersive, so the title bar gets smart padding and dark status
        // icons instead.
        StatusCompatibilityUtil.immersive(this);//隐藏状态栏
        setContentView(R.layout.activity_goods_detail);
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // The title bar color comes from preferences, with "#C1DEF9" when none is stored;
        // Color.parseColor throws on a string it cannot parse.
        String c = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(c));

        // The WeChat API is created and registered here, before any share click can use wxapi.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxapi.registerApp("YOUR_WX_APP_ID");
        customerId = UserInfoUtils.getUser_visitorID();
        // Views are bound before iniData, whose requests end in callbacks that write to them, and
        // click listeners are attached after both.
        initView();
        iniData();
        initClick();
    }

    private void iniData() {
        // If the "id" extra is missing, id stays null and null is still passed to getGoodsDetail.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);
        goodsDetailPresenter = new GoodsDetailPresenter(new GoodsDetailModel(), this);
        evalPresenter = new EvalPresenter(new EvalModel(), this);
        // The dialog is closed by case 0, by getGoodsDetailError, or by either network-error
        // callback.
        showLoadingDialog();
        goodsDetailPresenter.getGoodsDetail(id);
    }

    /**
     * Banner image loader that fits each picture inside its page, then loads the path with Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 图片加载
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailBean goodsDetailBean) {
        // The detail is stored and rendered before evaluations are requested, so case 1 always
        // runs after case 0 on a successful load.
        this.goodsDetailBean = goodsDetailBean.getData();
        Message msg = new Message();
        msg.what = 0;
        handler.handleMessage(msg);
        evalPresenter.getEvalInfo("", id, "", "", 1, 1, "");
    }

    /**
     * A failed detail load shows the message and closes the page, because nothing on it can work
     * without goodsDetailBean.
     */
    @Override
    public void getGoodsDetailError(String t) {
        dismissLoadingDialog();
        showTextToastShort(this, t);
        finish();
    }

    @Override
    public void addCollectSuccess(String t) {
        showTextToastShort(this, t);
    }

    @Override
    public void delCollectSuccess(String t) {
        showTextToastShort(this, t);
    }

    @Override
    public void delCollectError(String t) {
        showTextToastShort(this, t);
    }

    /**
     * Add-to-cart requests are only sent from the popup's onAddCart, so choiceParameterPopWindow
     * has already been built when this runs.
     */
    @Override
    public void addCartSuccess(String t) {
        choiceParameterPopWindow.dismiss();
        showTextToastShort(this, t);
        EventBusUtils.sendEvent(new Event<>(8));//刷新购物车
    }

    @Override
    public void addCartError(String t) {
        showTextToastShort(this, t);
    }

    /**
     * Network-error callback from one of the implemented contracts; netError below does the same
     * for another.
     */
    @Override
    public void NetError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }


    @Override
    public void getEvalInfoSuccess(EvalBean t) {
        evalBean = t.getData();
        Message msg = new Message();
        msg.what = 1;
        handler.handleMessage(msg);
    }

    @Override
    public void getEvalInfoError(String t) {

    }

    @Override
    public void changeUserInfoSuccess(String t) {

    }

    @Override
    public void changeUserInfoError(String t) {

    }

    /**
     * Unchecking here does not send a delete, because the listener ignores changes the user did
     * not press.
     */
    @Override
    public void addCollectError(String t) {
        showTextToastShort(this, t);
        cbCollect.setChecked(false);
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    private void initView() {
        clEval = findViewById(R.id.cl_eval);
        banner = findViewById(R.id.banner);
        tvPriceCny = findViewById(R.id.tv_price_cny);
        tvPriceYen = findViewById(R.id.tv_price_yen);
        tvCashBack = findViewById(R.id.tv_cash_back);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvStorage = findViewById(R.id.tv_storage);
        tvCollectNum = findViewById(R.id.tv_collect_num);
        tvSales = findViewById(R.id.tv_sales);
        tvGuarantee = findViewById(R.id.tv_guarantee);
        tvVip = findViewById(R.id.tv_vip);
        tvCheckEval = findViewById(R.id.tv_check_eval);
        ivEvalImg = findViewById(R.id.iv_eval_img);
        tvEvalName = findViewById(R.id.tv_eval_name);
        tvEvalTime = findViewById(R.id.tv_eval_time);
        rbEval = findViewById(R.id.rb_eval);
        tvEvalContent = findViewById(R.id.tv_eval_content);
        rvEvalImg = findViewById(R.id.rv_eval_img);
        webView = findViewById(R.id.wb_detail);
        cbCollect = findViewById(R.id.cb_collect);
        ivBack = findViewById(R.id.iv_back);
        ivShared = findViewById(R.id.iv_shared);
        ivCart = findViewById(R.id.iv_cart);
        tvSpec = findViewById(R.id.tv_spec);
        tvBuy = findViewById(R.id.tv_buy);
        ivService = findViewById(R.id.iv_service);
        tvCart = findViewById(R.id.tv_cart);
        // Evaluation pictures are laid out in a vertical grid of four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvEvalImg.setLayoutManager(gridLayoutManager);
        adapter = new CommentImageAdapter(this, evalImgList);
        rvEvalImg.setAdapter(adapter);
    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        ivShared.setOnClickListener(this);
        ivCart.setOnClickListener(this);
        ivService.setOnClickListener(this);
        tvSpec.setOnClickListener(this);
        tvCart.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvCheckEval.setOnClickListener(this);
        tvGuarantee.setOnClickListener(this);
        tvVip.setOnClickListener(this);
        rbEval.setClickable(false);//评心设置为不可滑动
        // With no user id the login screen opens and the box is reset. Otherwise only presses by
        // the user reach the presenter: checking adds a collection and unchecking removes it.
        cbCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                    cbCollect.setChecked(false);
                    return;
                }
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    //添加收藏
                    goodsDetailPresenter.addCollect(id);
                } else {
                    //取消收藏
                    goodsDetailPresenter.delCollect(id);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click, including back, is ignored until the goods detail has loaded, because most
        // branches read goodsDetailBean.
        if (goodsDetailBean == null)
            return;
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_shared://分享
                // Sharing runs only when the installed WeChat reports an API level of at least
                // TIMELINE_SUPPORTED_SDK_INT; otherwise the click does nothing.
                int i = wxapi.getWXAppSupportAPI();
                if (i >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                    wxShare();
                }
                break;
            case R.id.iv_cart: {
                if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                EventBusUtils.sendEvent(new Event<>(12));//切换至购物车界面
                // After the event is posted, ActivityCollector.finishAll is called, closing this
                // page along with the others it tracks.
                ActivityCollector.finishAll();
            }
            break;
            case R.id.iv_service: {//开启客服
                if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                OpenMessageService(this);
            }
            break;
            // All three buttons open the same popup. Its buy and add-to-cart callbacks decide what
            // happens next.
            case R.id.tv_spec:
            case R.id.tv_cart:
            case R.id.tv_buy:
                //选择规格后加入购物车或购买
                if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                    return;
                }
                showPop();
                break;
            // Opens the full comments list for this goods id.
            case R.id.tv_check_eval:
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                readyGo(CommentsActivity.class, bundle);
                break;
            // Both info links open InstructionsActivity; only the "type" value differs, "2" here
            // and "1" for tv_vip.
            case R.id.tv_guarantee: {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "2");
                readyGo(InstructionsActivity.class, bundle1);
            }
            break;
            case R.id.tv_vip: {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "1");
                readyGo(InstructionsActivity.class, bundle1);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Stops if WeChat is not installed or the share URL is empty. Otherwise the image is
     * downloaded on a new thread, because Android forbids network access on the main thread.
     */
    private void wxShare() {
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(goodsDetailBean.getShareUrl()))
            return;
        new Thread(() -> {
            URL url = null;
            try {
                url = new URL(goodsDetailBean.getShareUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            HttpURLConnection conne = null;
            try {
                conne = (HttpURLConnection) url.openConnection();
                conne.setDoInput(true);
                conne.connect();
                // try-with-resources closes the stream, and the finally block disconnects the
                // connection whether or not the download succeeded.
                try (InputStream is = conne.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // The message is sent from the worker thread, with the decoded image as its
                    // thumbnail.
                    sendWXShare(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conne != null) {
                    conne.disconnect();
                }
            }
        }).start();
    }

    /**
     * Builds a mini-program share of this goods page. The path carries the goods id, so id "42"
     * gives "/pages/goods/goods?id=42". The title is the goods name.
     */
    private void sendWXShare(Bitmap bitmap) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "https://service.shop.example/mall";
        miniProgram.miniprogramType = 0;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = "/pages/goods/goods?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = goodsDetailBean.getName();
        msg.description = "【夜市正品】张小雨买了一年的化妆品都没花钱";
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string comes from Util.buildTransaction with the "miniProgram" tag.
        req.transaction = Util.buildTransaction("miniProgram");
        req.message = msg;
        req.scene = 0;
        wxapi.sendReq(req);
    }

    /**
     * A new popup is built each time from the spec and SKU lists made in case 0, with the last
     * chosen spec id and the default image.
     */
    private void showPop() {
        choiceParameterPopWindow = new ChoiceParameterPopWindow(speId, false,
                GoodsDetailActivity.this,
                this,
                specBeanList,
                skuBeanList,
                goodsDetailBean.getDefaultUrl());
        choiceParameterPopWindow.setSelectedListener(new ChoiceParameterPopWindow.SelectedListener() {
            @Override
            public void onComfirm(int num, ModelBean.SkuBean skuBean, String SpecId) {
                ArrayList<ConfirmOrderBean> confirmOrderList = new ArrayList<>();
                //直接购买
                speId = SpecId;
                String specText = "";
                // Spec values are joined with commas and no trailing comma, so ["Red","XL"] gives
                // "Red,XL". If specValue fails to parse, specText stays "".
                StringBuilder sb = new StringBuilder();
                try {
                    JSONArray jsonArray = new JSONArray(skuBean.getSpecValue());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sb.append(jsonArray.get(i));
                        if ((jsonArray.length() - 1) != i) {
                            sb.append(",");
                        }
                    }
                    specText = sb.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The item carries the goods id, the chosen spec id, the name, count, joined spec
                // text, default image, and the SKU's RMB and base prices.
                confirmOrderList.add(new ConfirmOrderBean("",
                        id,
                        speId,
                        goodsDetailBean.getName(),
                        num,
                        specText,
                        goodsDetailBean.getDefaultUrl(),
                        skuBean.getPriceRmb(),
                        skuBean.getPrice()));
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderList", confirmOrderList);
                // The flag is false because this order comes straight from the detail page and not
                // from the cart.
                bundle.putBoolean("isRefreshCart", false);
                Intent intent = new Intent(GoodsDetailActivity.this, OrderConfirmActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // The popup is closed after the confirmation screen is started.
                choiceParameterPopWindow.dismiss();
            }

            @Override
            public void onAddCart(int num, ModelBean.SkuBean skuBean, String SpecId) {
                //添加至购物车
                JSONObject object = new JSONObject();
                try {
                    object.put("count", num);
                    object.put("goodsId", id);
                    object.put("goodsSpecificationId", skuBean.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goodsDetailPresenter.addCart(object);
                speId = SpecId;
            }

            @Override
            public void onSlectedChanged(boolean confirm, String SpecId) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.onDestroy();
    }
}
