// Stand-in for a MongoDB server (none can be had here): mongo-java-server's memory backend does the
// storing and querying; this class adds only the SCRAM-SHA-1 log-in that it lacks.
package standin;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerError;
import io.netty.channel.Channel;

/** Usage: MongoStandIn [port [user [password]]], defaults 27017, username, password; it listens on 127.0.0.1. */
public class MongoStandIn extends MemoryBackend {
    private static final int ITERATIONS = 10000;
    /**
     * One account serves every database; MongoDB keeps users per authentication database.
     */
    private final String user, password;
    private final AtomicInteger ids = new AtomicInteger();
    /** Per conversation: client-first-bare, server-first, salt, and whether the proof was checked. */
    private final Map<Integer, String[]> conversations = new ConcurrentHashMap<>();

    public MongoStandIn(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        InetSocketAddress at = start(port, args.length > 1 ? args[1] : "username", args.length > 2 ? args[2] : "password")
                .getLocalAddress();
        System.out.println("MongoDB stand-in listening on " + at.getHostString() + ":" + at.getPort());
    }

    /** Port 0 takes a free one: see getLocalAddress(). */
    public static MongoServer start(int port, String user, String password) {
        MongoServer server = new MongoServer(new MongoStandIn(user, password));
        server.bind("127.0.0.1", port);
        return server;
    }

    @Override
    public Document handleCommand(Channel channel, String database, String command, Document query) {
        try {
            if (command.equalsIgnoreCase("saslStart")) {
                return saslStart(query);
            }
            if (command.equalsIgnoreCase("saslContinue")) {
                return saslContinue(query);
            }
        } catch (Exception e) {
            // Answered as a failed command, as MongoDB does; a thrown error would close the connection.
            Document failed = new Document("ok", 0.0);
            failed.put("errmsg", e instanceof MongoServerError ? ((MongoServerError) e).getMessageWithoutErrorCode() : "Authentication failed.");
            failed.put("code", e instanceof MongoServerError ? ((MongoServerError) e).getCode() : 18);
            return failed;
        }
        return super.handleCommand(channel, database, command, query);
    }

    private Document saslStart(Document query) {
        // Only SCRAM-SHA-1 is accepted; MongoDB also offers SCRAM-SHA-256 and other mechanisms.
        if (!"SCRAM-SHA-1".equals(query.get("mechanism"))) {
            throw new MongoServerError(2, "Unsupported mechanism " + query.get("mechanism"));
        }
        // Assumes a three-character header such as n,, before the bare message; MongoDB parses the
        // header, which may also carry an authorization identity.
        String clientFirstBare = text(query).substring(3);
        String clientNonce = field(clientFirstBare, "r");
        byte[] salt = new byte[16];
        // Each conversation draws a new salt; MongoDB keeps one salt per user, made when the user
        // is created, so repeated log-ins see the same s value.
        new SecureRandom().nextBytes(salt);
        byte[] nonce = new byte[18];
        new SecureRandom().nextBytes(nonce);
        String serverFirst = "r=" + clientNonce + Base64.getEncoder().encodeToString(nonce) + ",s="
                + Base64.getEncoder().encodeToString(salt) + ",i=" + ITERATIONS;
        int id = ids.incrementAndGet();
        conversations.put(id, new String[] {clientFirstBare, serverFirst, Base64.getEncoder().encodeToString(salt), null});
        return reply(id, serverFirst, false);
    }

    private Document saslContinue(Document query) throws Exception {
        // Conversations are found by id alone, across connections; MongoDB ties each one to its
        // connection.
        int id = ((Number) query.get("conversationId")).intValue();
        String[] state = conversations.get(id);
        if (state == null) {
            throw new MongoServerError(17, "No SASL session state found");
        }
        if (state[3] != null) {
            conversations.remove(id);
            return reply(id, "", true);
        }
        String clientFinal = text(query);
        String withoutProof = clientFinal.substring(0, clientFinal.indexOf(",p="));
        String authMessage = state[0] + "," + state[1] + "," + withoutProof;
        byte[] salted = saltedPassword(Base64.getDecoder().decode(state[2]));
        byte[] storedKey = MessageDigest.getInstance("SHA-1").digest(hmac(salted, "Client Key"));
        byte[] clientKey = Base64.getDecoder().decode(field(clientFinal, "p"));
        byte[] signature = hmac(storedKey, authMessage);
        for (int i = 0; i < clientKey.length; i++) {
            clientKey[i] ^= signature[i];
        }
        boolean sameNonce = field(clientFinal, "r").equals(field(state[1], "r"));
        // The user name is checked only with the proof; MongoDB fails an unknown user already at
        // saslStart, as it needs that user's salt there.
        if (!sameNonce || !user.equals(field(state[0], "n"))
                || !MessageDigest.isEqual(MessageDigest.getInstance("SHA-1").digest(clientKey), storedKey)) {
            conversations.remove(id);
            throw new MongoServerError(18, "Authentication failed.");
        }
        state[3] = "checked";
        return reply(id, "v=" + Base64.getEncoder().encodeToString(hmac(hmac(salted, "Server Key"), authMessage)), false);
    }

    /** MongoDB's SCRAM-SHA-1 password is the hex MD5 of user:mongo:password, salted by PBKDF2 with HMAC-SHA1. */
    private byte[] saltedPassword(byte[] salt) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b));
        }
        PBEKeySpec spec = new PBEKeySpec(hex.toString().toCharArray(), salt, ITERATIONS, 160);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
    }

    private static byte[] hmac(byte[] key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Document query) {
        Object payload = query.get("payload");
        byte[] bytes = payload instanceof BinData ? ((BinData) payload).getData() : (byte[]) payload;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The value of key=value in a comma-separated SCRAM message. */
    private static String field(String message, String key) {
        return Arrays.stream(message.split(",")).filter(f -> f.startsWith(key + "=")).findFirst()
                .map(f -> f.substring(key.length() + 1)).orElse("");
    }

    private static Document reply(int id, String payload, boolean done) {
        Document reply = new Document("conversationId", id);
        reply.put("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)));
        reply.put("done", done);
        reply.put("ok", 1.0);
        return reply;
    }
}
