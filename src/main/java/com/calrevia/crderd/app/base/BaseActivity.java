/*
 * Gives each screen that extends it one shared create and destroy sequence. onCreate stores itself
 * in mActivity, makes a LoadingDialog, registers with the default EventBus, sets the view from
 * getContentView(), wires the optional toolbar title and back button, makes the status bar light
 * and finally hands off to initData. onDestroy undoes this by dismissing the dialog and
 * unregistering. Subclasses supply getContentView and initData, and also onClick, because the
 * class declares View.OnClickListener without defining it.
 */
package com.calrevia.crderd.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.LoadingDialog;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

import org.simple.eventbus.EventBus;

/**
 * Activity模板基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 上下文对象
     */
    public BaseActivity mActivity;

    /**
     * Activity的TAG
     */
    public String mTag = getClass().getSimpleName();

    public LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mLoadingDialog = new LoadingDialog(mActivity);
        // Registered here and unregistered in onDestroy, so the subclass gets events for its whole
        // created lifetime.
        EventBus.getDefault().register(this);
        if (!EmptyUtil.isEmpty(getContentView())) {

            // 设置content View
            setContentView(getContentView());

            if (findViewById(R.id.toolbar_title) != null){
                TextView title = (TextView)findViewById(R.id.toolbar_title);
                // A title already set in the layout wins; only an empty toolbar_title falls back
                // to the activity title.
                if(EmptyUtil.isEmpty(title.getText())){
                    title.setText(getTitle());
                }
            }

            if(findViewById(R.id.toolbar_left) != null){
                findViewById(R.id.toolbar_left).setOnClickListener(view -> onBackPressed());
            }
        }

        // Runs even when no content view was set, and initData runs after it in either case.
        initToolBar();

        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void initToolBar() {
        BarUtils.setStatusBarLightMode(mActivity, true);
    }

    /**
     * 获取ContentView；为空则不设置ContentView
     */
    public abstract View getContentView();

    /**
     * 初始化data
     *
     * @param savedInstanceState onCreate()中带过来的Bundle值
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);


}
