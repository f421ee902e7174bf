/*
 * Wraps the SDK's account calls. Each public request method builds a POST through BaseRequest,
 * parses the reply as String or UserBean, and switches to the Android main thread. It then hands
 * the outcome to a SimpleCallback, with failures going to a per-call error handler object. The
 * login variants write the returned access token into the shared BaseApplication instance before
 * notifying the caller, and logout clears it. WeChat authorization takes two calls in order:
 * loginWechatAuth stores a callback and sends the request, and sendWechatCode later reports the
 * outcome to that callback.
 */
package com.calrevia.sdk.account;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.RSAEncrypt;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import handler.BindPhoneErrorHandler;
import handler.FindPwdOneErrorHandler;
import handler.FindPwdTwoErrorHandler;
import handler.LoginByCodeErrorHandler;
import handler.LoginByPwdErrorHandler;
import handler.LoginByWechatErrorHandler;
import handler.LoginErrorHandler;
import handler.LoginOauthErrorHandler;
import handler.LogoutErrorHandler;
import handler.ModifyPwdErrorHandler;
import handler.SendSmsCodeErrorHandler;

public class AccountManager {

    private static AccountManager instance;

    /**
     * Lazily creates the single instance. The outer null check skips locking once the instance
     * exists. The inner check, under the class lock, stops two threads that both saw null from
     * each creating one.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private AccountManager() {

    }

    /**
     * 绑定手机号
     *
     * @param vcode
     * @param phoneNum
     * @param simpleCallback
     */
    public void bindPhone(String vcode,
                          String phoneNum,
                          SimpleCallback<String> simpleCallback) {
        // The success path in each request method checks the callback for null, so a null callback
        // still sends the request and the reply is ignored. bindPhone reports the literal
        // "success" rather than the server reply.
        BaseRequest.postJson("/ocp-user/bind/phoneWithUser")
                .addParam("code", vcode)
                .addParam("phone", phoneNum)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess("success");
                    }
                }, new BindPhoneErrorHandler(simpleCallback));
    }

    /**
     * 密码重置 第一步
     *
     * @param identifier
     * @param code
     * @param simpleCallback
     */
    public void findPwdOne(String identifier,
                           String code,
                           SimpleCallback<String> simpleCallback) {

        // First password-reset step. Unlike bindPhone and the second step, it passes the server's
        // reply string itself to onSuccess, so the caller receives whatever the endpoint returned.
        BaseRequest.postJson("/ocp-user/userPassword/openApi/stageOne")
                .addParam("identifier", identifier)
                .addParam("code", code)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess(s);
                    }
                }, new FindPwdOneErrorHandler(simpleCallback));
    }

    /**
     * 密码重置第二步
     *
     * @param pwd
     * @param simpleCallback
     */
    public void findPwdTwo(String pwd,
                           String ticket,
                           SimpleCallback<String> simpleCallback) {
        // The new password is encrypted with RSAEncrypt.rsaEncode before it goes into the body;
        // the ticket is sent as given.
        BaseRequest.postJson("/ocp-user/userPassword/openApi/stageTwo")
                .addParam("newPassword", RSAEncrypt.rsaEncode(pwd))
                .addParam("ticket", ticket)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess("success");
                    }
                }, new FindPwdTwoErrorHandler(simpleCallback));
    }


    /**
     * 登录
     *
     * @param vcode
     * @param phoneNum
     * @param loginType
     */
    public void login(String vcode,
                      String phoneNum,
                      String loginType,
                      SimpleCallback<String> callback) {

        // Uses the signup endpoint and, like loginOauth, reports only the access token string.
        // channelCode is the fixed "APP" in every login call here.
        BaseRequest.postJson("/ocp-user/signup/openApi/common")
                .addParam("code", vcode)
                .addParam("identifier", phoneNum)
                .addParam("loginType", loginType)
                .addParam("channelCode", "APP")
                .asClass(UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    // The token is stored before the callback runs, so code inside onSuccess
                    // already sees the new value in BaseApplication. If getAccessToken returns
                    // null, the field becomes null rather than empty.
                    BaseApplication.getInstance().accesstoken = userBean.getAccessToken();
                    if (callback != null) {
                        callback.onSuccess(userBean.getAccessToken());
                    }
                }, new LoginErrorHandler(callback));
    }

    /**
     * 登录
     */
    public void loginByCode(String vcode,
                            String phoneNum,
                            String loginType,
                            SimpleCallback<UserBean> callback) {

        // Code login against the signupOrIn endpoint. It sends the same parameters as login, but
        // onSuccess gets the whole UserBean.
        BaseRequest.postJson("/ocp-user/login/openApi/signupOrIn")
                .addParam("code", vcode)
                .addParam("identifier", phoneNum)
                .addParam("loginType", loginType)
                .addParam("channelCode", "APP")
                .asClass(UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    BaseApplication.getInstance().accesstoken = userBean.getAccessToken();
                    if (callback != null) {
                        callback.onSuccess(userBean);
                    }
                }, new LoginByCodeErrorHandler(callback));
    }

    /**
     * 通过密码登录
     */
    public void loginByPwd(String phoneNum,
                           String type,
                           String idetifier,
                           String pwd,
                           SimpleCallback<UserBean> callback) {

        // Note the mapping: phoneNum is sent as identifier and the idetifier argument as code. The
        // password is RSA-encoded before sending.
        BaseRequest.postJson("/ocp-user/login/openApi/common")
                .addParam("identifier", phoneNum)
                .addParam("loginType", type)
                .addParam("code", idetifier)
                .addParam("password", RSAEncrypt.rsaEncode(pwd))
                .addParam("channelCode", "APP")
                .asClass(UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    BaseApplication.getInstance().accesstoken = userBean.getAccessToken();
                    if (callback != null) {
                        callback.onSuccess(userBean);
                    }
                }, new LoginByPwdErrorHandler(callback));
    }

    /**
     * 微信登录
     *
     * @param code
     * @param bindType
     * @param phone
     * @param smsCode
     * @param simpleCallback
     */
    public void loginByWechat(String code,
                              int bindType,
                              String phone,
                              String smsCode,
                              SimpleCallback<UserBean> simpleCallback) {
        // The WeChat code, bindType, phone and smsCode all go into one request. On success the
        // token is stored as in the other logins, and the full UserBean is returned.
        BaseRequest.postJson("/ocp-user/login/openApi/wx")
                .addParam("code", code)
                .addParam("bindType", bindType)
                .addParam("phone", phone)
                .addParam("smsCode", smsCode)
                .addParam("channelCode", "APP")
                .asClass(UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    BaseApplication.getInstance().accesstoken = userBean.getAccessToken();
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess(userBean);
                    }
                }, new LoginByWechatErrorHandler(simpleCallback));
    }

    /**
     * 一键登录
     *
     * @param token
     */
    public void loginOauth(String token,
                           SimpleCallback<String> callback) {
        // Sends the given token with phoneSystem fixed at 2. Only the access token string reaches
        // the caller, after it is stored in BaseApplication.
        BaseRequest.postJson("/ocp-user/login/openApi/onePhone")
                .addParam("token", token)
                .addParam("phoneSystem", 2)
                .addParam("channelCode", "APP")
                .asClass(UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    BaseApplication.getInstance().accesstoken = userBean.getAccessToken();
                    if (callback != null) {
                        callback.onSuccess(userBean.getAccessToken());
                    }
                }, new LoginOauthErrorHandler(callback));
    }

    /**
     * Holds the callback from the most recent loginWechatAuth. It is never cleared, so every later
     * sendWechatCode call reports to it again.
     */
    private SimpleCallback<String> authCallBack;

    /**
     * Needs initCalreviaSdk first: BaseApplication.api is null until then, and sendReq would
     * throw NullPointerException. authCallBack is invoked only from sendWechatCode, not from this
     * call.
     */
    public void loginWechatAuth(SimpleCallback<String> simpleCallback) {
        // Stored before sendReq so that a reply routed through sendWechatCode can find it.
        this.authCallBack = simpleCallback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "calrevia_sdk_wechat_login";
        // The request goes through the shared IWXAPI, which initCalreviaSdk created and registered
        // with the app id it was given.
        BaseApplication.getInstance().api.sendReq(req);
    }

    /**
     * 微信回调code 登录/注册
     */
    public void sendWechatCode(int errCode, String fp) {
        // If loginWechatAuth was never called, the result is dropped without notice.
        if (authCallBack != null) {
            switch (errCode) {
                // Only ERR_OK passes fp on as success. Cancel, denial and any other code become
                // onError with errCode unchanged; for example ERR_USER_CANCEL gives
                // onError(ERR_USER_CANCEL, "用户取消").
                case BaseResp.ErrCode.ERR_OK:
                    authCallBack.onSuccess(fp);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    authCallBack.onError(errCode, "用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    authCallBack.onError(errCode, "用户拒绝授权");
                    break;
                default:
                    authCallBack.onError(errCode, "授权失败");
                    break;
            }
        }
    }

    /**
     * 退出登陆
     */
    public void logout(SimpleCallback<String> simpleCallback) {
        // Uses BaseRequest.post rather than postJson and adds no params.
        BaseRequest.post("/ocp-user/logout/withUser")
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The token is cleared only on success; after a failed logout BaseApplication
                    // keeps the old token.
                    BaseApplication.getInstance().accesstoken="";
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess("");
                    }
                }, new LogoutErrorHandler(simpleCallback));
    }

    /**
     * 验证码重置密码,重置密码
     *
     * @param phone
     * @param password
     * @param code
     * @param simpleCallback
     */
    public void modifyPwd(String phone,
                          String password,
                          String code,
                          SimpleCallback<String> simpleCallback) {
        // Resets the password with phone and SMS code in one call. The new password is RSA-encoded
        // as in findPwdTwo and loginByPwd.
        BaseRequest.postJson("/ocp-user/userPassword/openApi/findBack")
                .addParam("identifier", phone)
                .addParam("newPassword", RSAEncrypt.rsaEncode(password))
                .addParam("code", code)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess("success");
                    }
                }, new ModifyPwdErrorHandler(simpleCallback));
    }

    public void sendSmsCode(String phoneNum,
                            String vcodeType,
                            SimpleCallback<String> simpleCallback) {
        // vcodeType is sent under the key codeType. This call goes to the message service path,
        // not the user one.
        BaseRequest.postJson("/ocp-message/messageSmsSend/openApi/sendCode")
                .addParam("codeType", vcodeType)
                .addParam("phone", phoneNum)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (simpleCallback != null) {
                        // onSuccess receives null here, so callers get no value from a successful
                        // send.
                        simpleCallback.onSuccess(null);
                    }
                }, new SendSmsCodeErrorHandler(simpleCallback));
    }

    /**
     * Each public static xxxError method passes the ErrorInfo's code and message to its matching
     * private notify method. The notify methods declare throws Exception. The try/catch with
     * sneakyThrow lets the public methods compile without a throws clause while any throwable,
     * checked or not, still escapes unchanged.
     */
    public static void loginOauthError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyLoginOauthError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void findPwdOneError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyFindPwdOneError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void bindPhoneError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyBindPhoneError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void loginByPwdError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyLoginByPwdError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void logoutError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyLogoutError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void sendSmsCodeError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifySendSmsCodeError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each notify method does nothing for a null callback. error must be non-null, because its
     * getters are called directly.
     */
    private static void notifyBindPhoneError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyFindPwdOneError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyFindPwdTwoError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyLoginError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyLoginByCodeError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyLoginByPwdError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyLoginByWechatError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyLoginOauthError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyLogoutError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifyModifyPwdError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void notifySendSmsCodeError(SimpleCallback simpleCallback, ErrorInfo error) throws Exception {
        if (simpleCallback != null) {
            simpleCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }


    /**
     * Same pattern as the wrappers above, for modifyPwd. It and the wrappers below complete one
     * public wrapper per private notify method.
     */
    public static void modifyPwdError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyModifyPwdError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void loginByWechatError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyLoginByWechatError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void loginByCodeError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyLoginByCodeError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void loginError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyLoginError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void findPwdTwoError(SimpleCallback simpleCallback, ErrorInfo error) {
        try {
            notifyFindPwdTwoError(simpleCallback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is. The method never returns; callers write throw sneakyThrow(...) only so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
