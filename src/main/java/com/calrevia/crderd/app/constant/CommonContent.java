/*
 * Groups the app's fixed codes into nested holder classes, one per domain. Space kinds, task
 * statuses and home tabs use int codes; task, share, file, order, login, SMS and event values use
 * string codes. Each member is a static final compile-time constant, so Java copies its value into
 * the code that uses it, and a changed value reaches that code only after it is recompiled.
 */
package com.calrevia.crderd.app.constant;

/**
 * The outer class has no fields of its own; each code lives in a nested static class and is
 * reached as CommonContent.Group.NAME.
 */
public class CommonContent {

    //空间数据类型
    public static final class  SpaceDataType{
        /**
         * The four space kinds take 0 to 3 with no gap.
         */
        public static final int productSpace = 0;
        public static final  int shareSpace = 1;
        public static final  int projectSpace = 2;
        public static final  int mySpace = 3;

    }

    //任务Tab
    public static final class TaskStatus{
        //草稿箱
        public static final int DRAFT = 0;
        //进行中
        public static final int RUNNING = 1;
        //已取消
        public static final int CANCEL = 3;
        //已变更
        public static final int CHANGE = 4;
        //已完成
        public static final int COMPLETE = 11;
        //全部
        public static final int ALL = -1;
        /**
         * ALL (-1) and PENDING (-2) are negative, so neither can equal one of the non-negative
         * status codes above. The codes in use are 0, 1, 3, 4 and 11, so a new status must avoid
         * those values.
         */
        public static final int PENDING = -2;
    }

    /**
     * String codes, unlike the int-based TaskStatus, so compare them with equals rather than ==.
     */
    public static final class TaskType{
        //创建任务
        public static final String CREATE = "CREATE";
        //指派任务
        public static final String APPOINT = "APPOINT";
    }

    /**
     * RECEIVED and SHARED are upper case, while CallBackTag.SHARED is the lower-case "shared", so
     * the two never compare equal.
     */
    public static final class ShareType{
        //收到的分享
        public static final String RECEIVED = "RECEIVED";
        //分享出去的
        public static final String SHARED = "SHARED";
    }

    public static final class ShareStatus{
        //进行中
        public static final String LIVE = "LIVE";
        //已过期
        public static final String TIMEOUT = "TIMEOUT";
        //已取消
        public static final String CANCEL = "CANCLE";
    }

    /**
     * Six tab codes, each value identical to its field name.
     */
    public static final class TaskDetailTab{
        //实时动态
        public static final String RECORD = "RECORD";
        //任务计划
        public static final String PLAN = "PLAN";
        //任务数据
        public static final String DATA = "DATA";
        //可交付物
        public static final String DELIVERABLE = "DELIVERABLE";
        //留言信息
        public static final String COMMENT = "COMMENT";
        //基本信息
        public static final String INFO = "INFO";
    }

    public static final class WebViewType{
        /**
         * Lower-case "file", unlike FileLocationType.FILE, which is "FILE". String.equals is
         * case-sensitive, so the two never match.
         */
        public static final String FILE = "file";
    }

    public static final class PayType {
        /**
         * Payment method codes, each value identical to its field name.
         */
        public static final String WEIXIN = "WEIXIN";
        public static final String ALIPAY = "ALIPAY";
    }

    public static final class FileLocationType{
        //在线编辑
        public static final String ONLINE = "ONLINE";
        //图片空间
        public static final String PIC = "PIC";
        //产品空间
        public static final String FILE = "FILE";
    }

    //云空间文件类型
    public static final class SviewFileType{
        //文件
        public static final String OTHER_FILE = "OTHER_FILE";
        //建模文件
        public static final String MODEL_FILE = "MODEL_FILE";
    }

    //文件排序方式
    public static final class FileSortType{
        //按名称排序
        public static final String name = "name";
        //按修改时间排序
        public static final String updateTime = "updateTime";
        //按创建时间
        public static final String createTime = "createTime";
        //按最后访问时间
        public static final String accessTime = "accessTime";
    }

    //渠道号
    public static final class SviewChannelType{
        //个人空间
        public static final String PDM_PERSONAL_SPACE = "PDM_PERSONAL_SPACE";
        //共享空间
        public static final String PDM_SHARE_SPACE = "PDM_SHARE_SPACE";
        //产品空间
        public static final String PDM_WORKSPACE = "PDM_WORKSPACE";
        //文件夹体验模式
        public static final String PDM_LITE_SPACE = "PDM_LITE_SPACE";
    }

