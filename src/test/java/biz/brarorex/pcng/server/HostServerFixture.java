package biz.brarorex.pcng.server;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Starts the server in this JVM, as the README's start does, and drives it over HTTP as a browser
 * would: each instance is one browser with its own session.
 */
public class HostServerFixture {

    /**
     * One server for the whole JVM, shared by every instance; the first call to baseUrl starts it.
     */
    private static HostServer _server;

    /**
     * Each instance keeps its own cookies, so each has its own session.
     */
    private final HttpClient _browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    /**
     * Starts the server once on free ports, with the settings and the extension's settings
     * files pointing at those ports instead of the configured ones.
     */
    public static synchronized String baseUrl() throws Exception {
        if (_server == null) {
            Properties settings = ServerConfig.getInstance().getSettings();
            Map<String, String> ports = new LinkedHashMap<>();
            for (String key : new String[] {"server.port", "server.https-port"}) {
                String port = String.valueOf(freePort());
                ports.put("127.0.0.1:" + settings.getProperty(key), "127.0.0.1:" + port);
                System.setProperty(key, port);
            }
            settings.replaceAll((key, value) -> replace(value.toString(), ports));
            Path extensionHome = Files.createDirectories(Path.of("target", "test-lib-ext"));
            try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("lib-ext"))) {
                // Every file in lib-ext is copied as text. Each line of the exact form
                // name.server.port=digits, with nothing around the equals sign, gets its own new
                // port. The rest of the file changes only in its addresses.
                for (Path file : files) {
                    // the card servers' stand-ins listen on free ports too
                    Matcher serverPort = Pattern.compile("(?m)^(\\S+\\.server\\.port)=\\d+$")
                            .matcher(replace(Files.readString(file), ports));
                    StringBuilder copy = new StringBuilder();
                    while (serverPort.find()) {
                        serverPort.appendReplacement(copy, "$1=" + freePort());
                    }
                    Files.writeString(extensionHome.resolve(file.getFileName()), serverPort.appendTail(copy).toString());
                }
            }
            System.setProperty("server.extension-home", extensionHome.toString());
            _server = new HostServer(settings);
            _server.start();
        }
        return "http://127.0.0.1:" + _server.getPort();
    }

    private static String replace(String text, Map<String, String> replacements) {
        for (Map.Entry<String, String> replacement : replacements.entrySet()) {
            text = text.replace(replacement.getKey(), replacement.getValue());
        }
        return text;
    }

    /**
     * Port 0 lets the system choose an unused port. The socket closes on return so the server can
     * bind that port.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public HttpResponse<String> get(String path) throws Exception {
        return follow(_browser.send(HttpRequest.newBuilder(uri(path)).build(),
                HttpResponse.BodyHandlers.ofString()));
    }

    /**
     * Follows redirects as a browser does, which also takes a location with spaces in it.
     */
    private HttpResponse<String> follow(HttpResponse<String> response) throws Exception {
        // HttpClient does not follow redirects by default, so every 3xx is followed here. A 3xx
        // without Location throws NoSuchElementException.
        while (response.statusCode() / 100 == 3) {
            // URI.resolve rejects a raw space, hence the encoding. The location is resolved
            // against the address that answered, and it is always fetched with GET.
            URI location = response.uri().resolve(response.headers().firstValue("Location").orElseThrow().replace(" ", "%20"));
            response = _browser.send(HttpRequest.newBuilder(location).build(), HttpResponse.BodyHandlers.ofString());
        }
        return response;
    }

    public String getBody(String path) throws Exception {
        return get(path).body();
    }

    /**
     * Submits the first form of an application page with its hidden fields and the given values.
     */
    public String submitForm(String page, Map<String, String> values) throws Exception {
        return submit(URI.create(baseUrl() + "/app"), page, values).body();
    }

    /**
     * Submits the first form of a page, its hidden fields and the given values, to its action
     * resolved against the page's address, as a browser does.
     */
    public HttpResponse<String> submit(HttpResponse<String> page, Map<String, String> values) throws Exception {
        return submit(page.uri(), page.body(), values);
    }

    private HttpResponse<String> submit(URI pageUri, String page, Map<String, String> values) throws Exception {
        // A page without a form makes form.start() throw IllegalStateException.
        Matcher form = Pattern.compile("<form[^>]*>").matcher(page);
        form.find();
        Map<String, String> fields = new LinkedHashMap<>();
        // Inputs are read from the first form's tag to the end of the page.
        Matcher input = Pattern.compile("<input[^>]*>").matcher(page.substring(form.start()));
        while (input.find()) {
            Map<String, String> attributes = attributes(input.group());
            if ("hidden".equals(attributes.get("type"))) {
                // The first hidden input with a given name wins, and one without a value is sent
                // empty. The given values then replace these.
                fields.putIfAbsent(attributes.get("name"), attributes.getOrDefault("value", ""));
            }
        }
        fields.putAll(values);
        // A form without an action posts to the page's own address.
        return send(pageUri.resolve(attributes(form.group()).getOrDefault("action", "")).toString(), fields);
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> attributes = new LinkedHashMap<>();
        // Only double-quoted attributes are read. Entities such as &amp; are decoded before the
        // value is sent.
        Matcher attribute = Pattern.compile("([\\w-]+)=\"([^\"]*)\"").matcher(tag);
        while (attribute.find()) {
            attributes.put(attribute.group(1), StringEscapeUtils.unescapeHtml(attribute.group(2)));
        }
        return attributes;
    }

    /**
     * Posts the fields to a path on the server or to a full URL.
     */
    public String post(String path, Map<String, String> fields) throws Exception {
        return send(uri(path).toString(), fields).body();
    }

    /**
     * Posts the fields to the address and follows the redirects, as a browser does.
     */
    public HttpResponse<String> send(String url, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        fields.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        return follow(_browser.send(request, HttpResponse.BodyHandlers.ofString()));
    }

    /**
     * @return the URL of a path on the server, or the URL itself
     */
    private static URI uri(String pathOrUrl) throws Exception {
        // Anything starting with "http" counts as a full URL. Any other text is appended to the
        // base address as it is.
        return URI.create(pathOrUrl.startsWith("http") ? pathOrUrl : baseUrl() + pathOrUrl);
    }

    /**
     * Posts the fields from another local address and returns the status line of the answer.
     */
    public static String postFrom(String address, String path, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        fields.forEach((name, value) -> body.append(body.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)));
        URI server = URI.create(baseUrl());
        // The local end is bound to the given address, so the server sees that address as the
        // client. No cookies are sent.
        try (Socket socket = new Socket(InetAddress.getByName(server.getHost()), server.getPort(), InetAddress.getByName(address), 0)) {
            OutputStream out = socket.getOutputStream();
            // Content-Length counts characters, which equals bytes for the ASCII-encoded body.
            // Connection: close lets readAllBytes end when the server closes.
            out.write(("POST " + path + " HTTP/1.1\r\nHost: " + server.getAuthority() + "\r\nConnection: close\r\n"
                    + "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: " + body.length() + "\r\n\r\n" + body)
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            return new String(in.readAllBytes(), StandardCharsets.US_ASCII).lines().findFirst().orElse("");
        }
    }

    /**
     * Logs in on the Login page and returns the page shown next.
     */
    public String login(String userName) throws Exception {
        String login = getBody("/app?service=page/Login");
        // The leading greedy .* picks the last text input whose type comes before its name.
        // Without one, replaceAll returns the whole page, which is then used as the field name.
        String textField = login.replaceAll("(?s).*<input type=\"text\" name=\"([^\"]*)\".*", "$1");
        return submitForm(login, Map.of(textField, userName));
    }

    /**
     * @return the logged-in user's balance, as the summary page shows it
     */
    public double balance() throws Exception {
        String summary = getBody("/app?service=page/UserSummary");
        // The match is case-sensitive, so "Fake balance: $1.00" does not match, and the greedy .*
        // takes the last match. Commas are dropped, so "1,234.50" gives 1234.5.
        return Double.parseDouble(summary.replaceAll("(?s).*Balance: \\$([0-9.,]+).*", "$1").replace(",", ""));
    }

    /**
     * @return the <code>name=value</code> lines a host action answers, as a map
     */
    public static Map<String, String> parseAnswer(String answer) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : answer.split("\n")) {
            if (line.contains("=")) {
                // Each line is split at the first '=', so a value may hold '='. Trimming also
                // drops a trailing \r, and a repeated name keeps its last value.
                values.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1).trim());
            }
        }
        return values;
    }

    public Map<String, String> action(String pathAndQuery) throws Exception {
        return parseAnswer(getBody("/rpc/host/" + pathAndQuery));
    }

    /**
     * @return the dollar amount the page shows after <code>label: </code>
     */
    public static double amount(String page, String label) {
        Matcher amount = Pattern.compile(Pattern.quote(label) + ": \\$([\\d,.]+)").matcher(page);
        if (!amount.find()) {
            throw new AssertionError(label + " is not on the page: " + page);
        }
        return Double.parseDouble(amount.group(1).replace(",", ""));
    }
}
