/*
 * Shows a bottom sheet for picking a product variant (SKU): the user picks one value per spec row,
 * and the sheet shows the matching SKU's prices, a member limit and a quantity stepper, then
 * reports the result through SelectedListener. The constructor order matters. initPopWindow dims
 * the activity, shows the sheet and wires every view and the isChange mode before setData reads
 * them. setData then builds outMap, the per-row selection state that SpecAdapter, AttrAdapter,
 * computEnable and checkAllChecked all read and write. The quantity lives in the shared field
 * current, and checkEnable, the stepper and the text watcher each clamp it in turn.
 */
package com.app.nightmall.module.sort;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.ModelBean;
import com.app.nightmall.util.view.CustomDecoration;
import com.app.nightmall.util.view.ScreenUtils;
import com.app.nightmall.util.view.SpecFlowLayout;
import com.app.nightmall.util.weight.AnimUtil;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends PopupWindow, but the sheet on screen is the inner mPopupWindow built in initPopWindow,
 * and dismiss() is overridden to close that inner window.
 */
public class ChoiceParameterPopWindow extends PopupWindow {
    /**
     * Id of the chosen SKU. It starts as the preselected id, is replaced whenever a full selection
     * matches a SKU, and is passed back with every listener callback.
     */
    private String speId = "";
    private View contentView;
    /**
     * Spec values of the preselected SKU, or null when speId matched nothing. A null value also
     * enables the one-time auto-pick in AttrAdapter.
     */
    private List<String> specValue;
    private Activity mContext;
    /**
     * The window actually displayed, created and shown during construction.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView rv;
    private Context context;
    private SelectedListener selectedListener;
    private SpecAdapter adapter;
    private List<ModelBean.SpecBean> specList;
    private List<ModelBean.SkuBean> skuList;
    /**
     * True once every spec row has a pick (or a preselected SKU was found). Every action button
     * requires it.
     */
    private boolean allSelected = false;
    private ModelBean.SkuBean selectedSku;
    /**
     * Keyed by row index in specList, each list holding that row's values with their selected
     * flags. This is the lasting selection state, because the adapters rebuild their display
     * entities on every bind.
     */
    private HashMap<Integer, List<ParameterEntity>> outMap;
    private boolean isChange;
    private ImageView ivPic;
    private TextView tvPriceCny, tvPriceYen, tv_member_num, tvCountLabel;
    private TextView tvSubmit, tvCart;
    /**
     * Lowest quantity allowed. It is also the stock a SKU needs for its value to stay selectable
     * in computEnable.
     */
    private int minCount = 1;
    private TextView tvTitle;
    private TextView tvConfirm;
    private EditText etCount;
    /**
     * Static and shared, so a new message can cancel the toast still showing.
     */
    public static Toast toast;
    private ImageButton ibReduce;
    private ImageButton ibAdd;
    /**
     * Static flag flipped at the end of each toggleBright run. The first run dims the activity and
     * the next one restores it, and the state carries over to later popups.
     */
    private static boolean bright;
    private static float bgAlpha = 1.0f;
    /**
     * Working purchase quantity, parsed from etCount and written back to it after clamping.
     */
    private int current;
    /**
     * Re-entrancy guard. While it is true, setText calls made inside afterTextChanged do not write
     * the field again.
     */
    private boolean hasChanged;
    private String picUrl;

    /**
     * Becomes 1 after the default "发货地" value is auto-picked, so later binds leave the user's
     * choice alone.
     */
    private int autoPicked = 0;

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public ChoiceParameterPopWindow(String speId, boolean isChange, Activity mContext, Context context, List<ModelBean.SpecBean> specList, List<ModelBean.SkuBean> skuList, String picUrl) {
        super(context);
        this.picUrl = picUrl;
        this.speId = speId;
        this.context = context;
        this.mContext = mContext;
        this.skuList = skuList;
        this.specList = specList;
        initPopWindow(isChange);
        setData();
    }

