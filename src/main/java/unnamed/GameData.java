package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import messageHandler.MessageHandler;

/**
 * The one store of static game data and of the player's belongings. It keeps the nine catalogue
 * tables the server sends with -5 (0 seeds, 1 pots, 2 garden birds, 3 decorations, 4 food,
 * 5 fertilizer, 6 pen animals, 7 avatars, 8 fish), the inventory cards by kind (the same numbers,
 * from -76), the catalogue images by id, and the lists that screens cache between visits.
 */
public final class GameData {
    private static GameData instance;

    /** RMS store name prefix of the image data that -70 delivers. */
    private static final String IMAGE_STORE = "VACImg";

    /** Catalogue tables by table id (-5). */
    private final Vector[] tables = new Vector[9];

    /** Catalogue images by image id. */
    private final Hashtable images = new Hashtable();

    /** -4 entries and the -71 list, kept as received. */
    private Vector infoPopups;
    private Vector itemPairs;

    // Inventory cards by kind (see the class comment); each holds BaseCards with a count.
    public Vector seeds = new Vector();
    public Vector pots = new Vector();
    public Vector gardenBirds = new Vector();
    private Vector decorations = new Vector();
    public Vector foodCards = new Vector();
    public Vector fertilizers = new Vector();
    private Vector penAnimals = new Vector();
    public Vector avatars = new Vector();
    public Vector fishes = new Vector();

    /** The birds placed in the player's own garden (-7), and the animals in the own pen (-75). */
    public Vector farmBirds;
    public Vector myAnimals;

    // Lists the screens cache between visits; null until first loaded.
    public Vector friends;
    public Vector searchResults;
    public Vector rechargeOptions;
    public Vector cachedList;
    public Vector logEntries;
    public Vector listCache;
    public Vector extraCache;

    public static GameData getInstance() {
        if (instance == null) {
            instance = new GameData();
        }
        return instance;
    }

    // ------------------------------------------------------------------ catalogue tables

    public final void setSeeds(Vector v) {
        this.tables[0] = v;
    }

    public final void setPots(Vector v) {
        this.tables[1] = v;
    }

    public final void setGardenBirds(Vector v) {
        this.tables[2] = v;
    }

    public final void setDecorations(Vector v) {
        this.tables[3] = v;
    }

    public final void setFoodInfos(Vector v) {
        this.tables[4] = v;
    }

    public final void setFertilizers(Vector v) {
        this.tables[5] = v;
    }

    public final void setPenAnimals(Vector v) {
        this.tables[6] = v;
    }

    public final void setAvatars(Vector v) {
        this.tables[7] = v;
    }

    public final void setFishInfos(Vector v) {
        this.tables[8] = v;
    }

    public final void setInfoPopups(Vector v) {
        this.infoPopups = v;
    }

    /** The shop's tabs: one catalogue table each, three for tab 3 (an empty list until a table has come). */
    public final Vector getSeedList() {
        return table(0);
    }

    public final Vector getPotList() {
        return table(1);
    }

    public final Vector getGardenBirdList() {
        return table(2);
    }

    /** Decorations, then pen animals and fish (tables 3, 6, 8): the tab the pen and pond open. */
    public final Vector getDecorationAnimalFishList() {
        Vector v = new Vector();
        int[] ids = {3, 6, 8};
        for (int t = 0; t < ids.length; t++) {
            for (int i = 0; i < table(ids[t]).size(); i++) {
                v.addElement(table(ids[t]).elementAt(i));
            }
        }
        return v;
    }

    public final Vector getFoodCatalogue() {
        return table(4);
    }

    public final Vector getFertilizerList() {
        return table(5);
    }

    /** The avatar table (the shop's last tab). */
    public final Vector getAvatarList() {
        return table(7);
    }

    private Vector table(int id) {
        if (this.tables[id] == null) {
            this.tables[id] = new Vector();
        }
        return this.tables[id];
    }

