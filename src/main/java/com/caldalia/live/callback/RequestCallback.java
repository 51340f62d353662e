package com.caldalia.live.callback;

import com.caldalia.live.bean.ErrorResult;

/**
 * 描述：请求结果回调
 */

public interface RequestCallback<T> {
    /**
     * 请求开始
     */
    void beforeRequest();

    /**
     * 请求成功
     * @param model 返回数据
     */
    void requestSuccess(T model);

    /**
     * 请求出错
     * @param error
     */
    void requestError(ErrorResult error);

    /**
     * 请求结束
     */
    void requestComplete();

}
