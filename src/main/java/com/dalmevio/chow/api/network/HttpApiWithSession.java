/*
 * Runs requests through the session-aware base class and turns each response into the forms
 * HttpApi promises. Most variants go through doHttpRequestString, which reads the whole body into
 * a string, and then hand that string to a parser or unwrap it. Downloads instead stream the body
 * into the app's cache directory. Checked failures are rethrown either wrapped in
 * DalmevioIOException or unchanged through sneakyThrow.
 */
package com.dalmevio.chow.api.network;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.dalmevio.chow.api.parser.AbstractJSONParser;
import com.dalmevio.chow.api.parser.JSONParser;
import com.dalmevio.chow.api.parser.TitleStringParser;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.dalmevio.chow.util.StringUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpApiWithSession extends AbstractHttpApi {

	/**
	 * Only used to locate the cache directory for downloads.
	 */
	private Context context;

	public HttpApiWithSession(AndroidHttpClient mClient, String sessionId, Context context) {
		super(mClient, sessionId);
		this.context = context;
	}

	@Override
	public String doHttpRequestDownloadFile(HttpRequestBase httpRequest, String extension,
                                            HttpProgressListener listener) {
		HttpEntity httpEntity = getResponseEntity(httpRequest);
		File f = null;
		File dir = StorageUtils.getCacheDirectory(context, true);
		// The name is the MD5 of the full request URI plus the extension, so the same URL and
		// extension always map to the same cache file, and different query parameters give a
		// different name.
		String filename = StringUtils.md5(httpRequest.getURI().toString()) + "." + extension;
		f = new File(dir, filename);
		long totalSize = httpEntity.getContentLength();
		// a cached file of the same size counts as already downloaded
		if (f.exists()) {
			// HttpEntity reports a negative length when the size is unknown, which never equals an
			// existing file's length, so such a file is deleted and fetched again.
			if (f.length() == totalSize) {
				return f.getPath();
			}
			f.delete();
		}
		FileOutputStream os;
		try {
			os = new FileOutputStream(f);
		}
		catch (FileNotFoundException e) {
			// The FileNotFoundException leaves unwrapped, even though the method declares no
			// checked exceptions.
			throw HttpApiWithSession.<RuntimeException>sneakyThrow(e);
		}
		InputStream is = null;
		try {
			is = httpEntity.getContent();
			long count = 0;
			int n = 0;
			byte[] buffer = new byte[1024];
			// Progress fires after each read of up to 1024 bytes with the running total; when
			// every read fills the buffer, a 2500-byte body gives calls at 1024, 2048 and 2500.
			while ((n = is.read(buffer)) != -1) {
				os.write(buffer, 0, n);
				count += n;
				if (listener != null) {
					listener.progress(count, totalSize);
				}
			}
			if (listener != null)
				listener.finish();
		}
		catch (IOException e) {
			// Removes the partial file so a truncated body is not left under this URL's cache
			// name.
			f.delete();
			throw new DalmevioIOException(e);

		}
		finally {
			// Errors from close are swallowed, so they never replace the returned path or the
			// DalmevioIOException thrown above; the file is closed even when the response fails to.
			try {
				if (is != null)
					is.close();
			}
			catch (IOException e) {
			}
			try {
				if (os != null)
					os.close();
			}
			catch (IOException e) {
			}
		}
		return f.getPath();
	}

	@Override
	public InputStream doHttpRequestInputStream(HttpRequestBase httpRequest) {
		return getResponseStream(httpRequest);
	}

	@Override
	public <T> ArrayList<T> doHttpRequestList(HttpRequestBase request, JSONParser<T> parser) {
		return parser.parserList(doHttpRequestString(request));
	}

	@Override
	public <T> void doHttpRequestList(HttpRequestBase request, JSONParser<T> parser, Collection<T> items)
                                                                                                          throws DalmevioJSONException, DalmevioServiceException {
		parser.parserList(doHttpRequestString(request), items);
	}

	@Override
	public <T> T doHttpRequestObject(HttpRequestBase request, JSONParser<T> parser) {
		return parser.parser(doHttpRequestString(request));
	}

	@Override
	public String doHttpRequestObjectString(HttpRequestBase httpRequest, String title) {
		return doHttpRequestObject(httpRequest, new TitleStringParser(title));
	}

	@Override
	public String doHttpRequestString(HttpRequestBase httpRequest) {
		String response = null;
		InputStream is = getResponseStream(httpRequest);
		try {
			response = StringUtils.convertStreamToString(is);
		}
		finally {
			// Unlike the download path, a failure while closing here is wrapped and thrown.
			if (is != null)
				try {
					is.close();
				}
				catch (IOException e) {
					throw new DalmevioIOException(e);
				}
		}
		return response;
	}

	@Override
	public JSONObject doHttpRequestWrapJson(HttpRequestBase httpRequest) {
		try {
			return new JSONObject(doHttpRequestWrapString(httpRequest));
		}
		catch (JSONException e) {
			throw HttpApiWithSession.<RuntimeException>sneakyThrow(e);
		}
	}

	@Override
	public String doHttpRequestWrapString(HttpRequestBase httpRequest) {
		return AbstractJSONParser.parserWrapString(doHttpRequestString(httpRequest));
	}

	// rethrows a checked exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The RuntimeException return type lets callers write throw sneakyThrow(e), so the
		// compiler sees that branch end; the method itself never returns normally.
		throw (T) throwable;
	}
}
