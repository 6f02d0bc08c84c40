package com.dalmevio.chow.exception;

import java.io.IOException;

/**
 * A request could not be carried out: the connection failed or the server answered with an HTTP error.
 */
public class DalmevioIOException extends RuntimeException {

    public DalmevioIOException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
