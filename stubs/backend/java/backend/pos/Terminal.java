/*
 * Stands in for a shop's payment terminal (a device, not rebuilt here): the legacy POS web socket
 * the app reaches through pos-app/api/v1/environment (PosMessenger, PosModelWebSocketV1). A plain
 * TLS web socket on a free loopback port (the app's socket client speaks TLS only), with a
 * self-signed certificate for localhost (resources backend/pos/terminal.p12; trust.p12 holds the
 * certificate for a client that must trust it).
 *
 * The cashier rings up a sale (ring); the terminal then answers the app's CheckIn with PosInfo and
 * PaymentRequest, its PaymentAccepted with PaymentValid, and forgets the sale on Cancel. The money
 * moves when the app sends Payment/SendMoneyPos to the Module/Operation gateway.
 */
package backend.pos;

import backend.http.Json;
import backend.state.Model.Merchant;
import backend.state.Store;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Terminal {

    private static final String PASSWORD = "terminal";
    private static final String WEB_SOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private record Sale(String merchantId, String posName, BigDecimal amount, String orderId) {
    }

    private final Store store;
    private final ServerSocket server;
    private final Map<String, Sale> sales = new ConcurrentHashMap<>();

    public Terminal(Store store) throws IOException {
        this.store = store;
        server = tls().getServerSocketFactory().createServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptAll, "pos-terminal");
        accept.setDaemon(true);
        accept.start();
    }

    /** A server TLS context with the self-signed certificate for localhost (also the backend's TLS listener's). */
    public static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Terminal.class.getResourceAsStream("/backend/pos/terminal.p12")) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
            return tls;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The web socket URL the environment names for this terminal's POS units. */
    public String url() {
        return "wss://localhost:" + server.getLocalPort() + "/pos";
    }

    /** The cashier rings up a sale at the POS unit posId of the merchant; the unit goes online. */
    public void ring(String posId, String merchantId, String posName, BigDecimal amount, String orderId) {
        store.posUnits.put(posId, new String[]{merchantId, url()});
        sales.put(posId, new Sale(merchantId, posName, amount, orderId));
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void acceptAll() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "pos-terminal-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException | RuntimeException | Error e) {
                // closed, or this JVM's TLS cannot serve (an uncaught error would end a test JVM)
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + WEB_SOCKET_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String posId = null;
            while (true) {
                int head = in.readUnsignedByte();
                int opcode = head & 0x0F;
                byte[] payload = readPayload(in);
                if (opcode == 0x8) {
                    send(out, 0x8, new byte[0]);
                    return;
                } else if (opcode == 0x9) {
                    send(out, 0xA, payload);
                } else if (opcode == 0x1) {
                    JsonObject message = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                    JsonObject data = message.has("data") ? message.getAsJsonObject("data") : new JsonObject();
                    switch (Json.field(message, "type")) {
                        case "CheckIn" -> {
                            posId = Json.field(data, "PoSUnitId");
                            Sale sale = sales.get(posId);
                            if (sale == null) {
                                send(out, 0x8, new byte[0]);
                                return;
                            }
                            Merchant m = store.merchants.get(sale.merchantId());
                            sendText(out, Json.obj("Type", "PosInfo", "Data", Json.obj("PosName", sale.posName(),
                                    "MerchantName", m.name, "PosId", posId, "LocationName", m.address)));
                            sendText(out, Json.obj("Type", "PaymentRequest", "Data", Json.obj("Amount", sale.amount(),
                                    "OrderId", sale.orderId())));
                        }
                        case "PaymentAccepted" -> {
                            if (posId != null && sales.remove(posId) != null) {
                                sendText(out, Json.obj("Type", "PaymentValid"));
                            }
                        }
                        case "Cancel" -> {
                            if (posId != null) {
                                sales.remove(posId);
                            }
                        }
                        default -> {
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    private static byte[] readPayload(DataInputStream in) throws IOException {
        int second = in.readUnsignedByte();
        long length = second & 0x7F;
        if (length == 126) {
            length = in.readUnsignedShort();
        } else if (length == 127) {
            length = in.readLong();
        }
        byte[] mask = new byte[4];
        if ((second & 0x80) != 0) {
            in.readFully(mask);
        }
        byte[] payload = new byte[(int) length];
        in.readFully(payload);
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= mask[i % 4];
        }
        return payload;
    }

    private static void sendText(OutputStream out, JsonObject message) throws IOException {
        send(out, 0x1, message.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static synchronized void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xFF);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }
}
