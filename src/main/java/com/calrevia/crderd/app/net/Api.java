/*
 * Collects the request paths and page addresses the app uses as string constants. Most entries are
 * bare paths starting with a slash, grouped by the service segment that opens them, such as
 * pdm-organization, pdm-workspace, pdm-personal-space, pdm-activity, crde-reporter and ocp-gpt,
 * and they carry no scheme or host. A few are full addresses built by prefixing Url.rd or
 * Url.h5BaseUrl, or written out in full. Entries containing %n$s or %n$b are templates for
 * String.format, where the number n selects the nth argument wherever the placeholder sits in the
 * string.
 */
package com.calrevia.crderd.app.net;

import com.calrevia.sdk.net.Url;

/**
 * Fields in an interface are implicitly public, static and final, so each value is a constant any
 * class can read as Api.NAME.
 */
public interface Api {
    /**
     * Like the other slash-led entries it holds only a path; the POST_, GET_ and PUT_ prefixes are
     * part of the names only, and nothing here binds a request method to them.
     */
    public final static String POST_USERINFO = "/pdm-organization/identity/fetch";

    // 获取个人团队
    public final static String POST_COMPANY_LIST = "/pdm-organization/company/myCompanyList";

    // 获取团队成员
    public final static String POST_COMPANY_MEMBER = "/pdm-organization/companyMember/blendedTree";

    // 切换团队
    public final static String POST_SWITCH_COMPANY = "/pdm-organization/identity/change";

    // 上传文件
    public final static String POST_UPLOAD_FILE = "/resApi/WebAPI/Reference/Create?tenant=%1$s";

    // 空间列表
    public final static String POST_FILE_LIST = "/pdm-personal-space/space/file-list";

    // 查看我的委托任务
    public final static String POST_TASK_APPOINT_ME = "/pdm-activity/activity/pageList4Assignee";
    // 查看我的任务
    public final static String POST_TASK_ME_CREATE = "/pdm-activity/activity/pageList4Initiator";

    // 最近使用产品
    public final static String POST_RECENTLY_PRODUCT_SPACE_USED = "/pdm-workspace/productSpace/business/recentlyUsed";
    // 产品空间列表数据
    public final static String POST_PRODUCT_SPACE_DATA = "/pdm-workspace/productSpace/business/noPageList";
    // 产品空间详情
    public final static String POST_PRODUCT_SPACE_DETAIL_VIEW = "/pdm-workspace/productSpace/business/detailView";
    // 取消收藏
    public final static String POST_PRODUCT_SPACE_CANCEL_COLLECT = "/pdm-workspace/productSpace/collect/unsave";

    // 产品空间 取消分享
    public final static String POST_PRODUCT_SPACE_CANCEL_ALL_SHARE = "/pdm-workspace/product/share/cancle";
    // 产品空间 分享成员
    public final static String POST_PRODUCT_SPACE_SHARE_MEMBERS = "/pdm-workspace/product/share/members";
    // 产品列表
    public final static String GET_PRODUCT_LIST = "/pdm-workspace/projectSpace/business/productList";

    // 分享给我的列表
    public final static String GET_SHARE_ME_PRODUCT_SPACE = "/pdm-workspace/product/share/getMyUncheck";

    // 分享给我的检测
    public final static String POST_SHARE_ME_PRODUCT_SPACE_CHECK = "/pdm-workspace/product/share/check";


    // BOM覆盖检查版本
    public final static String POST_MODEL_INFO_V2 = "/pdm-personal-space/space/fetch-model-info/v2";
    //验证版本
    public final static String GET_MODEL_INFO = "/pdm-workspace/space/anole/modelInfo";
    //检测上传文件是否重名
    public final static String POST_CHECK_UPLOAD_EXIST = "/crde-reporter/space/upload/exist";

    //创建文件夹
    public final static String POST_CREATE_FOLDER = "/crde-reporter/space/create/folder";

    /**
     * Ends in recycle, under the same crde-reporter root as the folder-creation and upload-exist
     * paths above it.
     */
    public final static String PUT_DELETE_FILE = "/crde-reporter/space/recycle";
    //上传文件到私人网盘
    public final static String POST_UPLOAD_FILE_TO_SPACE = "/crde-space/space/ofs/upload";

