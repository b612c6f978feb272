package com.drasabex.app.news.big.util;

/**
 * 字符串回调接口
 */
public interface StringCallback {
    
    /**
     * 成功回调
     * @param result 返回结果
     */
    void onSuccess(String result);
    
    /**
     * 失败回调
     * @param error 错误信息
     */
    void onError(String error);
}
