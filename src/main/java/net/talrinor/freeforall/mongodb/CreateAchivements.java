/*
 * Wraps one player's document in the achivementmanager collection, keyed by the UUID string,
 * holding nine boolean flags "achiv-0" to "achiv-8". The constructor only prepares a lazy query,
 * and each read re-runs it through find.first(), so reads see what is stored at that moment.
 * Writes go straight to the database as $set updates filtered by uuid. create() has to run before
 * the getters or setAchivement: updates on a missing document match nothing, and reading a missing
 * flag unboxes null and throws.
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

public class CreateAchivements {

    private String uuid;
    /**
     * Lazy query on the uuid; every first() call issues a fresh lookup rather than returning a
     * cached document.
     */
    private FindIterable<Document> find;

    public CreateAchivements(String uuid) {
        this.uuid = uuid;
        find = Main.getInstance().getDatabaseManager().getAchivementManager().find(Filters.eq("uuid", uuid));
    }

    /**
     * Ignores this instance and builds a new wrapper for the given UUID, with its own query.
     */
    public CreateAchivements getPlayer(String uuid) {
        return new CreateAchivements(uuid);
    }

    /**
     * Looks the player up by the stored name and returns null if no document matches; if several
     * share the name, the first match wins.
     */
    public static CreateAchivements getPlayerByName(String name) {
        FindIterable<Document> find = Main.getInstance().getDatabaseManager().getAchivementManager().find(Filters.eq("name", name));
        Document doc = find.first();
        if(doc == null) {
            return null;
        }
        return new CreateAchivements((String) doc.get("uuid"));
    }

    public boolean exists() {
        return find.first() != null;
    }

    public String getUUIDfromPlayer() {
        return (String) this.getObject("uuid");
    }

    /**
     * Maps index 0 to 8 onto "achiv-0" to "achiv-8" (index 3 reads "achiv-3"); any other index
     * returns false without touching the database.
     */
    public boolean getAchivments(int index) {
        if(index == 0) {
            return (boolean) this.getObject("achiv-0");
        } else if(index == 1) {
            return (boolean) this.getObject("achiv-1");
        } else if(index == 2) {
            return (boolean) this.getObject("achiv-2");
        } else if(index == 3) {
            return (boolean) this.getObject("achiv-3");
        } else if(index == 4) {
            return (boolean) this.getObject("achiv-4");
        } else if(index == 5) {
            return (boolean) this.getObject("achiv-5");
        } else if(index == 6) {
            return (boolean) this.getObject("achiv-6");
        } else if(index == 7) {
            return (boolean) this.getObject("achiv-7");
        } else if(index == 8) {
            return (boolean) this.getObject("achiv-8");
        }
        return false;
    }

    /**
     * Issues nine separate updateOne calls in order, one round trip per flag, so a failure partway
     * leaves the earlier flags written.
     */
    public void setAchivement(boolean achiv0, boolean achiv1, boolean achiv2, boolean achiv3, boolean achiv4, boolean achiv5, boolean achiv6, boolean achiv7, boolean achiv8) {
        this.setObject("achiv-0", achiv0);
        this.setObject("achiv-1", achiv1);
        this.setObject("achiv-2", achiv2);
        this.setObject("achiv-3", achiv3);
        this.setObject("achiv-4", achiv4);
        this.setObject("achiv-5", achiv5);
        this.setObject("achiv-6", achiv6);
        this.setObject("achiv-7", achiv7);
        this.setObject("achiv-8", achiv8);
    }

    /**
     * Builds {$set: {key: object}} with the filter {uuid: this.uuid}; without upsert, a missing
     * document means nothing is written.
     */
    private void setObject(String key, Object object) {
        BasicDBObject newDocument = new BasicDBObject();
        newDocument.append("$set", new BasicDBObject().append(key, object));
        BasicDBObject document = new BasicDBObject().append("uuid", this.uuid);
        Main.getInstance().getDatabaseManager().getAchivementManager().updateOne(document, newDocument);
    }

    private Object getObject(String key) {
        Document document = find.first();
        if(document != null) {
            return document.get(key);
        }
        return null;
    }

    /**
     * Does nothing if a document already exists; otherwise the player must be online, because
     * Bukkit's getPlayer returns null for offline players and getName would then throw.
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
        // The creation date is stored as text, formatted with the plugin's shared date format.
        doc.put("createdate", Main.getInstance().getDateFormat().format(new Date()));
        doc.put("achiv-0", false);
        doc.put("achiv-1", false);
        doc.put("achiv-2", false);
        doc.put("achiv-3", false);
        doc.put("achiv-4", false);
        doc.put("achiv-5", false);
        doc.put("achiv-6", false);
        doc.put("achiv-7", false);
        doc.put("achiv-8", false);
        Main.getInstance().getDatabaseManager().getAchivementManager().insertOne(doc);
    }

    /**
     * Deletes using the whole fetched document as the filter and reports false when there was
     * nothing to delete.
     */
    public boolean remove() {
        Document document = find.first();
        if(document == null) {
            return false;
        }
        Main.getInstance().getDatabaseManager().getAchivementManager().deleteOne(document);
        return true;
    }
}
