/*
 * Stand-in for the app's two servers, news.example and questions.example (not the real servers).
 * The app reaches it through the JVM's http.proxyHost and http.proxyPort settings, and the path of
 * each request tells the endpoints apart. Every answer is computed from the tab-separated files in
 * the data folder; error reports are kept in a log.
 *
 * Run: java stubs/server/servers/Servers.java [port]   (from the project folder; port 8080 by default)
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Servers {
	static final String[] QUESTION = { "id", "q", "op1", "op2", "op3", "op4", "op5", "cans", "para", "endid" };

	final HttpServer server;
	final Path data;
	/** The log of error reports, each as the form fields it came with. */
	public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

	public Servers(int port, Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
		form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String answer;
		switch (exchange.getRequestURI().getPath()) {
		case "/and/ldc/news.php":
			answer = products(rows("news.tsv", null), "id", "title", "des");
			break;
		case "/and/common/learn.php":
			List<String[]> questions = new ArrayList<>();
			for (String[] row : rows("questions.tsv", form.get("tid"))) {
				String[] question = new String[QUESTION.length];
				System.arraycopy(row, 1, question, 0, QUESTION.length - 1);
				questions.add(question);
			}
			for (String[] question : questions)
				question[QUESTION.length - 1] = questions.get(questions.size() - 1)[0];
			answer = products(questions, QUESTION);
			break;
		case "/and/common/para.php":
			answer = products(rows("paras.tsv", form.get("id")), "id", "para");
			break;
		case "/and/common/error.php":
			reports.add(form);
			System.out.println("error report: " + form);
			answer = "{\"success\":1}";
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The rows of a data file, or only those whose first field is key when key is not null. */
	List<String[]> rows(String file, String key) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
			String[] row = line.split("\t", -1);
			if (!line.isEmpty() && (key == null || row[0].equals(key)))
				rows.add(row);
		}
		return rows;
	}

	/** {"success":1,"products":[…]} with the rows' fields under the names, or {"success":0} for none. */
	static String products(List<String[]> rows, String... names) {
		if (rows.isEmpty())
			return "{\"success\":0}";
		StringBuilder json = new StringBuilder("{\"success\":1,\"products\":[");
		for (int r = 0; r < rows.size(); r++) {
			json.append(r > 0 ? ",{" : "{");
			for (int n = 0; n < names.length; n++)
				json.append(n > 0 ? "," : "").append(quote(names[n])).append(':').append(quote(rows.get(r)[n]));
			json.append('}');
		}
		return json.append("]}").toString();
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
	}

	static Map<String, String> parse(String encoded) {
		Map<String, String> form = new LinkedHashMap<>();
		if (encoded != null && !encoded.isEmpty())
			for (String pair : encoded.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return form;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Servers servers = new Servers(port, Paths.get("stubs/server/data"));
		System.out.println("servers' stand-in on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + servers.port());
	}
}