    //上传文件到产品空间
    public final static String POST_UPLOAD_WORKSPACE_FILE = "/pdm-workspace/productSpace/uploadload/uploadFile";


    //查询分享文件属性
    public final static String GET_SHARE_DETAIL = "/pdm-personal-space/personal/share/detail";

    //文件归属
    public final static String GET_PERSONAL_SPACE_COLLECT_SOURCE_CHECK = "/pdm-personal-space/personal/collect/sourceCheck";
    /**
     * These four task paths sit under /pdm-activity/activity with the task list and create paths,
     * so a change to that root touches each of them.
     */
    public final static String POST_TASK_DETAIL = "/pdm-activity/activity/fetch";
    public final static String POST_TASK_APPROVED = "/pdm-activity/activity/approved";
    public final static String POST_TASK_DISAPPROVE = "/pdm-activity/activity/disapprove";
    public final static String POST_TASK_CANCEL = "/pdm-activity/activity/cancel";
    public final static String POST_BOM_FILE_LIST = "/pdm-personal-space/personal/onlineEditBom/bomDetailFileList";
    /**
     * This entry and the next use the /userPortal root rather than a pdm- service segment.
     */
    public final static String POST_FILE_MY_COLLECT = "/userPortal/shareRestService/myCollect";
    public final static String POST_MY_SHARED = "/userPortal/shareRestService/myShareList";

    //评论
    public final static String POST_COMMENT = "/pdm-comment/comment/pageListRoot";
    //二级评论
    public final static String POST_COMMENT_SECOND = "/pdm-comment/comment/pageListChildren";
    /**
     * Create and delete share /pdm-comment/comment with the root and child listing paths above.
     */
    public final static String POST_COMMENT_CREATE = "/pdm-comment/comment/create";
    public final static String POST_COMMENT_DELETE = "/pdm-comment/comment/delete";

    /**
     * Comment lookup by target id lives under the pdm-workspace productSpace management path, not
     * under pdm-comment like the entries before it.
     */
    public final static String GET_COMMENT_BY_TARGET_ID = "/pdm-workspace/productSpace/management/comment/getCommentByTargetId";

    /**
     * ===============================================下载模块相关===============================================
     */
    //预创建
    public final static String POST_PRE_CREATE_TASK = "/pdm-activity/activityType/fetch";

    /**
     * Prepay and addAppWithOrg use /pdm-organization/bizOrder, while the payment-order create path
     * below uses the separate /ocp-payment root.
     */
    public final static String POST_PRE_PAY = "/pdm-organization/bizOrder/prepay";
    public final static String ADD_APP_WITH_ORG = "/pdm-organization/bizOrder/addAppWithOrg";
    public final static String POST_ORDER_CREATE = "/ocp-payment/payOrder/create";

    //创建下载
    public final static String POST_TASK_CREATE = "/pdm-activity/activity/create";

    //创建收藏
    public final static String POST_MY_SPACE_COLLECT = "/pdm-personal-space/personal/collect/create";

    //私人文件取消收藏
    public final static String GET_MY_SPACE_CANCEL_COLLECT = "/pdm-personal-space/personal/collect/cancel/cid";

    /**
     * The upgrade check goes to the crde-reporter app-release path.
     */
    public final static String POST_CHECK_UPGRADE = "/crde-reporter/app-release/verifyUpdate";

    /**
     * Distinct from POST_MY_RECEIVE below: this one uses /userPortal and that one
     * /pdm-personal-space, so the two similar names reach different services.
     */
    public final static String POST_MY_RECEIVED = "/userPortal/shareRestService/myReceive";

