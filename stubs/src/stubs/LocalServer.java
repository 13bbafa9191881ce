/*
 * Base of the service replacements in stubs/ (the translation service and the reports service,
 * which cannot be reached here): a small HTTP server on 127.0.0.1.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public abstract class LocalServer {

    private final HttpServer mServer;

    /**
     * Binds to 127.0.0.1 on the given port (0 picks a free one).
     */
    protected LocalServer(int aPort) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", aPort), 0);
        mServer.createContext("/", anExchange -> {
            try {
                handle(anExchange);
            } finally {
                anExchange.close();
            }
        });
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    protected abstract void handle(HttpExchange anExchange) throws IOException;

    protected static void send(HttpExchange anExchange, int aStatus, String aContentType, byte[] aBody) throws IOException {
        anExchange.getResponseHeaders().set("Content-Type", aContentType);
        anExchange.sendResponseHeaders(aStatus, aBody.length);
        try (OutputStream out = anExchange.getResponseBody()) {
            out.write(aBody);
        }
    }
}
