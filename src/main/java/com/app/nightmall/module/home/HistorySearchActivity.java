/*
 * Search entry screen that shows past keywords, stored in shared preferences under "historyList",
 * as tappable chips in a flow layout, and opens GoodsListActivity for a chosen keyword. onCreate
 * binds the views before wiring listeners, because initHistoryList and initClick use the fields
 * that initView fills. Submitting from the keyboard's search action saves the keyword, rebuilds
 * the chips from storage and then launches the goods list. Tapping a chip launches the same screen
 * without saving anything. The delete icon removes the stored key and hides the history section.
 */
package com.app.nightmall.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.FlowLayout;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivSearch;
    private EditText etInput;
    private TextView tvCancle;
    private ImageView ivDelectHistory;
    private FlowLayout flowHistory;
    private LinearLayout llHistory;
    /**
     * Replaced as a whole on each initHistoryList call by whatever storage returns, so the initial
     * empty list only matters until then.
     */
    private List<String> historyLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_history_search);
        //适配状态栏  设置布局的paddingTop值是状态栏的高度
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.sl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        initView();
        initData();
    }

    private void initData() {

        initHistoryList();
        initClick();

    }

    private void initClick() {
        tvCancle.setOnClickListener(this);
        ivDelectHistory.setOnClickListener(this);
        // Only the IME search action is consumed by returning true; any other action returns
        // false, so the EditText's default handling still runs.
        etInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideInputWindow(this);
                String keyword = v.getText().toString();
                // The keyword goes to storage with no check here, and initHistoryList then
                // re-reads storage so the chips include it before the next screen opens.
                SharedPreferencesUtils.saveSearchHistory("historyList", keyword, 8);
                initHistoryList();
                Intent intent = new Intent(this, GoodsListActivity.class);
                Bundle bundle = new Bundle();
                // The chip click handler in initHistoryList sends the same two extras, an empty
                // type and the keyword.
                bundle.putString("type", "");
                bundle.putString("keyword", keyword);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
            return false;
        });


    }

    private void initHistoryList() {
        historyLists = SharedPreferencesUtils.getSearchHistory("historyList");
        // The whole history block follows the list size: any stored keyword shows it, and an empty
        // list hides it.
        if (historyLists.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        } else{
            llHistory.setVisibility(View.GONE);
        }
        // Old chips are removed first, so calling this again after each search does not append
        // copies of earlier entries.
        flowHistory.removeAllViews();
        for (int i = 0; i < historyLists.size(); i++) {
            TextView tv = (TextView)
                    LayoutInflater.from(this).inflate(R.layout.item_flag_history, flowHistory, false);
            tv.setText(historyLists.get(i));
            flowHistory.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyword is read back from the chip's own text when it is clicked, so it
                    // always matches the entry shown.
                    String keyword = tv.getText().toString();
                    Intent intent = new Intent(HistorySearchActivity.this, GoodsListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "");
                    bundle.putString("keyword", keyword);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }
    }

    private void initView() {
        tvCancle = findViewById(R.id.tv_cancel);
        ivSearch = findViewById(R.id.iv_search);
        etInput = findViewById(R.id.et_search);
        ivDelectHistory = findViewById(R.id.iv_delect_history);
        flowHistory = findViewById(R.id.flow_history);
        llHistory = findViewById(R.id.ll_history);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delect_history:
                llHistory.setVisibility(View.GONE);
                // Only the stored key is removed and the container hidden; the chip views stay
                // inside it until initHistoryList runs again.
                SharedPreferencesUtils.remove("historyList");
                break;
        }
    }
}
