/*
 * Shows the user's collected items in a vertical list that can be filtered by a keyword and
 * managed in an edit mode with multi-select delete. The activity owns collectList and hands it to
 * the adapter, so changes to the list are followed by notifyDataSetChanged. The title-bar button
 * toggles edit mode; in that mode, item child clicks flip each item's selected flag and keep the
 * selected count, the delete label and the select-all checkbox in step. Deleting removes the
 * selected items locally first and then sends their ids to the presenter, and each fresh load
 * through getCollect resets the selection state.
 */
package com.app.nightmall.module.mine;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.module.mine.adapter.CollectionAdapter;
import com.app.nightmall.module.mine.bean.CollectionBean;
import com.app.nightmall.module.mine.contract.CollectionContract;
import com.app.nightmall.module.mine.model.CollectionModel;
import com.app.nightmall.module.mine.presenter.CollectionPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的收藏
 */

public class CollectionActivity extends BaseActivity implements View.OnClickListener, CollectionContract.View {

    private ImageView ivBack, ivRight;
    private TextView tvRight;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference; each item's onCollection flag marks whether it is
     * selected in edit mode.
     */
    private List<CollectionBean.DataDTO> collectList = new ArrayList<>();
    CollectionAdapter collectionAdapter;
    private static final int STATE_DEFAULT = 0; //默认状态
    private static final int STATE_EDIT = 1;    //编辑状态
    /**
     * Switches between STATE_DEFAULT and STATE_EDIT and is passed to the adapter each time it
     * changes.
     */
    private int mEditMode = STATE_DEFAULT;      //设置当前所处状态
    private CheckBox cbAll;
    private TextView tvAccount;
    private ConstraintLayout bottomContainer;
    CollectionPresenter collectionPresenter;
    /**
     * Gates item child clicks, which change the selection only while this is true.
     */
    private boolean editorStatus = false;//是否处于编辑状态
    /**
     * Number of items whose selected flag is set; it drives the delete label and decides whether
     * the select-all box is checked.
     */
    private int index = 0;//选中条目个数
    /**
     * Set true around programmatic cbAll.setChecked calls, so the checkbox listener does not
     * select or clear every item in response.
     */
    private boolean isChangeAll = false;//条目选项是否有变化
    /**
     * Rebuilt on each delete with the ids of the removed items.
     */
    List<String> ids = new ArrayList<>();
    private EditText etSearch;
    private TextView tvCancel;
    private RelativeLayout rlTitle;
    private LinearLayout llSearch;
    /**
     * Search keyword sent with each load; the cancel button resets it to an empty string.
     */
    String like = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(CollectionActivity.this);
        setContentView(R.layout.activity_collection);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(CollectionActivity.this, findViewById(R.id.frameLayout3));
        StatusCompatibilityUtil.darkMode(CollectionActivity.this, true);
        initData();
    }

    /**
     * 初始化列表
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives this same list instance, so later clear, add and remove calls on
        // collectList change what it displays.
        collectionAdapter = new CollectionAdapter(collectList);
        recyclerView.setAdapter(collectionAdapter);
        collectionPresenter = new CollectionPresenter(new CollectionModel(), this);
        // The first load uses the initial keyword, and its results arrive in getCollectSuccess.
        collectionPresenter.getCollect(like);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        recyclerView = findViewById(R.id.recyclerView);
        cbAll = findViewById(R.id.cb_all);
        tvAccount = findViewById(R.id.tv_account);
        bottomContainer = findViewById(R.id.bottom_container);
        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        rlTitle = findViewById(R.id.rl_title);
        llSearch = findViewById(R.id.ll_search);

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made while isChangeAll is false reach these branches: checking
                // selects every item and unchecking clears every item.
                if (!isChangeAll) {
                    if (isChecked) {
                        setAllItemChecked();
                    } else {
                        setAllItemUnchecked();
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the keyboard's search action is handled; the list is emptied at once so stale
            // results disappear before the new load arrives, and returning true consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                hideInputWindow(this);
                like =  etSearch.getText().toString().trim();
                collectList.clear();
                collectionAdapter.notifyDataSetChanged();
                collectionPresenter.getCollect(like);
                return true;
            }
            return false;
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                updateEditState();
                break;
            case R.id.tv_cancel:
                // Cancelling the search hides the search bar, restores the title and search icon,
                // clears the keyword and reloads the unfiltered list.
                llSearch.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                etSearch.setText("");
                like = "";
                collectionPresenter.getCollect(like);
                break;
            case R.id.iv_right:
                // The search icon swaps the title bar for the search bar; nothing loads until a
                // search action.
                llSearch.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case R.id.tv_account:
                deleteCheckItem();
                break;
        }
    }

    /**
     * 更新编辑模式的界面UI（刷新状态）
     */
    private void updateEditState() {
        // The mode flips and the UI below is updated only when there are items.
        if (collectList.size() == 0) {
            return;
        }
        mEditMode = (mEditMode == STATE_DEFAULT ? STATE_EDIT : STATE_DEFAULT);
        // Entering edit mode unchecks select-all, and if the box was checked, its listener clears
        // all items; leaving edit mode clears all selections directly.
        if (mEditMode == STATE_EDIT) {
            tvRight.setText("完成");
            bottomContainer.setVisibility(View.VISIBLE);
            editorStatus = true;
            cbAll.setChecked(false);
        } else {
            tvRight.setText("管理");
            bottomContainer.setVisibility(View.GONE);
            editorStatus = false;
            setAllItemUnchecked();
        }
        collectionAdapter.setEditMode(mEditMode); // 设置当前状态
        // Each toggle installs a new listener that replaces the previous one; the listener does
        // nothing while editorStatus is false.
        collectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() { // 设置点击事件监听
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (editorStatus) {
                    CollectionBean.DataDTO bean = collectList.get(position); // 点击选中正确的item
                    if (!bean.isOnCollection()) {
                        // Example with three items: selecting two gives index 2, the label "删除(2)"
                        // and an unchecked select-all box since 2 < 3; selecting the third gives
                        // 3, which is not below the size, so the box becomes checked.
                        index++;
                        bean.setOnCollection(true);
                    } else {
                        bean.setOnCollection(false);
                        index--;
                    }
                    if (index == 0) {
                        tvAccount.setText("删除");
                    } else {
                        tvAccount.setText("删除(" + index + ")");
                    }
                    // The guard keeps the setChecked calls below from triggering setAllItemChecked
                    // or setAllItemUnchecked.
                    isChangeAll = true;
                    if (index < collectList.size()) {
                        cbAll.setChecked(false);
                    } else {
                        cbAll.setChecked(true);
                    }
                    isChangeAll = false;
                    collectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 全部选择事件
     */
    private void setAllItemChecked() {
        if (collectionAdapter == null) {
            return;
        }
        for (int i = 0; i < collectList.size(); i++) {
            collectList.get(i).setOnCollection(true);
        }
        collectionAdapter.notifyDataSetChanged();
        // Every item is now selected, so the count equals the list size; for example, four items
        // give "删除(4)".
        index = collectList.size();
        tvAccount.setText("删除(" + index + ")");

    }

    /**
     * 全部取消选择事件
     */
    private void setAllItemUnchecked() {
        if (collectionAdapter == null) {
            return;
        }
        for (int i = 0; i < collectList.size(); i++) {
            collectList.get(i).setOnCollection(false);
        }
        collectionAdapter.notifyDataSetChanged();
        tvAccount.setText("删除");
        // The count returns to zero together with the plain delete label.
        index = 0;
    }

    /**
     * 删除按钮事件
     */
    private void deleteCheckItem() {
        if (collectionAdapter == null) {
            return;
        }
        ids = new ArrayList<>();
        // Walks backwards so that remove(i) only shifts items already visited; a forward walk
        // would skip the element after each removal.
        for (int i = collectList.size() - 1; i >= 0; i--) {
            if (collectList.get(i).isOnCollection()) {
                ids.add(collectList.get(i).id);
                collectList.remove(i);
            }
        }
        // If items remain, edit mode stays on with the count reset. An empty list closes the edit
        // bar and makes "管理" unclickable until the list reloads.
        if (collectList.size() != 0) {
            index = 0;
            tvAccount.setText("删除");
        } else {
            tvRight.setText("管理");
            bottomContainer.setVisibility(View.GONE);
            editorStatus = false;
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setClickable(false);
            mEditMode = STATE_DEFAULT;
            collectionAdapter.setEditMode(mEditMode);
        }
        collectionAdapter.notifyDataSetChanged();
        // The server call runs after the local removal and receives the ids gathered above.
        collectionPresenter.delCollect(ids);
    }

    @Override
    public void getCollectSuccess(CollectionBean bean) {
        // A load replaces the whole list and resets the selection count, the delete label and the
        // select-all box; the box is unchecked under the guard so its listener does not run.
        collectList.clear();
        collectList.addAll(bean.getData());
        collectionAdapter.notifyDataSetChanged();
        index = 0;
        tvAccount.setText("删除");
        isChangeAll = true;
        cbAll.setChecked(false);
        isChangeAll = false;
        // Makes the manage button clickable again after a delete that emptied the list had
        // disabled it.
        tvRight.setClickable(true);
    }

    @Override
    public void getCollectError(String msg) {
        showTextToastShort(this, msg);
    }

    @Override
    public void delCollectSuccess(String result) {
        // The local list was already updated in deleteCheckItem, so success only shows the
        // message.
        showTextToastShort(this, result);
    }

    @Override
    public void delCollectError(String msg) {
        showTextToastShort(this, msg);
    }

    @Override
    public void NetError() {
        showTextToastShort(this, getString(R.string.netError));
    }
}
