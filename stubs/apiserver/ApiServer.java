// Stand-in for the app's API host and for its purifier devices: a small working server bound to
// 127.0.0.1. Over HTTP it answers every endpoint the app posts to under /api/index.php/ (the
// Retrofit interface model/UserServer plus upload/photo, user_info/user_post and
// device/device_update) from in-memory state and the data file, serves uploaded files back
// under /files/<name> and the latest version's package under /index.php/updan. On the device port it plays the purifiers (see DeviceEnd).
//
// Run it from the project root (the data file path is relative to it), after compiling:
//   mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.arguments=8080,7071
// or, with the compiled classes and the Gson jar:
//   java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.0/gson-2.8.0.jar \
//        apiserver.ApiServer 8080 7071
// Arguments: HTTP port (default 8080), device port (default 7071). System property
// weather.server.data names the data file (default stubs/apiserver/data.json).
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    /** One endpoint: computes the reply (a JSON-able object) for one call. */
    interface Endpoint {
        Object handle(Call call);
    }

    static final String API_PREFIX = "/api/index.php/";
    static final String FILES_PREFIX = "/files/";
    static final String UPDATE_PATH = "/index.php/updan";

    private final HttpServer http;
    private final DeviceEnd deviceEnd;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Integer> sessionCalls = new ConcurrentHashMap<>();

    private ApiServer(int httpPort, int devicePort) throws IOException {
        Data data = Data.load(Data.defaultPath());
        store = new Store(data, Files.createTempDirectory("apiserver-files"));
        Account.register(routes, store);
        Weather.register(routes, store);
        Photos.register(routes, store);
        Devices.register(routes, store);
        Air.register(routes, store);

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "apiserver-http");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        deviceEnd = new DeviceEnd(store, loopback, devicePort);
        http.start();
        deviceEnd.start();
    }

    /**
     * Starts the server on 127.0.0.1. A port of 0 takes any free port; the getters tell which.
     */
    public static ApiServer start(int httpPort, int devicePort) throws IOException {
        return new ApiServer(httpPort, devicePort);
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getDevicePort() {
        return deviceEnd.getPort();
    }

    /** The phone's SMS inbox: the last code sent to this phone for this purpose, or null. */
    public String lastCode(String purpose, String phone) {
        synchronized (store) {
            Store.Code code = store.codes.get(purpose + ":" + phone);
            return code == null ? null : code.code;
        }
    }

    /** The last suggestion this user sent that the server kept, or null. */
    public String lastSuggestion(String userId) {
        synchronized (store) {
            String last = null;
            for (Store.Suggestion suggestion : store.suggestions) {
                if (suggestion.userId.equals(userId)) {
                    last = suggestion.content;
                }
            }
            return last;
        }
    }

    /** How many calls came back with this session's cookie after the one that opened it. */
    public int callsInSession(String id) {
        return sessionCalls.getOrDefault(id, 0);
    }

    public void stop() {
        http.stop(0);
        deviceEnd.stop();
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int devicePort = args.length > 1 ? Integer.parseInt(args[1]) : 7071;
        ApiServer server = start(httpPort, devicePort);
        System.out.println("API server on http://127.0.0.1:" + server.getHttpPort() + API_PREFIX);
        System.out.println("Device end on 127.0.0.1:" + server.getDevicePort());
        System.out.println("Point the app at it with -Dweather.host=127.0.0.1 -Dweather.port="
                + server.getHttpPort() + " -Dweather.device.port=" + server.getDevicePort()
                + " -Dweather.update.url=http://127.0.0.1:" + server.getHttpPort() + UPDATE_PATH);
        Object forever = new Object();
        synchronized (forever) {
            while (true) {
                forever.wait();
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES_PREFIX)) {
                serveFile(exchange, path.substring(FILES_PREFIX.length()));
                return;
            }
            if (path.equals(UPDATE_PATH)) {
                serveUpdate(exchange);
                return;
            }
            String session = session(exchange);
            if (!path.startsWith(API_PREFIX)) {
                send(exchange, 404, Reply.fail("0404", "接口不存在"));
                return;
            }
            String endpointName = trimSlashes(path.substring(API_PREFIX.length()));
            Endpoint endpoint = routes.get(endpointName);
            if (endpoint == null) {
                send(exchange, 404, Reply.fail("0404", "接口不存在"));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + getHttpPort();
            }
            Call call = new Call(endpointName, host, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            Object reply;
            try {
                synchronized (store) {
                    reply = endpoint.handle(call);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.fail("0500", "服务器错误");
            }
            if (reply instanceof Map) {
                System.out.println("[api] " + endpointName + " -> " + ((Map<?, ?>) reply).get("returnNo")
                        + (session == null ? "" : " (new session)"));
            }
            send(exchange, 200, reply);
        } finally {
            exchange.close();
        }
    }

    /**
     * Hands out a PHPSESSID cookie to a caller that does not send a known one, as the real host
     * does; the app keeps the first Set-Cookie it sees. Returns the new id, or null.
     */
    private String session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String known = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                part = part.trim();
                if (part.startsWith("PHPSESSID=")) {
                    known = part.substring("PHPSESSID=".length());
                }
            }
        }
        if (known != null && store.touchSession(known)) {
            sessionCalls.merge(known, 1, Integer::sum);
            return null;
        }
        String id = store.newSession();
        exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + id + "; path=/");
        return id;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = store.storedFile(name);
        if (file == null) {
            send(exchange, 404, Reply.fail("0404", "文件不存在"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", contentType(bytes));
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * The latest version from the data file as a package download: a zip archive (as an APK is)
     * whose one entry names the version.
     */
    private void serveUpdate(HttpExchange exchange) throws IOException {
        Data.Version latest = store.data.version;
        if (latest == null) {
            send(exchange, 404, Reply.fail("0404", "文件不存在"));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((latest.code + " " + latest.name + "\n" + latest.info + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"update-" + latest.name + ".apk\"");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** The image type from the file's first bytes (uploads keep whatever name the app gave). */
    private static String contentType(byte[] bytes) {
        if (bytes.length >= 4 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        } else if (bytes.length >= 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            return "image/gif";
        } else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        } else if (bytes.length >= 12 && bytes[0] == 'R' && bytes[8] == 'W' && bytes[9] == 'E' && bytes[10] == 'B') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, Object reply) throws IOException {
        byte[] bytes = Reply.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }
}
