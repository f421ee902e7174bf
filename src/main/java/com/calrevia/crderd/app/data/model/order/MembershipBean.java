/*
 * Holds one membership package: base, quarterly and half-year prices and discounts, counts such as
 * usersNum, seatsNum and storageSpace, a list of menu id strings and a list of AppBean entries.
 * Every field has a plain getter and setter. The one derived value is getPayPrice, which passes
 * the quarterly sell price to MoneyUtils.formatMoney and returns the resulting text.
 */
package com.calrevia.crderd.app.data.model.order;

import com.calrevia.crderd.app.utils.MoneyUtils;

import java.util.List;

public class MembershipBean {

    /**
     * Prices and discounts are double, so arithmetic on them can carry binary rounding; for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double discount;
    private int id;
    private double originalPrice;
    private String packageName;
    private String roleCode;
    private double sellPrice;
    private String status;
    /**
     * storageSpace, usersNum and version are ints that stay 0 when no value is given.
     */
    private int storageSpace;
    private int usersNum;
    private String validityUnit;
    private int version;


    //季度原始价格
    private double quarterOriginalPrice;

    //季度优惠价格
    private double quarterSellPrice;

    //半年原始价格
    private double halfYearOriginalPrice;

    //半年优惠价格
    private double halfYearSellPrice;

    //季度折扣
    private double quarterDiscount;

    //半年折扣
    private double halfYearDiscount;

    //授权席位
    private int seatsNum;

    //套餐备注
    private String note;


    //权限集合
    private List<String> authMenuIdList;

    //赠送应用列表
    private List<AppBean> appList;


    private int onlineTraining;//在线培训课程免费学习

    /**
     * Returns the stored list, or null if it was never set; edits made through it change this
     * bean.
     */
    public List<String> getAuthMenuIdList() {
        return authMenuIdList;
    }

    public void setAuthMenuIdList(List<String> authMenuIdList) {
        this.authMenuIdList = authMenuIdList;
    }

    /**
     * Elements are AppBean, so their license and sort values are Object and need type checks
     * before use.
     */
    public List<AppBean> getAppList() {
        return appList;
    }

    public void setAppList(List<AppBean> appList) {
        this.appList = appList;
    }

    /**
     * discount, quarterDiscount and halfYearDiscount are stored separately and none is computed
     * from the prices, so they can disagree with originalPrice and sellPrice.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStorageSpace() {
        return storageSpace;
    }

    public void setStorageSpace(int storageSpace) {
        this.storageSpace = storageSpace;
    }

    public int getUsersNum() {
        return usersNum;
    }

    public void setUsersNum(int usersNum) {
        this.usersNum = usersNum;
    }

    public String getValidityUnit() {
        return validityUnit;
    }

    public void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    //用于展示的价格 以季度优惠价格为准
    public String getPayPrice() {
        // Reads only quarterSellPrice, so changing sellPrice or halfYearSellPrice leaves the shown
        // price the same; if no quarterly price was set, 0.0 is what gets formatted.
        return MoneyUtils.formatMoney(quarterSellPrice);
    }


    public double getQuarterOriginalPrice() {
        return quarterOriginalPrice;
    }

    public void setQuarterOriginalPrice(double quarterOriginalPrice) {
        this.quarterOriginalPrice = quarterOriginalPrice;
    }

    public double getQuarterSellPrice() {
        return quarterSellPrice;
    }

    public void setQuarterSellPrice(double quarterSellPrice) {
        this.quarterSellPrice = quarterSellPrice;
    }

    public double getHalfYearOriginalPrice() {
        return halfYearOriginalPrice;
    }

    public void setHalfYearOriginalPrice(double halfYearOriginalPrice) {
        this.halfYearOriginalPrice = halfYearOriginalPrice;
    }

    public double getHalfYearSellPrice() {
        return halfYearSellPrice;
    }

    public void setHalfYearSellPrice(double halfYearSellPrice) {
        this.halfYearSellPrice = halfYearSellPrice;
    }

    public double getQuarterDiscount() {
        return quarterDiscount;
    }

    public void setQuarterDiscount(double quarterDiscount) {
        this.quarterDiscount = quarterDiscount;
    }

    public double getHalfYearDiscount() {
        return halfYearDiscount;
    }

    public void setHalfYearDiscount(double halfYearDiscount) {
        this.halfYearDiscount = halfYearDiscount;
    }

    public int getSeatsNum() {
        return seatsNum;
    }

    public void setSeatsNum(int seatsNum) {
        this.seatsNum = seatsNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getOnlineTraining() {
        return onlineTraining;
    }

    public void setOnlineTraining(int onlineTraining) {
        this.onlineTraining = onlineTraining;
    }
}
