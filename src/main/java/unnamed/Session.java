package unnamed;

public class Session {
    public String name = "";
    public boolean enabled = false;
    protected EmitContext header;

    protected RecordList records;
    protected EffectSettings roster;

    protected SpriteDef stats;
    protected InventoryData inventory;
    protected TweenInterpolator skills;

    public Session() {
        header = new EmitContext();
        records = new RecordList();
        roster = new EffectSettings();
        stats = new SpriteDef();
        inventory = new InventoryData();
        skills = new TweenInterpolator();
    }

    public TweenInterpolator getSkills() {
        return this.skills;
    }

    /**
     * Reads data from the DataReader and updates the session.
     * @param reader The DataReader to read from
     */
    public void read(DataReader reader) {
        name = reader.readString();
        enabled = reader.readBoolean();
        this.records.read(reader);
        this.header.read(reader);
        this.roster.readFrom(reader);
        this.stats.read(reader);
        this.inventory.read(reader);
        this.skills.read(reader);
        this.refresh();
    }

    /**
     * Gets the header writer.
     * @return The header writer
     */
    public EmitContext getHeader() {
        return this.header;
    }

    /**
     * Gets the record list.
     * @return The record list
     */
    public RecordList getRecords() {
        return this.records;
    }

    /**
     * Gets the roster.
     * @return The roster
     */
    public EffectSettings getRoster() {
        return this.roster;
    }

    /**
     * Gets the stat block.
     * @return The stat block
     */
    public SpriteDef getStats() {
        return this.stats;
    }

    // Writes the records into the header and applies the header, roster and skills.
    public void refresh() {
        // Runs before header.apply() so that call sees what the shapes wrote into the header.
        this.records.write(this.header);
        this.header.apply();
        this.roster.resetAll();
        this.skills.update();
    }
}
