package com.zaldavik.doctorfamily.network.exception;

/**
 * A response whose code is not 200. The message is the code in decimal (e.g. "1051"), which is
 * what HttpSubscriber parses and switches on.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The code alone: HttpSubscriber hands e.toString() to onError as the message, and the list
     * models compare that message with "1021", "404" and "1000".
     */
    @Override
    public String toString() {
        return getMessage();
    }
}
