/*
 * Shares a web link from a ShareBean to one chosen social platform through the share SDK and
 * reports the outcome with a short toast.
 */
package com.calrevia.crderd.app.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @Description: 友盟分享：网页链接，缩略图为应用图标
 */
public class ShareUtils {

    public static void shareToMedia(Activity activity, SHARE_MEDIA media, ShareBean bean) {
        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getDescription());
        // The thumbnail is always the app's logo drawable, never an image taken from the bean.
        web.setThumb(new UMImage(activity, R.drawable.ic_logo));
        // The callback only shows toasts for success, failure and cancel; start is ignored and
        // nothing is returned to the caller.
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort("取消分享");
            }
        }).share();
    }
}
