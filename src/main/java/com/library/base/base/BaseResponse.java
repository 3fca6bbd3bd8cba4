/*
 * Read-only holder of a reply's code, message and typed data; it has no setters.
 */
package com.library.base.base;

/**
 * The back end's envelope: {"code":..,"message":..,"data":..}.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
