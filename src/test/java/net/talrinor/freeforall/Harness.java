package net.talrinor.freeforall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import standin.MongoStandIn;

import net.talrinor.freeforall.listener.PlayerMoveListener;
import net.talrinor.freeforall.utils.MapSwitch;

import org.bson.Document;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the MongoDB stand-in on a free port and the server stand-in in a fresh folder, which
 * enables Main through plugin.yml, and runs console lines as the server does.
 * The arena: spawn arena1 at 100.5 64 100.5 in a region from 90 60 90 to 110 70 110.
 */
public abstract class Harness {
    protected static final String ARENA = "Maps:\n- arena1\nSpawns:\n  arena1:\n    world: world\n    x: 100.5\n    y: 64.0\n"
            + "    z: 100.5\n    yaw: 0.0\n    pitch: 0.0\n";
    protected static final String REGION = "Regions:\n  Amount: 1\n  '0':\n    Pos1: {world: world, x: 90, y: 60, z: 90}\n"
            + "    Pos2: {world: world, x: 110, y: 70, z: 110}\n";
    /** Two items, an iron sword and 16 arrows, and an iron helmet. */
    protected static final String KIT = "PlayInv:\n  Amount: 2\n  Slot:\n    '0': {Item: 267, Amount: 1, Data: 0}\n"
            + "    '1': {Item: 262, Amount: 16, Data: 0}\n    helmet: {Item: 306, Data: 0}\n";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    protected File folder;
    protected MongoServer mongo;
    protected Server server;
    private MongoClient client;

    /** Writes config.yml (MongoDB.Port set to the stand-in's, then the given YAML, whose lines indented at its start go under MongoDB too) and regions.yml, and starts. */
    protected void start(String config, String regions) throws Exception {
        if (mongo == null) {
            mongo = MongoStandIn.start(0, "username", "password");
        }
        File data = new File(folder, "plugins/FreeForAll");
        data.mkdirs();
        String port = "MongoDB:\n  Port: " + mongo.getLocalAddress().getPort() + "\n";
        Files.write(new File(data, "config.yml").toPath(), (port + config).getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "regions.yml").toPath(), regions.getBytes(StandardCharsets.UTF_8));
        restart();
    }

    /** A new server in the same folder, as after a restart. */
    protected String restart() throws Exception {
        // A restart starts a new JVM: the plug-in's statics begin anew.
        MapSwitch.arenas = null;
        MapSwitch.winner = "";
        PlayerMoveListener.amount.clear();
        return capture(() -> {
            server = new Server(folder);
            server.start();
        });
    }

    /** Runs the lines and gives what they printed, standard output and errors. */
    protected String run(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                org.bukkit.craftbukkit.Main.run(server, line);
            }
        });
    }

    private interface Action {
        void run() throws Exception;
    }

    private String capture(Action action) throws Exception {
        PrintStream stdout = System.out, stderr = System.err;
        out.reset();
        PrintStream to = new PrintStream(out, true, "UTF-8");
        System.setOut(to);
        System.setErr(to);
        try {
            action.run();
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        String text = out.toString("UTF-8");
        stdout.print(text);
        return text;
    }

    protected String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder, "plugins/FreeForAll/" + name).toPath()), StandardCharsets.UTF_8);
    }

    protected MongoCollection<Document> collection(String name) {
        if (client == null) {
            client = new MongoClient("127.0.0.1", mongo.getLocalAddress().getPort());
        }
        return client.getDatabase("ffa").getCollection(name);
    }

    @AfterEach
    void stopMongo() {
        if (mongo != null) {
            mongo.shutdownNow();
        }
    }
}
