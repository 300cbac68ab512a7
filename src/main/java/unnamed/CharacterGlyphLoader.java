package unnamed;

/**
 * Places each cached glyph in its own square cell of a 512-pixel-wide grid, numbered row by row.
 */
class CharacterGlyphLoader extends EntryCache {
    final BitmapFontGenerator font;

    CharacterGlyphLoader(BitmapFontGenerator fg, int n) {
        super(n);
        this.font = fg;
    }

    @Override
    public LinkedNode createEntry(Object k, int i) {
        GlyphEntry tlo = new GlyphEntry();
        tlo.index = i;
        // This is the number of cells per row. With cell size 32 there are 16, so entry 17 sits at
        // (32, 32).
        int prMain = 512 / this.font.getLineHeight();
        int mod = i % prMain;
        int div = i / prMain;
        tlo.x = mod * this.font.getLineHeight();
        tlo.y = div * this.font.getLineHeight();
        tlo.width = this.font.glyphWidth(((Character) k).charValue());
        tlo.height = this.font.getLineHeight();
        this.font.renderGlyph(((Character) k).charValue(), tlo.x, tlo.y);
        return tlo;
    }

    @Override
    public void reuseEntry(Object k, LinkedNode nc) {
        GlyphEntry tlo = (GlyphEntry) nc;
        // A reused entry keeps its cell, and only the width and pixels change.
        tlo.width = this.font.glyphWidth(((Character) k).charValue());
        this.font.renderGlyph(((Character) k).charValue(), tlo.x, tlo.y);
    }
}
