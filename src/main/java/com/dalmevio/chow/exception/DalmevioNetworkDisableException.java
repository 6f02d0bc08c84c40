package com.dalmevio.chow.exception;

/**
 * The device has no network connection.
 */
public class DalmevioNetworkDisableException extends RuntimeException {

    public DalmevioNetworkDisableException() {
        super("network disabled");
    }
}
