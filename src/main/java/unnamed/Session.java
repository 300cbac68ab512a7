package unnamed;

public class Session {
    public String name = "";
    public boolean enabled = false;
    protected EmitContext header;

    protected RecordList shapes;
    protected EffectSettings settings;

    protected SpriteDef sprite;
    protected InventoryData behaviors;
    protected TweenInterpolator transformTrack;

    public Session() {
        header = new EmitContext();
        shapes = new RecordList();
        settings = new EffectSettings();
        sprite = new SpriteDef();
        behaviors = new InventoryData();
        transformTrack = new TweenInterpolator();
    }

    public TweenInterpolator getTransformTrack() {
        return this.transformTrack;
    }

    /**
     * Reads data from the DataReader and updates the session.
     * @param reader The DataReader to read from
     */
    public void read(DataReader reader) {
        name = reader.readString();
        enabled = reader.readBoolean();
        this.shapes.read(reader);
        this.header.read(reader);
        this.settings.readFrom(reader);
        this.sprite.read(reader);
        this.behaviors.read(reader);
        this.transformTrack.read(reader);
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
     * Gets the shape list.
     * @return The shape list
     */
    public RecordList getShapes() {
        return this.shapes;
    }

    /**
     * Gets the settings.
     * @return The settings
     */
    public EffectSettings getSettings() {
        return this.settings;
    }

    /**
     * Gets the sprite definition.
     * @return The sprite definition
     */
    public SpriteDef getSprite() {
        return this.sprite;
    }

    // Writes the shapes into the header and applies the header, settings and transformTrack.
    public void refresh() {
        // Runs before header.apply() so that call sees what the shapes wrote into the header.
        this.shapes.write(this.header);
        this.header.apply();
        this.settings.resetAll();
        this.transformTrack.update();
    }
}