    /**
     * ===============================================删除数据===============================================
     */
    public final static String POST_CANCEL_MEMBER_SHARE = "/pdm-personal-space/personal/share/fileShareMems/cancle";
    /**
     * The segment cancle is sent exactly as written, here and in the neighbouring share paths,
     * because the server matches the path string as is.
     */
    public final static String POST_CANCEL_PERSONAL_SHARE = "/pdm-personal-space/personal/share/cancle";
    public final static String POST_PERSONAL_SPACE_CANCEL_ALL_SHARE = "/pdm-personal-space/personal/share/cancle/list";
    public final static String POST_PERSONAL_SPACE_SHARE_MEMBERS = "/pdm-personal-space/personal/share/members";
    //分享给谁
    public final static String POST_PERSONAL_SPACE_SHARE = "/pdm-personal-space/personal/share/team";
    //空间文件列表(App)
    public final static String POST_MY_SPACE_FILE_LIST = "/pdm-personal-space/space/file-list/app";
    //下载分享界面的
    public final static String POST_PERSONAL_SPACE_DOWN_DATA = "/pdm-activity/activity/personal-space/download-request/fetchTree";
    /**
     * Identical to the tree download path except for its last segment, fetchList in place of
     * fetchTree.
     */
    public final static String POST_PERSONAL_SPACE_DOWN_DATA_TILED = "/pdm-activity/activity/personal-space/download-request/fetchList";
    //分享界面的数据
    public final static String POST_PERSONAL_SPACE_SHARE_DATA = "/pdm-activity/activity/personal-space/common/fetchLiteListContentLatest";
    public final static String POST_MY_RECEIVE = "/pdm-personal-space/personal/share/myReceive";
    //获取预览地址
    public final static String POST_PREVIEW_BY_ID = "/pdm-workspace/space/model/getPreviewById";


    /**
     * Shares the common/ path with the share-data entry, ending in fetchLiteList instead of
     * fetchLiteListContentLatest.
     */
    public final static String POST_PERSONAL_SPACE_DOWN_DATA_LITE_TREE = "/pdm-activity/activity/personal-space/common/fetchLiteList";


    /**
     * From here through the auth entry, paths sit under /pdm-personal-space/personal/share, as do
     * the cancel and members paths above.
     */
    public final static String POST_PERSONAL_SPACE_SHARE_CHECK_SOURCE = "/pdm-personal-space/personal/share/checkSource";
    public final static String POST_PERSONAL_SPACE_SHARE_LINK = "/pdm-personal-space/personal/share/linkCreate";
    public final static String POST_PERSONAL_SPACE_HAVE_SHARED = "/pdm-personal-space/personal/share/memsForFile";
    public final static String POST_PERSONAL_SPACE_AUTH = "/pdm-personal-space/personal/share/update/auth/batch";

    /**
     * This entry and the status, page, create and cancel order paths share
     * /pdm-organization/bizOrder with the prepay path.
     */
    public final static String GET_ORDER_INFO = "/pdm-organization/bizOrder/getInfoByOrderNoWithOrg";
    /**
     * Sits among the order entries but uses the pdm-activity personal-space common root.
     */
    public final static String CHECK_MODEL_PREVIEW = "/pdm-activity/activity/personal-space/common/checkBizPkg";
    public final static String GET_STATUS_WITH_ORG = "/pdm-organization/bizOrder/getStatusWithOrg";
    public final static String POST_ORDER_LIST = "/pdm-organization/bizOrder/pageWithOrg";
    public final static String POST_APP_LIST = "/pdm-organization/goods/listApp";
    public final static String POST_BIZ_ORDER_CREATE = "/pdm-organization/bizOrder/create";
    /**
     * Uses the same /pdm-organization/companyMember root as the team-member tree path.
     */
    public final static String GET_CHECK_MEMBER_BY_PHONE = "/pdm-organization/companyMember/checkCompanyMemberByPhone";

    public final static String GET_PERSONAL_PACKAGE = "/pdm-organization/goods/openApi/getPersonalPackage";
    public final static String GET_COMPANY_BY_PACKAGE = "/pdm-organization/company/listManageCompanyByPackage";
    /**
     * Full address: Url.rd plus a path with two placeholders, tenant first and id second;
     * String.format(IMAGE_URL, "t1", "42") ends in ?tenant=t1&id=42&inline=true.
     */
    public final static String IMAGE_URL = Url.rd + "/resApi/WebAPI/Reference/Get?tenant=%1$s&id=%2$s&inline=true";

    //订单===
    public final static String CANCEL_BIZ_ORDER = "/pdm-organization/bizOrder/cancelWithOrg";


