/*
 * Declares the network layer's contract. Builders create GET, POST and multipart file POST
 * requests, and executors return a response in one of several forms: a stream, a string, an
 * unwrapped string or JSON object, one parsed object, a parsed list, or the local path of a
 * downloaded file. Parsing is handed to a JSONParser given with each call, and
 * HttpProgressListener carries byte counts for transfers.
 */
package com.dalmevio.chow.api.network;

import com.dalmevio.chow.api.parser.JSONParser;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioServiceException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONObject;

public interface HttpApi {
	/**
	 * Receives a running byte count and the expected total as a transfer proceeds, then one finish
	 * call when it completes.
	 */
	public interface HttpProgressListener {

		public void progress(long progress, long total);

		public void finish();

	}

	public HttpPost createHttpPostWithFile(String url, NameValuePair[] files, NameValuePair... values);

	public HttpPost createHttpPostWithFile(String url, NameValuePair[] files, ProgressInterface progressInterface,
                                           NameValuePair... values);

	public HttpPost createHttpPost(String url, NameValuePair... params);

	public HttpGet createHttpGet(String url, NameValuePair... values);

	public InputStream doHttpRequestInputStream(HttpRequestBase httpRequest);

	public String doHttpRequestString(HttpRequestBase httpRequest);

	public String doHttpRequestObjectString(HttpRequestBase httpRequest, String title);

	public <T> T doHttpRequestObject(HttpRequestBase request, JSONParser<T> parser);

	public String doHttpRequestWrapString(HttpRequestBase httpRequest);

	public JSONObject doHttpRequestWrapJson(HttpRequestBase httpRequest);

	public <T> ArrayList<T> doHttpRequestList(HttpRequestBase request, JSONParser<T> parser);

	/**
	 * Fills the caller's collection rather than returning a new list, and declares the checked
	 * errors it may raise.
	 */
	public <T> void doHttpRequestList(HttpRequestBase request, JSONParser<T> parser, Collection<T> collection)
                                                                                                              throws DalmevioJSONException, DalmevioServiceException;

	public abstract String doHttpRequestDownloadFile(HttpRequestBase httpRequest, String extension,
                                                     HttpProgressListener listener);
}
