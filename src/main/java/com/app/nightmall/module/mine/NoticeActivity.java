/*
 * Shows a paged, pull-to-refresh list of announcements, and tapping one opens its detail screen.
 * onCreate applies the status bar styling and the stored theme color, creates the presenter, and
 * then runs initView. initView binds the views, installs the adapter through initData, and
 * registers the listeners through initClick. Refresh clears the list and asks for page 1.
 * Load-more asks for the next page. Successful responses are appended to the shared noticeList,
 * and failures roll pageNo back.
 */
package com.app.nightmall.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.home.bean.NoticeBean;
import com.app.nightmall.module.home.contract.NoticeContract;
import com.app.nightmall.module.home.model.NoticeModel;
import com.app.nightmall.module.home.presenter.NoticePresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：公告
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener, NoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private NoticeAdapter mNoticeAdapter;
    private List<NoticeBean.DataDTO> noticeList = new ArrayList<>();
    NoticePresenter presenter;
    private SmartRefreshLayout smartRefresh;
    /**
     * Pages are 1-based with 10 items each, and both values are sent to the presenter as strings.
     */
    private int pageSize = 10;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_notice);

        // The title bar is padded below the status bar and painted with the theme color saved in
        // preferences, falling back to "#C1DEF9".
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this);
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
        // The presenter must exist before initView, because initClick starts a refresh whose
        // listener calls it.
        presenter = new NoticePresenter(new NoticeModel(), this);
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvTitle.setText("公告");
        smartRefresh = findViewById(R.id.smart_refresh);
        initData();
        initClick();
    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        // autoRefresh triggers the refresh listener registered below, which loads the first page.
        smartRefresh.autoRefresh();
        // pageNo is advanced before the request and the footer is stopped at once, without waiting
        // for the response.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            presenter.getNoticeInfo(pageNo + "", pageSize + "", "");
            smartRefresh.finishLoadMore(true);//结束加载更多
        });
        // The list is emptied and the adapter notified before page 1 is requested, so old items
        // disappear even if the request then fails.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            smartRefresh.resetNoMoreData();
            pageNo = 1;
            noticeList.clear();
            mNoticeAdapter.notifyDataSetChanged();
            presenter.getNoticeInfo(pageNo + "", pageSize + "", "");
            smartRefresh.finishRefresh(true);
        });

    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mNoticeAdapter = new NoticeAdapter(noticeList));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getNoticeInfoSuccess(NoticeBean noticeBean) {
        // Responses are always appended. Refresh empties the list first, so page 1 does not
        // duplicate earlier items.
        noticeList.addAll(noticeBean.getData());
        mNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNoticeInfoError(String msg) {
        // Stepping back one page lets the next load-more retry the page that failed. The server's
        // message is shown as a toast.
        if (pageNo > 1) {
            pageNo--;
        }
        showTextToastShort(this, msg);
    }

    @Override
    public void netErro(String msg) {
        // Like the error case, but with the generic network-error string instead of a server
        // message.
        if (pageNo > 1) {
            pageNo--;
        }
        showTextToastShort(this, getString(R.string.netError));
    }

    /**
     * Static adapter that starts activities through the BaseQuickAdapter's mContext rather than
     * through the enclosing activity.
     */
    private static class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataDTO, NoticeAdapter.ItemHolder> {

        public NoticeAdapter(List<NoticeBean.DataDTO> list) {
            super(R.layout.item_notice, list);
        }

        @Override
        protected void convert(ItemHolder holder, NoticeBean.DataDTO item) {
            try {
                // updateTime is parsed as epoch milliseconds and formatted as "yyyy-MM-dd HH:mm".
                // On a ParseException the trace is printed and the date view keeps its previous
                // text.
                holder.tvDate.setText(DateUtils.longToString(Long.parseLong(item.getUpdateTime()), "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Glide.with(mContext).load(item.getImageUrl()).placeholder(R.color.white).error(R.color.white).into(holder.ivMain);
            holder.tvDesc.setText(item.getAnnouncementTitle());
            // The listener is reassigned on every bind, so a recycled row always opens the
            // announcement it currently shows, passing that item's id under "id".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    Intent intent = new Intent(mContext, InstructionsActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }

        /**
         * Caches the date, image and title views of one announcement row.
         */
        public class ItemHolder extends BaseViewHolder {
            public TextView tvDate;
            public ImageView ivMain;
            public TextView tvDesc;

            public ItemHolder(View view) {
                super(view);
                tvDate = (TextView) view.findViewById(R.id.tv_date);
                ivMain = (ImageView) view.findViewById(R.id.iv_main);
                tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            }
        }
    }
}
