/*
 * Singleton store for the game's data, filled by load from one DataReader stream in a fixed order
 * that must match the file: header variables, object slot names, name lists, frame sets, audio,
 * sprites, images, anims, fonts, records, physics templates, agents, scripts, tables, value lists,
 * fixtures, backgrounds, settings, the separate pack.bin atlas, anim defs and extra resources.
 * Images and anims carry use counters: tickCounters ages them, takeImage and takeAnim reset them,
 * and releaseExpired releases the stale ones. Floats, flags and the two property table sets are
 * saved to and restored from the "fRecord" store.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameResources {
    private static GameResources instance;
    private static Hashtable imageCache = new Hashtable();
    /**
     * Shared across instances: textures keyed by path without extension, filled by loadPngCached.
     */
    private static Hashtable pngCache = new Hashtable();
    /**
     * The object table, which ResourceRef and ScriptRunner look objects up in. db.bin gives its size
     * and then each slot's name (a string each); every object read from db.bin after that through
     * GameObject.create takes the next slot and its name, in the order read: the physics
     * templates' bones first, then the agents' objects, then the object tables' (each group before
     * its own objects).
     */
    public GameObject[] objects;
    /**
     * Slot names read in load; takeSlot hands them out in slot order, with objectSlot as the next
     * free slot.
     */
    private String[] objectNames;
    private int objectSlot;
    /** The resources whose load is reading db.bin, or null. */
    static GameResources loading;
    public DataTableSet intProps;
    public DataTableSet boolProps;
    public DataTableSet dataA;
    public DataTableSet dataB;
    public DataTableSet dataC;
    public DataTableSet dataD;
    public DataTableSet dataE;
    public TexturePack[] packs;
    public String[] imageNames;
    public String[] animNames;
    public String[] fontNames;
    public String[] spriteNames;
    public String[] imagePaths;
    private Texture[] images;
    private short[] imageUseCounts;
    private SpriteAnimation[] anims;
    private short[] animUseCounts;
    /**
     * Held scaled by 800 (setSpeedValue); getScaled multiplies by 0.00125, which is 1/800, to give
     * the value back.
     */
    private float[] floatValues;
    /**
     * Held offset by 3 (setTimer); getLong subtracts it again.
     */
    private long[] longValues;
    private int longCount;
    public TypedValueArray[] valueLists;
    public TypedValueArray[][] valueListGrid;
    public Vector[] fixtureLists;
    public Vector[][] fixtureGrid;
    public Vector[] vectorListL;
    public String[] strings;
    public TextLayoutEngine[] fonts;
    public String[] audioNames;
    public AudioResource[] audio;
    public Renderer2D[] spriteRenderers;
    /**
     * Each script is a flat list of (opcode, argument) pairs run by runScript.
     */
    public short[][] scripts;
    public PolylineStrip[] bgs;
    public Stage2[] animDefs;
    public AgentScript[] agents;
    public SceneTemplate[] boxes;
    public boolean[] boolA;
    public boolean[] boolDefaults;
    public int[] intDefaults;
    public boolean loaded = false;
    public boolean initialized = false;
    public int currentIndex = -1;
    public long timestamp = 0L;
    /** For each music track (by its index in audioNames), set when it has played to its end; cleared when it starts. */
    public boolean[] musicFinished = new boolean[0];
    public int counter = 0;
    /**
     * Textures keyed by full path for getImage, released together by releaseAllImages.
     */
    public Hashtable cache = new Hashtable();
    public Vector records = new Vector();
    public FrameSet[] frameSets = new FrameSet[0];
    /**
     * Maps "/name.png" to the atlas region read from pack.bin.
     */
    public Hashtable pathMap = new Hashtable();

    /**
     * Lazily creates the one shared instance; triggerEvent looks up tables through it rather than
     * through this.
     */
    public static GameResources getInstance() {
        if (instance == null) {
            instance = new GameResources();
        }
        return instance;
    }

    /**
     * Appends ".png", forces the load, and caches by the bare path, so a second call with the same
     * path returns the same Texture.
     */
    public static Texture loadPngCached(String path) {
        Texture image = (Texture)pngCache.get(path);
        if (image == null) {
            image = Texture.load(path + ".png");
            image.ensureLoaded();
            pngCache.put(path, image);
        }
        return image;
    }

    public Renderer2D getSprite(int index) {
        // The sprite renderers are built when first asked for, one per spriteNames entry.
        if (spriteRenderers[index] == null) {
            Renderer2D renderer = new Renderer2D((byte)1);
            renderer.load(spriteNames[index]);
            // spriteNames and imagePaths are parallel lists, so entry index of each belongs to the
            // same sprite.
            renderer.setTexture(GameResources.loadPngCached(imagePaths[index]));
            spriteRenderers[index] = renderer;
        }
        return spriteRenderers[index];
    }

    /**
     * Unlike loadPngCached this keys by the full path as given and does not call ensureLoaded.
     */
    public Texture getImage(String path) {
        Texture img = (Texture)cache.get(path);
        if (img == null) {
            img = Texture.load(path);
            cache.put(path, img);
        }
        return img;
    }

    public Stage2 getAnimDef(short index) {
        return this.animDefs[index];
    }

    /**
     * Example: speed 1.5 is stored as 1200.0, and getScaled(index) gives 1200.0 × 0.00125 = 1.5.
     */
    public void setSpeedValue(int index, float speed) {
        floatValues[index] = 800.0f * speed;
    }

    /**
     * Example: time 100 is stored as 103, and getLong returns 103 − 3 = 100.
     */
    public void setTimer(int index, long time) {
        longValues[index] = 3L + time;
    }

    /**
     * Writes floats, boolA, intProps and boolProps in the order restoreState reads them back;
     * longValues and the other tables are not saved.
     */
    public void saveState(StreamUtil os) {
        os.write(floatValues);
        os.write(boolA);
        os.writeIntTables(intProps);
        os.writeBoolTables(boolProps);
    }

    /**
     * A short count, then one TypedValueArray read per entry.
     */
    public void loadValueLists(DataReader is) {
        valueLists = new TypedValueArray[is.readShort()];
        for (int i = 0; i < valueLists.length; ++i) {
            valueLists[i] = new TypedValueArray();
            valueLists[i].read(is);
        }
    }

    /**
     * Runs every step of the sequence in order, with the count taken from its steps array.
     */
    public void updateAll(Sequence sequence) {
        int len = sequence.steps.length;
        for (int i = 0; i < len; ++i) {
            sequence.getStep(i).run();
        }
    }

    public void triggerEvent(short eventType, short param) {
        // The dataD table for eventType maps param to a Short agent id; a missing table or entry
        // spawns nothing.
        DataTable data = GameResources.getInstance().dataD.getTable(eventType);
        if (data != null) {
            Object agentId = data.get(param);
            if (agentId != null) {
                spawnAgent(((Short)agentId).shortValue());
            }
        }
    }

    public AbstractDataTypeX getMusic(int index) {
        // The audio array is shared with getSoundObj; an entry stays as loaded until releaseAudio
        // clears it.
        if (audio[index] == null) {
            audio[index] = AudioLoader.loadMusic(audioNames[index]);
        }
        return (AbstractDataTypeX)audio[index];
    }

    public SoundEffect getSoundObj(int index) {
        if (audio[index] == null) {
            audio[index] = AudioLoader.loadSound(audioNames[index]);
        }
        return (SoundEffect)audio[index];
    }

    /**
     * A short count, then one FixtureDef read per entry, collected into a new Vector.
     */
    public Vector readFixtures(DataReader is) {
        short count = is.readShort();
        Vector result = new Vector();
        for (int i = 0; i < count; ++i) {
            FixtureDef item = new FixtureDef();
            item.read(is);
            result.addElement(item);
        }
        return result;
    }

    /**
     * Each call ages every image and anim by one tick; takeImage and takeAnim set the count back
     * to 0.
     */
    public void tickCounters() {
        int i;
        for (i = 0; i < imageUseCounts.length; ++i) {
            imageUseCounts[i]++;
        }
        for (i = 0; i < animUseCounts.length; ++i) {
            animUseCounts[i]++;
        }
    }

    public void loadFromPath(String path) {
        // Reads the whole asset into memory and hands it to load.
        DataReader reader = new DataReader(AssetLoader.readBytes(path));
        try {
            // load() declares no checked exception; this keeps the handler valid
            if (false) {
                throw new IOException();
            }
            this.load(reader);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with maxCount 5 an entry counted 6 is released and one counted 5 is kept; the count
     * is not reset here, only by a later take.
     */
    public void releaseExpired(short maxCount) {
        int i;
        for (i = 0; i < imageUseCounts.length; ++i) {
            if (imageUseCounts[i] <= maxCount) continue;
            this.releaseImage(i);
        }
        for (i = 0; i < animUseCounts.length; ++i) {
            if (animUseCounts[i] <= maxCount) continue;
            this.releaseAnim(i);
        }
    }

    /**
     * Releases images, fonts (the defaults included), anims, then the getImage cache; audio,
     * sprite renderers and the PNG cache are left as they are.
     */
    public void unloadAll() {
        this.releaseImages();
        this.releaseFonts();
        this.releaseAnims();
        this.releaseAllImages();
    }

    public void load(DataReader stream) {
        this.readHeader(stream);
        // The slot count comes first, as a short, followed by one name per slot.
        this.objects = new GameObject[stream.readShort()];
        this.objectNames = new String[this.objects.length];
        for (int i = 0; i < this.objectNames.length; ++i) {
            this.objectNames[i] = stream.readString();
        }
        this.objectSlot = 0;
        // While loading points here, objects created from the stream take table slots through
        // takeSlot, until it is cleared after the data tables.
        loading = this;
        this.imageNames = stream.readStrings();
        this.strings = stream.readStrings();
        this.animNames = stream.readStrings();
        this.fontNames = stream.readStrings();
        this.audioNames = stream.readStrings();
        short frameSetCount = stream.readShort();
        this.frameSets = new FrameSet[frameSetCount];
        for (int i = 0; i < frameSetCount; ++i) {
            this.frameSets[i] = new FrameSet();
            this.frameSets[i].read(stream);
        }
        this.audio = new AudioResource[this.audioNames.length];
        // Sized to the audio list so each track index has its own flag.
        this.musicFinished = new boolean[this.audioNames.length];
        for (int i = 0; i < this.audioNames.length; ++i) {
            // The test ignores case: a name ending in "_bg.ogg" is preloaded as music, and other
            // ".wav" or ".ogg" names as sounds. Any other name stays unloaded until it is asked
            // for.
            if (this.audioNames[i].toLowerCase().endsWith("_bg.ogg")) {
                this.getMusic(i);
                continue;
            }
            if (!this.audioNames[i].toLowerCase().endsWith(".wav") && !this.audioNames[i].toLowerCase().endsWith(".ogg")) continue;
            this.getSoundObj(i);
        }
        this.spriteNames = stream.readStrings();
        this.imagePaths = stream.readStrings();
        // Left empty here; getSprite builds each renderer on first request.
        this.spriteRenderers = new Renderer2D[this.spriteNames.length];
        // An empty or missing name list leaves images or anims and their use-count arrays empty,
        // for tickCounters, releaseExpired and unloadAll.
        if (this.imageNames != null && this.imageNames.length > 0) {
            this.images = new Texture[this.imageNames.length];
            this.imageUseCounts = new short[this.images.length];
            for (int i = 0; i < this.images.length; ++i) {
                // Each image gets its Texture at "/" + name + ".png"; takeImage calls ensureLoaded
                // before use.
                this.images[i] = Texture.load("/" + this.imageNames[i] + ".png");
            }
        } else {
            this.images = new Texture[0];
            this.imageUseCounts = new short[0];
        }
        if (this.animNames != null && this.animNames.length > 0) {
            this.anims = new SpriteAnimation[this.animNames.length];
            this.animUseCounts = new short[this.anims.length];
            for (int i = 0; i < this.anims.length; ++i) {
                this.anims[i] = SpriteAnimation.load(this.animNames[i]);
            }
        } else {
            this.anims = new SpriteAnimation[0];
            this.animUseCounts = new short[0];
        }
        if (this.fontNames != null && this.fontNames.length > 0) {
            // Slots 0-2 are reserved for the built-in default layouts; loaded fonts start at
            // index 3, so fontNames[i] lives at fonts[i + 3].
            this.fonts = new TextLayoutEngine[this.fontNames.length + 3];
            for (int i = 3; i < this.fonts.length; ++i) {
                this.fonts[i] = TextLayoutEngine.forResource(this.fontNames[i - 3]);
            }
        } else {
            this.fonts = new TextLayoutEngine[3];
        }
        // The three default layouts are filled whether or not any font names were read.
        this.fonts[0] = TextLayoutEngine.forMode(0);
        this.fonts[1] = TextLayoutEngine.forMode(1);
        this.fonts[2] = TextLayoutEngine.forMode(2);
        short recordCount = stream.readShort();
        // Records are appended to the existing vector, so it grows with every load.
        for (int i = 0; i < recordCount; ++i) {
            ActionContext record = new ActionContext();
            record.read(stream);
            this.records.addElement(record);
        }
        // The physics templates come before the agents, whose scene nodes build from them as they are read.
        int boxCount = stream.readInt();
        this.boxes = new SceneTemplate[boxCount];
        for (int i = 0; i < boxCount; ++i) {
            this.boxes[i] = new SceneTemplate();
            this.boxes[i].read(stream);
        }
        int agentCount = stream.readInt();
        this.agents = new AgentScript[agentCount];
        for (int i = 0; i < agentCount; ++i) {
            this.agents[i] = new AgentScript();
            this.agents[i].read(stream);
        }
        this.scripts = stream.readShortMatrix();
        this.dataA = stream.readShortTables();
        this.dataB = stream.readShortTables();
        this.dataC = stream.readTables();
        this.dataD = stream.readShortTables();
        this.dataE = stream.readPackedTables();
        // Cleared here, so value lists, fixtures, backgrounds and later sections take no object
        // slots.
        loading = null;
        this.loadValueLists(stream);
        // An outer short count, then for each row its own short count and entries.
        this.valueListGrid = new TypedValueArray[stream.readShort()][];
        for (int i = 0; i < this.valueListGrid.length; ++i) {
            this.valueListGrid[i] = new TypedValueArray[stream.readShort()];
            for (int j = 0; j < this.valueListGrid[i].length; ++j) {
                this.valueListGrid[i][j] = new TypedValueArray();
                this.valueListGrid[i][j].read(stream);
            }
        }
        short fixtureListCount = stream.readShort();
        this.fixtureLists = new Vector[fixtureListCount];
        for (int i = 0; i < fixtureListCount; ++i) {
            this.fixtureLists[i] = this.readFixtures(stream);
        }
        short fixtureGridCount = stream.readShort();
        // Same shape as valueListGrid: a short row count, then per row a short count of fixture
        // lists.
        this.fixtureGrid = new Vector[fixtureGridCount][];
        for (int i = 0; i < fixtureGridCount; ++i) {
            this.fixtureGrid[i] = new Vector[stream.readShort()];
            Log3.log("-------------aniPhys:" + i);
            for (int j = 0; j < this.fixtureGrid[i].length; ++j) {
                this.fixtureGrid[i][j] = this.readFixtures(stream);
            }
        }
        this.bgs = new PolylineStrip[stream.readShort()];
        for (int i = 0; i < this.bgs.length; ++i) {
            // One byte before each background is read and discarded to keep the stream aligned.
            stream.readByte();
            this.bgs[i] = new PolylineStrip();
            this.bgs[i].load(stream);
        }
        // The settings block is optional and flagged by one boolean.
        boolean hasSettings = stream.readBoolean();
        if (hasSettings) {
            GameSettings.loadSettings(stream);
        }
        // pack.bin is a separate asset read by its own reader; when it is absent, packs is empty
        // and pathMap gets no regions.
        byte[] packData = AssetLoader.readBytes("/pack/pack.bin");
        if (packData == null) {
            this.packs = new TexturePack[0];
        } else {
            DataReader dataStream = new DataReader(packData);
            short packCount = dataStream.readShort();
            this.packs = new TexturePack[packCount];
            for (int i = 0; i < packCount; ++i) {
                String packName = dataStream.readString();
                TexturePack pack = new TexturePack("/pack/" + packName + ".png");
                pack.width = dataStream.readShort();
                pack.height = dataStream.readShort();
                // Inverse sizes are computed once per pack, e.g. width 512 gives 0.001953125; a
                // zero size yields Infinity under float division.
                pack.invWidth = 1.0f / pack.width;
                pack.invHeight = 1.0f / pack.height;
                int regionCount = dataStream.readInt();
                pack.regions = new PackRegion[regionCount];
                this.packs[i] = pack;
                for (int j = 0; j < regionCount; ++j) {
                    String fileName = dataStream.readString();
                    short x = dataStream.readShort();
                    short y = dataStream.readShort();
                    short width = dataStream.readShort();
                    short height = dataStream.readShort();
                    boolean rot = dataStream.readBoolean();
                    float ratio = dataStream.readFloat();
                    PackRegion region = new PackRegion(pack, x, y, width, height, rot, ratio);
                    // The key has the same "/name.png" form used for image paths in this class.
                    this.pathMap.put("/" + fileName + ".png", region);
                    pack.regions[j] = region;
                }
            }
        }
        // Anim defs come from the main db.bin stream again, after the pack data.
        this.animDefs = new Stage2[stream.readShort()];
        for (int i = 0; i < this.animDefs.length; ++i) {
            this.animDefs[i] = new Stage2();
            this.animDefs[i].read(stream);
        }
        // ExtraResources reads the rest of the same stream, so it must stay last.
        ExtraResources.getInstance().load(stream);
    }

    /** Puts an object read from db.bin in the next slot of the object table, under that slot's name. */
    void takeSlot(GameObject object) {
        // Once every slot is taken, further objects are not stored and keep their own name.
        if (this.objectSlot < this.objects.length) {
            object.name = this.objectNames[this.objectSlot];
            this.objects[this.objectSlot++] = object;
        }
    }

    /** Spawning an agent refreshes its objects (a SpriteEntry spawns its own agent), then runs its steps. */
    public void spawnAgent(short id) {
        this.agents[id].refresh();
        this.updateAll(this.agents[id]);
    }

    public FrameSet getFrameSet(int index) {
        // prepare runs on every request, not just the first.
        FrameSet result = this.frameSets[index];
        result.prepare();
        return result;
    }

    public void releaseImages() {
        // Releases every image but keeps the Texture objects, so takeImage can load them again.
        for (int i = 0; i < this.images.length; ++i) {
            this.images[i].release();
        }
    }

    /**
     * Reads the parts in the order saveState wrote them and copies only as many entries as were
     * saved; restored tables replace the current ones in place.
     */
    public void restoreState(DataReader fs) {
        int i;
        float[] savedFloats = fs.readFloats();
        for (i = 0; i < savedFloats.length; ++i) {
            floatValues[i] = savedFloats[i];
        }
        boolean[] savedFlags = fs.readBooleans();
        for (i = 0; i < savedFlags.length; ++i) {
            this.boolA[i] = savedFlags[i];
        }
        DataTableSet savedInts = fs.readIntTables();
        for (i = 0; i < savedInts.size(); ++i) {
            intProps.tables[i] = savedInts.tables[i];
        }
        DataTableSet savedBools = fs.readBoolTables();
        for (i = 0; i < savedBools.size(); ++i) {
            boolProps.tables[i] = savedBools.tables[i];
        }
        // The restored tables replace the ones that held the defaults, so the defaults are set
        // again here.
        for (i = 0; i < this.intDefaults.length; ++i) {
            intProps.tables[i].defaultValue = new Integer(this.intDefaults[i]);
        }
        for (i = 0; i < this.boolDefaults.length; ++i) {
            boolProps.tables[i].defaultValue = new Boolean(this.boolDefaults[i]);
        }
    }

    public void spawnGroup(short id) {
        // The group comes from the SequenceRegistry by id, and each member sequence is run in full
        // through updateAll.
        SequenceGroup group = (SequenceGroup)SequenceRegistry.getInstance().get(id);
        for (int i = 0; i < group.size(); ++i) {
            this.updateAll((ScriptSequence)group.get(i));
        }
    }

    public Texture takeImage(int index) {
        Texture image = this.images[index];
        // Forces the load and marks the image as just used, so releaseExpired keeps it.
        image.ensureLoaded();
        this.imageUseCounts[index] = 0;
        return image;
    }

    public void releaseFonts() {
        for (int i = 0; i < this.fonts.length; ++i) {
            this.fonts[i].release();
        }
    }

    /**
     * Reads the first part of db.bin; for each default read, a missing table at that index is
     * created and given the default.
     */
    public void readHeader(DataReader stream) {
        int i;
        this.floatValues = stream.readFloats();
        this.boolA = stream.readBooleans();
        this.intProps = stream.readIntTables();
        this.boolProps = stream.readBoolTables();
        this.intDefaults = stream.readInts();
        for (i = 0; i < this.intDefaults.length; ++i) {
            if (this.intProps.tables[i] == null) {
                this.intProps.tables[i] = new DataTable();
            }
            this.intProps.tables[i].defaultValue = new Integer(this.intDefaults[i]);
        }
        this.boolDefaults = stream.readBooleans();
        for (i = 0; i < this.boolDefaults.length; ++i) {
            if (this.boolProps.tables[i] == null) {
                this.boolProps.tables[i] = new DataTable();
            }
            this.boolProps.tables[i].defaultValue = new Boolean(this.boolDefaults[i]);
        }
        this.longCount = stream.readInt();
        // Only sizes the array; entries start at 0, so getLong gives −3 for any timer never set.
        this.longValues = new long[this.longCount];
    }

    public void runScript(short index) {
        short[] opcodes = this.scripts[index];
        // Example: {2, 5, 0, 1} releases anim 5 and then image 1. Any opcode outside 0 to 3 is
        // skipped.
        for (int i = 0; i < opcodes.length; i += 2) {
            short op = opcodes[i];
            short arg = opcodes[i + 1];
            switch (op) {
                case 0: {
                    this.releaseImage(arg);
                    break;
                }
                case 1: {
                    this.releaseFont(arg);
                    break;
                }
                case 2: {
                    this.releaseAnim(arg);
                    break;
                }
                case 3: {
                    // Opcode 3 releases a cached audio object, unlike opcode 1 which releases a
                    // font.
                    this.releaseAudio(arg);
                }
            }
        }
    }

    public String getString(int index) {
        return this.strings[index];
    }

    public void releaseAnims() {
        for (int i = 0; i < this.anims.length; ++i) {
            this.anims[i].dispose();
        }
    }

    public void releaseAllAudio() {
        for (int i = 0; i < this.audio.length; ++i) {
            this.releaseAudio(i);
        }
    }

    public void releaseImage(int index) {
        // The image name is logged before its texture is released.
        Log3.log("release Image:" + this.imageNames[index]);
        this.images[index].release();
    }

    public SpriteAnimation takeAnim(int index) {
        SpriteAnimation anim = this.anims[index];
        anim.ensureLoaded();
        this.animUseCounts[index] = 0;
        return anim;
    }

    /**
     * Releases only the textures cached by getImage; the entries stay in the cache.
     */
    public void releaseAllImages() {
        Enumeration images = this.cache.elements();
        while (images.hasMoreElements()) {
        	Texture image = (Texture)images.nextElement();
            image.release();
        }
    }

    public void clearActors() {
        // Works on the objects of Assets.current, not this table, and does nothing when there is
        // none.
        Assets assets = Assets.current;
        if (assets != null) {
            GameObject[] items = assets.objects;
            for (int i = 0; i < items.length; ++i) {
                GameObject object = items[i];
                object.reset();
            }
        }
    }

    public void releaseAnim(int index) {
        Log3.log("release ani:" + this.animNames[index]);
        this.anims[index].dispose();
    }

    public void onReset() {
    }

    public void releaseAudio(int index) {
        // Loaded again when next asked for, as a released image reads its file again; an entry not
        // loaded, or released already, has nothing to release.
        if (this.audio[index] == null) return;
        this.audio[index].release();
        this.audio[index] = null;
    }

    public TextLayoutEngine takeFont(int index) {
        // Fonts have no use counter, unlike images and anims, so releaseExpired never releases
        // them.
        TextLayoutEngine font = this.fonts[index];
        font.isReady();
        return font;
    }

    public void saveRecord() {
        // Overwrites record 0 of the "fRecord" store with the saved state.
        SaveStore recordStore = SaveStore.open("fRecord");
        StreamUtil os = new StreamUtil();
        this.saveState(os);
        recordStore.write(0, os.toByteArray());
    }

    public void loadRecord() {
        SaveStore recordStore = SaveStore.open("fRecord");
        byte[] record = recordStore.read(0);
        // With no saved record the current state is left as it is.
        if (record != null) {
            DataReader is = new DataReader(record);
            this.restoreState(is);
        }
    }

    public void releaseFont(int index) {
        TextLayoutEngine font = this.fonts[index];
        font.release();
    }

    public long getLong(int index) {
        return this.longValues[index] - 3L;
    }

    public void clearRecord() {
        SaveStore recordStore = SaveStore.open("fRecord");
        // Clears the whole "fRecord" store.
        recordStore.clear();
    }

    public float getScaled(int index) {
        return floatValues[index] * 0.00125f;
    }
}
