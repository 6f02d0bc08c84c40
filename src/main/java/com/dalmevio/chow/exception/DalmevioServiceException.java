package com.dalmevio.chow.exception;

/**
 * The server refused the request; the message is the server's own text.
 */
public class DalmevioServiceException extends RuntimeException {

    /** The envelope status of a token the server no longer accepts. */
    public static final int STATUS_TOKEN_INVALID = 3;

    private final int status;

    public DalmevioServiceException(int status, String message) {
        super(message);
        this.status = status;
    }

    public boolean isTokenInvalid() {
        return status == STATUS_TOKEN_INVALID;
    }
}
