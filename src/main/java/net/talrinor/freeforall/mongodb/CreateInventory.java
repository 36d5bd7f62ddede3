/*
 * Stores one player's saved inventory layout in the inventorymanager collection, keyed by the UUID
 * string. For hotbar slots 0 to 8 it keeps an int item value plus amount and data; the four armor
 * slots keep a value and data but no amount. create() writes all 35 values once, while setSlots
 * later rewrites only the 27 hotbar fields, so armor stays as first created. Reads re-run the lazy
 * query each time and writes are $set updates on the uuid. resetDatabase is static and empties the
 * whole collection one document at a time.
 */
package net.talrinor.freeforall.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.model.Filters;

import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import net.talrinor.freeforall.Main;

import org.bson.Document;
import org.bukkit.entity.Player;

public class CreateInventory {

    /**
     * Lazy query on the uuid, re-executed by every first() call, so each getter does its own
     * database round trip.
     */
    private FindIterable<Document> find;
    private String uuid;

    public CreateInventory(String uuid) {
        this.uuid = uuid;
        find = Main.getInstance().getDatabaseManager().getInventoryManager().find(Filters.eq("uuid", uuid));
    }

    /**
     * Returns a new wrapper for the given UUID; the current instance plays no part.
     */
    public CreateInventory getPlayer(String uuid) {
        return new CreateInventory(uuid);
    }

    /**
     * Resolves a stored name to its uuid and wraps that; returns null when no document has the
     * name.
     */
    public static CreateInventory getPlayerByName(String name) {
        FindIterable<Document> find = Main.getInstance().getDatabaseManager().getInventoryManager().find(Filters.eq("name", name));
        Document doc = find.first();
        if(doc == null) {
            return null;
        }
        return new CreateInventory((String) doc.get("uuid"));
    }

    public boolean exists() {
        return find.first() != null;
    }

    /**
     * Reads the uuid back from the stored document; returns null if none exists.
     */
    public String getUUIDfromPlayer() {
        return (String) this.getObject("uuid");
    }

    /**
     * Index 0 to 8 reads "slot-0" to "slot-8", and 9 to 12 read helmet, chestplate, leggings and
     * boots in that order (slot 10 reads "slot-chestplate"). A missing document or key unboxes
     * null and throws a NullPointerException.
     */
    public int getSlots(int slot) {
        if(slot == 0) {
            return (Integer) this.getObject("slot-0");
        } else if(slot == 1) {
            return (Integer) this.getObject("slot-1");
        } else if(slot == 2) {
            return (Integer) this.getObject("slot-2");
        } else if(slot == 3) {
            return (Integer) this.getObject("slot-3");
        } else if(slot == 4) {
            return (Integer) this.getObject("slot-4");
        } else if(slot == 5) {
            return (Integer) this.getObject("slot-5");
        } else if(slot == 6) {
            return (Integer) this.getObject("slot-6");
        } else if(slot == 7) {
            return (Integer) this.getObject("slot-7");
        } else if(slot == 8) {
            return (Integer) this.getObject("slot-8");
        } else if(slot == 9) {
            return (Integer) this.getObject("slot-helmet");
        } else if(slot == 10) {
            return (Integer) this.getObject("slot-chestplate");
        } else if(slot == 11) {
            return (Integer) this.getObject("slot-leggings");
        } else if(slot == 12) {
            return (Integer) this.getObject("slot-boots");
        }
        // Any index outside 0 to 12 ends here and yields 13 instead of throwing, so callers cannot
        // tell it apart from a stored 13.
        return 13;
    }