    private void setData() {
        // Looks up the preselected SKU by id. If found, its values mark the initial picks and the
        // selection counts as complete.
        if (!TextUtils.isEmpty(speId)) {
            for (int i = 0; i < skuList.size(); i++) {
                if (speId.equals(skuList.get(i).getId())) {
                    specValue = skuList.get(i).getSpecValue();
                    selectedSku = skuList.get(i);
                    allSelected = true;
                    break;
                }
            }
        }
        // Builds one entity list per spec row, selecting a value when the preselected SKU's value
        // list contains its name.
        outMap = new HashMap<>();
        for (int i = 0; i < specList.size(); i++) {
            ModelBean.SpecBean outBean = specList.get(i);
            List<ParameterEntity> innerList = new ArrayList<>();
            for (int c = 0; c < outBean.getValues().size(); c++) {
                ParameterEntity parameterEntity = new ParameterEntity(outBean.getValues().get(c), outBean.getName());
                if (specValue != null && specValue.size() != 0) {
                    parameterEntity.selected = specValue.contains(parameterEntity.name);
                } else {
                    parameterEntity.selected = false;
                }
                innerList.add(parameterEntity);
            }
            outMap.put(i, innerList);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        CustomDecoration decor = new CustomDecoration(context, 1, true);
        decor.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
        rv.addItemDecoration(decor);
        rv.setLayoutManager(layoutManager);
        // Created only after outMap is filled, because binding calls computEnable, which reads
        // outMap.
        adapter = new SpecAdapter(specList);
        rv.setAdapter(adapter);
        // Setting the text runs the count watcher straight away.
        etCount.setText(minCount + "");
        tvCountLabel.setText(String.format("购买数量", minCount));
        // Prices start from the first SKU in skuList; checkAllChecked replaces them once a full
        // selection matches a SKU.
        setPrice(0);
        checkEnable();
    }

    private void setPrice(int p) {
        // The RMB price is rounded up to a whole unit; for example, 12.30 becomes 13 under
        // ROUND_UP at scale 0.
        tvPriceCny.setText(context.getString(R.string.cny, new BigDecimal(skuList.get(p).getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
        tvPriceYen.setText(context.getString(R.string.JPN, skuList.get(p).getPrice()));
        // The member purchase limit is shown only outside change mode, and only when the SKU has a
        // limit text.
        if (!isChange) {
            if (!TextUtils.isEmpty(skuList.get(p).getMemberLimitationCount())) {
                tv_member_num.setVisibility(View.VISIBLE);
                tv_member_num.setText(mContext.getString(R.string.limitCount, skuList.get(p).getMemberLimitationCount()));
            } else {
                tv_member_num.setVisibility(View.GONE);
            }
        }
    }

    private void initPopWindow(boolean isChange) {
        // Starts the dimming animation; the dismiss listener runs the matching restore.
        toggleBright();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_add_cart_model, null);
        int heigh = ScreenUtils.dip2px(context, 400f);
        // Full width and a fixed 400dp tall.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, heigh);
        mPopupWindow.setOutsideTouchable(true);
        // With a background drawable set, touches outside close the window. Focusability lets the
        // count field take keyboard input.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.Popupwindow);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // Shown before the views below are looked up or wired.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Any touch on the sheet hides the keyboard and re-clamps the typed count. Returning false
        // lets the touch carry on to the views below.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hiddenKeyboard(context, contentView);
                checkEnable();
                return false;
            }
        });
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvCart = (TextView) contentView.findViewById(R.id.tv_cart);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only with a complete selection and an accepted count. checkEnable runs
                // first and rewrites etCount, so the parsed count is the clamped one.
                if (allSelected && checkEnable() && selectedListener != null) {
                    selectedListener.onComfirm(Integer.parseInt(etCount.getText().toString()), selectedSku, speId);
                }
            }
        });
        tvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSelected && checkEnable() && selectedListener != null) {
                    selectedListener.onAddCart(Integer.parseInt(etCount.getText().toString()), selectedSku,speId);
                }
            }
        });
        rv = contentView.findViewById(R.id.rv);

        // Same keyboard-hide and count clamp as the sheet background, because the list consumes
        // touches on its own area.
        rv.setOnTouchListener((v, event) -> {
            Utils.hiddenKeyboard(context, contentView);
            checkEnable();
            return false;
        });


        // Turns off the list's nested scrolling, so the sheet's other content does not move when
        // the spec rows are scrolled.
        rv.setNestedScrollingEnabled(false);
        ivPic = contentView.findViewById(R.id.iv_pic);
        tvPriceCny = contentView.findViewById(R.id.tv_price_chi);
        tvPriceYen = contentView.findViewById(R.id.tv_price_jpy);
        tvCountLabel = contentView.findViewById(R.id.tv_qpl);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvSubmit = contentView.findViewById(R.id.tv_submit);
        tv_member_num = contentView.findViewById(R.id.tv_member_num);
        ibReduce = contentView.findViewById(R.id.ib_reduce);
        ibAdd = contentView.findViewById(R.id.ib_add);
        CountChengeClick countChengeClick = new CountChengeClick();
        ibReduce.setOnClickListener(countChengeClick);
        ibAdd.setOnClickListener(countChengeClick);
        etCount = contentView.findViewById(R.id.et_count);

        // Stored before setData runs, because setPrice reads it.
        this.isChange = isChange;
        // Change mode keeps only the submit button and hides the quantity row, cart and confirm
        // buttons.
        if (isChange) {
            tvSubmit.setVisibility(View.VISIBLE);

            contentView.findViewById(R.id.view2).setVisibility(View.GONE);
            contentView.findViewById(R.id.cl_buy_num).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_cart).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.cl_buy_num).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_cart).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
        }
        Glide.with(context).load(picUrl).placeholder(R.color.white).error(R.color.white).centerCrop().into(ivPic);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In change mode, submit reports through onComfirm like the confirm button.
                if (allSelected && checkEnable() && selectedListener != null) {
                    selectedListener.onComfirm(Integer.parseInt(etCount.getText().toString()), selectedSku,speId);
                }
            }
        });

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        current = Integer.parseInt(s.toString());

                        ibReduce.setEnabled(true);
                        ibAdd.setEnabled(true);
                        // At or below 1 the text is reset to "1". That nested setText runs this
                        // watcher again with the guard set, which sets current to 1 before this
                        // pass continues.
                        if (current <= 1) {
                            ibReduce.setEnabled(false);
                            if (!hasChanged) {
                                hasChanged = true;
                                etCount.setText("1");
                                hasChanged = false;
                            }
                        }
                        if (selectedSku.getLimitationCount() != 0 && current > selectedSku.getLimitationCount()) {
                            current = selectedSku.getLimitationCount();
                            showTextToastShort(mContext, mContext.getString(R.string.limitCountPrompt, selectedSku.getLimitationCount() + ""));
                        }
                        if (!TextUtils.isEmpty(selectedSku.getInventory() + "") && current >= selectedSku.getInventory()) {
                            current = selectedSku.getInventory();
                            ibAdd.setEnabled(false);
                        }

                        if (!hasChanged) {
                            hasChanged = true;
                            etCount.setText(String.valueOf(current));
                            hasChanged = false;
                        }
                        // Moves the cursor to the end, because rewriting the text would otherwise
                        // reset its position.
                        etCount.setSelection(etCount.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Closes only the inner window. Its dismiss listener then restores the background
        // brightness.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Decides whether value curName in row indexPos can be picked, given the picks in every other
     * row. It first keeps the SKUs whose spec value at each other picked row equals that pick,
     * matching by list position, so each SKU's spec values must follow specList's row order. For
     * example, with Color=Red picked, Size=L is enabled only if some SKU has Red at position 0 and
     * L at position 1 with stock of at least minCount.
     */
    private boolean computEnable(int indexPos, String curName) {
        HashMap<Integer, String> params = new HashMap<>();
        Iterator<Map.Entry<Integer, List<ParameterEntity>>> it = outMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<ParameterEntity>> entry = it.next();
            List<ParameterEntity> entityList = entry.getValue();
            String selected = null;
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).selected) {
                    selected = entityList.get(i).name;
                }
            }
            // The row being evaluated is skipped, so another value in the same row can still be
            // picked.
            if (selected != null && entry.getKey() != indexPos) {
                params.put(entry.getKey(), selected);
            }
        }
        List<ModelBean.SkuBean> skuBeans = new ArrayList<>();
        for (int i = 0; i < skuList.size(); i++) {
            boolean contian = true;
            ModelBean.SkuBean skuBean = skuList.get(i);
            for (Map.Entry<Integer, String> entry : params.entrySet()) {
                if (!skuBean.getSpecValue().get(entry.getKey()).equals(entry.getValue())) {
                    contian = false;
                }
            }
            if (contian) {
                skuBeans.add(skuBean);
            }

        }
        boolean enable = false;
        for (int i = 0; i < skuBeans.size(); i++) {
            ModelBean.SkuBean skuBean = skuBeans.get(i);
            // A value is enabled if at least one SKU that matches the other rows' picks has it at
            // this row and stock of at least minCount.
            if (skuBean.getSpecValue().get(indexPos).equals(curName)) {
                if (skuBean.getInventory() >= minCount) {
                    enable = true;
                }
            }
        }
        return enable;
    }

    /**
     * Runs after each pick change. When the number of picked values equals the number of spec
     * rows, it finds a SKU whose spec values all appear among the picks. It then makes that SKU
     * current, updates speId and the prices, and re-clamps the count; otherwise it clears the
     * selection and disables the stepper.
     */
    private void checkAllChecked() {
        StringBuilder stringBuilder = new StringBuilder();

        int checkedCount = 0;
        Iterator<Map.Entry<Integer, List<ParameterEntity>>> it = outMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<ParameterEntity>> entry = it.next();
            List<ParameterEntity> entityList = entry.getValue();

            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).selected) {
                    checkedCount++;

                    stringBuilder.append(entityList.get(i).name + ",");
                }
            }
        }
        String pickedValues = stringBuilder.toString();
        // The count equals the row count only with one pick per row, which the click handler keeps
        // by clearing a row before toggling.
        if (checkedCount == specList.size()) {
            allSelected = true;
            String[] array = pickedValues.split(",");

            for (int i = 0; i < skuList.size(); i++) {
                for (int j = 0; j < skuList.get(i).getSpecValue().size(); j++) {
                    List<String> sku = new ArrayList<>(skuList.get(i).getSpecValue());
                    List<String> tags = Arrays.asList(array);
                    // The SKU matches when removing the picked values leaves none of its own; for
                    // example, picks {Red, L} match a SKU whose values are [Red, L].
                    sku.removeAll(tags);
                    if (sku.size() == 0) {
                        selectedSku = skuList.get(i);
                        speId = skuList.get(i).getId();
                        setPrice(i);
                        break;
                    }
                }
            }
            checkEnable();
            if (selectedListener != null) {
                // pickedValues is the comma-joined picks with a trailing comma, e.g. "Red,L,".
                selectedListener.onSlectedChanged(true, pickedValues);
            }
        } else {
            // Any missing row clears the chosen SKU and locks the quantity controls until the
            // selection is complete again.
            allSelected = false;
            selectedSku = null;
            ibAdd.setEnabled(false);
            ibReduce.setEnabled(false);
            etCount.setEnabled(false);
            if (selectedListener != null) {
                selectedListener.onSlectedChanged(false, null);
            }
        }


    }

    /**
     * Syncs the stepper and count field with the selection and returns whether an action may go
     * ahead. With no complete selection it disables the controls but still returns true, so every
     * caller also checks allSelected.
     */
    private boolean checkEnable() {
        boolean enable = true;
        if (!allSelected) {
            ibAdd.setEnabled(false);
            ibReduce.setEnabled(false);
            etCount.setEnabled(false);
        } else {
            ibAdd.setEnabled(true);
            ibReduce.setEnabled(true);
            etCount.setEnabled(true);

            // Clamps the count up to minCount and down to the stock, disabling minus at the floor and plus at
            // the stock. The setText at the end then runs the text watcher, which applies the limit and stock caps.
            if (current <= minCount) {
                current = minCount;
                enable = enable && true;
                ibReduce.setEnabled(false);
                if (current < minCount) {
                    enable = false;
                }
            }
            if (!TextUtils.isEmpty(selectedSku.getInventory() + "") && current >= selectedSku.getInventory()) {
                current = selectedSku.getInventory();
                enable = enable && true;
                ibAdd.setEnabled(false);
                if (current > selectedSku.getInventory()) {
                    enable = false;
                }
            }
            if (selectedSku == null) {
                enable = false;

            }

            // Writing the clamped value runs the text watcher, which applies the purchase limit on
            // top.
            etCount.setText(String.valueOf(current));

        }
        return enable;
    }

    /**
     * One list row per spec: a title plus a flow layout of that spec's values.
     */
    class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder> {
        private List<ModelBean.SpecBean> data;
        /**
         * Collects the values of the "发货地" row for the default auto-pick. It is appended on every
         * bind of that row.
         */
        List<String> placeList = new ArrayList<>();


        public SpecAdapter(List<ModelBean.SpecBean> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_model, parent, false));
        }

        /**
         * Builds fresh display entities on each bind. The enabled state is recomputed against the
         * current picks, and the selected state is copied from outMap. This is why a
         * notifyDataSetChanged after a click updates availability across all rows.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int p) {
            ModelBean.SpecBean outBean = data.get(p);
            holder.tvTile.setText(outBean.getName());
            List<ParameterEntity> innerList = new ArrayList<>();
            for (int c = 0; c < outBean.getValues().size(); c++) {
                ParameterEntity parameterEntity = new ParameterEntity(outBean.getValues().get(c), outBean.getName());
                parameterEntity.enable = computEnable(p, parameterEntity.name);
                parameterEntity.selected = outMap.get(p).get(c).selected;
                if (outBean.getName().equals("发货地")) {
                    placeList.add(outBean.getValues().get(c));
                }
                innerList.add(parameterEntity);
            }
            AttrAdapter attrAdapter = new AttrAdapter(p, innerList, placeList);
            holder.flContainer.setAdapter(attrAdapter);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTile;
            SpecFlowLayout flContainer;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTile = itemView.findViewById(R.id.tv_head);
                flContainer = itemView.findViewById(R.id.fl_container);
            }
        }
    }

    /**
     * Value buttons of one spec row, identified by outPosition, which is the key into outMap.
     */
    class AttrAdapter extends BaseAdapter {
        private List<ParameterEntity> list;
        private int outPosition;
        private List<String> placeList;


        public AttrAdapter(int outPosition, List<ParameterEntity> list, List<String> placeList) {
            this.outPosition = outPosition;
            this.list = list;
            this.placeList = placeList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int p) {
            // Returns null for an empty list instead of indexing into it.
            return list.isEmpty() ? null : list.get(p);
        }

        @Override
        public long getItemId(int p) {
            return p;
        }

        @Override
        public View getView(int p, View v, ViewGroup parent) {
            // Reuses the holder stored in the recycled view's tag, so only new views are inflated.
            Holder holder;
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_choice_button, null);
                holder = new Holder(v);
                v.setTag(holder);
            } else {
                holder = (Holder) v.getTag();
            }
            ParameterEntity entity = list.get(p);
            holder.tv.setText(entity.name);
            holder.tv.setEnabled(entity.enable);
            holder.tv.setSelected(entity.selected);
            //默认选中发货地

            //预先处理默认选中
            if (autoPicked == 0 && placeList.size() != 0 && specValue == null) {
                // Runs once per popup (autoPicked) when no SKU was preselected: auto-picks the first
                // listed "发货地" value if it is enabled. Only placeList.get(0) is read, so repeated
                // additions on rebinding don't change the choice.
                if (entity.name.equals(placeList.get(0)) && entity.enable) {
                    // The auto-pick writes the choice into outMap, resets the count and runs the
                    // completeness check, just as a user tap would.
                    entity.selected = true;
                    holder.tv.setSelected(true);
                    outMap.get(outPosition).get(p).selected = holder.tv.isSelected();
                    etCount.setText("1");
                    checkAllChecked();
                    autoPicked = 1;
                }
            }

            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled values (no in-stock SKU fits the other picks) ignore taps.
                    if (!v.isEnabled()) {
                        return;
                    }
                    // Clears the whole row first so that at most one value per row is picked.
                    List<ParameterEntity> innerList = outMap.get(outPosition);
                    for (int i = 0; i < innerList.size(); i++) {
                        innerList.get(i).selected = false;
                    }

                    etCount.setText("1");
                    etCount.clearFocus();
                    // The new state is the opposite of what is shown, so tapping the value already
                    // picked leaves the row empty.
                    innerList.get(p).selected = !holder.tv.isSelected();
                    // Rebinds every row so the enabled states of the other rows follow the new
                    // pick, then checks whether the selection is complete.
                    adapter.notifyDataSetChanged();
                    checkAllChecked();
                }
            });
            return v;
        }
    }

    /**
     * Caches the single text view of a value button.
     */
    class Holder {
        TextView tv;

        public Holder(View v) {
            tv = (TextView) v.findViewById(R.id.tv);
        }
    }

    /**
     * 选择数量监听
     */
    class CountChengeClick implements View.OnClickListener {
        /**
         * Steps the typed quantity by one. Plus also applies the purchase limit with a toast, and
         * checkEnable then clamps the result between minCount and the stock. For example, pressing
         * minus at 1 gives 0, which checkEnable raises back to 1. An empty field is left
         * unchanged.
         */
        @Override
        public void onClick(View v) {
            try {
                if (TextUtils.isEmpty(etCount.getText().toString())) {
                    return;
                }
                current = Integer.parseInt(etCount.getText().toString());
                switch (v.getId()) {
                    case R.id.ib_reduce:
                        current--;
                        break;
                    case R.id.ib_add:
                        current++;
                        if (selectedSku.getLimitationCount() != 0 && current > selectedSku.getLimitationCount()) {
                            current = selectedSku.getLimitationCount();
                            showTextToastShort(mContext, mContext.getString(R.string.limitCountPrompt, selectedSku.getLimitationCount() + ""));
                        }
                        break;
                    default:
                        break;
                }
                checkEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface SelectedListener {

        /**
         * Called by confirm in normal mode and by submit in change mode, with the clamped count,
         * the chosen SKU and its id.
         */
        void onComfirm(int count, ModelBean.SkuBean selectedSku, String specId);


        /**
         * 添加购物车
         */
        void onAddCart(int count, ModelBean.SkuBean selectedSku, String specId);


        /**
         * allChecked is true with the comma-joined picks when every row has a pick, and false with
         * null when any row has none.
         */
        void onSlectedChanged(boolean allChecked, String tag);
    }

    /**
     * 开启动画
     */
    public void toggleBright() {
        // Animates a value from 0.5 to 1.0 over 350 ms and maps it to the activity window's alpha.
        AnimUtil animUtil = new AnimUtil();
        //三个参数，第一个是初始的值,第二个表示要移动到的值,第三个参数表示持续时间
        animUtil.setValueAnimator(0.5f, 1.0f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When dimming (bright false), alpha goes from 1.5-0.5=1.0 down to 1.5-1.0=0.5.
                // When restoring, it follows the progress from 0.5 back up to 1.0.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次動畫結束後，翻轉這個標誌
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    public void backgroundAlpha(float bgALpha) {
        // Changes the alpha of the activity's own window, not the popup's, which makes the page
        // behind the sheet look dimmed.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgALpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 短暂显示Toast提示
     */
    public static void showTextToastShort(Context context,  String  content) {
        // A non-empty message cancels any toast still showing and replaces it. The toast uses the
        // application context and is shown centred.
        if (toast == null) {
            if (!content.isEmpty()) {
                toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            }
        } else {
            if (!content.isEmpty()) {
                toast.cancel();
                toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
                toast.setText(content);
            }
        }
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
