package com.dalmevio.chow.exception;

/**
 * The server's answer is not the JSON that was expected.
 */
public class DalmevioJSONException extends RuntimeException {

    public DalmevioJSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