    /**
     * Uses the same index mapping as getSlots, with a "-data" suffix on each key (slot 9 reads
     * "slot-helmet-data"); indexes outside 0 to 12 also return 13.
     */
    public int getSlotsData(int slot) {
        if(slot == 0) {
            return (Integer) this.getObject("slot-0-data");
        } else if(slot == 1) {
            return (Integer) this.getObject("slot-1-data");
        } else if(slot == 2) {
            return (Integer) this.getObject("slot-2-data");
        } else if(slot == 3) {
            return (Integer) this.getObject("slot-3-data");
        } else if(slot == 4) {
            return (Integer) this.getObject("slot-4-data");
        } else if(slot == 5) {
            return (Integer) this.getObject("slot-5-data");
        } else if(slot == 6) {
            return (Integer) this.getObject("slot-6-data");
        } else if(slot == 7) {
            return (Integer) this.getObject("slot-7-data");
        } else if(slot == 8) {
            return (Integer) this.getObject("slot-8-data");
        } else if(slot == 9) {
            return (Integer) this.getObject("slot-helmet-data");
        } else if(slot == 10) {
            return (Integer) this.getObject("slot-chestplate-data");
        } else if(slot == 11) {
            return (Integer) this.getObject("slot-leggings-data");
        } else if(slot == 12) {
            return (Integer) this.getObject("slot-boots-data");
        }
        return 13;
    }

    /**
     * Covers only the hotbar indexes 0 to 8, because armor slots have no amount keys; any other
     * index, armor included, returns 9.
     */
    public int getSlotsAmount(int slot) {
        if(slot == 0) {
            return (Integer) this.getObject("slot-0-amount");
        } else if(slot == 1) {
            return (Integer) this.getObject("slot-1-amount");
        } else if(slot == 2) {
            return (Integer) this.getObject("slot-2-amount");
        } else if(slot == 3) {
            return (Integer) this.getObject("slot-3-amount");
        } else if(slot == 4) {
            return (Integer) this.getObject("slot-4-amount");
        } else if(slot == 5) {
            return (Integer) this.getObject("slot-5-amount");
        } else if(slot == 6) {
            return (Integer) this.getObject("slot-6-amount");
        } else if(slot == 7) {
            return (Integer) this.getObject("slot-7-amount");
        } else if(slot == 8) {
            return (Integer) this.getObject("slot-8-amount");
        }
        return 9;
    }

    /**
     * Writes item values, then amounts, then data, as 27 separate updates in parameter order.
     * Armor fields are never touched here, and without a prior create() every update matches
     * nothing.
     */
    public void setSlots(int slot0, int slot1, int slot2, int slot3, int slot4, int slot5, int slot6, int slot7, int slot8, int slot0amount, int slot1amount, int slot2amount, int slot3amount, int slot4amount, int slot5amount, int slot6amount, int slot7amount, int slot8amount, int slot0data, int slot1data, int slot2data, int slot3data, int slot4data, int slot5data, int slot6data, int slot7data, int slot8data) {
        this.setObject("slot-0", slot0);
        this.setObject("slot-1", slot1);
        this.setObject("slot-2", slot2);
        this.setObject("slot-3", slot3);
        this.setObject("slot-4", slot4);
        this.setObject("slot-5", slot5);
        this.setObject("slot-6", slot6);
        this.setObject("slot-7", slot7);
        this.setObject("slot-8", slot8);
        this.setObject("slot-0-amount", slot0amount);
        this.setObject("slot-1-amount", slot1amount);
        this.setObject("slot-2-amount", slot2amount);
        this.setObject("slot-3-amount", slot3amount);
        this.setObject("slot-4-amount", slot4amount);
        this.setObject("slot-5-amount", slot5amount);
        this.setObject("slot-6-amount", slot6amount);
        this.setObject("slot-7-amount", slot7amount);
        this.setObject("slot-8-amount", slot8amount);
        this.setObject("slot-0-data", slot0data);
        this.setObject("slot-1-data", slot1data);
        this.setObject("slot-2-data", slot2data);
        this.setObject("slot-3-data", slot3data);
        this.setObject("slot-4-data", slot4data);
        this.setObject("slot-5-data", slot5data);
        this.setObject("slot-6-data", slot6data);
        this.setObject("slot-7-data", slot7data);
        this.setObject("slot-8-data", slot8data);
    }

    /**
     * Walks a cursor over every document and deletes each one, using the document itself as the
     * filter. A null element stops the loop and returns false, leaving any remaining documents in
     * place; finishing the walk returns true, including when the collection was already empty.
     */
    public static boolean resetDatabase() {
        Iterator<Document> iterator = Main.getInstance().getDatabaseManager().getInventoryManager().find().iterator();
        while(iterator.hasNext()) {
            Document document = iterator.next();
            if(document == null) {
                return false;
            }
            Main.getInstance().getDatabaseManager().getInventoryManager().deleteOne(document);
        }
        return true;
    }

