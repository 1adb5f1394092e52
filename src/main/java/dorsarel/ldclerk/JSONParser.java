/*
 * Builds a form-encoded query from name-value pairs, sends it over HttpURLConnection and parses
 * the whole reply body as one JSON object. Any exception is printed and turned into null. This
 * covers encoding, connecting, an HTTP error status and JSON parsing. Every caller checks for that
 * null.
 */
package dorsarel.ldclerk;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request to a server and reads its answer as a JSON object.
 */
public class JSONParser {

	/**
	 * "GET" adds the params to the URL's query, "POST" sends them form-encoded in the body. Returns
	 * null when the request or the parse fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair p : params) {
				if (query.length() > 0)
					query.append('&');
				// Names and values are encoded as UTF-8, so "Answer 7" becomes Answer+7. A null
				// value makes encode throw, and the call returns null.
				query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			if (method.equals("GET") && query.length() > 0)
				url += (url.contains("?") ? "&" : "?") + query;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (method.equals("POST")) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getInputStream();
			// The \A delimiter makes next() return the whole stream as one token. An empty body
			// makes it throw, which gives null.
			String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return new JSONObject(body);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
