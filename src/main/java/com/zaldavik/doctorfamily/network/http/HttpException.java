package com.zaldavik.doctorfamily.network.http;

/**
 * Failure while turning data into or out of JSON, or while fetching it.
 */
public class HttpException extends Exception {

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
