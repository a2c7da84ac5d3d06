/*
 * Sends GET and POST requests through HttpURLConnection under a settable User-Agent and returns
 * the status code, message, headers and body as an HTTPResponse. Both methods run the same steps:
 * open the connection, set the method and agent, send the body for POST, then read status, headers
 * and body in that order.
 */
package o.net;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HTTPConnect {

	private String userAgent;

	public HTTPConnect(String userAgent) {
		this.userAgent = userAgent;
	}

	public HTTPConnect() {
		// The default agent is "Java/" plus the specification version, for example "Java/17".
		this("Java/" + System.getProperty("java.specification.version"));
	}

	public HTTPResponse get(String url) throws IOException {
		URL urlObj = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();

		connection.setRequestMethod("GET");
		connection.setRequestProperty("User-Agent", userAgent);

		var response = new HTTPResponse();
		// Reading the response code is what sends the request and waits for the reply.
		response.setCode(connection.getResponseCode());
		response.setMessage(connection.getResponseMessage());

		Map<String, List<String>> headerFields = connection.getHeaderFields();
		Map<String, String> headerMap = new HashMap<>();
		for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
			// Repeated headers are joined with commas, so two Set-Cookie values become "a=1,b=2".
			// The status line sits under the null key, which HashMap accepts.
			headerMap.put(entry.getKey(), String.join(",", entry.getValue()));
		}

		response.setHeaders(headerMap);

		var data = new StringBuilder();
		// getInputStream throws IOException for error statuses such as 404, so the method then
		// throws instead of returning the code it already read.
		try (var bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// readLine drops line breaks, so a body of "a\nb" is stored as "ab".
				data.append(line);
			}
		}
		response.setData(data.toString());

		return response;
	}

	public HTTPResponse post(String url, String data) throws IOException {
		URL urlObj = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();

		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", userAgent);
		// Output has to be enabled before getOutputStream is called. The body is written and the
		// stream closed before the response code is requested.
		connection.setDoOutput(true);

		try (DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream())) {
			// The body is sent as UTF-8, so every char reaches the server.
			outputStream.write(data.getBytes(StandardCharsets.UTF_8));
			outputStream.flush();
		}

		var response = new HTTPResponse();
		response.setCode(connection.getResponseCode());
		response.setMessage(connection.getResponseMessage());

		Map<String, List<String>> headerFields = connection.getHeaderFields();
		Map<String, String> headerMap = new HashMap<>();
		for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
			headerMap.put(entry.getKey(), String.join(",", entry.getValue()));
		}
		response.setHeaders(headerMap);

		var responseData = new StringBuilder();
		try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				responseData.append(line);
			}
		}
		response.setData(responseData.toString());

		return response;
	}

	public final String getUserAgent() {
		return userAgent;
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

}
