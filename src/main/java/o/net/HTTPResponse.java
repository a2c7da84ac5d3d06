/*
 * Plain holder of one HTTP reply: HTTPConnect fills it through the setters, and callers read back
 * status code, message, headers and body, stored exactly as given.
 */
package o.net;

import java.util.Map;

/**
 * What HTTPConnect read back: the status code and message, the headers and the body.
 */
public class HTTPResponse {

	private int code;
	private String message;
	/**
	 * As HTTPConnectTest shows, the status line sits here under the null key.
	 */
	private Map<String, String> headers;
	private String data;

	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final Map<String, String> getHeaders() {
		return headers;
	}

	public final void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public final String getData() {
		return data;
	}

	public final void setData(String data) {
		this.data = data;
	}

}
