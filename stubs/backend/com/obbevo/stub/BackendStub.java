// Stand-in for the app's server: a small backend on localhost (REST under /v1 and /v2, POST /graphql,
// generated placeholder images, uploaded photos, font files, and the last SMS code at /stub/sms/<phone>).
// Data lives in memory, seeded from seed.json; nothing leaves this machine.
package com.obbevo.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final GraphQLApi graphql;
    /**
     * dispatch tries these in registration order, and the first route whose path and method both
     * match answers the request.
     */
    private final List<Route> routes = new ArrayList<>();

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    /** Runs the stand-in alone: {@code BackendStub [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + stub.baseUrl()
                + " (run the app with -Dobbevo.baseUrl=" + stub.baseUrl() + ")");
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Read back from the bound socket, so when port 0 was asked this holds the port the system
        // actually picked.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The store is seeded before any route exists, so no handler can run against empty data.
        store = new Store(baseUrl, JsonParser.parseString(resource("seed.json")).getAsJsonObject());
        graphql = new GraphQLApi(store, resource("schema.graphqls"));
        new RestApi(store, this);
        route("POST", "/graphql", false, graphql::execute);
        route("GET", "/images/{}/{}.png", false, r -> new Raw("image/png", png(r.param(1), r.param(2))));
        // The response type is taken from the stored photo record's "_type" field; an unknown
        // photo id answers 404 through found.
        route("GET", "/files/photos/{}", false, r -> new Raw(Store.str(found(store.photos.get(r.id(1))), "_type"), store.photoBytes.get(r.id(1))));
        route("GET", "/files/fonts/{}.ttf", false, r -> new Raw("font/ttf", fontFile(r.id(1))));
        route("GET", "/stub/sms/{}", false, r -> found(store.lastSms(r.param(1))));
        // Every path reaches handle, which does its own routing.
        server.createContext("/", this::handle);
        // Daemon threads let a test JVM exit without anyone calling stop.
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        // HttpServer requires the executor to be set before start.
        server.setExecutor(executor);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Stops at once, without waiting for exchanges in progress, and interrupts the worker threads.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- routing ----

    /** A failed request: the status and message go back to the client (GraphQL: as an error). */
    static final class Failure extends RuntimeException {
        /**
         * The HTTP status sent back, for example 400, 401, 404 or 405.
         */
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * A handler result that is sent as these exact bytes with this content type, instead of being
     * serialised to JSON.
     */
    record Raw(String type, byte[] bytes) {}

    /**
     * With auth true, dispatch refuses the request with 401 when no user matched the Authorization
     * header.
     */
    private record Route(String method, Pattern pattern, boolean auth, Function<Req, Object> handler) {}

    /** Registers a handler; each {} in the path matches one path segment. */
    void route(String method, String path, boolean auth, Function<Req, Object> handler) {
        // The path is quoted literally, and each {} closes the quote, inserts a capture group and
        // reopens it: "/images/{}/{}.png" becomes \Q/images/\E([^/]+)\Q/\E([^/]+)\Q.png\E, so
        // group 1 is the size, group 2 the colour, and the dot matches only a dot.
        String regex = ("\\Q" + path + "\\E").replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    static final class Req {
        final String method;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String contentType;
        final JsonObject user;
        /**
         * Set by dispatch just before the handler runs; param and id read their groups from it.
         */
        Matcher path;

        Req(HttpExchange exchange, JsonObject user) throws IOException {
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                // For a repeated key only the first value is kept, and a key without "=" maps to
                // "": "?a=1&a=2&b" gives a=1 and b="".
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.putIfAbsent(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            // The whole body is read here, while handle holds the store lock.
            body = exchange.getRequestBody().readAllBytes();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            this.user = user;
        }

        String param(int group) {
            // Path groups come from the raw path, so they are still percent-encoded; a plus is
            // protected first because URLDecoder would turn it into a space, so "+15551234" stays
            // "+15551234".
            return decode(path.group(group).replace("+", "%2B"));
        }

        long id(int group) {
            try {
                return Long.parseLong(param(group));
            } catch (NumberFormatException e) {
                // A non-numeric id is treated as a resource that does not exist, not as a bad
                // request.
                throw new Failure(404, "Not found.");
            }
        }

        String q(String name) {
            return query.get(name);
        }

        Integer qInt(String name) {
            String value = query.get(name);
            try {
                // A missing or empty parameter gives null, so callers can apply their own default.
                return value == null || value.isEmpty() ? null : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw new Failure(400, name + " must be a number.");
            }
        }

        JsonObject json() {
            try {
                // Malformed text, an array, a primitive and an empty body all end in the same 400
                // below.
                JsonElement element = JsonParser.parseString(new String(body, UTF_8));
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new Failure(400, "A JSON object body is required.");
        }

        String owner() {
            // Needs a matched user; dispatch guarantees one only for routes registered with auth
            // true.
            return user.get("id").getAsString();
        }

        /** Multipart form-data parts by name: [content type, bytes]. */
        Map<String, Object[]> parts() {
            // The boundary may be quoted or bare and ends at a quote or semicolon; a missing
            // Content-Type is matched as "" and so answers 400.
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (!boundary.find()) throw new Failure(400, "A multipart body is required.");
            Map<String, Object[]> parts = new HashMap<>();
            // Decoding as ISO-8859-1 maps each byte to one char, so getBytes(ISO_8859_1) below
            // gives back the original bytes of binary uploads.
            for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                // The preamble and the closing "--" piece have no blank line after headers and are
                // skipped.
                if (split < 0) continue;
                String headers = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                // Content runs from after the blank line to before the CRLF that precedes the next
                // boundary; Math.max keeps the end from falling before the start on a truncated
                // part.
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (name.find()) {
                    // A part without a content-type header counts as text/plain, and a later part
                    // with the same name replaces an earlier one.
                    parts.put(name.group(1), new Object[] {type.find() ? type.group(1) : "text/plain", content.getBytes(ISO_8859_1)});
                }
            }
            return parts;
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Req req;
            // Looking up the user, reading the body and running the handler all happen under the
            // store lock, so concurrent requests see the in-memory data one at a time; only the
            // response is written outside it.
            synchronized (store) {
                req = new Req(exchange, store.userByAuthorization(auth));
                result = dispatch(req, exchange.getRequestURI().getRawPath());
            }
            // A handler that returns null produces 204 with no body.
            if (result == null) status = 204;
        } catch (Failure failure) {
            status = failure.status;
            // Failures go back as {"detail": message} with their own status; any other runtime
            // exception becomes 500 with the exception's text.
            result = Store.obj("detail", failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = Store.obj("detail", String.valueOf(e));
        }
        byte[] bytes = result instanceof Raw raw ? raw.bytes() : result == null ? new byte[0] : GSON.toJson(result).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof Raw raw ? raw.type() : "application/json; charset=utf-8");
        // A length of -1 tells HttpServer there is no body, which a 204 must not have.
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        if (status != 204) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object dispatch(Req req, String path) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            // Authentication is checked only once path and method both match, so an unknown path
            // answers 404 or 405 even without credentials.
            if (route.auth && req.user == null) throw new Failure(401, "Authentication credentials were not provided.");
            req.path = matcher;
            return route.handler.apply(req);
        }
        // 405 when some route had this path but none had this method, otherwise 404.
        throw new Failure(pathKnown ? 405 : 404, pathKnown ? "Method not allowed." : "Not found.");
    }

    static <T> T found(T value) {
        if (value == null) throw new Failure(404, "Not found.");
        return value;
    }

    static String resource(String name) throws IOException {
        InputStream resource = BackendStub.class.getResourceAsStream(name);
        // The classpath copy is preferred; otherwise the file is read relative to the working
        // directory, and if neither exists the IOException reaches the caller.
        try (InputStream in = resource != null ? resource : Files.newInputStream(Path.of("stubs/backend/com/obbevo/stub", name))) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    private byte[] fontFile(long id) {
        JsonObject font = found(store.fonts.get(id));
        try {
            // The font record's "file" field is used as a filesystem path, so a relative path
            // resolves against the working directory.
            return Files.readAllBytes(Path.of(font.get("file").getAsString()));
        } catch (IOException e) {
            throw new Failure(404, "Font file missing: " + font.get("file").getAsString());
        }
    }

    // ---- placeholder images: a solid colour PNG of the asked size, e.g. /images/640x640/e57373.png ----

    static byte[] png(String geometry, String hex) {
        Matcher size = Pattern.compile("(\\d{1,4})x(\\d{1,4})").matcher(geometry);
        // Sizes of one to four digits and exactly six hex digits are accepted; anything else
        // answers 404 like an unknown path.
        if (!size.matches() || !hex.matches("[0-9a-fA-F]{6}")) throw new Failure(404, "Not found.");
        // Each side is capped at 2000 pixels, which bounds the memory one request can take.
        int width = Math.min(Integer.parseInt(size.group(1)), 2000), height = Math.min(Integer.parseInt(size.group(2)), 2000);
        int rgb = Integer.parseInt(hex, 16);
        // Each scanline starts with filter byte 0 (none) followed by RGB triples: for
        // 640x640/e57373 the row is 1921 bytes, each pixel being 0xe5, 0x73, 0x73.
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        // DeflaterOutputStream writes zlib-format data, the format PNG's IDAT chunk requires;
        // closing it flushes the last block.
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) deflater.write(row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Bit depth 8 and colour type 2 (truecolour RGB); the three trailing bytes stay zero,
        // meaning the standard compression, filter and no interlacing.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        // The CRC covers the chunk type and data but not the length field, as PNG specifies.
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        // ByteBuffer writes big-endian, the byte order PNG uses for lengths and CRCs.
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