    /**
     * ===================GPT模块======================
     */
    // GPT===
    public final static String POST_SYSTEM_QUESTION = "/ocp-gpt/gptQuestionConfig/openApi/page";
    /**
     * Chat, list, title update, delete and dialogue paths all share /ocp-gpt/userGptSession; only
     * the system-question page uses gptQuestionConfig.
     */
    public final static String GET_CHAT_MESSAGE = "/ocp-gpt/userGptSession/chatCompletion";
    public final static String POST_GPT_CHAT_LIST = "/ocp-gpt/userGptSession/listByUserId";
    public final static String POST_MODIFY_CHAT_TITLE = "/ocp-gpt/userGptSession/update";
    public final static String POST_DELETE_CHAT_BY_ID = "/ocp-gpt/userGptSession/deleteById";
    public final static String GET_CHAT_DETAIL_BY_ID = "/ocp-gpt/userGptSession/listUserDialogue";
    /**
     * Sits in the GPT block but uses the /userPortal root.
     */
    public final static String GET_MY_TASK = "/userPortal/panel/getMyTask";
    /**
     * Marked deprecated, so any use is flagged at build time; the value itself is unchanged.
     */
    @Deprecated
    public final static String GET_USER_GPT_TIMES = "/ocp-gpt/userGptTimes/count";

    /**
     * =======================H5链接==========================
     */
    public final static String H5_PRIVACY_POLICY_URL = "https://protocol.example/protocol.jhtml?type=privacy";
    /**
     * These policy pages are complete addresses that differ only in the type query value, and none
     * of them uses Url.h5BaseUrl.
     */
    public final static String H5_CONFIDENTIALITY_POLICY_URL = "https://protocol.example/protocol.jhtml?type=confidentiality";
    public final static String H5_ACCOUNT_POLICY_URL = "https://protocol.example/protocol.jhtml?type=account";
    public final static String H5_ELECTRONIC_POLICY_URL = "https://protocol.example/protocol.jhtml?type=electronic";
    public final static String H5_BEHAVIOR_POLICY_URL = "https://protocol.example/protocol.jhtml?type=behavior";
    public final static String H5_PROPERTY_RIGHT_POLICY_URL = "https://protocol.example/protocol.jhtml?type=propertyright";
    public final static String H5_USER_AGREEMENT_URL = "https://protocol.example/protocol.jhtml?type=register";
    public final static String H5_GPT_POLICY_URL = "https://protocol.example/protocol.jhtml?type=gpt";

    /**
     * Takes one placeholder, the a value: String.format(H5_INVITE_URL, "abc") yields a=abc. The r
     * value is Url.h5BaseUrl plus a page path, joined in as plain text, so its slashes appear raw
     * inside the query.
     */
    public final static String H5_INVITE_URL = Url.h5BaseUrl + "/pdm-organization/t/openApi/acr?a=%1$s&c=YOUR_CLIENT_CODE&r=" + Url.h5BaseUrl + "/act/orangeGPT";
    /**
     * No placeholder, so it can be used without String.format.
     */
    public final static String H5_SHARE_APP_URL = Url.h5BaseUrl + "/act/orangeGPT/download";


    /**
     * Takes ten positional arguments, in the order of the query keys sourceFileNo, channelType,
     * accesstoken, itemId, sourceFilePath, fileRoot, commentId, fileType, companyMemberName and
     * appcommentshow. %10$b prints the tenth as true or false: a Boolean gives its own value, null
     * gives false and any other object gives true. String.format inserts the values verbatim,
     * without URL encoding.
     */
    public final static String H5_SVIEW_URL = Url.h5BaseUrl +
            "/app2m?sourceFileNo=%1$s&channelType=%2$s&clientcode=YOUR_CLIENT_CODE&accesstoken=%3$s&activeVersion=LATEST_VERSION&refreshType=false&jobExt=false" +
            "&shareExt=false&meetingExt=false&randomNum=0&itemId=%4$s&sourceFilePath=%5$s&fileRoot=%6$s&commentId=%7$s&fileType=%8$s&companyMemberName=%9$s&appcommentshow=%10$b";

    /**
     * String.format places src verbatim, so if the supplied address contains & or #, those
     * characters end or split the src value unless the caller encodes it first.
     */
    public final static String H5_PDF_URL = Url.rd + "/pdfReview/web/viewer.html?src=%1$s";

    /**
     * No placeholder; the value is Url.h5BaseUrl plus a fixed page path.
     */
    public final static String H5_MEMBERSHIP_COMPARE = Url.h5BaseUrl + "/app2m/introductionInterest";

    // 流程图页，图的数据经 androidRD 接口传入
    public final static String H5_PROCESS_CHART = Url.h5BaseUrl + "/app2m/processChart";

}
