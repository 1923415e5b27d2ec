/*
 * Checks the SDK's HTTP request task against a JDK HttpServer that starts on a free loopback port
 * before each test and stops after it. The server has four paths: an echo of method, body and one
 * header; a single redirect; a redirect to itself; and a gzip-encoded body. Each test builds a
 * RequestTask and hands it to run, which blocks until the task's callback puts its ResponseDTO on
 * a queue. The test then checks that result, or its body text through body.
 */
package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvimex.sdk.ext.ResponseDTO;
import com.norvimex.sdk.network.bean.Http;
import com.norvimex.sdk.network.task.RequestTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

public class NetworkKitTest {
    private HttpServer server;
    /**
     * Set only after start, once the port is known. The redirect handlers read it when a request
     * arrives, so they see the final value.
     */
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Replies with "METHOD body header" joined by single spaces. With no body and no
            // X-Game header this is "POST  null": two spaces, and the text null from string
            // concatenation.
            reply(exchange, 200, exchange.getRequestMethod() + " " + body + " " + exchange.getRequestHeaders().getFirst("X-Game"));
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().set("Location", base + "/end");
            reply(exchange, 302, "");
        });
        server.createContext("/end", exchange -> reply(exchange, 200, "arrived"));
        server.createContext("/loop", exchange -> {
            exchange.getResponseHeaders().set("Location", base + "/loop");
            reply(exchange, 302, "");
        });
        server.createContext("/gzip", exchange -> {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write("unzipped body".getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            try (OutputStream out = exchange.getResponseBody()) {
                zipped.writeTo(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body; 0 would instead announce a chunked
        // body.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the task through the kit and waits for its callback. */
    private static ResponseDTO run(RequestTask task) throws InterruptedException {
        BlockingQueue<ResponseDTO> results = new LinkedBlockingQueue<>();
        task.connectionTimeout(5000).readTimeout(5000).setCallBack(results::add).autoRun();
        // Waits at most 30 seconds, so a task that never calls back fails with "no callback"
        // instead of hanging.
        ResponseDTO result = results.poll(30, TimeUnit.SECONDS);
        assertTrue("no callback", result != null);
        return result;
    }

    private static String body(ResponseDTO dto) {
        // The assertion message is the response data, so a failed request shows what came back
        // instead of a bare failure.
        assertTrue(String.valueOf(dto.getData()), dto.beOK());
        return new String(((Http) dto.getData()).getContent(), StandardCharsets.UTF_8);
    }

    @Test
    public void postSendsItsParamsAndHeaders() throws Exception {
        ResponseDTO dto = run(RequestTask.me().asPost().requestURL(base + "/echo")
                .paramsMap("b", "2").paramsMap("a", "玩家").header("X-Game", "7"));
        // The expected body lists a before b although b was added first, and carries the Chinese
        // value as raw UTF-8 text.
        assertEquals("POST a=玩家&b=2 7", body(dto));
        assertEquals("POST  null", body(run(RequestTask.me().asPost().requestURL(base + "/echo"))));
    }

    @Test
    public void aRedirectIsFollowedToItsLocation() throws Exception {
        assertEquals("arrived", body(run(RequestTask.me().asGet().requestURL(base + "/moved"))));
    }

    @Test
    public void aRedirectLoopEndsInAFailureAtTheLimit() throws Exception {
        // The loop never reaches a 200, so with a limit of three redirects the task is expected to
        // give up with an error.
        ResponseDTO dto = run(RequestTask.me().asGet().requestURL(base + "/loop").redirectCount(3));
        assertTrue(dto.beError());
    }

    @Test
    public void aGzipBodyIsReadUnzipped() throws Exception {
        // No method is chosen here, so this runs with the task's default; the gzip handler answers
        // any method.
        assertEquals("unzipped body", body(run(RequestTask.me().requestURL(base + "/gzip"))));
    }
}
