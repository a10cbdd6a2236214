/*
 * Shows the paged reviews of one item, chosen by the "id" extra, with five tabs that set the
 * filter values sent to EvalPresenter. Tab changes and pull-to-refresh reset to page 1 and clear
 * the list, while load-more raises pageNo and appends. Each response lands in getEvalInfoSuccess,
 * which stores that page and the five counts and then runs the handler callback directly to append
 * rows and relabel the tabs. Filters and paging live in shared fields, so every request reads
 * whatever tab and page are current.
 */
package com.app.nightmall.module.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.adapter.CommentsAdapter;
import com.app.nightmall.module.home.bean.CommentBean;
import com.app.nightmall.module.home.bean.EvalBean;
import com.app.nightmall.module.home.contract.EvalContract;
import com.app.nightmall.module.home.model.EvalModel;
import com.app.nightmall.module.home.presenter.EvalPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity implements View.OnClickListener, EvalContract.View {

    private ImageView ivBack;
    private TabLayout tabLayout;
    private TextView tvTitle;
    private RecyclerView rvComment;
    /**
     * The adapter's backing list; it is only cleared and appended in place, never reassigned, so
     * the adapter built in initView keeps showing it.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    CommentsAdapter adapter;
    private EvalPresenter evalPresenter;
    private SmartRefreshLayout smartRefresh;
    private int pageSize = 10;
    /**
     * 1-based page number shared by the initial load, tab changes, refresh and load-more; tab
     * changes and refresh reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Replaced by each response, so it holds only the latest page until the handler copies it into
     * commentList.
     */
    List<EvalBean.DataDTO.ContentDTO> contentDTOList = new ArrayList<>();
    private List<CommentBean.CommentImgBean> imgList = new ArrayList<>();
    private String id;
    /**
     * Counts kept as Strings and fed into the tab label formats; "0" is shown until the first
     * response replaces them.
     */
    String evalCount = "0";
    String PicEvalCount = "0";
    String bestEvalCount = "0";
    String middleEvalCount = "0";
    String badEvalCount = "0";
    /**
     * A Handler.Callback called directly, never posted to a Handler, so it runs synchronously on
     * whatever thread delivers getEvalInfoSuccess.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                for (int i = 0; i < contentDTOList.size(); i++) {
                    // A fresh list per comment, so each CommentBean keeps its own pictures instead
                    // of sharing one growing list.
                    imgList = new ArrayList<>();
                    for (int j = 0; j < contentDTOList.get(i).getOrderGoodsEvaluatePictureList().size(); j++) {
                        imgList.add(new CommentBean.CommentImgBean(contentDTOList.get(i).getOrderGoodsEvaluatePictureList().get(j).getUrl()));
                    }
                    commentList.add(new CommentBean(contentDTOList.get(i).getNickname(), contentDTOList.get(i).getAvator(), contentDTOList.get(i).getCreateTime(), contentDTOList.get(i).getEvaluate(), contentDTOList.get(i).getStarCount(), imgList));
                }
                // Rows are appended after the existing ones, so a load-more page follows the
                // earlier pages; the tab and refresh paths clear commentList first.
                adapter.notifyDataSetChanged();

                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).setText(getString(R.string.eval_all, evalCount));
                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).setText(getString(R.string.eval_image, PicEvalCount));
                ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_tab)).setText(getString(R.string.eval_hot, bestEvalCount));
                ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_tab)).setText(getString(R.string.eval_middle, middleEvalCount));
                ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.tv_tab)).setText(getString(R.string.eval_bad, badEvalCount));
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_all_comment);
        // initView must run first, because initData uses tabLayout and adapter, which initView
        // creates.
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Falls back to "#C1DEF9"; Color.parseColor throws IllegalArgumentException if the stored
        // string is not a valid color.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
        initData();
    }

    private void initData() {
        // No null check; a missing extra sends a null id with the request.
        id = getIntent().getStringExtra("id");
        evalPresenter = new EvalPresenter(new EvalModel(), this);
        showLoadingDialog();
        // Sent with empty filters, because the fields declared further down are initialized when
        // the activity is constructed, before onCreate.
        evalPresenter.getEvalInfo(pictureType, id, "", evaluateType, pageNo, pageSize, "");

        // Labels start from the "0" counts; the handler later rewrites them, so an evalCount of
        // "25" becomes the eval_all text formatted with 25.
        String[] tabTitles = {
                getString(R.string.eval_all, evalCount),
                getString(R.string.eval_image, PicEvalCount),
                getString(R.string.eval_hot, bestEvalCount),
                getString(R.string.eval_middle, middleEvalCount),
                getString(R.string.eval_bad, badEvalCount)
        };

        for (String title : tabTitles) {
            View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
            TextView textView = view.findViewById(R.id.tv_tab);
            textView.setText(title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));

        }
        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.color_786BEC));

        // Registered after the tabs are added, so TabLayout's automatic selection of the first
        // added tab does not fire onTabSelected and a second load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
                // Position 0 clears both filters, 1 sets pictureType "1", and 2, 3 and 4 set
                // evaluateType "1", "2" and "3"; the else branch covers position 4 and any later
                // one.
                if (tab.getPosition() == 0) {
                    evaluateType = "";
                    pictureType = "";
                } else if (tab.getPosition() == 1) {
                    evaluateType = "";
                    pictureType = "1";
                } else if (tab.getPosition() == 2) {
                    evaluateType = "1";
                    pictureType = "";
                } else if (tab.getPosition() == 3) {
                    evaluateType = "2";
                    pictureType = "";
                } else {
                    evaluateType = "3";
                    pictureType = "";
                }
                showLoadingDialog();
                // The page and the lists are reset before the request, so the new filter's first
                // page is not appended to rows from the old filter.
                pageNo = 1;
                imgList.clear();
                commentList.clear();
                adapter.notifyDataSetChanged();
                evalPresenter.getEvalInfo(pictureType, id, "", evaluateType, pageNo, pageSize, "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tabLayout2);
        rvComment = findViewById(R.id.rv_comment);
        ivBack.setOnClickListener(this);
        tvTitle.setText("全部评论");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvComment.setLayoutManager(manager);
        adapter = new CommentsAdapter(commentList);
        rvComment.setAdapter(adapter);

        smartRefresh = findViewById(R.id.smart_refresh);
        // pageNo is raised before the request, and the load-more indicator is finished right away
        // rather than when the reply comes; an error reply lowers pageNo again in
        // getEvalInfoError.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            evalPresenter.getEvalInfo(pictureType, id, "", evaluateType, pageNo, pageSize, "");
            smartRefresh.finishLoadMore(true);
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state, restarts from page 1 with the current tab's
                // filters, and finishes the refresh indicator immediately.
                smartRefresh.resetNoMoreData();
                pageNo = 1;
                imgList.clear();
                commentList.clear();
                adapter.notifyDataSetChanged();
                evalPresenter.getEvalInfo(pictureType, id, "", evaluateType, pageNo, pageSize, "");
                smartRefresh.finishRefresh(true);
            }
        });

    }

    /**
     * Colors the selected tab with color_786BEC and every other tab black; onTabSelected calls it
     * before changing the filters.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int position = 0; position < tabLayout.getTabCount(); position++) {
            if (position == tab.getPosition()) {
                ((TextView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.color_786BEC));
            } else {
                ((TextView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * Filter values read by every request; onTabSelected sets them, and both are "" for tab 0.
     */
    private String evaluateType = "";
    String pictureType = "";

    @Override
    public void getEvalInfoSuccess(EvalBean bean) {
        dismissLoadingDialog();
        contentDTOList = bean.getData().getContent();
        evalCount = bean.getData().getEvaluateCount();
        PicEvalCount = bean.getData().getPictureEvaluateCount();
        bestEvalCount = bean.getData().getBestEvaluateCount();
        middleEvalCount = bean.getData().getMiddleEvaluateCount();
        badEvalCount = bean.getData().getNegativeEvaluateCount();
        Message message = new Message();
        message.what = 1;
        // Runs the handler inline, so rows and tab labels are updated before this method returns.
        handler.handleMessage(message);
    }

    @Override
    public void netError() {
        // Unlike getEvalInfoError, this leaves pageNo as it is.
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    /**
     * An error response hides the loading dialog and steps back a page advanced by load-more.
     * The list and tab labels stay as they were.
     */
    @Override
    public void getEvalInfoError(String data) {
        dismissLoadingDialog();
        // Example: a load-more from page 2 raises pageNo to 3; if that reply is an error, pageNo
        // returns to 2, so the next load-more asks for page 3 again. On page 1 nothing changes.
        if (pageNo > 1) {
            pageNo--;
        }
    }

}