    //订单状态
    public static final class OrderStatus{
        //未支付
        public static final String UNPAID = "UNPAID";
        //已支付
        public static final String PAID = "PAID";
        //已取消
        public static final String CANCELED = "CANCELED";
        //已退款
        public static final String REFUNDED = "REFUNDED";
    }

    //套餐类型
    public static final class OrderType{
        //套餐
        public static final String PACKAGE = "PACKAGE";
    }


    //空间类型PERSONAL：空间；PRODUCT：产品空间
    public static final class SpaceType{
        //空间
        public static final String PERSONAL = "PERSONAL";
        //产品空间
        public static final String PRODUCT = "PRODUCT";
    }

    //网页Tab
    public static final class WebPageChannel{
        //我的文件
        public static final String FILE_MODULE = "FILE_MODULE";
        //我的收藏
        public static final String COLLECT_MODULE = "COLLECT_MODULE";
        //我收到的分享
        public static final String SHARE_RECEIVED_MODULE = "SHARE_RECEIVED_MODULE";
        //我分享出去的
        public static final String SHARE_SHARED_MODULE = "SHARE_SHARED_MODULE";
    }

    //分享成员类型
    public static final class ShareMemberType{
        /**
         * IN and OUT are the only two member kinds defined.
         */
        public static final String IN = "IN";
        public static final String OUT = "OUT";
    }

    //用于事件CallBack
    public static final class CallBackTag{
        //刷新列表
        public static final String REFRESH = "refresh";
        //分享成功
        public static final String SHARED = "shared";
        //删除
        public static final String DELETE = "delete";
        //更新
        public static final String UPDATE = "update";
        //关闭
        public static final String CLOSE = "close";
    }

    //首页内容顶部类型
    public static final class HomeContentTopType{
        /**
         * The values PERSONAL and PRODUCT also appear in SpaceType. Once either is passed as a
         * plain string, nothing tells which group it came from, because strings compare by
         * content.
         */
        public static final String PERSONAL = "PERSONAL";
        public static final String PRODUCT = "PRODUCT";
        public static final String SHARE = "SHARE";
    }

    //首页顶部Tab
    public static final class HomePageTopType{
        //最近
        public static final int RECENT = 0;
        //我收到的
        public static final int MY_RECEIVE = 1;
        //我的收藏
        public static final int MY_COLLECT = 2;
    }

    //事件Tag
    public static final class EventTag{
        /**
         * Each tag is the lower-case form of its field name and ends in _tag. The tags must stay
         * distinct from one another, because equal strings count as the same tag.
         */
        public static final String CHAT_DETAIL_TAG = "chat_detail_tag";
        public static final String CLOSE_LOGIN_ACTIVITY_TAG = "close_login_activity_tag";
        public static final String CLOSE_POPUP_TAG = "close_popup_tag";
        public static final String CLOSE_SETTING_ACTIVITY_TAG = "close_setting_activity_tag";
        public static final String NEW_CHAT_TAG = "new_chat_tag";
        public static final String REFRESH_BY_HAND_DATA_TAG = "refresh_by_hand_data_tag";
        public static final String REFRESH_DATA_SELECT_TAG = "refresh_data_select_tag";
        public static final String REFRESH_HOME_FRAGMENT_TAG = "refresh_home_fragment_tag";
        public static final String REFRESH_HOME_LIST_TAG = "refresh_home_list_tag";
        public static final String REFRESH_MY_FRAGMENT_TAG = "refresh_my_fragment_tag";
        public static final String REFRESH_ORDER_LIST_TAG = "refresh_order_list_tag";
        public static final String REFRESH_TASK_DATA_TAG = "refresh_task_data_tag";
        public static final String REFRESH_TASK_TAB_ALL_TAG = "refresh_task_tab_all_tag";
    }

    //登录方式
    public static final class LoginType{
        /**
         * Login method codes compared as strings; each value equals its field name.
         */
        public static final String APPID = "APPID";
        public static final String EMAIL = "EMAIL";
        public static final String PHONE = "PHONE";
        public static final String USERNAME = "USERNAME";
        public static final String WX_UNION = "WX_UNION";
    }

    //短信验证码类型
    public static final class SmsCodeType{
        /**
         * SmsCodeType.CLOSE is "CLOSE" and CallBackTag.CLOSE is "close", so they are separate
         * codes despite the shared name.
         */
        public static final String BIND = "BIND";
        public static final String CLOSE = "CLOSE";
        public static final String FIND = "FIND";
        public static final String LOGIN = "LOGIN";
        public static final String SIGNUP = "SIGNUP";
    }

}
