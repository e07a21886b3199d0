/*
 * Server replacement: the app's backend can't be had, so this small program answers the endpoints
 * the app calls, with state in memory seeded from seed.json beside it. Run it from the project's
 * root with `java stubs/server/Server.java [port]` (port 8090 when none is given); tests start it
 * in-process with Server.start(port).
 */
package dalrator.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Server {

	/** One endpoint: the request body and the logged-in user (null when none) to the answer. */
	interface Endpoint {
		Object answer(Map<String, Object> body, Map<String, Object> user);
	}

	final Map<String, Object> seed;
	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
	private final Random random = new Random();
	/** Users by phone; the phone of each login token; the last SMS code sent to each phone. */
	public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new LinkedHashMap<>();
	public final Map<String, String> smsCodes = new LinkedHashMap<>();
	/** Every order, oldest first. */
	public final List<Map<String, Object>> orders = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		start(port);
		System.out.println("server replacement on http://127.0.0.1:" + port);
	}

	/** Starts a server on 127.0.0.1:port with the seed data. */
	@SuppressWarnings("unchecked")
	public static Server start(int port) throws IOException {
		String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
		return new Server(port, (Map<String, Object>) Json.parse(seed));
	}

	@SuppressWarnings("unchecked")
	Server(int port, Map<String, Object> seed) throws IOException {
		this.seed = seed;
		for (Object user : (List<Object>) seed.get("users")) {
			users.put((String) ((Map<String, Object>) user).get("phone"), new LinkedHashMap<>((Map<String, Object>) user));
		}
		endpoints.put("/ayrest/list", (body, user) -> map("items", seed.get("items"), "settings", seed.get("settings")));
		endpoints.put("/mob-user/sms-code", this::smsCode);
		endpoints.put("/mob-user/sms-login", this::login);
		endpoints.put("/social/profile", (body, user) -> user == null ? error(401, "请先登录") : profile(user));
		endpoints.put("/mob-user/profile-edit", this::editProfile);
		endpoints.put("/cart/order/cash/add", (body, user) -> addOrder(body, user, "cash", 211));
		endpoints.put("/cart/order/zhifubao/add", (body, user) -> addOrder(body, user, "zhifubao", 200));
		endpoints.put("/ayrest/coupon", this::coupons);
		endpoints.put("/cart/handler/fetch-orders", this::fetchOrders);
		endpoints.put("/ayrest/search", this::search);
		endpoints.put("/cart/handler/status", (body, user) -> {
			Map<String, Object> order = order(body);
			return order == null ? error(404, "订单不存在") : map("notices", String.join("\n", (List<String>) order.get("notices")));
		});
		endpoints.put("/cart/handler/update-order", this::updateOrder);
		endpoints.put("/cart/order/cash/notify", (body, user) -> {
			Map<String, Object> order = order(body);
			if (user == null || order == null) {
				return user == null ? error(401, "请先登录") : error(404, "订单不存在");
			}
			order.put("cashNotified", text(body, "who"));
			log(order, ";配送员已上交货款");
			return map("order", order.get("orderSerialNumber"));
		});
		endpoints.put("/mp/cloud/mobinaute-asset/product", (body, user) -> map("products", find("products", text(body, "id"))));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Sends (here: prints) a new code to the phone; tells whether the phone is new. */
	private Object smsCode(Map<String, Object> body, Map<String, Object> user) {
		String phone = text(body, "phone");
		if (phone.isEmpty()) {
			return error(400, "请输入手机号");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("SMS code for " + phone + ": " + code);
		return map("newUser", !users.containsKey(phone));
	}

	/** Logs in by password, or by SMS code, which registers an unknown phone and sets its password. */
	private Object login(Map<String, Object> body, Map<String, Object> user) {
		String phone = text(body, "phone");
		String password = text(body, "password");
		boolean register = false;
		if (body.containsKey("code")) {
			if (!text(body, "code").equals(smsCodes.get(phone))) {
				return error(401, "验证码错误");
			}
			smsCodes.remove(phone);
			register = !users.containsKey(phone);
			users.computeIfAbsent(phone, p -> map("phone", p)).put("password", password);
		} else if (!users.containsKey(phone) || !password.equals(users.get(phone).get("password"))) {
			return error(401, "手机号或密码错误");
		}
		String token = Long.toHexString(random.nextLong());
		tokens.put(token, phone);
		return map("token", token, "phone", phone, "register", register);
	}

	private Object editProfile(Map<String, Object> body, Map<String, Object> user) {
		if (user == null) {
			return error(401, "请先登录");
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> profile = (Map<String, Object>) Json.parse(text(body, "requestData"));
		user.putAll(profile);
		return profile(user);
	}

	/** Stores an order of the user's: its goods, addresses, options and sums; answers its number. */
	@SuppressWarnings("unchecked")
	private Object addOrder(Map<String, Object> body, Map<String, Object> user, String payment, int paymentStatus) {
		if (user == null) {
			return error(401, "请先登录");
		}
		Map<String, Object> cart = (Map<String, Object>) body.get("cart");
		if (cart == null || ((List<Object>) cart.get("goods")).isEmpty()) {
			return error(400, "购物车为空");
		}
		long now = System.currentTimeMillis() / 1000;
		String number = String.format("DL%d%04d", now, orders.size() + 1);
		Map<String, Object> order = map("orderSerialNumber", number, "user", user.get("phone"), "orderDate", String.valueOf(now),
				"paymentMethod", payment, "paymentStatus", paymentStatus, "shippingStatus", 0, "orderStatus", 0, "serviceStatus", 0,
				"cashTraded", 0, "invoiceNumber", number, "subTotal", cart.get("subTotal"), "shipping", cart.get("shipping"),
				"totalDue", cart.get("total"), "products", products((List<Object>) cart.get("goods")), "coupons", cart.get("coupons"), "addresses", body.get("addresses"),
				"options", body.get("options"), "comment", body.get("comment"), "notices", new ArrayList<>(List.of(now + ";订单已提交")),
				"paymentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now * 1000)));
		List<Object> booths = new ArrayList<>();
		for (Object line : (List<Object>) order.get("products")) {
			for (Object booth : find("booths", String.valueOf(((Map<String, Object>) line).get("boothId")))) {
				if (!booths.contains(booth)) {
					booths.add(booth);
				}
			}
		}
		order.put("booths", booths);
		orders.add(order);
		List<Object> used = (List<Object>) user.computeIfAbsent("usedCoupons", key -> new ArrayList<>());
		for (Object coupon : (List<Object>) cart.getOrDefault("coupons", List.of())) {
			used.add(((Map<String, Object>) coupon).get("id"));
		}
		return map("orderNumber", number);
	}

	/** An order's lines, from the cart's goods: {"product", "productOrder": {"quantity", "price"}, "boothId"}. */
	@SuppressWarnings("unchecked")
	private static List<Object> products(List<Object> goods) {
		List<Object> products = new ArrayList<>();
		for (Object line : goods) {
			Map<String, Object> g = (Map<String, Object>) line;
			products.add(map("product", map("id", g.get("goodsId"), "name", g.get("goodsName"), "image", g.get("goodsId")), "productOrder",
					map("quantity", g.get("goodsNum"), "price", Double.valueOf(String.valueOf(g.get("goodsPrice")))), "boothId", g.get("boothId")));
		}
		return products;
	}

	private Map<String, Object> order(Map<String, Object> body) {
		for (Map<String, Object> order : orders) {
			if (order.get("orderSerialNumber").equals(text(body, "order"))) {
				return order;
			}
		}
		return null;
	}

	/** Appends the text of a "date;text" entry to the order's log, dated now. */
	@SuppressWarnings("unchecked")
	private static void log(Map<String, Object> order, String notice) {
		if (notice != null && notice.contains(";")) {
			((List<Object>) order.get("notices")).add(System.currentTimeMillis() / 1000 + notice.substring(notice.indexOf(';')));
		}
	}

	/**
	 * Moves an order: "shippingBind" hands it to logistics (11) for a fee, refused with 1110 once it
	 * is on its way; "shipmentStep" sets the shipping state (106 cancels; 14 completes it, which
	 * opens the return flow and, for cash on delivery, marks the cash paid); "return" sets a return
	 * step; "service" sets the service state. Each change logs its notice.
	 */
	private Object updateOrder(Map<String, Object> body, Map<String, Object> user) {
		Map<String, Object> order = order(body);
		if (user == null || order == null) {
			return user == null ? error(401, "请先登录") : error(404, "订单不存在");
		}
		int state = ((Number) body.getOrDefault("state", 0L)).intValue();
		switch (text(body, "kind")) {
		case "shippingBind":
			if (((Number) order.get("shippingStatus")).intValue() >= 11) {
				return error(1110, "该订单已经在运送途中了");
			}
			order.put("shippingStatus", state);
			order.put("logisticsFee", text(body, "fee"));
			break;
		case "shipmentStep":
			if (state == 106) {
				order.put("orderStatus", 4);
			} else {
				order.put("shippingStatus", state);
			}
			if (state == 14) {
				order.put("serviceStatus", 30);
				if (((Number) order.get("paymentStatus")).intValue() == 211) {
					order.put("cashTraded", 100);
				}
			}
			break;
		case "return":
			order.put("shippingStatus", state);
			order.put("serviceStatus", 30);
			break;
		case "service":
			order.put("serviceStatus", state);
			break;
		default:
			return error(400, "未知操作");
		}
		log(order, body.get("notice") == null ? null : text(body, "notice"));
		return map("order", order.get("orderSerialNumber"));
	}

	/** A page of the user's orders, newest first: {"page" from 1, "pageSize"}; empty past the end. */
	private Object fetchOrders(Map<String, Object> body, Map<String, Object> user) {
		if (user == null) {
			return error(401, "请先登录");
		}
		List<Object> mine = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (user.get("phone").equals(orders.get(i).get("user"))) {
				mine.add(orders.get(i));
			}
		}
		int size = body.containsKey("pageSize") ? ((Number) body.get("pageSize")).intValue() : 10;
		int from = Math.min(mine.size(), (((Number) body.getOrDefault("page", 1L)).intValue() - 1) * size);
		return map("orders", mine.subList(from, Math.min(mine.size(), from + size)));
	}

	/** The coupons the user has not used yet. */
	@SuppressWarnings("unchecked")
	private Object coupons(Map<String, Object> body, Map<String, Object> user) {
		if (user == null) {
			return error(401, "请先登录");
		}
		List<Object> coupons = new ArrayList<>((List<Object>) seed.get("coupons"));
		coupons.removeIf(coupon -> ((List<Object>) user.getOrDefault("usedCoupons", List.of())).contains(((Map<String, Object>) coupon).get("id")));
		return map("coupons", coupons);
	}

	/** The products ("goods") or booths ("booths") whose name holds the query. */
	@SuppressWarnings("unchecked")
	private Object search(Map<String, Object> body, Map<String, Object> user) {
		List<Object> found = find(text(body, "kind").equals("booths") ? "booths" : "products", "");
		found.removeIf(entry -> !String.valueOf(((Map<String, Object>) entry).get("name")).contains(text(body, "q")));
		return map("results", found);
	}

	/** The seed's entries of a kind, or the one with the id when an id is given. */
	@SuppressWarnings("unchecked")
	List<Object> find(String kind, String id) {
		List<Object> found = new ArrayList<>((List<Object>) seed.get(kind));
		found.removeIf(entry -> !id.isEmpty() && !id.equals(String.valueOf(((Map<String, Object>) entry).get("id"))));
		return found;
	}

	private static Map<String, Object> profile(Map<String, Object> user) {
		Map<String, Object> profile = new LinkedHashMap<>(user);
		profile.remove("password");
		return profile;
	}

	static String text(Map<String, Object> body, String key) {
		Object value = body.get(key);
		return value == null ? "" : String.valueOf(value).trim();
	}

	public void stop() {
		http.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestURI().getPath().equals("/ayfo")) {
			// every image is the one placeholder, every media file the one tone
			boolean media = String.valueOf(exchange.getRequestURI().getQuery()).contains("kind=media");
			byte[] image = Files.readAllBytes(Paths.get(media ? "stubs/server/music.wav" : "stubs/server/product.png"));
			exchange.getResponseHeaders().set("Content-Type", media ? "audio/wav" : "image/png");
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
			return;
		}
		Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
		Object answer;
		int status = 200;
		if (endpoint == null) {
			status = 404;
			answer = error(404, "no such endpoint");
		} else {
			try {
				String phone = tokens.get(exchange.getRequestHeaders().getFirst("Aytoken"));
				answer = endpoint.answer(request(exchange), phone == null ? null : users.get(phone));
			} catch (RuntimeException e) {
				status = 400;
				answer = error(400, String.valueOf(e.getMessage()));
			}
		}
		byte[] body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The request body: a JSON object or a form, or an empty map. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> request(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		String text = bytes.toString(StandardCharsets.UTF_8).trim();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			Map<String, Object> form = new LinkedHashMap<>();
			for (String field : text.split("&")) {
				String[] pair = field.split("=", 2);
				form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
			}
			return form;
		}
		return text.isEmpty() ? new LinkedHashMap<>() : (Map<String, Object>) Json.parse(text);
	}

	static Map<String, Object> error(int code, String message) {
		return map("error", code, "message", message);
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** Reads and writes JSON as maps, lists, strings, numbers, booleans and null. */
	static final class Json {
		private final String text;
		private int at;

		private Json(String text) {
			this.text = text;
		}

		static Object parse(String text) {
			Json json = new Json(text);
			Object value = json.value();
			json.space();
			if (json.at != text.length()) {
				throw new IllegalArgumentException("JSON: text after the value at " + json.at);
			}
			return value;
		}

		private Object value() {
			space();
			char c = text.charAt(at);
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<>();
				at++;
				// Unlike the JSON standard, commas between members are optional here and a comma
				// before the closing brace is accepted, because next(',') consumes one only when
				// present and the loop ends on '}' alone.
				while (!next('}')) {
					space();
					String key = string();
					space();
					expect(':');
					map.put(key, value());
					space();
					next(',');
				}
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<>();
				at++;
				// As with objects, array elements need no comma between them and a trailing comma
				// is accepted, which the JSON standard rejects.
				while (!next(']')) {
					list.add(value());
					space();
					next(',');
				}
				return list;
			}
			if (c == '"') {
				return string();
			}
			for (String word : new String[] { "true", "false", "null" }) {
				if (text.startsWith(word, at)) {
					at += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			}
			int start = at;
			// Any run of these characters is taken as a number, for example "1-2" or "e5", which
			// the JSON standard would reject. The run is then handed to Long.valueOf or
			// Double.valueOf, and those throw on it.
			while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
				at++;
			}
			String number = text.substring(start, at);
			if (number.isEmpty()) {
				throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
			}
			// The JSON standard has one number type, but this parser keeps whole numbers as Long
			// and all others as Double. A whole number too large for a long throws
			// NumberFormatException, and handle answers that with a 400.
			return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
		}

		private String string() {
			expect('"');
			StringBuilder s = new StringBuilder();
			// Raw control characters such as a line break are kept inside a string here. The JSON
			// standard requires them to be escaped.
			for (char c; (c = text.charAt(at++)) != '"';) {
				if (c == '\\') {
					c = text.charAt(at++);
					switch (c) {
					case 'n': s.append('\n'); break;
					case 't': s.append('\t'); break;
					case 'r': s.append('\r'); break;
					case 'b': s.append('\b'); break;
					case 'f': s.append('\f'); break;
					case 'u': s.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
					default: s.append(c);
					}
				} else {
					s.append(c);
				}
			}
			return s.toString();
		}

		private void space() {
			while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
				at++;
			}
		}

		private boolean next(char c) {
			space();
			if (at < text.length() && text.charAt(at) == c) {
				at++;
				return true;
			}
			return false;
		}

		private void expect(char c) {
			if (!next(c)) {
				throw new IllegalArgumentException("JSON: '" + c + "' expected at " + at);
			}
		}

		static String write(Object value) {
			StringBuilder out = new StringBuilder();
			write(value, out);
			return out.toString();
		}

		private static void write(Object value, StringBuilder out) {
			if (value instanceof Map) {
				out.append('{');
				String comma = "";
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
					out.append(comma);
					write(String.valueOf(entry.getKey()), out);
					out.append(':');
					write(entry.getValue(), out);
					comma = ",";
				}
				out.append('}');
			} else if (value instanceof List) {
				out.append('[');
				String comma = "";
				for (Object element : (List<?>) value) {
					out.append(comma);
					write(element, out);
					comma = ",";
				}
				out.append(']');
			} else if (value instanceof String) {
				out.append('"');
				for (char c : ((String) value).toCharArray()) {
					if (c == '"' || c == '\\') {
						out.append('\\').append(c);
					} else if (c < 0x20) {
						out.append(String.format("\\u%04x", (int) c));
					} else {
						out.append(c);
					}
				}
				out.append('"');
			} else {
				out.append(value);
			}
		}
	}
}
