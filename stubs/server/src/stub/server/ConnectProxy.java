package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The HTTPS side of the stand-in: a proxy that accepts CONNECT host:443, answers it, speaks TLS
 * with the stand-in's own certificate (stubs/server/tls) and passes the decrypted requests to the
 * HTTP server, which routes them like plain ones.
 */
final class ConnectProxy implements Closeable {
    private final ServerSocket serverSocket;
    private final int httpPort;
    private final SSLContext tls;

    ConnectProxy(int httpPort, SSLContext tls) throws IOException {
        this.httpPort = httpPort;
        this.tls = tls;
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "stub-server-connect");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Thread t = new Thread(() -> handle(s), "stub-server-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            // A CONNECT proxy normally opens a tunnel to the host and port the request names. This
            // one always connects to the local HTTP server at httpPort and decrypts the TLS itself
            // with its own certificate. It uses the named host only as the TLS socket's peer host
            // and ignores the port, and plain requests go to the same server.
            Socket server = new Socket(InetAddress.getByName("127.0.0.1"), httpPort);
            if (first.startsWith("CONNECT ")) {
                String hostPort = first.split(" ")[1];
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(client,
                        hostPort.split(":")[0], client.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                pipe(ssl, server, null);
            } else {
                pipe(client, server, head);
            }
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies both ways until either side closes (head: bytes already read from a). */
    private static void pipe(Socket a, Socket b, byte[] head) throws IOException {
        if (head != null) {
            b.getOutputStream().write(head);
        }
        Thread back = new Thread(() -> copy(b, a), "stub-server-pipe");
        back.setDaemon(true);
        back.start();
        copy(a, b);
    }

    private static void copy(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int c, state = 0;
        while (state < 4 && (c = in.read()) >= 0) {
            bo.write(c);
            state = (c == '\r' && (state == 0 || state == 2)) || (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
        }
        return bo.toByteArray();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
