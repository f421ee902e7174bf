/*
 * Bottom sheet offering sharing to WeChat friends or WeChat Moments, or copying the link, all
 * driven by the ShareBean passed to setData; each button click performs its action and then closes
 * the dialog.
 */
package com.calrevia.crderd.app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.calrevia.crderd.app.utils.ShareUtils;
import com.calrevia.crderd.databinding.DialogShareLayoutBinding;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @Description: 底部分享 Dialog：微信好友、朋友圈、复制链接
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    /**
     * Must be set through setData before a share or copy button is tapped, since onClick reads it
     * directly.
     */
    private ShareBean shareBean;

    public ShareDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
        // Kept separately because ShareUtils is given the Activity rather than the dialog.
        this.activity = activity;
    }

    public void setData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogShareLayoutBinding binding = DialogShareLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // The window is set up after setContentView, so the dialog sits at the bottom edge at full
        // width with the height of its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.tvShareWechat.setOnClickListener(this);
        binding.tvShareCircle.setOnClickListener(this);
        binding.tvShareCopy.setOnClickListener(this);
        binding.tvShareClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            ShareUtils.shareToMedia(activity, SHARE_MEDIA.WEIXIN, shareBean);
        } else if (id == R.id.tv_share_circle) {
            ShareUtils.shareToMedia(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
        } else if (id == R.id.tv_share_copy) {
            ClipboardUtils.copyText(shareBean.getUrl());
            ToastUtils.showShort("复制成功");
        }
        // Every click, the close button included, ends by dismissing; close just has no action of
        // its own.
        dismiss();
    }
}
