package bankserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bankserver.BankServer.Response;

/**
 * Stand-in for the bank's push registration server (config.properties' serverUrl, push/register):
 * it takes the JSON the app posts after a Baidu push bind and keeps each device's channelId/userId.
 * Answers {"code":0} when stored, {"code":1,...} when the ids or the operation are missing, and
 * {"code":9003} (server busy) while tests have it busy.
 */
public final class PushEndpoints {
	/** channelId -> userId of the registered devices. */
	public static final Map<String, String> registered = new ConcurrentHashMap<String, String>();
	/** Every body posted, in order. */
	public static final List<String> posts = new CopyOnWriteArrayList<String>();
	/** How many of the next registrations answer 9003 (busy); tests set it. */
	public static volatile int busy;

	static void register(BankServer server) {
		server.routes.put("push/register", request -> {
			posts.add(request.body);
			if (busy > 0) {
				busy--;
				return Response.json("{\"code\":9003,\"msg\":\"busy\"}");
			}
			String channelId = field(request.body, "channelId"), userId = field(request.body, "userId");
			if (channelId.isEmpty() || userId.isEmpty() || !"1001".equals(field(request.body, "operType"))) {
				return Response.json("{\"code\":1,\"msg\":\"channelId, userId and operType 1001 are required\"}");
			}
			registered.put(channelId, userId);
			return Response.json("{\"code\":0}");
		});
	}

	// A string field of a flat JSON object
	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}
}
