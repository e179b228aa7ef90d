/*
 * Common base for response models. Both fields are plain getter and setter pairs with no checks,
 * and they default to false and 0 until set.
 */
package com.talratra.guang.base.net;

/**
 * 接口数据模型的基类：是否成功与业务 code。
 */
public class BaseModel {
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
