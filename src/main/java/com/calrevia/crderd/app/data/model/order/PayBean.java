/*
 * Payment payload mapped by Jackson. Each field carries @JsonProperty with its JSON key, so the
 * wire names stay fixed even if a Java field is renamed. It identifies the business order and
 * type, the payment order and mode, the third-party platform, and a body string, and it does no
 * processing of its own.
 */
package com.calrevia.crderd.app.data.model.order;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PayBean {
    @JsonProperty("bizOrderNo")
    private String bizOrderNo;

    @JsonProperty("bizType")
    private String bizType;

    /**
     * Free-form text passed along with the payment. No format is imposed here, and null is
     * allowed.
     */
    @JsonProperty("body")
    private String body;

    @JsonProperty("payMode")
    private String payMode;

    @JsonProperty("payOrderNo")
    private String payOrderNo;

    /**
     * A primitive long. If the JSON omits thirdExpireTime, Jackson leaves it at 0, so 0 cannot be
     * told apart from an absent value.
     */
    @JsonProperty("thirdExpireTime")
    private long thirdExpireTime;

    @JsonProperty("thirdPlatform")
    private String thirdPlatform;

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getBizType() {
        return bizType;
    }

    public String getBody() {
        return body;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public long getThirdExpireTime() {
        return thirdExpireTime;
    }

    public String getThirdPlatform() {
        return thirdPlatform;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setThirdExpireTime(long thirdExpireTime) {
        this.thirdExpireTime = thirdExpireTime;
    }

    public void setThirdPlatform(String thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }
}
