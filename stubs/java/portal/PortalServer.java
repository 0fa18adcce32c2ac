package portal;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the portal web API server the app calls at <server>/api/v5lite/user/...
 * (the real server cannot be had here). Data: stubs/data/portal.json.
 */
public class PortalServer {

	/** Volatile tokens issued by action_start, with the room each one enters. */
	private static final Map<String, JsonObject> sTokens = new ConcurrentHashMap<String, JsonObject>();

	/** The room a volatile token was issued for, or null for a token this server never issued. */
	public static JsonObject roomOfToken(String token) {
		return token == null ? null : sTokens.get(token);
	}
}
