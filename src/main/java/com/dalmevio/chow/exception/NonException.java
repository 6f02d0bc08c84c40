package com.dalmevio.chow.exception;

/**
 * The server has no data for the request.
 */
public class NonException extends RuntimeException {

    public NonException(String message) {
        super(message);
    }
}
