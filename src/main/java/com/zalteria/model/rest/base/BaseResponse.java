package com.zalteria.model.rest.base;

/**
 * Envelope of every REST reply: {"code", "token", "message", "data"}. Gson fills the fields; the
 * code-only constructor builds the object posted for an HTTP error (the status) or a failed call
 * (2000), which leaves token, message and data null.
 */
public class BaseResponse<T> {
    public Integer code;
    public String token;
    public String message;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(Integer code) {
        this.code = code;
    }
}
