/*
 * Holds one app record as plain fields, each with a getter and a setter, and no logic of its own.
 * Most fields keep the JSON key spelling, so under Gson's default naming each field maps to the
 * key of the same name; only app_name also accepts a second key, through its annotation. The
 * license and ordering fields are typed Object, so their runtime type follows whatever JSON value
 * arrives. MembershipBean keeps a list of these, and AppListBean carries a similar set of keys
 * with narrower types.
 */
package com.calrevia.crderd.app.data.model.order;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit one leaves ints and longs at 0 and every reference
 * at null until a setter or a parser fills them.
 */
public class AppBean {

    private String app_ext;
    private String app_ver;
    /**
     * Unlike most of its neighbours this key is camelCase, so with default naming the JSON must
     * send appId for it to fill.
     */
    private int appId;
    private String app_logo;
    private String app_desc;
    private String app_url;
    private String app_code;
    /**
     * Primitive fields cannot hold null: a missing key or a JSON null leaves 0, so a real 0 cannot
     * be told apart from an absent value.
     */
    private int app_scope;
    /**
     * The three times are kept as long here, while AppListBean keeps the same keys as String.
     */
    private long modified_time;
    private long online_time;
    private long create_time;
    /**
     * When parsing, Gson reads the value from either app_name or appName, and it always writes it
     * back as app_name; if both keys appear, the one read last wins.
     */
    @SerializedName(alternate = "appName", value = "app_name")
    private String app_name;
    private String app_unique_code;
    /**
     * app_category and secondCategory are ints here but Strings in AppListBean, whose category
     * label switch compares text, so moving a value across needs String.valueOf.
     */
    private int app_category;
    private int secondCategory;
    private String app_isv;
    private String short_name;
    private String preview_ext;
    private int app_available;
    private String appFileType;
    private String guide_url;

    private String partCode;
    private int licensesNum;

    //授权剩余天数
    private Object expirationDate;


    //授权到期时间
    private Object license_exp_time;
    /**
     * Like every Object field in this class, this one takes its type from the JSON under Gson: a
     * number becomes Double, text becomes String, true or false becomes Boolean, an object becomes
     * a map and an array becomes a list, so check the type before casting.
     */
    private Object manage_phone;
    private Object license_expired;

    /**
     * Being Object, has_lics is not forced to boolean as in AppListBean; a cast to Boolean fails
     * if the value came in as text, and null stays null.
     */
    private Object has_lics;


    //租费授权是否已获取 false-未获取，true-已获取
    private Object obtained;

    //用于存放前后端组装数据的excel表名
    private Object assembleCode;

    /**
     * sort is Object here but int in AppListBean; a whole number read by Gson arrives as a Double,
     * for example 3 as 3.0, and must be narrowed with intValue before it is used as an int.
     */
    private Object sort;

    /**
     * Each accessor below reads or writes its field directly with no checks, so setters accept
     * null or any number and getters return the stored reference.
     */
    public String getAppFileType() {
        return appFileType;
    }

    public void setAppFileType(String appFileType) {
        this.appFileType = appFileType;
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

    public int getApp_scope() {
        return app_scope;
    }

    public void setApp_scope(int app_scope) {
        this.app_scope = app_scope;
    }

    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public long getOnline_time() {
        return online_time;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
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

    public int getApp_category() {
        return app_category;
    }

    public void setApp_category(int app_category) {
        this.app_category = app_category;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(int secondCategory) {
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

    public int getApp_available() {
        return app_available;
    }

    public void setApp_available(int app_available) {
        this.app_available = app_available;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public int getLicensesNum() {
        return licensesNum;
    }

    public void setLicensesNum(int licensesNum) {
        this.licensesNum = licensesNum;
    }

    public Object getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Object expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Object getLicense_exp_time() {
        return license_exp_time;
    }

    public void setLicense_exp_time(Object license_exp_time) {
        this.license_exp_time = license_exp_time;
    }

    public Object getManage_phone() {
        return manage_phone;
    }

    public void setManage_phone(Object manage_phone) {
        this.manage_phone = manage_phone;
    }

    public Object getLicense_expired() {
        return license_expired;
    }

    public void setLicense_expired(Object license_expired) {
        this.license_expired = license_expired;
    }

    public Object getHas_lics() {
        return has_lics;
    }

    public void setHas_lics(Object has_lics) {
        this.has_lics = has_lics;
    }

    public Object getObtained() {
        return obtained;
    }

    public void setObtained(Object obtained) {
        this.obtained = obtained;
    }

    public Object getAssembleCode() {
        return assembleCode;
    }

    public void setAssembleCode(Object assembleCode) {
        this.assembleCode = assembleCode;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }
}
