package standin.door;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for a new Wi-Fi intercom extension in set-up mode (the device the phone joins over
 * the device's own hotspot), on UDP at 127.0.0.1 and the port of the app's settings
 * (res/values/config_intercom.xml, intercom_wifiext_port). Frames are the 18 bytes the app's
 * wifiinfo/net_pro sends and accepts: FA A7, 0x12, cmd, 13 data bytes, low byte of the sum of
 * bytes 0..16. It answers to the sender:
 * 0xA1 (discovery) with 0xA2: [4..11] its device number, [13] 1 when ready;
 * 0xA3 [4]=1 [5]=1..3, SSID in 10-byte pieces at [6..15], with 0xA4 once it holds all three;
 * 0xA3 [4]=2 [5]=1..2, the password likewise, with 0xA6 once it holds both.
 */
public class WifiExtension {

	private final DatagramSocket socket;
	private volatile boolean running = true;
	/** Device number sent in 0xA2. */
	public volatile byte[] serial;
	/** False: it answers 0xA2 with byte 13 = 0 (not ready). */
	public volatile boolean ready = true;
	private byte[][] ssid = new byte[3][], pass = new byte[2][];
	private int discoveries;

	public WifiExtension(int port, byte[] serial) throws IOException {
		this.serial = serial;
		socket = new DatagramSocket(null);
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		Thread t = new Thread("wifi-extension") {
			public void run() {
				byte[] buf = new byte[2048];
				while (running) {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					try {
						socket.receive(p);
						byte[] d = new byte[p.getLength()];
						System.arraycopy(buf, 0, d, 0, d.length);
						byte[] answer = received(d);
						if (answer != null)
							socket.send(new DatagramPacket(answer, 18, p.getSocketAddress()));
					} catch (IOException e) {
						if (running)
							e.printStackTrace();
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private synchronized byte[] received(byte[] d) {
		byte sum = 0;
		for (int i = 0; i < 17 && d.length == 18; i++)
			sum += d[i];
		if (d.length != 18 || d[0] != (byte) 0xFA || d[1] != (byte) 0xA7 || d[2] != 0x12 || d[17] != sum)
			return null;
		byte[] r = new byte[18];
		switch (d[3] & 0xFF) {
		case 0xA1:
			discoveries++;
			r[3] = (byte) 0xA2;
			System.arraycopy(serial, 0, r, 4, 8);
			r[13] = (byte) (ready ? 1 : 0);
			break;
		case 0xA3:
			byte[][] parts = d[4] == 1 ? ssid : d[4] == 2 ? pass : null;
			int n = d[5] - 1;
			if (parts == null || n < 0 || n >= parts.length)
				return null;
			parts[n] = new byte[10];
			System.arraycopy(d, 6, parts[n], 0, 10);
			for (byte[] part : parts)
				if (part == null)
					return null;
			r[3] = (byte) (d[4] == 1 ? 0xA4 : 0xA6);
			break;
		default:
			return null;
		}
		r[0] = (byte) 0xFA;
		r[1] = (byte) 0xA7;
		r[2] = 0x12;
		for (int i = 0; i < 17; i++)
			r[17] += r[i];
		return r;
	}

	private static String text(byte[][] parts) {
		StringBuilder s = new StringBuilder();
		for (byte[] part : parts) {
			if (part == null)
				return null;
			s.append(new String(part, StandardCharsets.UTF_8));
		}
		int end = s.indexOf("\0");
		return end < 0 ? s.toString() : s.substring(0, end);
	}

	/** The home Wi-Fi's name the phone gave, or null before all of it came. */
	public synchronized String ssid() {
		return text(ssid);
	}

	/** The home Wi-Fi's password the phone gave, or null before all of it came. */
	public synchronized String password() {
		return text(pass);
	}

	public synchronized int discoveries() {
		return discoveries;
	}

	/** Forgets what the phone sent, and becomes ready again. */
	public synchronized void clear() {
		ssid = new byte[3][];
		pass = new byte[2][];
		discoveries = 0;
		ready = true;
	}

	public void stop() {
		running = false;
		socket.close();
	}

	private static WifiExtension running1;

	/** One extension for the whole test run (the port stays bound): started once, cleared after. */
	public static synchronized WifiExtension startOnce(int port, byte[] serial) throws IOException {
		if (running1 == null)
			running1 = new WifiExtension(port, serial);
		else
			running1.clear();
		running1.serial = serial;
		return running1;
	}

	/** java standin.door.WifiExtension [port] (default: the app's setting). */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7310;
		new WifiExtension(port, new byte[] { 0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0 });
		System.out.println("Wi-Fi extension on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
