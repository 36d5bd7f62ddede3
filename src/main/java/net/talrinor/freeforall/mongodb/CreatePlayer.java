/*
 * Keeps kill and death counters for one player in the "playermanager" collection, keyed by the
 * UUID string. Reads re-run a lazy query through find.first() each time. The add methods read the
 * current value, add to it and write the sum back with $set. create() seeds both counters at zero
 * and must come first, since reads of a missing document unbox null and throw.
 */
package net.talrinor.freeforall.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.model.Filters;

import java.util.Date;
import java.util.UUID;

import net.talrinor.freeforall.Main;

import org.bson.Document;
import org.bukkit.entity.Player;

public class CreatePlayer {

    private String uuid;
    private FindIterable<Document> find;

    public CreatePlayer(String uuid) {
        this.uuid = uuid;
        find = Main.getInstance().getDatabaseManager().getSpielerManager().find(Filters.eq("uuid", uuid));
    }

    /**
     * Builds a fresh wrapper for the given UUID, independent of this instance.
     */
    public CreatePlayer getPlayer(String uuid) {
        return new CreatePlayer(uuid);
    }

    /**
     * Finds the player by stored name; returns null when nothing matches.
     */
    public static CreatePlayer getPlayerByName(String name) {
        FindIterable<Document> find = Main.getInstance().getDatabaseManager().getSpielerManager().find(Filters.eq("name", name));
        Document doc = find.first();
        if(doc == null) {
            return null;
        }
        return new CreatePlayer((String) doc.get("uuid"));
    }

    public boolean exists() {
        return find.first() != null;
    }

    public String getUUIDfromPlayer() {
        return (String) this.getObject("uuid");
    }

    /**
     * Throws a NullPointerException when no document exists, because the null result is unboxed.
     */
    public int getDeaths() {
        return (Integer) this.getObject("deaths");
    }

    public int getKills() {
        return (Integer) this.getObject("kills");
    }

    /**
     * Reads the stored count, then writes back the sum: a stored 4 with value 1 becomes 5, and a
     * negative value lowers the count.
     */
    public void addDeaths(int value) {
        int amount = (Integer) this.getObject("deaths");
        this.setObject("deaths", amount + value);
    }

    public void addKills(int value) {
        int amount = (Integer) this.getObject("kills");
        this.setObject("kills", amount + value);
    }

    /**
     * $set on the single document matching uuid; nothing is written if that document is missing.
     */
    private void setObject(String key, Object object) {
        BasicDBObject newDocument = new BasicDBObject();
        newDocument.append("$set", new BasicDBObject().append(key, object));
        BasicDBObject document = new BasicDBObject().append("uuid", this.uuid);
        Main.getInstance().getDatabaseManager().getSpielerManager().updateOne(document, newDocument);
    }

    private Object getObject(String key) {
        Document document = find.first();
        if(document != null) {
            return document.get(key);
        }
        return null;
    }

    /**
     * Skips if a document exists; otherwise needs the player online for the name, and starts kills
     * and deaths at 0.
     */
    public void create() {
        Document doc = find.first();
        if(doc != null) {
            return;
        }
        Player p = Main.getInstance().getServer().getPlayer(UUID.fromString(this.uuid));
        doc = new Document();
        doc.put("uuid", this.uuid);
        doc.put("name", p.getName());
        doc.put("createdate", Main.getInstance().getDateFormat().format(new Date()));
        doc.put("kills", 0);
        doc.put("deaths", 0);
        Main.getInstance().getDatabaseManager().getSpielerManager().insertOne(doc);
    }

    /**
     * Deletes the fetched document and returns whether there was one.
     */
    public boolean remove() {
        Document document = find.first();
        if(document == null) {
            return false;
        }
        Main.getInstance().getDatabaseManager().getSpielerManager().deleteOne(document);
        return true;
    }
}
