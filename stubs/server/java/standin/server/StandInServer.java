package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's back-end servers (the main server and the partner servers that
 * WebServiceHelper posts to), on 127.0.0.1 only. Each request is a POST to
 * /{service}/{method}, the body being the request text (JSON, or a form query for some
 * partners); the reply is the text the app parses. Replies are computed from the request and
 * from the state that the server keeps, loaded from the seed data (the JSON files of seed/ beside
 * it, their top-level lists merged into one object). Addresses in the seed start with {base}, which
 * the replies turn into the server's own base address; the pictures among them are answered with a
 * placeholder picture, the pages by the methods of their parts.
 *
 * Run on its own: java standin.server.StandInServer [port] [seed folder]
 */
public class StandInServer {

	/** A server method: reads the request body, answers the reply text. */
	public interface Method {
		String call(Store store, String body) throws Exception;
	}

	public static final int DEFAULT_PORT = 18080;
	public static final String DEFAULT_SEED = "stubs/server/seed";
	/** Stands for the server's own base address (baseUrl) in the addresses that the seed holds. */
	public static final String BASE = "{base}";

	private static StandInServer running;
	private static java.nio.channels.FileLock portLock;

	private final Map<String, Method> methods = new HashMap<String, Method>();
	private final File seed;
	private HttpServer http;
	public final Store store;

	public StandInServer(File seed) throws IOException {
		this.seed = seed;
		this.store = new Store(readSeed(seed));
		AccountMethods.register(this);
		HubMethods.register(this);
		ChargingMethods.register(this);
		HouseholdMethods.register(this);
		MainMethods.register(this);
		LockMethods.register(this);
		CarMethods.register(this);
		PaymentMethods.register(this);
		RepairMethods.register(this);
		WifiMethods.register(this);
	}

	/** Registers a method under "service/method", e.g. "aka/login". */
	public void on(String path, Method method) {
		methods.put(path, method);
	}

	/** Puts the state back to the seed data. */
	public synchronized void reset() throws IOException {
		store.load(readSeed(seed));
	}

	private static JSONObject readSeed(File dir) throws IOException {
		JSONObject all = new JSONObject();
		File[] files = dir.listFiles();
		Arrays.sort(files);
		for (File f : files) {
			if (!f.getName().endsWith(".json")) {
				continue;
			}
			JSONObject part = JSONObject.fromString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			for (Iterator<?> it = part.keys(); it.hasNext();) {
				String key = (String) it.next();
				all.put(key, part.get(key));
			}
		}
		return all;
	}

	public void start(int port) throws IOException {
		// another program may still be closing the port: wait for it a while
		for (int tries = 0; http == null; tries++) {
			try {
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (java.net.BindException e) {
				if (tries == 600) {
					throw e;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException stop) {
					throw e;
				}
			}
		}
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				answer(ex);
			}
		});
		http.setExecutor(Executors.newCachedThreadPool());
		store.baseUrl = "http://127.0.0.1:" + port;
		http.start();
		log("listening on 127.0.0.1:" + port + " with " + methods.size() + " methods");
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
		if (path.startsWith("files/") && store.files.containsKey(path.substring(6))) {
			byte[] file = store.files.get(path.substring(6));
			ex.sendResponseHeaders(200, file.length);
			ex.getResponseBody().write(file);
			ex.close();
			return;
		}
		if (path.endsWith(".png") && handsOut(path)) {
			byte[] png = picture();
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
			return;
		}
		String body = read(ex.getRequestBody());
		if (body.isEmpty() && ex.getRequestURI().getRawQuery() != null) {
			body = ex.getRequestURI().getRawQuery(); // a GET's parameters
		}
		Method method = methods.get(path);
		int code = 200;
		String reply;
		if (method == null) {
			code = 404;
			reply = "no method " + path;
		} else {
			try {
				synchronized (this) {
					reply = method.call(store, body);
				}
			} catch (Exception e) {
				code = 500;
				reply = String.valueOf(e);
			}
		}
		reply = reply.replace(BASE, store.baseUrl);
		log(path + " " + body + " -> " + code + " " + (reply.length() > 300 ? reply.substring(0, 300) + "…" : reply));
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (reply.startsWith("<!DOCTYPE html>") ? "text/html" : "text/plain") + "; charset=utf-8");
		ex.sendResponseHeaders(code, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** The path of an address {base}/path of the seed. */
	static String path(String address) {
		return address.substring(BASE.length() + 1);
	}

	/** Whether the state holds the address {base}/path. */
	private synchronized boolean handsOut(String path) {
		return store.data.toString().contains(BASE + "/" + path + "\"");
	}

	/** The placeholder of a picture: one solid disc on a light ground, as PNG. */
	static byte[] picture() throws IOException {
		BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xEEEEEE));
		g.fillRect(0, 0, 120, 80);
		g.setColor(new Color(0x3F7FBF));
		g.fillOval(30, 10, 60, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void log(String line) {
		System.out.println("[stand-in server] " + line);
	}

	/**
	 * Starts one server for this JVM on the port (tests), or resets the one already running.
	 * A lock file lets only one JVM of this machine hold the port; others wait for it.
	 */
	public static synchronized StandInServer startOnce(int port) throws IOException {
		if (running == null) {
			File lock = new File(System.getProperty("java.io.tmpdir"), "standin-server-" + port + ".lock");
			portLock = new RandomAccessFile(lock, "rw").getChannel().lock();
			running = new StandInServer(new File(DEFAULT_SEED));
			running.start(port);
		} else {
			running.reset();
		}
		return running;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File seed = new File(args.length > 1 ? args[1] : DEFAULT_SEED);
		new StandInServer(seed).start(port);
	}
}
