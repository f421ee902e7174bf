package com.calrevia.crderd.app.data.model.news;

/**
 * NewsBean模型变量bean
 */
public class MsgVarBean {
}
