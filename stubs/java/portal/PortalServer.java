package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the portal web API server the app calls at <server>/api/v5lite/user/...
 * (the real server cannot be had here). Data: stubs/data/portal.json (accounts with their
 * passwords, plan and rooms; rooms with PIN, meeting setting, role and that role's permissions).
 * start() serves it on localhost port 80 (the app's SERVERNAME setting "http://localhost").
 * Sessions are issued at login and checked by every later action; action_start issues the
 * volatile tokens the conference library checks at Login (roomOfToken).
 */
public class PortalServer {

	public static final String DATA_FILE = "stubs/data/portal.json";
	private static final String USER_PATH = "/api/v5lite/user/";
	private static final String MEETING_PATH = USER_PATH + "meeting/";
	/** The token map lives in the system properties so every class loader of the JVM sees it. */
	private static final String TOKENS = "portal.PortalServer.tokens";

	static final int ERROR_ACTION = 100;
	static final int ERROR_LOGIN = 301;
	static final int ERROR_PLAN = 310;
	static final int ERROR_PIN = 320;
	static final int ERROR_SESSION = 401;
	static final int ERROR_ROOM = 404;
	static final int ERROR_PORTAL_API = 14000;

	private static JsonObject sData;

	/** A login: its account (null after a PIN login) and the rooms it may use. */
	private static class Session {
		final JsonObject account;
		final Set<String> rooms = new LinkedHashSet<String>();

		Session(JsonObject account) {
			this.account = account;
		}
	}

	private static final Map<String, Session> sSessions = new HashMap<String, Session>();
	/** Meeting id of each room, given at its first action_start. */
	private static final Map<String, String> sMeetings = new HashMap<String, String>();

	/** Serves the portal on localhost:80; later calls in the same JVM do nothing. */
	public static void start() throws IOException {
		synchronized (System.getProperties()) {
			if (tokens() != null) {
				return;
			}
			HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 80), 0);
			server.createContext(USER_PATH, PortalServer::handle);
			server.start();
			System.getProperties().put(TOKENS, new ConcurrentHashMap<String, String[]>());
		}
	}

	/** The room a volatile token was issued for, or null for a token this server never issued. */
	public static JsonObject roomOfToken(String token) {
		String[] entry = token == null || tokens() == null ? null : tokens().get(token);
		return entry == null ? null : find("rooms", "room_id", entry[0]);
	}

	/** Token -> {room id, session, holder's name}. */
	@SuppressWarnings("unchecked")
	private static Map<String, String[]> tokens() {
		return (Map<String, String[]>) System.getProperties().get(TOKENS);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new LinkedHashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			int eq = pair.indexOf('=');
			query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
		String path = exchange.getRequestURI().getPath();
		JsonObject answer = path.equals(USER_PATH) || path.equals(MEETING_PATH) ? answer(path.equals(MEETING_PATH), query) : null;
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JsonObject answer(boolean meetingPath, Map<String, String> q) {
		String action = "";
		for (String key : q.keySet()) {
			if (key.startsWith("action_")) {
				action = key;
			}
		}
		if ((action.equals("action_start") || action.equals("action_get_meeting_setting")) != meetingPath) {
			return error(ERROR_ACTION, "Unknown action");
		}
		if (action.equals("action_login")) {
			return login(q.get("id"), q.get("pw"));
		}
		if (action.equals("action_pin_login")) {
			return pinLogin(q.get("pin_cd"), q.get("n2my_session"));
		}
		String sessionId = q.get("n2my_session");
		Session session = sessionId == null ? null : sSessions.get(sessionId);
		if (session == null) {
			return error(ERROR_SESSION, "Invalid session");
		}
		JsonObject data = new JsonObject();
		switch (action) {
		case "action_get_room_list":
			if (session.account != null && !session.account.get("portal_api").getAsBoolean()) {
				return error(ERROR_PORTAL_API, "Cannot connect to the portal API server");
			}
			JsonArray rooms = new JsonArray();
			for (String id : session.rooms) {
				JsonObject room = find("rooms", "room_id", id);
				JsonObject info = new JsonObject();
				info.add("room_id", room.get("room_id"));
				info.add("room_name", room.get("room_name"));
				info.add("max_seat", room.get("max_seat"));
				JsonObject entry = new JsonObject();
				entry.add("room_info", info);
				rooms.add(entry);
			}
			JsonObject list = new JsonObject();
			list.add("room", rooms);
			data.add("rooms", list);
			break;
		case "action_get_room_status":
			JsonArray statuses = new JsonArray();
			for (String id : q.getOrDefault("room_id", "").split(",")) {
				if (session.rooms.contains(id)) {
					statuses.add(roomStatus(find("rooms", "room_id", id)));
				}
			}
			data.add("room_status", statuses);
			break;
		case "action_start":
		case "action_get_meeting_setting":
			JsonObject room = session.rooms.contains(q.get("room_id")) ? find("rooms", "room_id", q.get("room_id")) : null;
			if (room == null) {
				return error(ERROR_ROOM, "Room not found");
			}
			if (action.equals("action_start")) {
				String token = newId();
				String name = session.account == null ? "" : session.account.get("member_name").getAsString();
				tokens().put(token, new String[] {q.get("room_id"), sessionId, name});
				sMeetings.putIfAbsent(q.get("room_id"), newId());
				data.addProperty("token", token);
			} else {
				data.add("role", room.get("role"));
				data.add("device_setting", room.get("device_setting"));
				data.add("anonymous_setting", room.get("anonymous_setting"));
			}
			break;
		case "action_logout":
			sSessions.remove(sessionId);
			tokens().values().removeIf(entry -> entry[1].equals(sessionId));
			break;
		default:
			return error(ERROR_ACTION, "Unknown action");
		}
		return success(data);
	}

	/** Checks the account and the SHA-1 of its password (enc=sha1), then its plan. */
	private static JsonObject login(String id, String pw) {
		JsonObject account = find("accounts", "id", id);
		if (account == null || !sha1(account.get("password").getAsString()).equals(pw)) {
			return error(ERROR_LOGIN, "The ID or the password is incorrect");
		}
		if (!account.get("plan_valid").getAsBoolean()) {
			return error(ERROR_PLAN, "The plan of this account is not valid");
		}
		String sessionId = newId();
		Session session = new Session(account);
		for (JsonElement room : account.getAsJsonArray("rooms")) {
			session.rooms.add(room.getAsString());
		}
		sSessions.put(sessionId, session);
		JsonObject user = new JsonObject();
		user.add("user_id", account.get("user_id"));
		user.add("user_name", account.get("user_name"));
		JsonObject member = new JsonObject();
		member.add("member_id", account.get("member_id"));
		member.add("member_name", account.get("member_name"));
		JsonObject data = new JsonObject();
		data.addProperty("session", sessionId);
		data.add("type", account.get("type"));
		data.add("user_info", user);
		data.add("member_info", member);
		return success(data);
	}

	/** Opens the PIN's room in a new session, or adds it to the session given. */
	private static JsonObject pinLogin(String pin, String sessionId) {
		JsonObject room = find("rooms", "pin_cd", pin);
		if (room == null) {
			return error(ERROR_PIN, "The PIN code is incorrect");
		}
		if (sessionId == null) {
			sessionId = newId();
			sSessions.put(sessionId, new Session(null));
		} else if (!sSessions.containsKey(sessionId)) {
			return error(ERROR_SESSION, "Invalid session");
		}
		String roomId = room.get("room_id").getAsString();
		sSessions.get(sessionId).rooms.add(roomId);
		JsonObject data = new JsonObject();
		data.addProperty("session", sessionId);
		data.addProperty("room_id", roomId);
		data.addProperty("meeting_id", sMeetings.getOrDefault(roomId, ""));
		return success(data);
	}

	/** Those now in the room: the data's participants and the holders of the room's tokens. */
	private static JsonObject roomStatus(JsonObject room) {
		String roomId = room.get("room_id").getAsString();
		JsonArray participants = room.getAsJsonArray("participants").deepCopy();
		for (Map.Entry<String, String[]> token : tokens().entrySet()) {
			if (token.getValue()[0].equals(roomId)) {
				JsonObject participant = new JsonObject();
				participant.addProperty("participant_token", token.getKey());
				participant.addProperty("participant_name", token.getValue()[2]);
				participants.add(participant);
			}
		}
		JsonObject present = new JsonObject();
		present.add("participant", participants);
		JsonObject reservations = new JsonObject();
		reservations.addProperty("reservation", "");
		JsonObject status = new JsonObject();
		status.addProperty("room_id", roomId);
		status.addProperty("status", participants.size() > 0 ? "1" : "0");
		status.addProperty("pcount", String.valueOf(participants.size()));
		status.addProperty("meeting_id", sMeetings.getOrDefault(roomId, ""));
		status.add("pin_cd", room.get("pin_cd"));
		status.add("participants", participants.size() > 0 ? present : new JsonArray());
		status.add("reservations", reservations);
		status.add("onetime_did", room.get("onetime_did"));
		return status;
	}

	private static JsonObject success(JsonObject data) {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 1);
		answer.add("data", data);
		return answer;
	}

	private static JsonObject error(int code, String message) {
		JsonObject info = new JsonObject();
		info.addProperty("error_cd", code);
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 0);
		answer.addProperty("error_msg", message);
		answer.add("error_info", info);
		return answer;
	}

	/** The entry of the data's list (accounts or rooms) whose key has the value, or null. */
	private static JsonObject find(String list, String key, String value) {
		synchronized (PortalServer.class) {
			if (sData == null) {
				try (Reader in = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
					sData = JsonParser.parseReader(in).getAsJsonObject();
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + DATA_FILE, e);
				}
			}
		}
		for (JsonElement e : sData.getAsJsonArray(list)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String sha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
