package standin.door;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the door unit and its cloud server (the cloud intercom), on UDP at 127.0.0.1.
 * Three sockets: commands (cloud), audio and video, on the ports of the app's settings
 * (res/values/config_intercom.xml), never the phone's own 7200-7202.
 * Frames are the 18 bytes the app parses: head (2 bytes), 0x12, cmd, area (LE int), DD, TT, CC,
 * FF, NN, MM, mode, GT/port byte, FJ, sum of bytes 0..16. Replies take the head of the frame
 * that came in. It answers heartbeats, watch and centre calls, opens holes (0xA7) and streams a
 * few audio packets and video frames on request; door-open and hang-up commands go to its log.
 * {@link #call()} places a call to the phone, {@link #hangUp()} ends one.
 */
public class DoorUnit {
	public static final int AUDIO_PACKETS = 25;
	public static final int VIDEO_FRAMES = 3;
	/** Like a door unit, it takes a moment to start sending sound after a request. */
	public static final int START_MS = 1500;

	private final DatagramSocket cloud, audio, video;
	private final List<String> log = new ArrayList<String>();
	private volatile boolean running = true;
	private volatile SocketAddress phone;
	private volatile byte[] phoneFrame;
	private int audioFromPhone;
	/** The phone called the management centre, which answered: its media comes through the relay. */
	private volatile boolean centreCall;
	/** Changes on clear(): streams of an earlier session stop. */
	private volatile int session;

	public DoorUnit(int cloudPort, int audioPort, int videoPort) throws IOException {
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		cloud = bind(lo, cloudPort);
		audio = bind(lo, audioPort);
		video = bind(lo, videoPort);
		listen(cloud, "cloud");
		listen(audio, "audio");
		listen(video, "video");
	}

	private static DatagramSocket bind(InetAddress lo, int port) throws IOException {
		DatagramSocket s = new DatagramSocket(null);
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress(lo, port));
		return s;
	}

	private void listen(final DatagramSocket socket, final String name) {
		Thread t = new Thread("door-" + name) {
			public void run() {
				byte[] buf = new byte[2048];
				while (running) {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					try {
						socket.receive(p);
						byte[] data = new byte[p.getLength()];
						System.arraycopy(buf, 0, data, 0, data.length);
						received(socket, p.getSocketAddress(), data);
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

	/** A frame is 18 bytes, byte 2 is 0x12 and the last byte the non-zero low byte of the sum of the others. */
	public static boolean isFrame(byte[] d) {
		if (d.length != 18 || d[2] != 0x12)
			return false;
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += d[i] & 0xFF;
		return (sum & 0xFF) == (d[17] & 0xFF) && (sum & 0xFF) != 0;
	}

	private void received(DatagramSocket socket, SocketAddress from, byte[] d) throws IOException {
		if (socket == audio && d.length == 512) {
			synchronized (this) {
				audioFromPhone++;
			}
			return;
		}
		if (!isFrame(d)) {
			log("dropped " + d.length + " bytes on " + (socket == cloud ? "cloud" : socket == audio ? "audio" : "video"));
			return;
		}
		int cmd = d[3] & 0xFF, mode = d[14] & 0xFF;
		if (socket == cloud) {
			phone = from;
			switch (cmd) {
			case 1: // heartbeat: registered, answer 0x04 with the phone's address
				phoneFrame = d.clone();
				send(cloud, from, reply(d, 0x04, d[12], d[13], 0, 0));
				break;
			case 45: // watch: accepted, direct media (GT 0)
				log("watch " + (d[12] & 0x0F) + "/" + d[13]);
				send(cloud, from, reply(d, 0x2E, d[12] & 0x0F, d[13], 1, 0));
				break;
			case 29: // call the management centre: the centre answers
				log("centre call " + d[13]);
				centreCall = true;
				send(cloud, from, reply(d, 0x2C, 3, d[13], 7, 0));
				break;
			case 44:
				if (mode == 1)
					log("door opened");
				else if (mode == 3) {
					log("hang up");
					centreCall = false;
				} else if (mode == 7) { // phone answered by voice: media may start (a centre call's is already asked for)
					log("answered");
					if (!centreCall)
						send(cloud, from, reply(d, 0x2C, 0, d[13], 8, 0));
				} else
					log("cmd 44 mode " + mode);
				break;
			case 0xB0: // relay ports
				send(cloud, from, reply(d, 0xB2, 0, 0, audio.getLocalPort() & 0xFF, audio.getLocalPort() >> 8));
				send(cloud, from, reply(d, 0xB3, 0, 0, video.getLocalPort() & 0xFF, video.getLocalPort() >> 8));
				break;
			default:
				log("cmd " + cmd + " mode " + mode);
			}
			return;
		}
		log((socket == audio ? "audio" : "video") + " cmd " + cmd);
		if (cmd == 0xA3) { // hole: tell the phone where this channel is
			byte[] r = reply(d, 0xA7, 0, 0, 0, 0);
			byte[] ip = ((InetSocketAddress) socket.getLocalSocketAddress()).getAddress().getAddress();
			System.arraycopy(ip, 0, r, 4, 4);
			r[8] = (byte) socket.getLocalPort();
			r[9] = (byte) (socket.getLocalPort() >> 8);
			sum(r);
			send(socket, from, r);
		} else if (cmd == 0xA5 || cmd == 0xB4) { // request the stream (0xB4: after the management centre answers)
			if (socket == audio)
				streamAudio(from);
			else
				streamVideo(from);
		}
	}

	private void streamAudio(final SocketAddress to) {
		final int mine = session;
		new Thread() {
			public void run() {
				try {
					Thread.sleep(START_MS);
					for (int i = 0; i < AUDIO_PACKETS && mine == session; i++) {
						byte[] p = new byte[512];
						for (int k = 4; k < p.length; k++)
							p[k] = (byte) ((k + i) % 2 == 0 ? 0x17 : 0x71);
						send(audio, to, p);
						Thread.sleep(40);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** A frame: FA FB FC FD + length (LE) + the start of an access unit, then the rest in 1 KB datagrams. */
	private void streamVideo(final SocketAddress to) {
		final int mine = session;
		new Thread() {
			public void run() {
				try {
					for (int f = 0; f < VIDEO_FRAMES && mine == session; f++) {
						byte[] unit = new byte[3000];
						unit[3] = 1;
						unit[4] = (byte) (f == 0 ? 0x65 : 0x41);
						int first = 1000;
						byte[] head = new byte[8 + first];
						head[0] = (byte) 0xFA;
						head[1] = (byte) 0xFB;
						head[2] = (byte) 0xFC;
						head[3] = (byte) 0xFD;
						for (int i = 0; i < 4; i++)
							head[4 + i] = (byte) (unit.length >> (8 * i));
						System.arraycopy(unit, 0, head, 8, first);
						send(video, to, head);
						for (int pos = first; pos < unit.length; pos += 1000) {
							byte[] part = new byte[Math.min(1000, unit.length - pos)];
							System.arraycopy(unit, pos, part, 0, part.length);
							send(video, to, part);
						}
						Thread.sleep(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static byte[] reply(byte[] in, int cmd, int nn, int mm, int mode, int gt) {
		byte[] r = in.clone();
		r[3] = (byte) cmd;
		r[12] = (byte) nn;
		r[13] = (byte) mm;
		r[14] = (byte) mode;
		r[15] = (byte) gt;
		return sum(r);
	}

	private static byte[] sum(byte[] r) {
		int s = 0;
		for (int i = 0; i < 17; i++)
			s += r[i] & 0xFF;
		r[17] = (byte) s;
		return r;
	}

	private static void send(DatagramSocket s, SocketAddress to, byte[] d) throws IOException {
		s.send(new DatagramPacket(d, d.length, to));
	}

	/** The door unit calls the phone that sent the last heartbeat (0x2F, from the host, GT 0). */
	public void call() throws IOException {
		send(cloud, phone, reply(phoneFrame, 0x2F, 0, 0, 1, 0));
	}

	/** The door unit hangs up (0x2C mode 5). */
	public void hangUp() throws IOException {
		send(cloud, phone, reply(phoneFrame, 0x2C, 0, phoneFrame[13], 5, 0));
	}

	public boolean registered() {
		return phoneFrame != null;
	}

	public synchronized int audioFromPhone() {
		return audioFromPhone;
	}

	public synchronized List<String> log() {
		return new ArrayList<String>(log);
	}

	public synchronized void clear() {
		session++;
		log.clear();
		audioFromPhone = 0;
		centreCall = false;
		phone = null;
		phoneFrame = null;
	}

	private synchronized void log(String line) {
		log.add(line);
		System.out.println("[door] " + line);
	}

	public void close() {
		running = false;
		cloud.close();
		audio.close();
		video.close();
	}

	private static DoorUnit running1;

	/** One door unit per JVM (tests): started on first use, emptied after. */
	public static synchronized DoorUnit startOnce(int cloudPort, int audioPort, int videoPort) throws IOException {
		if (running1 == null)
			running1 = new DoorUnit(cloudPort, audioPort, videoPort);
		else
			running1.clear();
		return running1;
	}

	/** java standin.door.DoorUnit [cloudPort audioPort videoPort] (defaults: the app's settings). */
	public static void main(String[] args) throws Exception {
		int c = args.length > 0 ? Integer.parseInt(args[0]) : 7300;
		int a = args.length > 1 ? Integer.parseInt(args[1]) : 7302;
		int v = args.length > 2 ? Integer.parseInt(args[2]) : 7301;
		new DoorUnit(c, a, v);
		System.out.println("door unit on 127.0.0.1 cloud " + c + " audio " + a + " video " + v);
		Thread.currentThread().join();
	}
}
