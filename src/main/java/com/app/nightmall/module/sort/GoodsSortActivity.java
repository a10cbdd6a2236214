/*
 * Shows a two-pane category screen: a left list of top-level categories and a right list of
 * sections, each carrying its own items. onCreate themes the title bar, builds the presenter and
 * requests data. getGoodsSortSuccess stores the result and runs the handler callback directly,
 * which flattens the data into sectionslist and per-category section counts in list, then wires
 * both RecyclerViews. Selecting a left item scrolls the right list to the summed offset of earlier
 * categories. Scrolling the right list highlights the left category owning the first visible
 * section. The static flags move and isChange, also written by GoodsSortSectionsAdapter, decide
 * which of these two syncs runs.
 */
package com.app.nightmall.module.sort;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.adapter.GoodsSortLeftAdapter;
import com.app.nightmall.module.home.bean.GoodsSortBean;
import com.app.nightmall.module.home.bean.SortBean;
import com.app.nightmall.module.home.contract.GoodsSortContract;
import com.app.nightmall.module.home.model.GoodsSortModel;
import com.app.nightmall.module.home.presenter.GoodsSortPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsSortActivity extends BaseActivity implements View.OnClickListener, GoodsSortContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvLeft, rvRight;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager1;
    private List<GoodsSortBean.DataDTO> sortList = new ArrayList<>();
    private List<SortBean> sectionslist = new ArrayList<>();
    private GoodsSortLeftAdapter sortAdapter;
    private GoodsSortSectionsAdapter rightAdapter;
    /**
     * Per top-level category, the number of sections it added to sectionslist; summing the first k
     * entries gives the right-list position where category k starts.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Set by a left tap or by the user starting to drag the right list; while true, onScrolled
     * updates the left highlight from the right list.
     */
    public static boolean move;
    /**
     * Set by a left tap or by the section adapter's expand arrow; while true and move is false,
     * onScrolled does not snap the right list back to targetPosition.
     */
    public static boolean isChange;
    /**
     * Index of the category last chosen through setChecked; onScrolled recomputes the right-list
     * offset from it.
     */
    private int targetPosition;
    private GoodsSortBean mBean;
    private GoodsSortPresenter goodsSortPresenter;
    private String TAG = "GoodsSortActivity.class";
    /**
     * Category id passed in the launching intent under "id"; if it is absent or matches no
     * top-level id, defalutPos stays 0.
     */
    private String defalutId;
    private int defalutPos = 0;
    private List<SortBean.Bean> expandList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_goods_sort);
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(GoodsSortActivity.this, true);
        // The theme colour comes from preferences with #C1DEF9 as the default; Color.parseColor
        // throws IllegalArgumentException for a stored string it cannot parse.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
        goodsSortPresenter = new GoodsSortPresenter(new GoodsSortModel(), this);

        // initView reads defalutId, which the data handler needs to choose the first selection, so
        // it runs before initData sends the request.
        initView();
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rvLeft = findViewById(R.id.rv_left);
        rvRight = findViewById(R.id.rv_right);
        ivBack.setOnClickListener(this);
        tvTitle.setText("商品分类");
        defalutId = getIntent().getStringExtra("id");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void getGoodsSortSuccess(GoodsSortBean goodsSortBean) {
        mBean = goodsSortBean;
        sortList = goodsSortBean.getData();
        Message message = new Message();
        message.what = 0;
        // handleMessage is called directly rather than posted through a Handler, so list building
        // and view setup run on whichever thread delivers this callback.
        handler.handleMessage(message);
    }


    /**
     * Handles message 0 only: builds the right-list data, creates both adapters, selects the
     * default category and installs the click and scroll listeners.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissLoadingDialog();
                    // sectionslist is rebuilt from scratch on each success.
                    sectionslist = new ArrayList<>();
                    for (int i = 0; i < sortList.size(); i++) {
                        // If several top-level categories carry the id, the last match wins.
                        if (!TextUtils.isEmpty(defalutId) && defalutId.equals(sortList.get(i).getId())) {
                            defalutPos = i;
                        }
                        List<GoodsSortBean.DataDTO.GoodsCategoryDTOListDTO> goodsCategoryDTOList = sortList.get(i).getGoodsCategoryDTOList();
                        // number starts at the child count and loses one per child without items;
                        // for example, 5 children with 2 empty ones add 3 to list.
                        int number = goodsCategoryDTOList.size();
                        for (int j = 0; j < goodsCategoryDTOList.size(); j++) {
                            String parentId = goodsCategoryDTOList.get(j).getPid();

                            if (goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().size() == 0) {//如果当前一级分类当中 不含有二级分类数据的话 就不显示出来
                                number--;

                            } else {//有数据的话 在数据源中添加数据
                                List<SortBean.Bean> data = new ArrayList<>();
                                // Reset for each section, so a section with 8 or fewer items gives
                                // its beans a null expandList.
                                expandList = null;
                                for (int z = 0; z < goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().size(); z++) {
                                    // For a section with more than 8 items, expandList is rebuilt
                                    // on every pass of z from the first nine items (t runs 0 to 8
                                    // inclusive), so each bean gets its own list of the same nine
                                    // entries.
                                    if (goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().size() > 8) {//当当前的二级分类 数据大于8时 设置默认的条目
                                        expandList = new ArrayList<>();
                                        for (int t = 0; t <= 8; t++) {
                                            expandList.add(new SortBean.Bean(goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(t).getPicUrl(), sortList.get(i).getBannerUrl(), goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(t).getName(), goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(t).getId(), parentId, goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(t).getPid(), null));
                                        }
                                    }
                                    // Each bean carries the item's picture, the top-level banner,
                                    // name and id, the section's pid and the item's pid, plus
                                    // expandList.
                                    data.add(new SortBean.Bean(goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(z).getPicUrl(), sortList.get(i).getBannerUrl(), goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(z).getName(), goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(z).getId(), parentId, goodsCategoryDTOList.get(j).getGoodsCategoryDTOList().get(z).getPid(), expandList));
                                }
                                // The section's parentId is its pid, which onScrolled compares
                                // with top-level ids to find the owning left category.
                                sectionslist.add(new SortBean(goodsCategoryDTOList.get(j).getName(), goodsCategoryDTOList.get(j).getId(), parentId, data));
                            }
                        }

                        list.add(number);
                    }

                    linearLayoutManager = new LinearLayoutManager(GoodsSortActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvLeft.setLayoutManager(linearLayoutManager);
                    // The left adapter shares the same sortList instance that the scroll listener
                    // searches.
                    sortAdapter = new GoodsSortLeftAdapter(sortList);
                    rvLeft.setAdapter(sortAdapter);

                    rightAdapter = new GoodsSortSectionsAdapter(sectionslist);
                    linearLayoutManager1 = new LinearLayoutManager(GoodsSortActivity.this);
                    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                    rvRight.setLayoutManager(linearLayoutManager1);
                    rvRight.setAdapter(rightAdapter);
                    //初始化一些初始化值 以免误触发
                    move = false;
                    // Selects the intent's category, or the first one, and scrolls the right list
                    // to it before the listeners are attached.
                    setChecked(defalutPos);
                    sortAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                    sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Setting both flags lets the following scroll events update the left
                            // highlight rather than snap the right list back.
                            move = true;
                            isChange = true;//切换数据源
                            setChecked(position);
                        }

                    });

                    rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        //RecyclerView滑动的时候调用
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // A scroll that was running under move ends when the list goes idle
                            // and both flags clear; a new drag with move false starts a
                            // user-driven scroll.
                            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                move = false;
                                isChange = false;
                            } else {
                                if (!move && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                    move = true;
                                    isChange = false;
                                }
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            if (move) {//右列表滚动时同步左列表选中项
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int n = linearLayoutManager.findFirstVisibleItemPosition();
                                String s = sectionslist.get(n).getParentId();// sectionslist 右边列表数据源
                                for (int k = 0; k < sortList.size(); k++) {
                                    // The first top-level category whose id equals the section's
                                    // parentId is highlighted and the loop stops; if none matches,
                                    // the highlight is left unchanged.
                                    if (sortList.get(k).getId().equals(s)) {//找出来第一个显示出来的条目的 parentId  和左侧列表中的Id 进行匹配
                                        sortAdapter.setCheckedPosition(k);
                                        return;
                                    }
                                }
                            } else {//右列表定位到选中分类
                                // Runs only when neither a tap nor a drag is in progress; it pins
                                // the right list to targetPosition's first section. For example,
                                // with list [3, 2, 4] and targetPosition 2, it scrolls to position
                                // 5.
                                if (!move && !isChange) {
                                    int currentPosition = 0;
                                    LinearLayoutManager mLayoutManager =
                                            (LinearLayoutManager) rvRight.getLayoutManager();
                                    for (int i = 0; i < targetPosition; i++) {
                                        currentPosition += list.get(i);
                                    }
                                    if (mLayoutManager != null) {
                                        mLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
                                    }
                                }
                            }
                        }
                    });
                    break;
            }
            return false;
        }
    };


    /**
     * Must run after the handler has given rvRight its layout manager and filled list for every
     * index below position. It highlights the left item, remembers the index, puts that category's
     * first section at the top of the right list and then centres the left item.
     */
    private void setChecked(int position) {

        sortAdapter.setCheckedPosition(position);
        targetPosition = position;
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) rvRight.getLayoutManager();
        int currentPosition = 0;
        for (int i = 0; i < targetPosition; i++) {
            currentPosition += list.get(i);//list保存的是每个条目中的 二级分类的长度,这样相加才是右侧控件线性布局中所有的item 滚动到指定的position条目
        }
        // scrollToPositionWithOffset with offset 0 aligns the item with the top edge; for example,
        // list [3, 0, 4] and position 2 give position 3.
        mLayoutManager.scrollToPositionWithOffset(currentPosition, 0);

        moveToCenter(position);
    }

    /**
     * getChildAt takes an index among laid-out children, so the position is shifted by the first
     * visible one. If the item is off screen, childAt is null and nothing scrolls.
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的高度，从而进行移动居中
        View childAt = rvLeft.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // The distance from the item's top to the list's midpoint; for example, top 800 in a
            // 1200-pixel list scrolls by 200.
            int y = (childAt.getTop() - rvLeft.getHeight() / 2);
            rvLeft.smoothScrollBy(0, y);
        }
    }

    /**
     * On failure the loading dialog closes and a toast shows the message; neither list gets an
     * adapter.
     */
    @Override
    public void getGoodsSortError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }

    @Override
    public void NetError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }


    /**
     * The loading dialog opened here is closed by whichever presenter callback arrives.
     */
    private void initData() {
        showLoadingDialog();
        goodsSortPresenter.getGoodsSort();

    }
}
