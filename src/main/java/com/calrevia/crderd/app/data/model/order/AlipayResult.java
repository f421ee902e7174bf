package com.calrevia.crderd.app.data.model.order;

import java.util.Map;

import lombok.Getter;

/**
 * The result map of an Alipay payment: its status code ("9000" is paid), result and memo.
 */
@Getter
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
