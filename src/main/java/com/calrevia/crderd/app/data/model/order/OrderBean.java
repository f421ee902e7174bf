/*
 * Holds one order record: buyer, organization, business period, amounts, payment and third-party
 * details, plus the list of goods bought. Both this class and its nested goods class implement
 * Serializable, so a whole order, goods included, can travel as one serialized object. The data is
 * only stored and returned, with no checks. The one derived value is getPayPrice, which formats
 * payAmount through MoneyUtils each time it is called. Amounts are ints and times are longs. The
 * meaning and unit of each amount or time are left to the code that fills the bean and to
 * MoneyUtils.
 */
package com.calrevia.crderd.app.data.model.order;

import com.calrevia.crderd.app.utils.MoneyUtils;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    /**
     * Fixed serialization id. Changing it makes previously serialized OrderBean data fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -5250666889824774829L;


    private long bizEndTime;
    private String bizOrderNo;
    private long bizStartTime;
    private String bizType;
    private String bizTypeName;
    private Object buyerFlag;
    private String buyerName;
    private String buyerPhone;
    private int buyerUserId;
    private boolean effective;
    private long expireTime;
    /**
     * The ext-prefixed amounts are separate from oriAmount and payAmount. No method here relates
     * the four amounts, so any discount arithmetic happens in the caller.
     */
    private int extDiscount;
    private int extOriAmount;
    private int id;
    private int invoiceId;
    private int isSycn;
    private String ofType;
    private String orderStatus;
    private String orderTitle;
    private String orgCode;
    private int orgId;
    private String orgName;
    /**
     * oriAmount and payAmount are kept apart. Only payAmount feeds the formatted price from
     * getPayPrice.
     */
    private int oriAmount;
    private int payAmount;
    private String payMode;
    private String payOrderNo;
    private long payTime;
    private long sysCreateTime;
    private long sysTs;
    private Object sysUpdateTime;
    private String thirdOrderNo;
    private String thirdPlatform;
    /**
     * Null until setBuyerCompanyList is called. The setter stores the caller's list reference as
     * is, so later edits to that list show through this bean.
     */
    private List<String> buyerCompanyList;
    /**
     * The goods lines of the order. Like the other lists, it stays null until set, so callers that
     * iterate it must handle null.
     */
    private List<GoodsListBean> goodsList;

    private boolean addApp;//是否增购

    public long getBizEndTime() {
        return bizEndTime;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public long getBizStartTime() {
        return bizStartTime;
    }

    public String getBizType() {
        return bizType;
    }

    public String getBizTypeName() {
        return bizTypeName;
    }

    public List<String> getBuyerCompanyList() {
        return buyerCompanyList;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getExtDiscount() {
        return extDiscount;
    }

    public int getExtOriAmount() {
        return extOriAmount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public int getIsSycn() {
        return isSycn;
    }

    public String getOfType() {
        return ofType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getOriAmount() {
        return oriAmount;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    /**
     * There is no payPrice field. The string is rebuilt from the current payAmount on every call,
     * so it follows any later setPayAmount, and the exact formatting is whatever
     * MoneyUtils.formatMoney produces for that int.
     */
    public String getPayPrice(){
        return MoneyUtils.formatMoney(payAmount);
    }

    public long getPayTime() {
        return payTime;
    }

    public long getSysCreateTime() {
        return sysCreateTime;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public String getThirdPlatform() {
        return thirdPlatform;
    }

    /**
     * Primitive flag, so it reads false until setAddApp(true) is called.
     */
    public boolean isAddApp() {
        return addApp;
    }

    /**
     * Primitive flag, false by default. Nothing in this class derives it from expireTime or the
     * business times.
     */
    public boolean isEffective() {
        return effective;
    }

    public void setAddApp(boolean addApp) {
        this.addApp = addApp;
    }

    public void setBizEndTime(long bizEndTime) {
        this.bizEndTime = bizEndTime;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setBizStartTime(long bizStartTime) {
        this.bizStartTime = bizStartTime;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public void setBuyerCompanyList(List<String> buyerCompanyList) {
        this.buyerCompanyList = buyerCompanyList;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtDiscount(int extDiscount) {
        this.extDiscount = extDiscount;
    }

    public void setExtOriAmount(int extOriAmount) {
        this.extOriAmount = extOriAmount;
    }

    /**
     * Stores the given list by reference without copying. Passing null makes getGoodsList return
     * null again.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Keeps the int exactly as passed. No value range is enforced here.
     */
    public void setIsSycn(int isSycn) {
        this.isSycn = isSycn;
    }

    public void setOfType(String ofType) {
        this.ofType = ofType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOriAmount(int oriAmount) {
        this.oriAmount = oriAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setSysCreateTime(long sysCreateTime) {
        this.sysCreateTime = sysCreateTime;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setThirdPlatform(String thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }




    /**
     * Static nested class for one goods line. Because it does not hold a reference to an outer
     * OrderBean, it can be built and serialized on its own, and it carries its own serialization
     * id for that reason.
     */
    public static class GoodsListBean implements Serializable {
        private static final long serialVersionUID = -229396376952328534L;

        /**
         * Per-line amounts mirror the order-level ones: a current price, an original price, and
         * the ext pair. No relation between them is checked, for example that goodsPrice is not
         * above goodsOriPrice.
         */
        private int extDiscount;
        private int extGoodsOriPrice;
        /**
         * The start and end times of this line are independent of the order's bizStartTime and
         * bizEndTime. No ordering between the two times is enforced.
         */
        private long goodsEndTime;
        private String goodsName;
        private int goodsOriPrice;
        private int goodsPrice;
        private long goodsStartTime;
        private String goodsType;
        private String goodsVal;
        /**
         * A plain int with no lower bound. Zero or negative values are stored as given.
         */
        private int quantity;

        public int getExtDiscount() {
            return extDiscount;
        }

        public int getExtGoodsOriPrice() {
            return extGoodsOriPrice;
        }

        public long getGoodsEndTime() {
            return goodsEndTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsOriPrice() {
            return goodsOriPrice;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public long getGoodsStartTime() {
            return goodsStartTime;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsVal() {
            return goodsVal;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setExtDiscount(int extDiscount) {
            this.extDiscount = extDiscount;
        }

        public void setExtGoodsOriPrice(int extGoodsOriPrice) {
            this.extGoodsOriPrice = extGoodsOriPrice;
        }

        public void setGoodsEndTime(long goodsEndTime) {
            this.goodsEndTime = goodsEndTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsOriPrice(int goodsOriPrice) {
            this.goodsOriPrice = goodsOriPrice;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsStartTime(long goodsStartTime) {
            this.goodsStartTime = goodsStartTime;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsVal(String goodsVal) {
            this.goodsVal = goodsVal;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
