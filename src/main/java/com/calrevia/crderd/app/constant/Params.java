/*
 * Lists string keys whose values match their field names exactly, including mixed case such as
 * goodsIdStr and recommendTypeEnum, so each name reads the same in code and in the string it
 * stands for.
 */
package com.calrevia.crderd.app.constant;

public interface Params {
    String id = "id";
    String payStatus = "payStatus";
    String status = "status";
    String page = "page";
    String size = "size";
    String orderId = "orderId";
    String searchText = "searchText";
    String categoryId = "categoryId";
    String categoryCode = "categoryCode";
    String tagIds = "tagIds";
    String data = "data";

    String type = "type";
    String recommendTypeEnum = "recommendTypeEnum";
    String slideShowStatus = "slideShowStatus";

    String goodsId = "goodsId";
    String goodsNum = "goodsNum";
    String payWay = "payWay";
    String goodsPrice = "goodsPrice";
    String orderNo = "orderNo";
    String goodsIdStr = "goodsIdStr";

    String queryType = "queryType";
}
