/*
 * Reads a user's available credit from a remote service over HTTP and withdraws credit from it, as
 * an ExternalCreditSourceProvider. Each call builds its URL from the configured base URL plus an
 * operation name, sends the API key header through send, and reads the JSON answer with Jackson. A
 * failure to reach the service or to parse its answer is caught and becomes a failed
 * RequestResponse or a null balance, so no IOException reaches the caller. The url setting must be
 * supplied through setConfig before either request is made.
 */
package biz.brarorex.pcng.ext.paymentgateway;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Takes credit from a student's MyStudentAccount account. The service is asked over HTTP, with
 * the API key of this site, for the credit available to a user (<code>GET balance</code>) and to
 * withdraw an amount (<code>POST withdraw</code>); it answers in JSON.
 * Settings: <code>my-student-account.url</code>, <code>my-student-account.api-key</code> and
 * optionally <code>my-student-account.source-name</code>.
 */
public class MyStudentAccountProvider implements ExternalCreditSourceProvider {

	private static final Logger logger = LoggerFactory.getLogger(MyStudentAccountProvider.class);

	private static final String CONFIG_PREFIX = "my-student-account.";
	private static final String CONFIG_URL = CONFIG_PREFIX + "url";
	private static final String CONFIG_API_KEY = CONFIG_PREFIX + "api-key";
	private static final String CONFIG_SOURCE_NAME = CONFIG_PREFIX + "source-name";

	/**
	 * One client is shared by every instance, so OkHttp's connection pool and threads are reused
	 * across requests.
	 */
	private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

	private final ObjectMapper _mapper = new ObjectMapper();

	/**
	 * setConfig replaces these properties wholesale rather than merging; until then they are
	 * empty.
	 */
	private Properties _config = new Properties();

	@Override
	public String getSourceName() {
		return StringUtils.defaultIfEmpty(_config.getProperty(CONFIG_SOURCE_NAME), "My Student Account");
	}

	@Override
	public void setConfig(Properties config) {
		_config = config;
	}

	@Override
	public RequestResponse withdrawCredit(String username, String accountId, String accountName, double amount,
			String topupComment) {
		// A null account id, account name or comment is sent as an empty string. The amount is
		// formatted with two decimals in Locale.US, so the decimal separator is a point.
		FormBody body = new FormBody.Builder()
				.add("username", username)
				.add("accountId", StringUtils.defaultString(accountId))
				.add("accountName", StringUtils.defaultString(accountName))
				.add("amount", GatewayUtils.formatNumber(amount, 2, Locale.US, false))
				.add("comment", StringUtils.defaultString(topupComment))
				.build();
		try {
			JsonNode answer = send(new Request.Builder().url(getUrl("withdraw").build()).post(body));
			// path() yields a missing node rather than null, so an answer without "success" reads
			// as false and one without "message" gives a null message.
			return new RequestResponse(answer.path("success").asBoolean(), answer.path("message").asText(null));
		} catch (IOException e) {
			// Jackson's parse errors are IOExceptions too, so an unparseable answer also lands
			// here.
			logger.error("Unable to withdraw {} for {} from {}", amount, username, getSourceName(), e);
			return new RequestResponse(false, "Unable to reach " + getSourceName() + ": " + e.getMessage());
		}
	}

	@Override
	public Double availableCredit(String username, String accountId, String accountName) {
		HttpUrl url = getUrl("balance").addQueryParameter("username", username)
				.addQueryParameter("accountId", StringUtils.defaultString(accountId))
				.addQueryParameter("accountName", StringUtils.defaultString(accountName)).build();
		try {
			JsonNode answer = send(new Request.Builder().url(url).get());
			// A failed answer and an unreachable service both give null, while a successful answer
			// without "balance" gives 0.0.
			return answer.path("success").asBoolean() ? answer.path("balance").asDouble() : null;
		} catch (IOException e) {
			logger.error("Unable to read the credit of {} from {}", username, getSourceName(), e);
			return null;
		}
	}

	private HttpUrl.Builder getUrl(String operation) {
		// removeEnd drops one trailing slash, so a base ending in "/api/" and one ending in "/api"
		// both give ".../api/withdraw".
		return HttpUrl.get(StringUtils.removeEnd(_config.getProperty(CONFIG_URL), "/") + "/" + operation).newBuilder();
	}

	private JsonNode send(Request.Builder request) throws IOException {
		// try-with-resources closes the response and its body, and a missing api-key setting sends
		// an empty header value. The HTTP status is not checked here, so any answer that has a
		// body is parsed.
		try (Response response = HTTP_CLIENT.newCall(request.header("X-Api-Key", _config.getProperty(CONFIG_API_KEY, "")).build()).execute()) {
			if (response.body() == null) {
				throw new IOException("Empty answer, HTTP status " + response.code());
			}
			return _mapper.readTree(response.body().string());
		}
	}
}
