/*
 * Holds one app entry with the same keys as AppBean, but with most numeric and time values kept as
 * String, the license values as int or boolean, and two selection flags added. Apart from plain
 * getters and setters, its one derived value is getAppCategoryDesc, which turns the category code
 * into a Chinese label by exact text match. Nothing in the class changes select or alreadySelect;
 * only their setters do.
 */
package com.calrevia.crderd.app.data.model.order;

/**
 * With only the implicit constructor, booleans start false, ints start at 0 and Strings start
 * null, so a fresh bean is neither selected nor obtained.
 */
public class AppListBean {

    private int appId;
    private String app_logo;
    private String app_desc;
    private String app_url;
    private String app_code;
    /**
     * app_scope, the three times, app_category, secondCategory and app_available are Strings here
     * while AppBean holds them as int or long; converting back with Integer.parseInt throws on
     * null or non-digit text.
     */
    private String app_scope;
    /**
     * Times stored as text compare by characters rather than by number, so "9" sorts after "10".
     */
    private String modified_time;
    private String online_time;
    private String create_time;
    private String app_name;
    private String app_unique_code;
    /**
     * getAppCategoryDesc compares this against "1" to "4" exactly; if Gson parses a JSON number 2
     * into this String, it arrives as "2" and still matches.
     */
    private String app_category;
    private String secondCategory;
    private String app_isv;
    private String short_name;
    private String preview_ext;
    private String app_available;
    private String appFileType;
    private String guide_url;

    private String app_ext;
    private String app_ver;
    private String partCode;


    //租费授权是否已拥有 false-未拥有，true-已拥有
    private boolean obtained;

    //授权剩余天数
    private int expirationDate;

    //授权到期时间
    private int license_exp_time;
    private String manage_phone;
    private String license_expired;

    private boolean has_lics;


    //用于存放前后端组装数据的excel表名
    private String assembleCode;


    private int sort;

    //已选择标记，非接口字段
    private boolean select;

    //已有标记 非接口字段
    private boolean alreadySelect;

    /**
     * Accessors below read and write fields directly with no checks; null Strings pass straight
     * through.
     */
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getApp_scope() {
        return app_scope;
    }

    public void setApp_scope(String app_scope) {
        this.app_scope = app_scope;
    }

    public String getModified_time() {
        return modified_time;
    }

    public void setModified_time(String modified_time) {
        this.modified_time = modified_time;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_unique_code() {
        return app_unique_code;
    }

    public void setApp_unique_code(String app_unique_code) {
        this.app_unique_code = app_unique_code;
    }

    public String getApp_category() {
        return app_category;
    }

    public void setApp_category(String app_category) {
        this.app_category = app_category;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public String getApp_isv() {
        return app_isv;
    }

    public void setApp_isv(String app_isv) {
        this.app_isv = app_isv;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getPreview_ext() {
        return preview_ext;
    }

    public void setPreview_ext(String preview_ext) {
        this.preview_ext = preview_ext;
    }

    public String getApp_available() {
        return app_available;
    }

    public void setApp_available(String app_available) {
        this.app_available = app_available;
    }

    public String getAppFileType() {
        return appFileType;
    }

    public void setAppFileType(String appFileType) {
        this.appFileType = appFileType;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public String getApp_ext() {
        return app_ext;
    }

    public void setApp_ext(String app_ext) {
        this.app_ext = app_ext;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isObtained() {
        return obtained;
    }

    public void setObtained(boolean obtained) {
        this.obtained = obtained;
    }

    public int getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(int expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getLicense_exp_time() {
        return license_exp_time;
    }

    public void setLicense_exp_time(int license_exp_time) {
        this.license_exp_time = license_exp_time;
    }

    public String getManage_phone() {
        return manage_phone;
    }

    public void setManage_phone(String manage_phone) {
        this.manage_phone = manage_phone;
    }

    public String getLicense_expired() {
        return license_expired;
    }

    public void setLicense_expired(String license_expired) {
        this.license_expired = license_expired;
    }

    public boolean isHas_lics() {
        return has_lics;
    }

    public void setHas_lics(boolean has_lics) {
        this.has_lics = has_lics;
    }

    public String getAssembleCode() {
        return assembleCode;
    }

    public void setAssembleCode(String assembleCode) {
        this.assembleCode = assembleCode;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isAlreadySelect() {
        return alreadySelect;
    }

    public void setAlreadySelect(boolean alreadySelect) {
        this.alreadySelect = alreadySelect;
    }

    /**
     * Maps app_category to a label, for example "2" gives 图文软件. Any other value, such as "5", "",
     * " 1" or "01", falls through to 其他. A null app_category also gives 其他.
     */
    public String getAppCategoryDesc() {
        // Every case sets type and returns it right away, so its empty starting value never
        // reaches the caller.
        String type = "";
        // A switch on a null String throws NullPointerException, so null is first replaced by the
        // empty string, which then falls to default.
        switch (getApp_category() == null ? "" : getApp_category()) {
            // Labels are matched by exact text, so "3" returns 浏览器 while "3.0" returns 其他.
            case "1":
                type = "设计软件";
                return type;
            case "2":
                type = "图文软件";
                return type;
            case "3":
                type = "浏览器";
                return type;
            case "4":
                type = "协同工具";
                return type;
            default:
                type = "其他";
                return type;
        }

    }
}
