package vodserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small working replacement for the cable operator's VOD server that com.prinolix.rtsp.RtspClient
 * talks to (an outside server), on 127.0.0.1. Every asset is one stream of the given length, sent
 * on the QAM frequency and program of this server. It answers OPTIONS, DESCRIBE (SDP with
 * "a=range:npt=0-length"), SETUP (a session id, the Session header right before Transport, which
 * names the program and frequency), PLAY (from the Range asked, or on from where it was; the reply
 * gives the Range and Scale), PAUSE and GET_PARAMETER (both give the position as a Range),
 * TEARDOWN; a request of an unknown session gets 454. When a stream plays to its end the server
 * sends an ANNOUNCE with "x-notice: 2101" (end of stream).
 *
 * Use: {@code int port = server.start();} hand {@link #playUrl} to VPlayer.play, {@code stop()}.
 */
public class RtspVodServer {

    public static final int PROGRAM = 101;
    public static final int FREQUENCY_KHZ = 315000;

    private final double lengthSeconds;
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Socket> sockets = Collections.synchronizedList(new ArrayList<Socket>());
    private final AtomicInteger nextSession = new AtomicInteger(10001);
    private ScheduledExecutorService timer;
    private ServerSocket serverSocket;

    public RtspVodServer(double lengthSeconds) {
        this.lengthSeconds = lengthSeconds;
    }

    /** Starts listening on a free port of 127.0.0.1 and returns it. */
    public int start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        timer = Executors.newSingleThreadScheduledExecutor();
        Thread accept = new Thread("rtsp-vod-accept") {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket socket = serverSocket.accept();
                        sockets.add(socket);
                        Thread t = new Thread("rtsp-vod-connection") {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        };
                        t.setDaemon(true);
                        t.start();
                    }
                } catch (IOException closed) {
                    // stop() closed the server socket
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (sockets) {
            for (Socket s : sockets) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
        timer.shutdownNow();
        sessions.clear();
    }

    /**
     * The play address of an asset in the form VPlayer.play takes: the RTSP URL, then after "?/"
     * the cable parameters (a route, program, frequency, symbol rate, QAM).
     */
    public String playUrl(String asset) {
        return "rtsp://127.0.0.1:" + serverSocket.getLocalPort() + "/vod/" + asset + "?/qam:0/"
                + PROGRAM + "/" + FREQUENCY_KHZ + "/6875/64";
    }

    /** The request lines received so far, e.g. "PLAY rtsp://... RTSP/1.0". */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                Map<String, String> headers = new HashMap<String, String>();
                String h;
                while ((h = in.readLine()) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                                h.substring(colon + 1).trim());
                    }
                }
                requests.add(line);
                send(out, answer(line.split(" "), headers, out));
            }
        } catch (IOException closed) {
            // the client closed the connection
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void send(OutputStream out, String message) throws IOException {
        synchronized (out) {
            out.write(message.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }

    private String answer(String[] request, Map<String, String> headers, OutputStream out) {
        String method = request[0];
        String url = request.length > 1 ? request[1] : "";
        String head = "RTSP/1.0 200 OK\r\nCSeq: " + headers.get("cseq") + "\r\n";
        if ("OPTIONS".equals(method)) {
            return head + "Public: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE, GET_PARAMETER, TEARDOWN"
                    + "\r\n\r\n";
        }
        if ("DESCRIBE".equals(method)) {
            String sdp = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=" + url + "\r\nt=0 0\r\n"
                    + String.format(Locale.ROOT, "a=range:npt=0-%.3f\r\n", lengthSeconds)
                    + "m=video 0 RAW/RAW/UDP 33\r\n";
            return head + "Content-Type: application/sdp\r\nContent-Length: "
                    + sdp.length() + "\r\n\r\n" + sdp;
        }
        if ("SETUP".equals(method)) {
            Session s = new Session(String.valueOf(nextSession.getAndIncrement()), url);
            sessions.put(s.id, s);
            return head + "Session: " + s.id + "\r\nTransport: MP2T/DVBC/QAM;unicast;program="
                    + PROGRAM + ";frequency=" + FREQUENCY_KHZ + "000;modulation=64\r\n\r\n";
        }
        if (!"PLAY".equals(method) && !"PAUSE".equals(method)
                && !"GET_PARAMETER".equals(method) && !"TEARDOWN".equals(method)) {
            return "RTSP/1.0 501 Not Implemented\r\nCSeq: " + headers.get("cseq") + "\r\n\r\n";
        }
        Session s = headers.get("session") == null ? null : sessions.get(headers.get("session"));
        if (s == null) {
            return "RTSP/1.0 454 Session Not Found\r\nCSeq: " + headers.get("cseq") + "\r\n\r\n";
        }
        head += "Session: " + s.id + "\r\n";
        synchronized (s) {
            if ("TEARDOWN".equals(method)) {
                s.pause();
                sessions.remove(s.id);
                return head + "\r\n";
            }
            if ("PLAY".equals(method)) {
                s.play(range(headers.get("range")), scale(headers.get("scale")), out);
                return head + rangeHeader(s.position())
                        + String.format(Locale.ROOT, "Scale: %.6f\r\n\r\n", s.scale);
            }
            if ("PAUSE".equals(method)) {
                s.pause();
            }
            return head + rangeHeader(s.position()) + "\r\n";
        }
    }

    private static String rangeHeader(double position) {
        return String.format(Locale.ROOT, "Range: npt=%.3f-\r\n", position);
    }

    /** The npt start of a Range header, or -1 for none (and for a clock range). */
    private static double range(String range) {
        if (range == null || !range.startsWith("npt=")) {
            return -1;
        }
        try {
            return Double.parseDouble(range.substring(4, range.indexOf('-')));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A missing or zero scale is normal speed. */
    private static double scale(String scale) {
        try {
            double value = Double.parseDouble(scale);
            return value == 0 ? 1 : value;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** One play session: its position runs with the clock at its scale while it plays. */
    private class Session {
        final String id;
        final String url;
        double scale = 1;
        private double position;
        private boolean playing;
        private long since;
        private ScheduledFuture<?> end;

        Session(String id, String url) {
            this.id = id;
            this.url = url;
        }

        double position() {
            if (!playing) {
                return position;
            }
            double p = position + (System.nanoTime() - since) / 1e9 * scale;
            return Math.max(0, Math.min(lengthSeconds, p));
        }

        void pause() {
            position = position();
            playing = false;
            if (end != null) {
                end.cancel(false);
            }
        }

        void play(double from, double newScale, final OutputStream out) {
            pause();
            if (from >= 0) {
                position = Math.min(from, lengthSeconds);
            }
            scale = newScale;
            since = System.nanoTime();
            playing = true;
            if (scale > 0) {
                long ms = (long) ((lengthSeconds - position) / scale * 1000);
                end = timer.schedule(new Runnable() {
                    @Override
                    public void run() {
                        endOfStream(out);
                    }
                }, ms, TimeUnit.MILLISECONDS);
            }
        }

        void endOfStream(OutputStream out) {
            synchronized (this) {
                position = lengthSeconds;
                playing = false;
            }
            try {
                send(out, "ANNOUNCE " + url + " RTSP/1.0\r\nCSeq: 1\r\nSession: " + id
                        + "\r\nx-notice: 2101\r\n\r\n");
            } catch (IOException closed) {
                // the client has gone
            }
        }
    }
}
