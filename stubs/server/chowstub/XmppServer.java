// Stand-in for the app's XMPP server (domain 203.0.113.10, port 5222, which can't be had): Apache Vysper 0.7
// in-process on 127.0.0.1, plain TCP with SASL PLAIN, in-memory accounts and offline storage.
package chowstub;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.DefaultWriteRequest;
import org.apache.mina.core.write.WriteRequest;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.StanzaLoggingFilter;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.StanzaWriteInfo;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.MemoryOfflineStorageProvider;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;

/**
 * The XMPP server for tests and the start. ensureStarted() starts it once (per class loader, i.e. per
 * Robolectric sandbox) on a free loopback port and points the app at it through the system properties
 * chow.xmpp_host / chow.xmpp_port. Accounts: addUser(localpart, password), also before the start.
 * Needs xmpp-test.jks on the test class path (made by pom.xml's antrun in generate-test-resources).
 */
public final class XmppServer {

    /** The app's XMPP domain (service name); JIDs are localpart@203.0.113.10. */
    public static final String DOMAIN = "203.0.113.10";

    private static XMPPServer server;
    private static MemoryStorageProviderRegistry storage;
    private static int port;
    private static final Map<String, String> users = new LinkedHashMap<>();

    private XmppServer() {
    }

    /** Starts the server if needed, sets chow.xmpp_host/chow.xmpp_port and returns the port. */
    public static synchronized int ensureStarted() {
        if (server == null) {
            try {
                start();
            } catch (Exception e) {
                throw new IllegalStateException("XMPP stand-in did not start", e);
            }
        }
        System.setProperty("chow.xmpp_host", "127.0.0.1");
        System.setProperty("chow.xmpp_port", String.valueOf(port));
        return port;
    }

    /** Adds (or re-adds with a new password) the account localpart@203.0.113.10; "x@host" is taken as "x". */
    public static synchronized void addUser(String localpart, String password) {
        int at = localpart.indexOf('@');
        if (at >= 0) localpart = localpart.substring(0, at);
        users.put(localpart, password);
        if (server != null) register(localpart, password);
    }

    public static synchronized int port() {
        return port;
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
        storage = null;
    }

    private static void start() throws Exception {
        int p;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            p = s.getLocalPort();
        }
        MemoryStorageProviderRegistry reg = new MemoryStorageProviderRegistry();
        // without it messages to offline users are dropped
        reg.add(new MemoryOfflineStorageProvider());
        XMPPServer x = new XMPPServer(DOMAIN);
        x.setStorageProviderRegistry(reg);
        x.addEndpoint(new LoopbackTcpEndpoint(p));
        // start() builds its SSLContext eagerly: a keystore is needed although TLS is never offered
        InputStream jks = XmppServer.class.getResourceAsStream("/xmpp-test.jks");
        if (jks == null) throw new IllegalStateException("xmpp-test.jks not on the test class path");
        x.setTLSCertificateInfo(jks, "testpass");
        x.start();
        server = x;
        storage = reg;
        port = p;
        for (Map.Entry<String, String> e : users.entrySet()) register(e.getKey(), e.getValue());
        System.out.println("[chowstub] XMPP " + DOMAIN + " on 127.0.0.1:" + port);
    }

    private static void register(String localpart, String password) {
        AccountManagement am = (AccountManagement) storage.retrieve(AccountManagement.class);
        try {
            EntityImpl jid = EntityImpl.parseUnchecked(localpart + "@" + DOMAIN);
            if (am.verifyAccountExists(jid)) am.changePassword(jid, password);
            else am.addUser(jid, password);
        } catch (Exception e) {
            throw new IllegalStateException("cannot add XMPP user " + localpart, e);
        }
    }

    /**
     * Vysper 0.7 writes an XML prolog in front of whichever stanza goes out first on a session, which on
     * loopback can be a reply other than the stream header; Smack then fails the login. Only the stream
     * header keeps the prolog.
     */
    static final class StreamPrologRaceFix extends IoFilterAdapter {
        @Override
        public void filterWrite(NextFilter next, IoSession session, WriteRequest req) throws Exception {
            Object m = req.getMessage();
            if (m instanceof StanzaWriteInfo) {
                StanzaWriteInfo info = (StanzaWriteInfo) m;
                if (info.isWriteProlog() && !"stream".equals(info.getStanza().getName())) {
                    req = new DefaultWriteRequest(new StanzaWriteInfo(info.getStanza(), false),
                            req.getFuture(), req.getDestination());
                }
            }
            next.filterWrite(session, req);
        }
    }

    /** Vysper answers SASL only after STARTTLS: each session starts as if already encrypted (plain TCP). */
    static final class PlainXmppIoHandler extends XmppIoHandlerAdapter {
        @Override
        public void sessionCreated(IoSession session) throws Exception {
            super.sessionCreated(session);
            ((SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER))
                    .setState(SessionState.ENCRYPTED);
        }
    }

    /** Vysper's TCPEndpoint bound to loopback only (the original binds every interface). */
    static final class LoopbackTcpEndpoint implements Endpoint {
        private final int port;
        private ServerRuntimeContext ctx;
        private NioSocketAcceptor acceptor;

        LoopbackTcpEndpoint(int port) {
            this.port = port;
        }

        @Override
        public void setServerRuntimeContext(ServerRuntimeContext ctx) {
            this.ctx = ctx;
        }

        @Override
        public void start() throws IOException {
            NioSocketAcceptor a = new NioSocketAcceptor();
            DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
            chain.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            chain.addLast("loggingFilter", new StanzaLoggingFilter());
            chain.addLast("streamPrologRaceFix", new StreamPrologRaceFix());
            a.setFilterChainBuilder(chain);
            XmppIoHandlerAdapter h = new PlainXmppIoHandler();
            h.setServerRuntimeContext(ctx);
            a.setHandler(h);
            a.setReuseAddress(true);
            a.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            acceptor = a;
        }

        @Override
        public void stop() {
            if (acceptor != null) {
                acceptor.unbind();
                acceptor.dispose();
            }
        }
    }
}
