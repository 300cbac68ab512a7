/*
 * Builds character glyphs into cells of a grid that is 512 pixels wide, drawing each one through
 * the font. When EntryCache gives a new index, createEntry works out the cell's position from it,
 * records the glyph's size and renders the glyph there. reuseEntry redraws a different character
 * into a cell that is already placed.
 */
package unnamed;

class CharacterGlyphLoader extends EntryCache {
    final BitmapFontGenerator font;

    CharacterGlyphLoader(BitmapFontGenerator font, int capacity) {
        super(capacity);
        this.font = font;
    }

    @Override
    public LinkedNode createEntry(Object key, int index) {
        GlyphEntry entry = new GlyphEntry();
        entry.index = index;
        // Cells are square and lineHeight wide, so a row holds 512 / lineHeight of them. With
        // lineHeight 32 that is 16 cells, and index 20 lands at column 4, row 1, which is x 128, y
        // 32.
        int cellsPerRow = 512 / this.font.getLineHeight();
        int column = index % cellsPerRow;
        int row = index / cellsPerRow;
        entry.x = column * this.font.getLineHeight();
        entry.y = row * this.font.getLineHeight();
        entry.width = this.font.glyphWidth(((Character) key).charValue());
        entry.height = this.font.getLineHeight();
        this.font.renderGlyph(((Character) key).charValue(), entry.x, entry.y);
        return entry;
    }

    @Override
    public void reuseEntry(Object key, LinkedNode node) {
        // A reused cell keeps its x, y and height, and only the width is updated, because glyph
        // widths differ from character to character.
        GlyphEntry entry = (GlyphEntry) node;
        entry.width = this.font.glyphWidth(((Character) key).charValue());
        this.font.renderGlyph(((Character) key).charValue(), entry.x, entry.y);
    }
}
