/*
 * A Volley error that also carries the server's business error code and message.
 */
package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误：code 不是期望值时带上 code 和 msg。
 */
public class YGServerError extends VolleyError {
    private int errorCode;
    private String message;

    public YGServerError() {
    }

    public YGServerError(String message) {
        super(message);
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // The no-arg constructor leaves message null, so the message falls back to Volley's own;
        // setMessage after construction replaces what callers see.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
