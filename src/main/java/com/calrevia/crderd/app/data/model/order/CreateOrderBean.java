/*
 * Holds one order's values as fields, each with a getter and a setter, with its line items kept as
 * a list of the nested GoodsListBean, each giving a name, a type and a quantity. No method here
 * computes or checks anything, so payAmount, oriAmount, extOriAmount and extDiscount are not tied
 * to each other or to the goods list, and bizStartTime is not checked against bizEndTime or
 * expireTime.
 */
package com.calrevia.crderd.app.data.model.order;

import java.util.List;

public class CreateOrderBean {

    /**
     * Times are long and amounts are int; with no constructor they start at 0, so a zero time or
     * amount looks the same as one never set.
     */
    private long bizEndTime;
    private String bizOrderNo;
    private long bizStartTime;
    private String bizType;
    private String bizTypeName;
    private int days;
    private long expireTime;
    private int extDiscount;
    private int extOriAmount;
    private String orderTitle;
    private int orgId;
    private String orgName;
    private int oriAmount;
    private int payAmount;
    /**
     * Null until set, so getGoodsList can return null and callers must check before iterating.
     */
    private List<GoodsListBean> goodsList;

    public long getBizEndTime() {
        return bizEndTime;
    }

    public void setBizEndTime(long bizEndTime) {
        this.bizEndTime = bizEndTime;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public long getBizStartTime() {
        return bizStartTime;
    }

    public void setBizStartTime(long bizStartTime) {
        this.bizStartTime = bizStartTime;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizTypeName() {
        return bizTypeName;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getExtDiscount() {
        return extDiscount;
    }

    public void setExtDiscount(int extDiscount) {
        this.extDiscount = extDiscount;
    }

    public int getExtOriAmount() {
        return extOriAmount;
    }

    public void setExtOriAmount(int extOriAmount) {
        this.extOriAmount = extOriAmount;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getOriAmount() {
        return oriAmount;
    }

    public void setOriAmount(int oriAmount) {
        this.oriAmount = oriAmount;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static, so an element can be created without an enclosing CreateOrderBean, which lets each
     * entry of goodsList be built on its own.
     */
    public static class GoodsListBean {

        private String goodsName;
        private String goodsType;
        /**
         * quantity is not checked, so zero or negative counts are stored as given.
         */
        private int quantity;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
