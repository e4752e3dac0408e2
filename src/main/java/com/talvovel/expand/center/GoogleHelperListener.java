package com.talvovel.expand.center;

/**
 * 监听接口
 */
public interface GoogleHelperListener {

    /**
     * 登录成功回调方法
     */
    void onSignInSucceeded();

    /**
     * 登录失败 回调方法
     */
    void onSignInFailed();

}
