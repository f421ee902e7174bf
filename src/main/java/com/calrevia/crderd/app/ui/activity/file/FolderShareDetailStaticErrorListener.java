/*
 * A stateless OnError passing every error straight to
 * FolderShareDetailActivity.handlePreviewError, with no activity instance involved.
 */
package com.calrevia.crderd.app.ui.activity.file;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * 函数式接口的方法引用生成类
 * 对一些只需要对某个函数进行回调封装的接口做统一
 */
public final class FolderShareDetailStaticErrorListener implements OnError {

    /**
     * Overrides onError
     * 将错误转交给目标对象处理
     */
    @Override
    public final void onError(ErrorInfo error) {
        FolderShareDetailActivity.handlePreviewError(error);
    }
}
