package com.calrevia.crderd.app.data.model.order;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * The parameters of a WeChat Pay request, as the server signs them.
 */
@Getter
@Setter
public class WeChatPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packages;
    private String noncestr;
    private String timestamp;
    private String sign;
}
