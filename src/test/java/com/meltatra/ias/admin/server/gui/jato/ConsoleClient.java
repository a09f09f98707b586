package com.meltatra.ias.admin.server.gui.jato;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test helper: the console's web app in embedded Jetty on a loopback port, a fresh install root
 * with the given instance folders, and one cookie-keeping session driving it over HTTP.
 */
public class ConsoleClient {

    private static String base;

    final File root;
    int status;
    private final HttpClient http =
        HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    public ConsoleClient(String... instances) throws Exception {
        root = Files.createTempDirectory("install").toFile();
        for (String name : instances) {
            new File(root, "instances/" + name).mkdirs();
        }
        System.setProperty("com.sun.aas.installRoot", root.getPath());
        start();
    }

    private static synchronized void start() throws Exception {
        if (base != null) {
            return;
        }
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        Configuration.ClassList.setServerDefault(server).addBefore(
            "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            AnnotationConfiguration.class.getName());
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        app.setParentLoaderPriority(true);
        app.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
            ".*/apache-jsp-[^/]*\\.jar$");
        server.setHandler(app);
        server.start();
        base = "http://127.0.0.1:" + connector.getLocalPort() + "/";
    }

    /** Opens a page (or any path of the web app when it has a dot). */
    public String get(String page) throws Exception {
        return send(HttpRequest.newBuilder(uri(page)).GET());
    }

    /** Posts name/value pairs to a page, as its form does. */
    public String post(String page, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8"))
                .append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return send(HttpRequest.newBuilder(uri(page))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
    }

    /**
     * Submits a page's form as a browser does: its text, hidden and ticked fields and selected
     * options, with the given pairs put over them (a null value leaves the field out).
     */
    public String submit(String html, String... pairs) throws Exception {
        Map<String, String> form = new LinkedHashMap<String, String>();
        Matcher m = Pattern.compile("<input type=\"(?:text|hidden|checkbox)\" name=\"([^\"]*)\" "
            + "value=\"([^\"]*)\"(>| checked)|<select name=\"([^\"]*)\">(?:(?!</select>).)*?"
            + "<option value=\"([^\"]*)\" selected>|<textarea name=\"([^\"]*)\">\n([^<]*)")
            .matcher(html);
        while (m.find()) {
            if (m.group(1) != null
                    && (m.group(3).equals(" checked") || !m.group().contains("checkbox"))) {
                form.put(m.group(1), m.group(2));
            } else if (m.group(4) != null) {
                form.put(m.group(4), m.group(5));
            } else if (m.group(6) != null) {
                form.put(m.group(6), m.group(7));
            }
        }
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        form.values().removeIf(v -> v == null);
        String[] all = new String[form.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> e : form.entrySet()) {
            all[i++] = e.getKey().replace("&quot;", "\"");
            all[i++] = e.getValue().replace("&quot;", "\"").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
        }
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
        action.find();
        return post(action.group(1), all);
    }

    /** Posts an archive as Upload.jsp does. */
    public String upload(String fileName, String type, byte[] archive) throws Exception {
        String b = "----b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"Upload.FileTypeHidden\""
            + "\r\n\r\n" + type + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"file\";"
            + " filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
            .getBytes(StandardCharsets.UTF_8));
        body.write(archive);
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return send(HttpRequest.newBuilder(uri("Upload"))
            .header("Content-Type", "multipart/form-data; boundary=" + b)
            .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())));
    }

    /** Clicks the tree node of that name and returns the page it shows. */
    public String click(String node) throws Exception {
        return post("IndexTree", field(get("IndexTree"), "Node", "\\s*" + Pattern.quote(node)),
            node);
    }

    /** Opens the tree down to the instance, selecting it. */
    public String selectInstance(String name) throws Exception {
        if (!get("IndexTree").contains("    " + name + "\"")) {
            click("Server Instances");
        }
        return click(name);
    }

    /** Ticks the rows of a list page that show these names and presses the button. */
    public String press(String page, String button, String... names) throws Exception {
        String html = get(page);
        String[] pairs = new String[names.length * 2 + 2];
        for (int i = 0; i < names.length; i++) {
            pairs[2 * i] = field(html, "DisplayName", Pattern.quote(names[i]))
                .replace(".DisplayName", ".Select");
            pairs[2 * i + 1] = "true";
        }
        pairs[pairs.length - 2] = page + "." + button;
        pairs[pairs.length - 1] = button;
        return post(page, pairs);
    }

    /** Opens the edit page of the list row with that name. */
    public String open(String page, String name) throws Exception {
        return post(page, field(get(page), "DisplayName", Pattern.quote(name)), name);
    }

    /** The request name of the field called child whose value matches. */
    static String field(String html, String child, String value) {
        Matcher m = Pattern.compile("name=\"([^\"]*\\." + child + ")\" value=\"" + value + "\"")
            .matcher(html);
        if (!m.find()) {
            throw new AssertionError("no " + child + " " + value + " in\n" + html);
        }
        return m.group(1).replace("&quot;", "\"");
    }

    /** The pairs followed by more pairs. */
    static String[] with(String[] pairs, String... more) {
        String[] all = Arrays.copyOf(pairs, pairs.length + more.length);
        System.arraycopy(more, 0, all, pairs.length, more.length);
        return all;
    }

    /** A zip archive holding empty entries of these names. */
    static byte[] archive(String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private URI uri(String page) {
        return URI.create(base + (page.contains(".") ? page : "admin/" + page));
    }

    private String send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> response =
            http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        status = response.statusCode();
        return response.body();
    }
}
