/*
 * Tests HttpApiWithSession under Robolectric, against StubServer and against a local JDK
 * HttpServer that fails on purpose. Each test starts from TestApp.reset() and gets a new client
 * from setUp. The shared listener records every progress pair and counts finish calls, so the
 * download tests check progress through those records. The download test first uploads a file with
 * createHttpPostWithFile and doHttpRequestWrapString, then fetches it from the URL in the JSON
 * reply. The last test goes through the application's API object instead of the field, so it
 * covers the path from a server error to the caller.
 */
package com.dalmevio.chow.api.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.http.AndroidHttpClient;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.sun.net.httpserver.HttpServer;

import chowstub.StubServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpApiWithSessionTest {

    private HttpApiWithSession http;
    /**
     * Each entry is {done, total} in call order. The download test clears it between its two
     * calls, so the second call can be checked on its own.
     */
    private final List<long[]> progress = new ArrayList<>();
    /**
     * Counts finish() calls. A good download must leave it at 1, and a broken one at 0.
     */
    private int finished;

    private final HttpApi.HttpProgressListener listener = new HttpApi.HttpProgressListener() {
        @Override
        public void progress(long done, long total) {
            progress.add(new long[]{done, total});
        }

        @Override
        public void finish() {
            finished++;
        }
    };

    @Before
    public void setUp() {
        TestApp.reset();
        // Built after TestApp.reset(), so every test's client starts from the state the reset
        // leaves.
        http = new HttpApiWithSession(AndroidHttpClient.newInstance("test"), null, RuntimeEnvironment.getApplication());
    }

    /**
     * Overwrites any cache file with the same name. Byte i holds (byte) i, so the content repeats
     * every 256 bytes: index 256 is 0 again and index 300 is 44. This gives the download test real
     * content to compare byte for byte.
     */
    private File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) i;
        }
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void multipartUploadReportsEachPartUpToTheTotal() throws Exception {
        File big = file("big.bin", 10000);
        File small = file("small.bin", 5000);
        final List<long[]> reports = new ArrayList<>();
        // Two parts of 10000 and 5000 bytes, so reports should say 2 parts and a total of 15000.
        NameValuePair[] files = {new BasicNameValuePair("a", big.getPath()), new BasicNameValuePair("b", small.getPath())};
        // The extra pair sends kind=test, and the assertion below expects the reply URL to contain
        // files/test_, which matches that value.
        String body = http.doHttpRequestWrapString(http.createHttpPostWithFile(StubServer.baseUrl() + "data/upload", files,
                new ProgressInterface() {
                    @Override
                    public void setProgress(int part, int parts, long done, long total) {
                        reports.add(new long[]{part, parts, done, total});
                    }
                }, new BasicNameValuePair("kind", "test")));

        assertTrue(new JSONObject(body).getString("url").contains("files/test_"));
        long last = 0;
        // Every report must carry 2 parts and the combined total of 15000, not the size of its own
        // file. Done must never fall and never pass 15000, so it counts across both parts rather
        // than restarting per file.
        for (long[] r : reports) {
            assertEquals(2, r[1]);
            assertEquals(15000, r[3]);
            assertTrue("progress never goes back or past the total", r[2] >= last && r[2] <= 15000);
            last = r[2];
        }
        // The final report belongs to part 2, and its done value has reached the full 15000.
        assertEquals(2, reports.get(reports.size() - 1)[0]);
        assertEquals(15000, last);
    }

    @Test
    public void downloadReportsProgressAndReusesTheCachedFile() throws Exception {
        File source = file("plan.bin", 5000);
        NameValuePair[] files = {new BasicNameValuePair("file", source.getPath())};
        // The upload puts a real 5000-byte file on StubServer, and the URL for the download is
        // read from the upload's JSON reply.
        String url = new JSONObject(http.doHttpRequestWrapString(
                http.createHttpPostWithFile(StubServer.baseUrl() + "data/upload", files))).getString("url");

        String path = http.doHttpRequestDownloadFile(new HttpGet(url), "bin", listener);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(path).toPath()));
        assertEquals(1, finished);
        // The last progress pair is {5000, 5000}: done and total both equal the file size.
        assertEquals(5000, progress.get(progress.size() - 1)[0]);
        assertEquals(5000, progress.get(progress.size() - 1)[1]);

        // Only progress is cleared. Finished still being 1 afterwards shows the cached path did
        // not call finish again.
        progress.clear();
        assertEquals(path, http.doHttpRequestDownloadFile(new HttpGet(url), "bin", listener));
        assertTrue("a cached file of the same size is not downloaded again", progress.isEmpty());
        assertEquals(1, finished);
    }

    @Test
    public void brokenDownloadRemovesThePartialFile() throws Exception {
        // a server that announces 100000 bytes and closes after 3000
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            // Declares a Content-Length of 100000 but writes only 3000 bytes, so the client reads
            // a body that ends early.
            exchange.sendResponseHeaders(200, 100000);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[3000]);
            out.flush();
            // Stopping the server from inside the handler ends the connection in the middle of the
            // body.
            exchange.getHttpContext().getServer().stop(0);
        });
        broken.start();
        // The server was bound to port 0, so the system chose a free port, read back here. The
        // path ends in .apk to match the "apk" argument.
        String url = "http://127.0.0.1:" + broken.getAddress().getPort() + "/big.apk";
        try {
            http.doHttpRequestDownloadFile(new HttpGet(url), "apk", listener);
            fail("the broken download must fail");
        } catch (DalmevioIOException expected) {
            // The expected cache file is the StorageUtils cache directory plus md5(url) and the
            // .apk suffix. After the failure it must not exist, and finish must never have been
            // called.
            File dir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication(), true);
            assertFalse(new File(dir, com.dalmevio.chow.util.StringUtils.md5(url) + ".apk").exists());
            assertEquals(0, finished);
        } finally {
            // Stopped again here as well, so the server also goes down if the handler never ran.
            broken.stop(0);
        }
    }

    @Test
    public void serverFailureMessageReachesTheCaller() {
        try {
            // Goes through the app's API with an id the server does not know. The server's message
            // must arrive unchanged as the exception message.
            EallApplication.getInstance().getApi().getBuyDetail("no-such-house");
            fail();
        } catch (DalmevioServiceException e) {
            assertEquals("房源不存在", e.getMessage());
        }
    }
}
