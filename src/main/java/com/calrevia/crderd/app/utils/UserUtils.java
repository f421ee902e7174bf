/*
 * Keeps the signed-in user in one shared instance, holding a UserBean in memory and reloading it
 * from SpUtils storage under LOCAL_USER whenever the cached copy is missing or has no access
 * token. Login state is simply whether that user has a non-empty access token. setUser stores and
 * persists a new user and, when it has a token, calls postUserInfo. postUserInfo fetches the full
 * profile, copies it onto the cached user, persists it and posts a refresh event. The static
 * helpers turn stored picture names into full URLs through the Api.IMAGE_URL format.
 */
package com.calrevia.crderd.app.utils;

import android.annotation.SuppressLint;

import request.BaseRequest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.calrevia.sdk.utils.SpUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

/**
 * 用户保存本地数据及获取数据的管理类
 */
public class UserUtils {

    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance never
     * hands another thread a reference to a partly built object.
     */
    private volatile static UserUtils userData;

    /**
     * 保存用户信息
     */
    public static final String LOCAL_USER = "LOCAL_USER";

    /**
     * Shared, mutable company data read by getPicCommon; while its company id is unset, the
     * single-part URL form uses whatever default CompanyBean gives.
     */
    public static CompanyBean companyBean = new CompanyBean();

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static UserUtils getInstance() {
        if (userData == null) {
            synchronized (UserUtils.class) {
                if (userData == null) {
                    userData = new UserUtils();
                }
            }
        }
        return userData;
    }

    /**
     * Empty input gives "", and anything starting with "http" is returned unchanged. Otherwise the
     * name is split on "_": one part is formatted with the shared company id, two parts use the
     * first part as that id, and three or more give "". For example "12_a.png" becomes
     * format(IMAGE_URL, "12", "a.png").
     */
    public static String getPicCommon(String pic) {
        if (EmptyUtil.isEmpty(pic)) {
            return "";
        } else if (pic.startsWith("http")) {
            return pic;
        } else {
            // String.split drops trailing empty parts, so "a.png_" yields one part and takes the
            // company-id branch, while "_a.png" yields two parts with an empty first one.
            String[] split = pic.split("_");
            if (split.length == 1) {
                return String.format(Api.IMAGE_URL, companyBean == null ? 0 : companyBean.getCompanyId(), pic);
            } else if (split.length == 2) {
                return String.format(Api.IMAGE_URL, split[0], split[1]);
            } else {
                return "";
            }
        }
    }

    /**
     * Returns "" rather than null when no user with a token is available.
     */
    public static String getToken() {
        String token = "";
        if (getInstance().isLogin()) {
            token = getInstance().getUser().getAccessToken();
        }
        return token;
    }

    /**
     * In-memory copy of the user; getUser refills it from storage, and postUserInfo writes fetched
     * profile fields into it.
     */
    private UserBean mUser;

    // 获取用户信息
    public UserBean getUser() {
        // A cached user with no token is treated as stale and reread, so a freshly persisted login
        // is picked up without calling setUser.
        if (mUser == null || EmptyUtil.isEmpty(mUser.getAccessToken())) {
            mUser = SpUtils.getInstance(MyApplication.getApplication()).getUser(LOCAL_USER);
        }

        return mUser;
    }

    /**
     * Same URL rules as getPicCommon, except the one-part form takes the company id from the user
     * instead of the shared companyBean.
     */
    public String getUserHead() {
        UserBean user = getUser();
        if (EmptyUtil.isEmpty(user.getAvatar())) {
            return "";
        } else {
            String pic = user.getAvatar();
            if (pic.startsWith("http")) {
                return pic;
            } else {
                String[] split = pic.split("_");
                if (split.length == 1) {
                    return String.format(Api.IMAGE_URL, user.getCompanyId(), user.getAvatar());
                } else if (split.length == 2) {
                    return String.format(Api.IMAGE_URL, split[0], split[1]);
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // getUser runs first and assigns mUser, so the token check on mUser reads the reloaded
        // value.
        if (getUser() == null || EmptyUtil.isEmpty(mUser.getAccessToken())) {
            return false;
        }
        return true;
    }


    @SuppressLint("CheckResult")
    public void postUserInfo() {
        // The response is observed on the main thread. Only the listed fields are copied onto the
        // existing mUser, so its access token and any other uncopied fields are kept. mUser must
        // already be set when the response arrives; setUser assigns it before calling this.
        BaseRequest.postJson("/pdm-organization/identity/fetch").setRdUrl().asClass(UserBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            mUser.setAvatar(bean.getAvatar());
            mUser.setPhone(bean.getPhone());
            mUser.setName(bean.getName());
            mUser.setCompanyId(bean.getCompanyId());
            mUser.setCompanyCode(bean.getCompanyCode());
            mUser.setCompanyName(bean.getCompanyName());
            mUser.setCompanyMemberName(bean.getCompanyMemberName());
            mUser.setRoleList(bean.getRoleList());
            mUser.setUserAnonymizedId(bean.getUserAnonymizedId());

            mUser.setMemberCode(bean.getMemberCode());

            mUser.setCompanyMemberCode(bean.getCompanyMemberCode());

            mUser.setPackageName(bean.getPackageName());
            mUser.setStartDate(bean.getStartDate());
            mUser.setEndDate(bean.getEndDate());

            // 保存用户信息

            LogUtils.e(mUser.toString());
            // The user is persisted after the merge so that the stored copy matches memory. The
            // refresh event is then posted, and the error handler posts the same event, so
            // listeners refresh whether the fetch succeeds or fails.
            SpUtils.getInstance(MyApplication.getApplication()).putUser(LOCAL_USER, mUser);
            EventBus.getDefault().post(new EventBusBean(), "refresh_my_fragment_tag");
        }, new UserInfoErrorHandler());
    }

    /**
     * 保存并显示用户信息
     */
    public void setUser(final UserBean mUser) {
        // new_chat_tag is posted before the user is replaced, and only when the incoming bean says
        // its token is not invalid.
        if (!mUser.isTokenInvalid()) {
            EventBus.getDefault().post(new EventBusBean(), "new_chat_tag");
        }
        // The user is assigned and persisted before postUserInfo, because that callback writes
        // into this.mUser.
        this.mUser = mUser;
        SpUtils.getInstance(MyApplication.getApplication()).putUser(LOCAL_USER, mUser);

        // With a token, the profile is fetched and push binding starts, and new users get an
        // immediate refresh. Without one, only the refresh event is posted.
        if (!EmptyUtil.isEmpty(mUser.getAccessToken())) {
            postUserInfo();
            if (this.mUser.isNewUser()) {
                EventBus.getDefault().post(new EventBusBean(), "refresh_my_fragment_tag");
            }
            MyApplication.getApplication().initBindingJpush();
        } else {
            EventBus.getDefault().post(new EventBusBean(), "refresh_my_fragment_tag");
        }
    }

    /**
     * 判断登录状态，未登录跳转登录
     */
    public boolean isLogin(boolean jump) {
        // Opens the login screen only when asked to jump and no user is logged in, then returns
        // the login state checked again.
        if (jump && !isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
        }
        return isLogin();
    }

    /**
     * errorInfo is not inspected; every failure produces the same refresh event.
     */
    public static void handleUserInfoError(ErrorInfo errorInfo) {
        EventBus.getDefault().post(new EventBusBean(), "refresh_my_fragment_tag");
    }

}
