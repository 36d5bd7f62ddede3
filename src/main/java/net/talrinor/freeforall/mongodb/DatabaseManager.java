/*
 * Opens one MongoClient with authenticated access and binds the three collections that the Create*
 * classes use through the getters. Connection and server selection both time out after 3000 ms.
 * The database that holds the collections is read from the plugin config key "MongoDB.Database",
 * not from the constructor argument. disconnect() closes the client and should be the last call.
 */
package net.talrinor.freeforall.mongodb;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import net.talrinor.freeforall.Main;

import org.bson.Document;

public class DatabaseManager {

    private final String hostname;
    private final String passwort;
    private final String database;
    private final String username;
    private final int port;
    private MongoClient mongoClient;
    private MongoDatabase mongoDatabase;
    /**
     * The field spielermanager refers to the collection named "playermanager"; the other two
     * fields match their collection names.
     */
    private MongoCollection<Document> spielermanager, inventorymanager, achivementmanager;

    public DatabaseManager(String hostname, String username, String passwort, String database, int port) {
        this.hostname = hostname;
        this.passwort = passwort;
        this.username = username;
        this.database = database;
        this.port = port;
        MongoClientOptions.Builder mongoClientOptions = MongoClientOptions.builder();
        // Both timeouts are in milliseconds, so 3000 gives up after three seconds.
        mongoClientOptions.connectTimeout(3000);
        mongoClientOptions.serverSelectionTimeout(3000);
        // The constructor's database argument is used only as the authSource for SCRAM-SHA-1
        // login. The collections come from the configured database, so the two can differ.
        MongoClientURI mongoClientURI = new MongoClientURI("mongodb://"+username+":"+passwort+"@"+hostname+":"+port+"/?authSource="+database+"&authMechanism=SCRAM-SHA-1", mongoClientOptions);
        this.mongoClient = new MongoClient(mongoClientURI);
        this.mongoDatabase = this.mongoClient.getDatabase(Main.getInstance().getConfig().getString("MongoDB.Database"));
        this.spielermanager = this.mongoDatabase.getCollection("playermanager");
        this.inventorymanager = this.mongoDatabase.getCollection("inventorymanager");
        this.achivementmanager = this.mongoDatabase.getCollection("achivementmanager");
        System.out.println("Es wurde zu einer MongoDB Datenbank eine Verbindung aufgebaut! {@" + hostname + "}");
    }

    public MongoCollection<Document> getSpielerManager() {
        return this.spielermanager;
    }

    public MongoCollection<Document> getInventoryManager() {
        return this.inventorymanager;
    }

    public MongoCollection<Document> getAchivementManager() {
        return this.achivementmanager;
    }

    /**
     * Closing the client leaves the collection references set but unusable; the null check covers
     * a client that was never created.
     */
    public void disconnect() {
        if(this.mongoClient != null) {
            this.mongoClient.close();
        }
    }

}