    /**
     * Sets a single key on the document whose uuid matches; with no upsert, nothing happens if
     * that document does not exist.
     */
    private void setObject(String key, Object object) {
        BasicDBObject newDocument = new BasicDBObject();
        newDocument.append("$set", new BasicDBObject().append(key, object));
        BasicDBObject document = new BasicDBObject().append("uuid", uuid);
        Main.getInstance().getDatabaseManager().getInventoryManager().updateOne(document, newDocument);
    }

    /**
     * Returns null both when the document is missing and when the key is absent, so callers
     * casting to int must already know the key exists.
     */
    private Object getObject(String key) {
        Document document = find.first();
        if(document != null) {
            return document.get(key);
        }
        return null;
    }

    /**
     * Parameters come as 27 hotbar values (items, amounts, data), followed by four armor items and
     * four armor data values. It does nothing if a document already exists, so this cannot
     * overwrite a saved layout; use setSlots for that.
     */
    public void create(int slot0, int slot1, int slot2, int slot3, int slot4, int slot5, int slot6, int slot7, int slot8, int slot0amount, int slot1amount, int slot2amount, int slot3amount, int slot4amount, int slot5amount, int slot6amount, int slot7amount, int slot8amount, int slot0data, int slot1data, int slot2data, int slot3data, int slot4data, int slot5data, int slot6data, int slot7data, int slot8data, int helmet, int chestplate, int leggings, int boots, int helmetdata, int chestplatedata, int leggingsdata, int bootsdata) {
        Document doc = find.first();
        if(doc != null) {
            return;
        }
        // The player must be online at this point, because Bukkit's getPlayer returns null for
        // offline players and getName would then throw.
        Player p = Main.getInstance().getServer().getPlayer(UUID.fromString(uuid));
        doc = new Document();
        doc.put("uuid", uuid);
        doc.put("name", p.getName());
        doc.put("createdate", Main.getInstance().getDateFormat().format(new Date()));
        doc.put("slot-0", slot0);
        doc.put("slot-1", slot1);
        doc.put("slot-2", slot2);
        doc.put("slot-3", slot3);
        doc.put("slot-4", slot4);
        doc.put("slot-5", slot5);
        doc.put("slot-6", slot6);
        doc.put("slot-7", slot7);
        doc.put("slot-8", slot8);
        doc.put("slot-0-amount", slot0amount);
        doc.put("slot-1-amount", slot1amount);
        doc.put("slot-2-amount", slot2amount);
        doc.put("slot-3-amount", slot3amount);
        doc.put("slot-4-amount", slot4amount);
        doc.put("slot-5-amount", slot5amount);
        doc.put("slot-6-amount", slot6amount);
        doc.put("slot-7-amount", slot7amount);
        doc.put("slot-8-amount", slot8amount);
        doc.put("slot-0-data", slot0data);
        doc.put("slot-1-data", slot1data);
        doc.put("slot-2-data", slot2data);
        doc.put("slot-3-data", slot3data);
        doc.put("slot-4-data", slot4data);
        doc.put("slot-5-data", slot5data);
        doc.put("slot-6-data", slot6data);
        doc.put("slot-7-data", slot7data);
        doc.put("slot-8-data", slot8data);
        // The armor keys are written only here; no setter in this class updates them afterwards.
        doc.put("slot-helmet", helmet);
        doc.put("slot-chestplate", chestplate);
        doc.put("slot-leggings", leggings);
        doc.put("slot-boots", boots);
        doc.put("slot-helmet-data", helmetdata);
        doc.put("slot-chestplate-data", chestplatedata);
        doc.put("slot-leggings-data", leggingsdata);
        doc.put("slot-boots-data", bootsdata);
        Main.getInstance().getDatabaseManager().getInventoryManager().insertOne(doc);
    }

    /**
     * Deletes by the full fetched document; returns false if the player has no stored inventory.
     */
    public boolean remove() {
        Document document = find.first();
        if(document == null) {
            return false;
        }
        Main.getInstance().getDatabaseManager().getInventoryManager().deleteOne(document);
        return true;
    }
}
