package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLServerSocketFactory;

/**
 * Small replacement for the realtime database server at app-backend.example, which can't be had
 * here. It speaks the websocket protocol of the real client (com.firebase:firebase-client-android
 * 2.5.2) over TLS on 127.0.0.1:443 and answers each listen with the value at that path in a JSON
 * database file. The JVM reaches it through -Djdk.net.hosts.file=stubs/backend/hosts, and its key
 * and the client's trust come from target/backend.p12 through -Djavax.net.ssl.keyStore and
 * -Djavax.net.ssl.trustStore (android-build.sh makes it with keytool).
 */
public class BackendServer
{
    private static final ObjectMapper JSON = new ObjectMapper();
    private static volatile File database;
    private static ServerSocket server;

    /** Serves the given database file from now on, starting the server on the first call. */
    public static synchronized void serve(File databaseFile) throws IOException
    {
        database = databaseFile;
        if (server != null)
        {
            return;
        }
        server = SSLServerSocketFactory.getDefault().createServerSocket(443, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(() -> talk(socket)).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "backend-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void talk(Socket socket)
    {
        try (Socket s = socket)
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            String host = "";
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
            {
                if (line.toLowerCase().startsWith("host:"))
                {
                    host = line.substring(5).trim();
                }
            }
            out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            ObjectNode hello = JSON.createObjectNode();
            hello.put("ts", System.currentTimeMillis()).put("v", "5").put("h", host).put("s", "backend-stand-in");
            send(out, envelope("c", "h", hello));
            int framesLeft = 0;
            StringBuilder message = new StringBuilder();
            while (true)
            {
                int head = in.read();
                if (head < 0)
                {
                    return;
                }
                byte[] payload = readPayload(in);
                int opcode = head & 0x0f;
                if (opcode == 8)
                {
                    writeFrame(out, 0x88, new byte[0]);
                    return;
                }
                if (opcode == 9)
                {
                    writeFrame(out, 0x8a, payload);
                }
                if (opcode != 1)
                {
                    continue;
                }
                String text = new String(payload, StandardCharsets.UTF_8);
                // A number alone announces how many frames the next message takes ("0" keeps alive).
                if (framesLeft == 0 && text.matches("\\d{1,6}"))
                {
                    framesLeft = Integer.parseInt(text);
                    continue;
                }
                message.append(text);
                if (framesLeft > 0 && --framesLeft > 0)
                {
                    continue;
                }
                answer(out, JSON.readTree(message.toString()));
                message.setLength(0);
            }
        }
        catch (IOException e)
        {
            // The client went away.
        }
    }

    /** Answers a request {"t":"d","d":{"r":N,"a":action,"b":body}}; a listen ("q") gets its data first. */
    private static void answer(OutputStream out, JsonNode message) throws IOException
    {
        JsonNode request = message.path("d");
        if (!"d".equals(message.path("t").asText()) || !request.has("r"))
        {
            return;
        }
        ObjectNode result = JSON.createObjectNode().put("s", "ok");
        if ("q".equals(request.path("a").asText()))
        {
            String path = request.path("b").path("p").asText();
            ObjectNode data = JSON.createObjectNode().put("p", path);
            data.set("d", valueAt(path));
            // The data is sent once per listen; later changes to the file reach no listener, while
            // the real server pushes each change to its listeners.
            send(out, envelope("d", "d", data));
            result.putObject("d");
        }
        else
        {
            // Writes and every other action get an ok but are never stored, unlike the real
            // database, which keeps them.
            result.put("d", "");
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.put("t", "d").putObject("d").put("r", request.path("r").asLong()).set("b", result);
        send(out, reply);
    }

    private static JsonNode valueAt(String path) throws IOException
    {
        JsonNode node = JSON.readTree(database);
        for (String key : path.split("/"))
        {
            if (!key.isEmpty())
            {
                node = node.path(key);
            }
        }
        return node.isMissingNode() ? NullNode.getInstance() : node;
    }

    /** {"t":type,"d":{"t" or "a":kind,"b" or "d":body}}: control messages name their kind "t", data messages "a". */
    private static ObjectNode envelope(String type, String kind, JsonNode body)
    {
        ObjectNode envelope = JSON.createObjectNode();
        boolean control = type.equals("c");
        envelope.put("t", type).putObject("d").put(control ? "t" : "a", kind).set(control ? "d" : "b", body);
        return envelope;
    }

    private static void send(OutputStream out, JsonNode message) throws IOException
    {
        writeFrame(out, 0x81, JSON.writeValueAsBytes(message));
    }

    private static void writeFrame(OutputStream out, int head, byte[] payload) throws IOException
    {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(head);
        if (payload.length < 126)
        {
            frame.write(payload.length);
        }
        else if (payload.length < 65536)
        {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        else
        {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8)
            {
                frame.write((int) ((long) payload.length >> shift) & 0xff);
            }
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static byte[] readPayload(DataInputStream in) throws IOException
    {
        int second = in.readUnsignedByte();
        long length = second & 0x7f;
        if (length == 126)
        {
            length = in.readUnsignedShort();
        }
        else if (length == 127)
        {
            length = in.readLong();
        }
        byte[] mask = new byte[4];
        boolean masked = (second & 0x80) != 0;
        if (masked)
        {
            in.readFully(mask);
        }
        byte[] payload = new byte[(int) length];
        in.readFully(payload);
        for (int i = 0; masked && i < payload.length; i++)
        {
            payload[i] ^= mask[i % 4];
        }
        return payload;
    }

    private static String readLine(InputStream in) throws IOException
    {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read())
        {
            if (c != '\r')
            {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
