/*
 * Builds a bottom sheet for sharing a file link. onCreateDialog inflates the layout, styles the
 * window, loads the logged-in user and wires four share icons and a confirm button to click
 * handlers. Each icon click builds a ShareBean from the link data and then either copies a text
 * block to the clipboard or hands the bean to ShareUtils for one of three SHARE_MEDIA targets.
 * After any icon click, and on the confirm button, the owner receives "close" through
 * SendBackListener.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.calrevia.crderd.app.data.model.file.ShareLinkBean;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.ShareUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.entity.UserBean;

public class ShareOutThirdDialog extends BaseDialogFragment {


    private Dialog dialog;

    public SendBackListener sendBackListener;
    private ShareLinkBean linkBean;
    /**
     * Filled in onCreateDialog only when UserUtils reports a login; onClick reads its company name
     * on every icon click, so it must be set before a click.
     */
    private UserBean userBean;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; an
     * instance made this way has no link bean or listener.
     */
    public ShareOutThirdDialog() {
    }

    public ShareOutThirdDialog(ShareLinkBean shareBean, SendBackListener sendBackListener) {
        linkBean = shareBean;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Built on every click, including the copy button, which doesn't use it; the title and
        // description carry the file name, sharer, company and start~end dates.
        final ShareBean bean = new ShareBean();
        bean.setTitle("快来查看我用示例云分享的【" + linkBean.getFileName() + "】文件");
        bean.setDescription("分享人：" + linkBean.getShareMemberName() + "\n"
                + "企业名称：" + userBean.getCompanyName() + "\n"
                + "链接有效期：" + DateUtil.strFormatTimeStrYyyyMmDd(linkBean.getStartTime()) + "~" + DateUtil.strFormatTimeStrYyyyMmDd(linkBean.getEndTime())
        );
        bean.setUrl(linkBean.getLink());

        // The clipboard text differs from the bean: the raw link comes first and the file name
        // gets its own line.
        if (id == R.id.iv_copy_link) {
            ClipboardUtils.copyText(linkBean.getLink() + "\n"
                    + "分享人：" + linkBean.getShareMemberName() + "\n"
                    + "企业名称：" + userBean.getCompanyName() + "\n"
                    + "相关文件：" + linkBean.getFileName() + "\n"
                    + "链接有效期：" + DateUtil.strFormatTimeStrYyyyMmDd(linkBean.getStartTime()) + "~" + DateUtil.strFormatTimeStrYyyyMmDd(linkBean.getEndTime())
            );
            ToastUtils.showShort("复制成功，请分享给团队成员");
        } else if (id == R.id.iv_share_wechat) {
            ShareUtils.shareToMedia(getActivity(), SHARE_MEDIA.WEIXIN, bean);
        } else if (id == R.id.iv_share_wechat_circle) {
            ShareUtils.shareToMedia(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, bean);
        } else if (id == R.id.iv_share_dingtalk) {
            ShareUtils.shareToMedia(getActivity(), SHARE_MEDIA.DINGTALK, bean);
        }
        // Runs after every click routed here, whatever the id; this method never calls dismiss and
        // only reports "close".
        sendBackListener.sendBack("close");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /**
         * 调用父类
         */
        super.onCreateDialog(savedInstanceState);
        // The super call's result is not used; this BottomDialog-styled dialog is the one the
        // fragment shows.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        /**
         * 无标题
         */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_share_out_third, null);
        /**
         * 绑定视图
         */
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width gives a full-width sheet at the foot of the
        // screen; dimAmount 0.5 works together with the FLAG_DIM_BEHIND flag added below.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        //noinspection deprecation
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // 添加FLAG_DIM_BEHIND这个flag，使背景变暗
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (UserUtils.getInstance().isLogin(true)) {
            userBean = UserUtils.getInstance().getUser();
        }

        //找到dialog中的控件
        contentView.findViewById(R.id.iv_copy_link).setOnClickListener(this);
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.iv_share_wechat_circle).setOnClickListener(this);
        contentView.findViewById(R.id.iv_share_dingtalk).setOnClickListener(this);

        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackListener.sendBack("close");
            }
        });

        return dialog;
    }

    public interface SendBackListener {
        void sendBack(String time);
    }


}
