// Stand-in for android.net.http.AndroidHttpClient (removed from Android; absent from android-all 15): hands on to Apache HttpClient 4.5.
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Only the members the app calls: newInstance, execute and close. Like the Android class it keeps
 * no cookies and does not follow redirects. Only plain http is registered (the servers here are
 * local), which also keeps HttpClient's SSL classes, clashing with android-all's copies, unloaded.
 */
public final class AndroidHttpClient {

    private static final int CONNECT_TIMEOUT_MS = 20 * 1000;
    private static final int SOCKET_TIMEOUT_MS = 60 * 1000;

    private final CloseableHttpClient delegate;

    private AndroidHttpClient(CloseableHttpClient delegate) {
        this.delegate = delegate;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();
        PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(registry);
        manager.setMaxTotal(20);
        manager.setDefaultMaxPerRoute(10);
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setSocketTimeout(SOCKET_TIMEOUT_MS)
                .setRedirectsEnabled(false)
                .build();
        CloseableHttpClient client = HttpClientBuilder.create()
                .setConnectionManager(manager)
                .setDefaultRequestConfig(config)
                .setUserAgent(userAgent)
                .disableCookieManagement()
                .disableAuthCaching()
                .build();
        return new AndroidHttpClient(client);
    }

    /** Runs the request; the caller reads (and so releases) the response entity. */
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return delegate.execute(request);
    }

    public void close() {
        try {
            delegate.close();
        } catch (IOException ignored) {
        }
    }
}
