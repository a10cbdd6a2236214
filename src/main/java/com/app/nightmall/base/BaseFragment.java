/*
 * Base Fragment that splits view setup into fixed steps. onCreateView inflates getLayoutId() and
 * keeps the root. onViewCreated then runs initView, initData and, for @BindEventBus subclasses,
 * EventBus registration, in that order; onDestroyView unregisters. bindViewId searches the kept
 * root. The loading dialog calls go to the host page, and do nothing if the host is not a
 * BaseActivity or the fragment is detached.
 */
package com.app.nightmall.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.EventBusUtils;

/**
 * 功    能：Fragment 基类：加载 getLayoutId() 的布局，依次调用 initView()、initData()；
 * 带 @BindEventBus 的 Fragment 在视图建好后注册 EventBus，视图销毁时注销。
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // Registered after initView and initData, so subscriber methods run only once the views
        // are bound.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Tied to the view's lifetime, so a fragment whose view is rebuilt registers again without
        // registering twice.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T bindViewId(int id) {
        // Only valid after onCreateView; a wrong T is not caught here and fails at the caller's
        // assignment.
        return (T) rootView.findViewById(id);
    }

    //加载框用宿主页面的
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).dismissLoadingDialog();
    }
}
