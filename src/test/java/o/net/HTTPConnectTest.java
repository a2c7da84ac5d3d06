/*
 * Tests HTTPConnect against an in-process HTTP server on a free local port. Its echo handler
 * records the request's User-Agent and body and answers with a header and two lines. The tests
 * check GET and POST results, the User-Agent sent, UTF-8 bodies, and error statuses arriving as
 * IOException.
 */
package o.net;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HTTPConnectTest {

    static HttpServer server;
    static String url;
    /**
     * Volatile because the handler writes these on the server's threads while the tests read them
     * on their own.
     */
    static volatile String body;
    static volatile String userAgent;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, read back into url once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with two lines, the second being the request's body.
        server.createContext("/echo", exchange -> {
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = ("got\n" + body).getBytes();
            exchange.getResponseHeaders().add("X-Echo", "yes");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void getReturnsTheServersAnswer() throws IOException {
        HTTPResponse response = new HTTPConnect().get(url + "/echo");
        assertEquals(200, response.getCode());
        assertEquals("OK", response.getMessage());
        assertEquals("yes", response.getHeaders().get("X-echo"));
        assertEquals("HTTP/1.1 200 OK", response.getHeaders().get(null));
        // The body's lines are joined with no separator, so got plus an empty body reads got, and
        // the POST below reads gota=1&b=2.
        assertEquals("got", response.getData());
        assertEquals("Java/" + System.getProperty("java.specification.version"), userAgent);
    }

    @Test
    void postSendsItsBodyAndUserAgent() throws IOException {
        HTTPResponse response = new HTTPConnect("tester/1").post(url + "/echo", "a=1&b=2");
        assertEquals("a=1&b=2", body);
        assertEquals("tester/1", userAgent);
        assertEquals(200, response.getCode());
        assertEquals("gota=1&b=2", response.getData());
        new HTTPConnect().post(url + "/echo", "name=Zoë €");
        // Non-ASCII text survives the trip, as the server decodes the body as UTF-8.
        assertEquals("name=Zoë €", body);
    }

    @Test
    void errorStatusReachesTheCallerAsAnException() {
        // No context is registered for /missing, so the server answers with an error status.
        assertThrows(IOException.class, () -> new HTTPConnect().get(url + "/missing"));
        assertThrows(IOException.class, () -> new HTTPConnect().post(url + "/missing", "x"));
    }
}