    /** The entry of table tableId whose id is id, or null. */
    private InfoPopup find(int tableId, int id) {
        Vector v = this.tables[tableId];
        if (v == null) {
            return null;
        }
        for (int i = 0, n = v.size(); i < n; i++) {
            InfoPopup entry = (InfoPopup) v.elementAt(i);
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    public final Seed getSeed(int id) {
        return (Seed) find(0, id);
    }

    /** A pot (table 1). */
    public final BoostInfo getPot(int id) {
        return (BoostInfo) find(1, id);
    }

    /** A garden bird (table 2). */
    public final AnimalInfo getGardenBird(int id) {
        return (AnimalInfo) find(2, id);
    }

    /** A decoration (table 3). */
    public final ListItem getDecoration(int id) {
        return (ListItem) find(3, id);
    }

    public final FoodInfo getFoodInfo(int id) {
        return (FoodInfo) find(4, id);
    }

    /** A fertilizer, which is also what birds and pen animals produce (table 5). */
    public final ReduceEffectItem getEffectItem(int id) {
        return (ReduceEffectItem) find(5, id);
    }

    /** A pen animal (table 6). */
    public final Bird getPenAnimal(int id) {
        return (Bird) find(6, id);
    }

    /** An avatar (table 7). */
    public final Tooltip getAvatar(int id) {
        return (Tooltip) find(7, id);
    }

    /** A fish kind (table 8). */
    public final CropAnimation getFishInfo(int id) {
        return (CropAnimation) find(8, id);
    }

    // ------------------------------------------------------------------ images

    /**
     * The image with this id: one delivered by -70 if there is one, otherwise the resource
     * /img/&lt;id&gt;.png. Each is loaded once and then kept.
     */
    public final Image getImage(int id) {
        Integer key = new Integer(id);
        Image image = (Image) this.images.get(key);
        if (image == null) {
            image = ImageLoader.load(id);
            this.images.put(key, image);
        }
        return image;
    }

    /**
     * The -71 list: one (table id, version) pair per catalogue table. Each table is asked for with
     * -5; its reply fills the table.
     */
    public final void requestTables(Vector pairs) {
        this.itemPairs = pairs;
        for (int i = 0, n = pairs.size(); i < n; i++) {
            PacketSender.getInstance().sendRequestTable((byte) ((ItemPair) pairs.elementAt(i)).itemId);
        }
    }

    /**
     * The -70 reply: the PNG bytes of image itemId. They are kept in the record store (so the
     * next start finds them) and replace any image of that id held so far.
     */
    public final void storeImageData(ItemPair pair) {
        try {
            CoreUtil.saveRecord(IMAGE_STORE + pair.itemId, pair.payload);
        } catch (RecordStoreException e) {
        }
        this.images.put(new Integer(pair.itemId),
                Image.createImage(pair.payload, 0, pair.payload.length));
    }

    /**
     * Deletes the image data kept in the record store (the login menu's "Xóa dữ liệu") and drops
     * the images held in memory, so that they are loaded again.
     */
    public static void clearRecords() {
        String[] names = RecordStore.listRecordStores();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].startsWith(IMAGE_STORE)) {
                    try {
                        CoreUtil.deleteRecord(names[i]);
                    } catch (RecordStoreException e) {
                    }
                }
            }
        }
        getInstance().images.clear();
    }

    // ------------------------------------------------------------------ inventory

    /** The inventory list of a kind, or null for an unknown kind. */
    private Vector listOf(int kind) {
        switch (kind) {
            case 0:
                return this.seeds;
            case 1:
                return this.pots;
            case 2:
                return this.gardenBirds;
            case 3:
                return this.decorations;
            case 4:
                return this.foodCards;
            case 5:
                return this.fertilizers;
            case 6:
                return this.penAnimals;
            case 7:
                return this.avatars;
            case 8:
                return this.fishes;
            default:
                return null;
        }
    }

    /** The decorations the player owns (kind 3). */
    public final Vector getOwnedDecorations() {
        return this.decorations;
    }

    /** The -76 inventory: every card goes to the list of its kind, replacing what was there. */
    public final void setCardList(Vector cards) {
        for (int kind = 0; kind <= 8; kind++) {
            listOf(kind).removeAllElements();
        }
        for (int i = 0, n = cards.size(); i < n; i++) {
            BaseCard card = (BaseCard) cards.elementAt(i);
            Vector list = listOf(card.kind);
            if (list != null) {
                nameCard(card);
                list.addElement(card);
            }
        }
    }

    /** A card takes the name of the catalogue entry it stands for. */
    private static void nameCard(BaseCard card) {
        if (card.element != null) {
            card.name = card.element.name;
        }
    }

    private static BaseCard findCard(Vector list, int id) {
        for (int i = 0, n = list.size(); i < n; i++) {
            BaseCard card = (BaseCard) list.elementAt(i);
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    /**
     * Adds count of item id to the inventory list of kind: to the card already there, or as a new
     * card of the kind's class.
     */
    public final void addItem(int kind, int id, int count) {
        Vector list = listOf(kind);
        if (list == null) {
            return;
        }
        BaseCard card = findCard(list, id);
        if (card == null) {
            card = newCard(kind, id);
            card.count = 0;
            list.addElement(card);
        }
        card.count += count;
    }

    /** Takes count of item id from the inventory; a card that reaches 0 leaves the list. */
    public final void removeItem(int kind, int id, int count) {
        Vector list = listOf(kind);
        if (list == null) {
            return;
        }
        BaseCard card = findCard(list, id);
        if (card == null) {
            return;
        }
        card.count -= count;
        if (card.count <= 0) {
            list.removeElement(card);
        }
    }

    /** A pen animal was sold: the one of type id with this uid leaves the own pen. */
    public final void removeSoldAnimal(int id, long uid) {
        if (this.myAnimals == null) {
            return;
        }
        for (int i = 0, n = this.myAnimals.size(); i < n; i++) {
            Animal animal = (Animal) this.myAnimals.elementAt(i);
            if (animal.id == id && animal.uid == uid) {
                this.myAnimals.removeElementAt(i);
                return;
            }
        }
    }

    /** A new inventory card of the class that stands for kind, as the -76 reader builds them. */
    private BaseCard newCard(int kind, int id) {
        BaseCard card = MessageHandler.createItem(kind, id);
        nameCard(card);
        return card;
    }
}
