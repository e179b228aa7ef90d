/*
 * A VolleyError that carries the server's status, business error code, message and raw response
 * body, each set after construction through its setter. The ints stay 0 and the strings null until
 * set.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/**
 * gz 信封接口的错误：状态、业务 code、msg 和原始响应。
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String message) {
        super(message);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // A message from setMessage wins over the constructor's message. With neither, the result
        // is the superclass message, which is null for the no-argument constructor.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
