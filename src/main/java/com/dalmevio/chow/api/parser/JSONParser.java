package com.dalmevio.chow.api.parser;

import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioServiceException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Turns a server response body (the whole envelope) into objects.
 */
public interface JSONParser<T> {

    /** The payload as one object; null when the payload is empty. */
    T parser(String body);

    /** The payload (an array) as a list; empty when the payload is empty. */
    ArrayList<T> parserList(String body);

    /** Adds the items of the payload (an array) to the collection. */
    void parserList(String body, Collection<T> collection) throws DalmevioJSONException, DalmevioServiceException;
}
