/*
 * Implements an RTSP client over one non-blocking SocketChannel, driven by its own Looper thread,
 * with one current instance held statically. Callers create it with init2(url), which parses the
 * remote and local addresses and starts connecting, then set an RtspCallback, start the thread and
 * post requests with dispatch. MessageHandler runs each request on the client thread, where a send
 * method builds the request text, records it in mMethod and writes it through the shared
 * mWriteBuffer. A self-rescheduling MSG_KEEP_ALIVE message polls the selector, finishes the
 * connect, reports the connection once, reads replies and routes each one by its status line to
 * the callback. mSession, taken from the SETUP reply, and mCseq are then carried by later
 * requests.
 */
package com.prinolix.rtsp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.prinolix.rtsp.misc.IMessage;
import com.prinolix.rtsp.misc.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtspClient extends Thread implements SelectorListener,
		IMessage {

	/**
	 * Message codes handled by MessageHandler; dispatch maps each RtspMethod to one of them, and
	 * MSG_KEEP_ALIVE drives the polling loop rather than any request.
	 */
	public static final int MSG_DO_SETUP = 0x01;

	public static final int MSG_DO_PLAY = 0x02;

	public static final int MSG_DO_PAUSE = 0x03;

	public static final int MSG_DO_GET_PARAMETER = 0x04;

	public static final int MSG_DO_ANNOUNCE = 0x05;

	public static final int MSG_DO_TEARDOWN = 0x06;

	public static final int MSG_KEEP_ALIVE = 0x07;

	public static final int MSG_CLOSE = 0x08;

	public static final int MSG_DO_DESCRIBE = 0x11;

	public static final int MSG_DO_OPTIONS = 0x12;

	/**
	 * Each header line ends in CR LF, and one more CRLF (an empty line) ends a request.
	 */
	private static final String CRLF = "\r\n";

	/**
	 * init2 replaces this value, releaseInstance clears it, and a client's keep-alive loop keeps
	 * rescheduling only while it is still this value.
	 */
	private static RtspClient mInstance;

	private SocketChannel mSocketChannel;

	private Selector mSelector;

	/**
	 * Both buffers are 8 KiB; a longer request makes put throw BufferOverflowException, and a read
	 * stops once mReadBuffer is full.
	 */
	private ByteBuffer mWriteBuffer;

	private ByteBuffer mReadBuffer;

	private InetSocketAddress mRemoteAddress;

	/**
	 * Bound with port 0, so the system picks the local port.
	 */
	private InetSocketAddress mLocalAddress;

	/**
	 * Set only by parseSession from a reply to SETUP; PLAY, PAUSE, GET_PARAMETER, TEARDOWN and the
	 * ANNOUNCE reply all send it.
	 */
	private String mSession;

	/**
	 * The last request sent; handleResponse credits a 200 or 302 reply to it, so replies are
	 * matched by order, not by CSeq.
	 */
	private RtspMethod mMethod;

	/**
	 * Created in run(), so dispatch can only be used after the thread has started running.
	 */
	private Handler mHandler;

	private String mUrl;

	/**
	 * Every send method except the ANNOUNCE reply uses this and then advances it; close resets it
	 * to 1.
	 */
	private int mCseq = 1;

	private RtspCallback mCallback;

	/**
	 * Makes connectCallBack fire once per connection; close clears it so a new connection reports
	 * again.
	 */
	private boolean isNotifyToUser;

	/**
	 * Runs on the client thread's Looper and forwards each message to the client that owns the
	 * thread, so a request queued before releaseInstance() (a PAUSE, the TEARDOWN and close of a
	 * stop) still reaches it.
	 */
	static class MessageHandler extends Handler {

		private final RtspClient client;

		MessageHandler(RtspClient client) {
			this.client = client;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_DO_SETUP: {
				String[] args = (String[]) msg.obj;
				Log.d("doSetup", String.valueOf(client.sendSetup(args)));
				break;
			}

			case MSG_DO_PLAY: {
				String[] args = (String[]) msg.obj;
				Log.d("doPlay", String.valueOf(client.sendPlay(args)));
				break;
			}

			case MSG_DO_PAUSE: {
				Log.d("doPause", String.valueOf(client.sendPause()));
				break;
			}

			case MSG_DO_GET_PARAMETER: {
				Log.d("doGetParameter", String.valueOf(client.sendGetParameter()));
				break;
			}

			case MSG_DO_ANNOUNCE: {
				Log.d("doAnnounce", String.valueOf(client.sendAnnounceResponse()));
				break;
			}

			case MSG_DO_TEARDOWN: {
				Log.d("doTearDown", String.valueOf(client.sendTeardown()));
				break;
			}

			case MSG_CLOSE: {
				client.close(false);
				break;
			}

			// Reposts itself every 10 ms. Each round can block up to 1 s in select(), so this
			// message is the client's event loop. It stops once the client is released or
			// replaced; MSG_CLOSE removes it and quits the Looper.
			case MSG_KEEP_ALIVE: {
				// Compared by identity, so after init2 creates another client this one stops
				// rescheduling and its loop ends.
				if (mInstance == client) {
					client.keepAlive();
					sendEmptyMessageDelayed(MSG_KEEP_ALIVE, 10);
				}
				break;
			}

			case MSG_DO_DESCRIBE: {
				Log.d("doDescribe", String.valueOf(client.sendDescribe()));
				break;
			}

			case MSG_DO_OPTIONS: {
				Log.d("doOptions", String.valueOf(client.sendOptions()));
				break;
			}
			}
		}

	}

	/**
	 * Returns null (and logs) when init2 has not been called or releaseInstance has cleared the
	 * instance.
	 */
	public static synchronized RtspClient getInstance() {
		if (mInstance != null) {
			return mInstance;
		} else {
			Log.e("RTSP", "Need call init() first ");
		}
		return null;
	}

	/**
	 * Clears only the static reference; the channel and selector stay open, and this client's
	 * keep-alive loop stops at its next round.
	 */
	public static void releaseInstance() {
		mInstance = null;
	}

	/**
	 * The constructor also opens the channel and starts connecting, but the thread is not started
	 * here.
	 */
	public static void init2(String url) {
		mInstance = new RtspClient(url);
	}

	/**
	 * The selector must exist before setUrl, because openChannel registers the new channel with
	 * it.
	 */
	private RtspClient(String url) {
		Log.d("RTSP", "RTSP:" + url);
		mMethod = RtspMethod.option;
		mWriteBuffer = ByteBuffer.allocateDirect(1024 * 8);
		mReadBuffer = ByteBuffer.allocateDirect(1024 * 8);
		if (mSelector == null) {
			try {
				mSelector = Selector.open();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setUrl(url);
	}

	/**
	 * A channel is opened only when both addresses parse; otherwise no channel exists and every
	 * send method returns false.
	 */
	public void setUrl(String url) {
		mRemoteAddress = parseRemoteAddress(url);
		mLocalAddress = parseLocalAddress(url);
		mUrl = url;
		Log.d("RTSP", "RemoteAddress:" + mRemoteAddress + "  LocalAddress:"
				+ mLocalAddress);
		if (mRemoteAddress != null && mLocalAddress != null) {
			openChannel();
		} else {
			Log.d("RTSP", "RemoteAddress or LocalAddress is null");
		}
	}

	public void setMethod(RtspMethod method) {
		mMethod = method;
	}

	public RtspMethod getMethod() {
		return mMethod;
	}

	private InetSocketAddress parseLocalAddress(String url) {
		String ip = "0.0.0.0";
		InetSocketAddress ret = null;
		String tmIP = Utils.getSplitStr(url, "&", 1);
		if (tmIP == null || "".equals(tmIP)) {
			Log.d("RTSP", "parseLocalIP error tmIP");
		} else {
			String[] tmRealIp = tmIP.split("!");
			if (tmRealIp.length > 1) {
				ip = tmRealIp[tmRealIp.length - 1];
			}else{
				Log.d("RTSP", "parseLocalIP error tmRealIp.length=" + tmRealIp.length);
			}
		}
		try {
			ret = new InetSocketAddress(ip, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private InetSocketAddress parseRemoteAddress(String url) {
		InetSocketAddress ret = null;
		String[] names = url.split("/");
		if (names != null && names.length > 2) {
			String ipPort = names[2].split(":")[0];
			String ip = names[2].split(":")[0];
			if (ipPort.startsWith("/"))
				ip = ipPort.substring(1, ipPort.length());
			int port = 554;
			if (names[2].split(":").length > 1) {
				try {
					port = Integer.parseInt(names[2].split(":")[1]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			Log.d("RTSP", "rtsp ip:" + ip);
			ret = new InetSocketAddress(ip, port);
		}
		return ret;
	}

	/**
	 * pollEvents calls this for readable keys. It reads what has come and hands on each message in
	 * it (replies that came together are split at their status lines), and it cancels the key when
	 * the read returned nothing.
	 */
	@Override
	public void onWritable(SelectionKey key) {
		Log.d("RTSP", "read msg");
		byte[] data = readResponse();
		if (data != null) {
			// The lookahead split cuts before each status line or ANNOUNCE and keeps that text at
			// the head of its piece, so "RTSP/1.0 200 OK...RTSP/1.0 454 ..." gives two messages.
			for (String message : new String(data).split("(?=RTSP/1\\.0 \\d{3} |ANNOUNCE )")) {
				handleResponse(message);
			}
		} else {
			// A null read (no bytes, end of stream, not connected or an IOException) cancels the
			// key, so the selector no longer reports this channel.
			key.cancel();
		}
	}

	/**
	 * pollEvents calls this for connectable keys. It finishes the non-blocking connect and retries
	 * every 300 ms until connected, blocking the client thread meanwhile. A refused connect makes
	 * finishConnect throw, and pollEvents then reports it through onError and cancels the key.
	 */
	@Override
	public void onReadable(SelectionKey key) {
		try {
			if (!isConnected()) {
				mSocketChannel.finishConnect();
				while (!mSocketChannel.isConnected()) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mSocketChannel.finishConnect();
				}
			}
		} catch (Throwable t) {
			// sneakyThrow never returns; the throw only satisfies the compiler.
			throw sneakyThrow(t);
		}
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
	}

	/**
	 * mCallback must be set before any reply arrives, since every branch calls it. An ANNOUNCE is
	 * reported to the callback and answered at once with a 200, and any status other than 200, 302
	 * or 454 counts as an error.
	 */
	private void handleResponse(String response) {
		if (response.startsWith("RTSP/1.0 200 OK")
				|| response.startsWith("RTSP/1.0 302 Moved Temporarily")) {
			parseSession(mMethod, response);
			mCallback.receiverMsg(mMethod, response);
		} else if (response.startsWith("RTSP/1.0 454 Session Not Found")) {
			mCallback.setupRebuildFlag(response);
			Log.d("RTSP", "response RTSP/1.0 454 Session Not Found");
		} else if (response.startsWith("ANNOUNCE")) {
			String notice = findNotice(response);
			mCallback.receiverAnnounce(notice, response);
			sendAnnounceResponse();
		} else {
			mCallback.setRTSPError(response);
			Log.d("RTSP", "response error：" + response);

		}
	}

	@Override
	public void run() {
		Looper.prepare();
		mHandler = new MessageHandler(this);
		mHandler.sendEmptyMessage(MSG_KEEP_ALIVE);
		Looper.loop();
	}

	/**
	 * After close(true) the channel is null, so the loop keeps rescheduling every 10 ms without
	 * polling until a new channel exists or MSG_CLOSE arrives.
	 */
	private void keepAlive() {
		if (isConnected() && !isNotifyToUser) {
			isNotifyToUser = true;
			mCallback.connectCallBack();
		}
		if (mSocketChannel != null) {
			pollEvents();
		}
	}

	/**
	 * The buffer is cleared, filled and flipped, so the write runs from position 0 to the end of
	 * this request only.
	 */
	private void sendBytes(byte[] bytes) {
		if (bytes == null || bytes.length < 1) {
			return;
		}
		synchronized (mWriteBuffer) {
			mWriteBuffer.clear();
			mWriteBuffer.put(bytes);
			mWriteBuffer.flip();
		}
		// Called outside the lock, so another sendBytes can refill the buffer before this write
		// runs.
		flushWriteBuffer();
	}

	/**
	 * A non-blocking write may send only part of the buffer; the rest stays between position and
	 * limit, where another call to this method sends it and the next sendBytes discards it.
	 */
	public void flushWriteBuffer() {
		if (isConnected()) {
			try {
				mSocketChannel.write(mWriteBuffer);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Log.d("RTSP", "channel is null or no connection!");

		}
	}

	/**
	 * Waits up to 1000 ms for events, then hands each selected key to its attachment. A
	 * connectable key goes to onReadable and a readable key to onWritable. A key that is only
	 * writable is dropped from the selected set without action.
	 */
	private void pollEvents() {
		int n = 0;
		try {
			if (mSelector == null) {
				return;
			}
			n = mSelector.select(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (n > 0) {
			Iterator it = mSelector.selectedKeys().iterator();

			while (it.hasNext()) {
				SelectionKey key = (SelectionKey) it.next();
				// The selector never clears its selected set itself, so a key left there would be
				// handled again on the next round.
				it.remove();
				if (key.isValid()) {
					SelectorListener l = (SelectorListener) key.attachment();
					try {
						if (key.isConnectable()) {
							l.onReadable(key);
						} else if (key.isReadable()) {
							l.onWritable(key);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						// The listener hears about the failure before the key is cancelled, which
						// stops further events from this channel.
						l.onError(ex);
						key.cancel();
					}
				}
			}
		}
	}

	/**
	 * Posts the request to the client thread, so any thread may call this once run() has created
	 * mHandler. args matter only for setup and play, and finish closes the channel and stops the
	 * thread.
	 */
	public void dispatch(RtspMethod method, String... args) {
		switch (method) {
		case option:
			mHandler.sendMessage(mHandler.obtainMessage(MSG_DO_OPTIONS));
			break;
		case describe:
			mHandler.sendMessage(mHandler.obtainMessage(MSG_DO_DESCRIBE));
			break;
		case setup:
			mHandler.sendMessage(mHandler.obtainMessage(MSG_DO_SETUP, args));
			break;
		case play:
			mHandler.sendMessage(mHandler.obtainMessage(MSG_DO_PLAY, args));
			break;
		case pause:
			mHandler.sendEmptyMessage(MSG_DO_PAUSE);
			break;
		case get_parameter:
			mHandler.sendEmptyMessage(MSG_DO_GET_PARAMETER);
			break;
		case announce:
			mHandler.sendEmptyMessage(MSG_DO_ANNOUNCE);
			break;
		case teardown:
			mHandler.sendEmptyMessage(MSG_DO_TEARDOWN);
			break;
		case finish:
			mHandler.sendEmptyMessage(MSG_CLOSE);
			break;
		}
	}

	/**
	 * Returns the whole matching line, prefix included, up to but not including its CR, for
	 * example "x-notice: 2101"; it returns "" when the header is absent.
	 */
	private String findNotice(String response) {
		String notice = "";
		Pattern p = Pattern.compile("x-notice: .+");
		Matcher m = p.matcher(response);
		if (m.find()) {
			notice = m.group();
		}
		return notice;
	}

	/**
	 * Takes the value of the Session header up to the CRLF ending the Session line. "Session:
	 * 1234\r\nTransport:" gives "1234".
	 */
	private void parseSession(RtspMethod method, String response) {
		// Only replies to SETUP are parsed; other replies leave mSession unchanged.
		switch (method) {
		case setup: {
			Matcher m = Pattern.compile("Session: ([^\\r\\n]*)").matcher(response);
			if (m.find()) {
				mSession = m.group(1);
			}
			Log.d("RTSP","setup receive msg session!");
			break;
		}
		}
		return;
	}

	/**
	 * Reads until read returns 0 (nothing more for now), -1 (end of stream) or the buffer is full,
	 * then copies out the bytes read. If bytes arrived before end of stream they are returned, and
	 * the next round's read of -1 returns null.
	 */
	private byte[] readResponse() {
		if (isConnected()) {
			try {
				synchronized (mReadBuffer) {
					mReadBuffer.clear();
					int readSize = 0;
					int ret;
					while ((ret = mSocketChannel.read(mReadBuffer)) > 0) {
						readSize += ret;
					}
					mReadBuffer.flip();
					if (readSize > 0) {
						byte[] data = new byte[readSize];
						mReadBuffer.get(data);
						return data;
					}else{
						Log.d("RTSP","data is null.");
					}
				}
			} catch (IOException e) {
				Log.d("RTSP","receive msg error!");
			}
		} else {
			Log.d("RTSP","port is not connect");
		}
		return null;
	}

	public void setListener(RtspCallback rtspListener) {
		mCallback = rtspListener;
	}

	/**
	 * With true it only closes the socket and resets CSeq and the connect notice, leaving the
	 * thread polling. With false, as from MSG_CLOSE, it also stops the keep-alive loop, quits the
	 * calling thread's Looper and closes the selector, so it must run on the client thread. It
	 * does nothing when no channel is open.
	 */
	public void close(boolean isStop) {
		if (mSocketChannel != null) {
			try {
				mCseq = 1;
				Log.d("RTSP", "removeMessage...mSocketChannel.isboloc="+mSocketChannel.isBlocking());
				mSocketChannel.close();
				Log.d("RTSP","close port success!");
			} catch (IOException e) {
				Log.d("RTSP", "close port error!");
			} finally {
				// In finally so the channel reference and notice flag reset even when close
				// throws.
				mSocketChannel = null;
				isNotifyToUser = false;
				if (!isStop) {
					Log.d("RTSP","removeMessage...");
					mHandler.removeMessages(MSG_KEEP_ALIVE);
					Looper.myLooper().quit();
					if (mSelector != null) {
						try {
							mSelector.close();
						} catch (IOException e) {
							Log.d("RTSP", "close selector error!");
						}
					}
				}
			}
		} else {
			Log.d("RTSP","channel is null or no connection!");
		}
	}

	private boolean isConnected() {
		return mSocketChannel != null && mSocketChannel.isConnected();
	}

	/**
	 * Binding before connect makes requests leave from the parsed local address. A non-blocking
	 * connect usually returns false and completes later through OP_CONNECT in onReadable. The
	 * client attaches itself to the key, and pollEvents casts that attachment to a
	 * SelectorListener.
	 */
	private void openChannel() {
		try {
			mSocketChannel = SocketChannel.open();
			mSocketChannel.socket().setSoTimeout(30000); // 超时毫秒
			mSocketChannel.configureBlocking(false);
			mSocketChannel.socket().bind(mLocalAddress);
			if (mSocketChannel.connect(mRemoteAddress)) {
				Log.d("RTSP","start connect:" + mRemoteAddress);
			}
			mSocketChannel.register(mSelector,
					SelectionKey.OP_CONNECT | SelectionKey.OP_READ
							| SelectionKey.OP_WRITE, this);
			Log.d("RTSP","open port success!");
		} catch (Exception e) {
			Log.e("RTSP",e.getMessage());
		}
	}

	/**
	 * args[0] is a start position: "RESUME" or "SCALE" omit Range, text containing "T" gives a
	 * clock= range and anything else an npt= range. args[1] and args[2] set Scale and Speed with
	 * ".0" appended. ("12.5", "2") gives "Range: npt=12.5-", "Scale: 2.0" and "Speed: 1.0"; no
	 * args gives "Range: npt=0.0-" and 1.0 for both.
	 */
	private boolean sendPlay(String... args) {
		if (isConnected()) {
			mMethod = RtspMethod.play;
			StringBuilder play = new StringBuilder();
			play.append("PLAY").append(" ").append(mUrl).append(" ").append(
					"RTSP/1.0").append(CRLF);
			play.append("CSeq: ").append(mCseq++).append(CRLF);
			play.append("Session: ").append(mSession).append(CRLF);
			play.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			if (args.length > 0) {
				if (!"RESUME".equals(args[0]) && !"SCALE".equals(args[0])) {
					play.append("Range: ");
					if (args[0].indexOf("T") != -1) {
						play.append("clock=" + args[0] + "-");
					} else {
						play.append("npt=" + args[0] + "-");
					}
					play.append(CRLF);
				}
			} else {
				play.append("Range: npt=0.0-");
				play.append(CRLF);
			}
			play.append("Scale: ");
			if (args.length > 1) {
				play.append(args[1] + ".0");
			} else {
				play.append("1.0");
			}
			play.append(CRLF);
			play.append("Speed: ");
			if (args.length > 2) {
				play.append(args[2] + ".0");
			} else {
				play.append("1.0");
			}
			play.append(CRLF);
			play.append(CRLF);
			Log.i("RTSP", play.toString());
			sendBytes(play.toString().getBytes());
			return true;
		}
		return false;
	}

	private boolean sendPause() {
		if (isConnected()) {
			mMethod = RtspMethod.pause;
			StringBuilder pause = new StringBuilder();
			pause.append("PAUSE").append(" ").append(mUrl).append(" ").append(
					"RTSP/1.0").append(CRLF);
			pause.append("CSeq:").append(" ").append(mCseq++).append(CRLF);
			pause.append("Session:").append(" ").append(mSession)
					.append(CRLF);
			pause.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			pause.append("X-version: V3.0").append(CRLF);
			pause.append(CRLF);
			Log.d("RTSP", pause.toString());
			sendBytes(pause.toString().getBytes());
			return true;
		}
		return false;
	}

	/**
	 * Sends a bodyless GET_PARAMETER on the current session; its 200 reply reaches the callback as
	 * get_parameter.
	 */
	private boolean sendGetParameter() {
		if (isConnected()) {
			mMethod = RtspMethod.get_parameter;

			StringBuilder param = new StringBuilder();
			param.append("GET_PARAMETER").append(" ").append(mUrl).append(" ")
					.append("RTSP/1.0").append(CRLF);
			param.append("CSeq:").append(" ").append(mCseq++).append(CRLF);
			param.append("Session:");
			param.append(" ");
			param.append(mSession);
			param.append(CRLF);
			param.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			param.append(CRLF);
			Log.d("RTSP", param.toString());
			sendBytes(param.toString().getBytes());
			return true;
		}
		return false;
	}

	/**
	 * Returns "" when the URL has no "header=" text; otherwise it passes the match, which runs to
	 * the end of the line, to Utils.getSplitStr with "=" and index 1.
	 */
	private String findHeaderValue(String url, String header) {
		String tmHeader = "";
		Pattern p = Pattern.compile(header + "=.+");
		Matcher m = p.matcher(url);
		if (m.find()) {
			tmHeader = Utils.getSplitStr(m.group(), "=", 1);
		}

		return tmHeader;
	}

	private boolean sendSetup(String... args) {
		if (isConnected()) {
			mMethod = RtspMethod.setup;
			String tmRouter = findHeaderValue(mUrl, "IPQAMResRoute");
			String[] tmIPs = tmRouter.split(":");
			String ip = "0.0.0.0";
			String portStr = "0000";
			if (tmIPs != null && tmIPs.length > 1) {
				ip = tmIPs[0];
				String[] tmPorts = tmIPs[1].split("&");
				if (tmPorts != null && tmPorts.length > 0) {
					portStr = tmPorts[0];
				}
			}

			StringBuilder setup = new StringBuilder();
			setup.append("SETUP").append(" ").append(mUrl).append(" ").append(
					"RTSP/1.0").append(CRLF);
			setup.append("CSeq:").append(" ").append(mCseq++).append(CRLF);

			setup.append(
					"Transport: RAW/RAW/UDP;"
							+ "unicast;destination=" + ip + ";" + "mode=\""
							+ "PLAY\";" + "client_port=" + portStr + "-"
							+ (Integer.valueOf(portStr) + 1)).append(CRLF);
			setup.append(
					 "User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			setup.append(CRLF);
			Log.i("RTSP", setup.toString());
			sendBytes(setup.toString().getBytes());
			return true;
		}
		return false;
	}

	/**
	 * Only ends the session; the channel stays open until close runs.
	 */
	private boolean sendTeardown() {
		if (isConnected()) {
			mMethod = RtspMethod.teardown;
			StringBuilder play = new StringBuilder();
			play.append("TEARDOWN").append(" ").append(mUrl).append(" ")
					.append("RTSP/1.0").append(CRLF);
			play.append("CSeq:").append(" ").append(mCseq++).append(CRLF);
			play.append("Session:");
			play.append(" ");
			play.append(mSession);
			play.append(CRLF);
			play.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			play.append(CRLF);
			Log.d("RTSP", play.toString());
			sendBytes(play.toString().getBytes());
			return true;
		}
		return false;
	}

	/**
	 * Asks for either of two description formats, each on its own Accept line.
	 */
	private boolean sendDescribe() {
		if (isConnected()) {
			mMethod = RtspMethod.describe;
			StringBuilder describe = new StringBuilder();
			// 请求RTSP DESCRIBE消息
			describe.append("DESCRIBE").append(" ");
			describe.append(mUrl);
			describe.append(" ");
			describe.append("RTSP/1.0");
			describe.append(CRLF);
			describe.append("CSeq:").append(" ").append(mCseq++).append(CRLF);
			describe.append("Accept:application/x-rtsp-mh").append(CRLF);
			describe.append("Accept:application/sdp").append(CRLF);
			describe.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			describe.append(CRLF);
			Log.d("RTSP", describe.toString());
			sendBytes(describe.toString().getBytes());
			return true;
		}
		return false;
	}

	/**
	 * Answers a server ANNOUNCE with the current mCseq, not advancing it, and leaves mMethod as it
	 * was, so the next 200 reply is still credited to the last request.
	 */
	private boolean sendAnnounceResponse() {
		if (isConnected()) {
			StringBuilder noticeResponse = new StringBuilder();
			noticeResponse.append("RTSP/1.0 200 OK").append(CRLF);
			noticeResponse.append("CSeq:").append(" ").append(mCseq).append(
					CRLF);
			noticeResponse.append("Session:");
			noticeResponse.append(" ");
			noticeResponse.append(mSession);
			noticeResponse.append(CRLF);
			noticeResponse.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA")
					.append(CRLF);
			noticeResponse.append(CRLF);
			sendBytes(noticeResponse.toString().getBytes());
			return true;
		}
		return false;
	}

	/**
	 * OPTIONS is the method the constructor starts with, and its reply reaches the callback as
	 * option.
	 */
	private boolean sendOptions() {
		if (isConnected()) {
			mMethod = RtspMethod.option;
			StringBuilder optionsBuilder = new StringBuilder();
			// 请求RTSP OPTIONS消息
			optionsBuilder.append("OPTIONS").append(" ");
			optionsBuilder.append(mUrl);
			optionsBuilder.append(" ");
			optionsBuilder.append("RTSP/1.0");
			optionsBuilder.append(CRLF);
			optionsBuilder.append("CSeq:").append(" ").append(mCseq++).append(
					CRLF);
			optionsBuilder.append("User-Agent: ExampleDTV00000000-0000-0000-0000-000000000000_KA").append(CRLF);
			optionsBuilder.append(CRLF);
			Log.d("RTSP", optionsBuilder.toString());
			sendBytes(optionsBuilder.toString().getBytes());
			return true;
		}
		return false;
	}

	// Rethrows a checked exception unchecked, so the selector loop can report it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the cast is unchecked and the
		// original Throwable propagates unchanged, checked or not.
		throw (T) thrown;
	}
}
