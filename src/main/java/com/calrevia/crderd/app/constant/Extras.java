/*
 * Defines shared string keys; each value is its field name in lower case, so a key's text can be
 * read straight from its constant.
 */
package com.calrevia.crderd.app.constant;

public interface Extras {
    String DATA_KEY = "data_key";
    String DATA_BEAN = "data_bean";
    String DATA_BEAN2 = "data_bean2";
    String DATA_LIST = "data_list";
    String DATA_RESULT = "data_result";
    String DATA_BLN = "data_bln";
    String DATA_STATUS = "data_status";
    String DATA_ID = "data_id";
    String DATA_REQUEST = "data_request";
    String DATA_TYPE = "data_type";
    String DATA_TITLE = "data_title";
    String DATA_FLAG = "data_flag";
    String DATA_URL = "data_url";
    String DATA_PARAMS = "data_params";
    String DATA_OTHER_ID = "data_other_id";
    String DATA_CODE = "data_code";
    String DATA_CHANNEL = "data_channel";
    String DATA_INT = "data_int";
    /**
     * CHAT_NO_COUNT and CHAT_DELETE drop the DATA_ prefix but follow the same lower-case rule.
     */
    String CHAT_NO_COUNT = "chat_no_count";
    String CHAT_DELETE = "chat_delete";

    //空间类型
    String DATA_SPACE_TYPE = "data_space_type";
}
