/*
 * Builds HTTP requests and runs them on the AndroidHttpClient and session id given at
 * construction, turning I/O failures and statuses of 400 or more into DalmevioIOException.
 * Subclasses build a request with createHttpGet, createHttpPost or createHttpPostWithFile, then
 * run it with getResponseStream or getResponseEntity. getResponseStream goes through
 * getResponseEntity, so every request run through either gets the session cookie and the status
 * check. Null pairs are dropped in every builder through toList.
 */
package com.dalmevio.chow.api.network;

import android.net.http.AndroidHttpClient;

import com.dalmevio.chow.exception.DalmevioIOException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Builds GET, form POST and multipart POST requests and runs them on the shared client.
 * An HTTP status of 400 or more, or a failed connection, becomes a DalmevioIOException.
 */
public abstract class AbstractHttpApi implements HttpApi {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ContentType TEXT_UTF_8 = ContentType.create("text/plain", UTF_8);

    private final AndroidHttpClient mHttpClient;
    /** Sent as the Cookie header when set. */
    private final String sessionId;

    public AbstractHttpApi(AndroidHttpClient httpClient, String sessionId) {
        this.mHttpClient = httpClient;
        this.sessionId = sessionId;
    }

    /** Runs the request and returns the response entity (never null). */
    protected HttpEntity getResponseEntity(HttpRequestBase httpRequest) {
        // A null or empty session id sends no Cookie header; setHeader replaces any Cookie header
        // the request already carried.
        if (sessionId != null && sessionId.length() > 0) {
            httpRequest.setHeader("Cookie", sessionId);
        }
        HttpResponse response;
        try {
            response = mHttpClient.execute(httpRequest);
        } catch (IOException e) {
            // Aborting releases the connection held by the failed request before the exception
            // leaves.
            httpRequest.abort();
            throw new DalmevioIOException(e);
        }
        StatusLine status = response.getStatusLine();
        HttpEntity entity = response.getEntity();
        if (status.getStatusCode() >= 400) {
            // The error body is consumed so the connection can be reused; the message then reads
            // like "HTTP 404 Not Found: " followed by the request URI.
            EntityUtils.consumeQuietly(entity);
            throw new DalmevioIOException(new IOException("HTTP " + status.getStatusCode() + " "
                    + status.getReasonPhrase() + ": " + httpRequest.getURI()));
        }
        // A response without a body yields an empty entity, so callers never need a null check.
        if (entity == null) {
            return new org.apache.http.entity.ByteArrayEntity(new byte[0]);
        }
        return entity;
    }

    /** Runs the request and returns the response body; the caller closes it. */
    protected InputStream getResponseStream(HttpRequestBase httpRequest) {
        HttpEntity entity = getResponseEntity(httpRequest);
        try {
            InputStream in = entity.getContent();
            // getContent may return null, so an empty stream stands in; the caller still owns and
            // closes whatever is returned.
            return in != null ? in : new ByteArrayInputStream(new byte[0]);
        } catch (IOException e) {
            httpRequest.abort();
            throw new DalmevioIOException(e);
        }
    }

    @Override
    public HttpPost createHttpPost(String url, NameValuePair... params) {
        HttpPost post = new HttpPost(url);
        // The form body is UTF-8 URL-encoded; with no non-null params it is an empty form.
        post.setEntity(new UrlEncodedFormEntity(toList(params), UTF_8));
        return post;
    }

    @Override
    public HttpGet createHttpGet(String url, NameValuePair... values) {
        List<NameValuePair> list = toList(values);
        if (list.isEmpty()) {
            return new HttpGet(url);
        }
        String query = URLEncodedUtils.format(list, UTF_8);
        // No '?' in the URL adds "?", a trailing '?' or '&' adds nothing, otherwise "&". For
        // example "a?x=1" with b=2 gives "a?x=1&b=2", and "a" gives "a?b=2".
        String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return new HttpGet(url + sep + query);
    }

    @Override
    public HttpPost createHttpPostWithFile(String url, NameValuePair[] files, NameValuePair... values) {
        // Same multipart request without upload progress.
        return createHttpPostWithFile(url, files, null, values);
    }

    @Override
    public HttpPost createHttpPostWithFile(String url, NameValuePair[] files, ProgressInterface progressInterface,
                                           NameValuePair... values) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
                .setCharset(UTF_8);
        if (files != null) {
            // One helper serves every file part of this request, so progress can run across all
            // parts; a null progressInterface is passed through as is.
            ProgressHelper helper = new ProgressHelper(progressInterface);
            for (NameValuePair file : files) {
                // File pairs that are null or have a null value are skipped, not sent as empty
                // parts.
                if (file != null && file.getValue() != null) {
                    helper.builderPart(builder, file);
                }
            }
        }
        for (NameValuePair value : toList(values)) {
            // A null text value is sent as an empty string, so the field is still present.
            builder.addTextBody(value.getName(), value.getValue() == null ? "" : value.getValue(), TEXT_UTF_8);
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(builder.build());
        return post;
    }

    // drops null pairs
    private static List<NameValuePair> toList(NameValuePair[] pairs) {
        // Always returns a new list, empty when the array is null or holds only nulls.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (pairs != null) {
            for (NameValuePair pair : pairs) {
                if (pair != null) {
                    list.add(pair);
                }
            }
        }
        return list;
    }
}
