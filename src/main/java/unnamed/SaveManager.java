/*
 * Stores a ten-entry high-score table, a settings flag and the games-started count in a single
 * record of a record store. load creates the store with default data on first run, or otherwise
 * reads the record back into the table and the global fields. save overwrites that same record
 * from them. insertScore changes only the in-memory table, so a later save is needed to keep the
 * score. One lazily created instance holds the table, the store handle and the index of the last
 * inserted score.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

import com.asao.smsgame.main.GameSettings;

public final class SaveManager {
    private static final String STORE_NAME = "MaiAnTiem";
    /**
     * The constructor assigns this itself, so getInstance keeps returning the first object built.
     */
    private static SaveManager instance = null;
    /**
     * Rank given to the last score by insertScore, or -1 before any insert or when the last score
     * missed the table.
     */
    private int selectedIndex = -1;
    private RecordStore store;
    private RankEntry[] entries;

    private SaveManager() {
        // Every slot starts with the name "..." and score 0, which insertScore treats as an empty
        // slot.
        this.entries = new RankEntry[10];
        for (int i = 0; i < 10; i++) {
            this.entries[i] = new RankEntry();
            this.entries[i].setName("...");
            this.entries[i].setScore(0L);
        }
        // The games-started count is reset here and overwritten by load when a saved record exists.
        GameCanvas2.gamesStarted = 0;
        instance = this;
    }

    private static SaveManager getInstance() {
        if (instance == null) {
            instance = new SaveManager();
        }
        return instance;
    }

    // Record 1 holds: 10 x (name, score), then the settings flag and the games-started count
    public static void load() {
        SaveManager manager = getInstance();
        try {
            // Looks for the store name in the list instead of opening the store, so a missing
            // store is created and seeded rather than read.
            String[] names = RecordStore.listRecordStores();
            boolean found = false;
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(STORE_NAME)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                // In a new store the first addRecord gets record ID 1, which getRecord and
                // setRecord rely on later.
                manager.store = RecordStore.openRecordStore(STORE_NAME, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                for (int i = 0; i < 10; i++) {
                    dos.writeUTF(manager.entries[i].getName());
                    dos.writeLong(manager.entries[i].getScore());
                }
                // Only a supports.mixing property equal to true, ignoring case, turns the flag on;
                // an absent, empty or other value turns it off.
                String mixingSupport = System.getProperty("supports.mixing");
                if (mixingSupport == null || mixingSupport.length() == 0) {
                    GameSettings.animationEnabled = false;
                } else if (mixingSupport.toLowerCase().equals("true")) {
                    GameSettings.animationEnabled = true;
                } else {
                    GameSettings.animationEnabled = false;
                }
                dos.writeBoolean(GameSettings.animationEnabled);
                dos.writeInt(GameCanvas2.gamesStarted);
                dos.flush();
                baos.flush();
                byte[] data = baos.toByteArray();
                manager.store.addRecord(data, 0, data.length);
            } else {
                manager.store = RecordStore.openRecordStore(STORE_NAME, false);
                // Fields are read in the order they were written. A shorter or differently laid
                // out record throws an IOException partway, leaving the entries already read in
                // place.
                byte[] data = manager.store.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                for (int i = 0; i < 10; i++) {
                    manager.entries[i].setName(dis.readUTF());
                    manager.entries[i].setScore(dis.readLong());
                }
                GameSettings.animationEnabled = dis.readBoolean();
                GameCanvas2.gamesStarted = dis.readInt();
            }
            manager.store.closeRecordStore();
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (RecordStoreNotFoundException ex2) {
            ex2.printStackTrace();
        } catch (RecordStoreException ex3) {
            ex3.printStackTrace();
        } catch (IOException ex4) {
            ex4.printStackTrace();
        }
    }

    /**
     * index must be 0 to 9, or the array access throws.
     */
    public static RankEntry getEntry(int index) {
        SaveManager manager = getInstance();
        return manager.entries[index];
    }

    public static int getSelectedIndex() {
        SaveManager manager = getInstance();
        return manager.selectedIndex;
    }

    public static void save() {
        SaveManager manager = getInstance();
        try {
            // Opens without creating, so a save before load has created the store ends in
            // RecordStoreNotFoundException, which is only printed.
            manager.store = RecordStore.openRecordStore(STORE_NAME, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            for (int i = 0; i < 10; i++) {
                dos.writeUTF(manager.entries[i].getName());
                dos.writeLong(manager.entries[i].getScore());
            }
            dos.writeBoolean(GameSettings.animationEnabled);
            dos.writeInt(GameCanvas2.gamesStarted);
            dos.flush();
            baos.flush();
            byte[] data = baos.toByteArray();
            try {
                // The finally closes the store even if writing the record fails.
                manager.store.setRecord(1, data, 0, data.length);
            } finally {
                manager.store.closeRecordStore();
            }
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (RecordStoreNotFoundException ex2) {
            ex2.printStackTrace();
        } catch (RecordStoreException ex3) {
            ex3.printStackTrace();
        } catch (IOException ex4) {
            ex4.printStackTrace();
        }
    }

    public static void insertScore(String name, long score) {
        SaveManager manager = getInstance();
        int rank = 0;
        // Walks past filled slots with a strictly higher score; a tie or the first "..." slot
        // stops it, so a new score lands above equal ones. With 500, 300, 300 and then empty
        // slots, inserting 300 gives rank 1.
        while (rank < 10 && !manager.entries[rank].getName().equals("...") && manager.entries[rank].getScore() > score) {
            rank++;
        }
        if (rank < 10) {
            // Shifts entries from rank to 8 down one place, dropping the tenth; copying from the
            // bottom up moves each entry before it is overwritten.
            for (int j = 8; j >= rank; j--) {
                manager.entries[j + 1].setName(manager.entries[j].getName());
                manager.entries[j + 1].setScore(manager.entries[j].getScore());
            }
            manager.entries[rank].setName(name);
            manager.entries[rank].setScore(score);
            manager.selectedIndex = rank;
        } else {
            // Reached only when all ten slots hold higher scores, so nothing is inserted.
            manager.selectedIndex = -1;
        }
    }
}
