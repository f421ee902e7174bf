/*
 * Shows a new message as a full-width banner at the top of the screen that dismisses itself three
 * seconds after show. onCreate sets up the window, picks a Xiaomi-specific layout or the default
 * one, fills title and text, and chooses an icon from the business type. Tapping the banner posts
 * a message list refresh event, opens NewsActivity and dismisses.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.news.NewsBean;
import com.calrevia.crderd.app.ui.activity.news.NewsActivity;

import java.util.Objects;

import org.simple.eventbus.EventBus;

public class MsgToastDialog extends Dialog implements View.OnClickListener {
    private NewsBean mNewsBean;

    public MsgToastDialog(Activity activity, NewsBean newsBean) {
        super(activity, R.style.FullScreenDialogTheme);
        mNewsBean = newsBean;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_item) {//点击后进入新闻界面
            EventBus.getDefault().post(new EventBusBean(), "refresh_msg_list_tag");
            ActivityUtils.startActivity(NewsActivity.class);

            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // 先设置外层背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置显示位置
        window.setGravity(Gravity.TOP);

        //将属性设置给窗体
        window.setWindowAnimations(R.style.dialog_animation_top);
        setCanceledOnTouchOutside(true);//外部点击取消

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        // Zero dim leaves the screen behind the banner at full brightness.
        lp.dimAmount = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Both layouts must supply the ll_item, iv_news_icon, tv_name and tv_desc ids looked up
        // below.
        if (RomUtils.isXiaomi()) {//miui 使用专用布局
            setContentView(R.layout.dialog_layout_msg_toast_for_miui);
        } else {
            setContentView(R.layout.dialog_layout_msg_toast);
        }

        ((LinearLayout) findViewById(R.id.ll_item)).setOnClickListener(this);

        ImageView ivIcon = (ImageView) findViewById(R.id.iv_news_icon);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);

        tvName.setText(mNewsBean.getMsgTitle());
        tvDesc.setText(mNewsBean.getMsgContent());

        String businessType = mNewsBean.getBusinessType();

        // Unknown business types fall back to the task icon, so an icon is always set.
        switch (businessType) {
            case "ACTIVITY"://任务通知
                ivIcon.setImageResource(R.drawable.ic_news_task);
                break;
            case "BUSINESS_DATA"://业务数据
                ivIcon.setImageResource(R.drawable.ic_news_business_data);
                break;
            case "NOTICE"://系统公告
                ivIcon.setImageResource(R.drawable.ic_news_notice);
                break;
            case "PROJECT_PROBLEM":
                ivIcon.setImageResource(R.drawable.ic_news_project);
                break;
            case "MEETING":{//会议通知
                // Objects.equals tolerates a missing "${type}" entry, which then selects the
                // meeting notice icon.
                if (Objects.equals(mNewsBean.getMsgVar().get("${type}"), "MODEL_MEETING")) {
                    ivIcon.setImageResource(R.drawable.ic_news_meeting_review);
                }else {
                    ivIcon.setImageResource(R.drawable.ic_news_meeting_notice);
                }
            }
                break;
            default:
                ivIcon.setImageResource(R.drawable.ic_news_task);
                break;
        }

    }

    @Override
    public void show() {
        super.show();

        //三秒之后自动消失
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MsgToastDialog.this.dismiss();
            }
        }, 3000);
    }
}
