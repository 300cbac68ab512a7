/*
 * Draws a text string in a font from GameResources, with the text chosen by slot and optionally
 * redirected through refSlot. load reads the layout fields in stream order, draw picks one of six
 * canvas calls, and copy duplicates those fields.
 */
package unnamed;

public class TextLabel extends AnimatedTintedActor {
	public int alignment, spacing, maxWidth;
	public int fontSlot = 0;
	public int refSlot;
	public int textSlot = 0;
	public boolean multiline = false;
	public boolean plainText = false;
	public static int counter = 0;

	@Override
	public void release() {
		GameResources.getInstance().takeFont(fontSlot);
	}

	@Override
	public void setName(String source) {

	}

	@Override
	public int getTypeId() {
		return 32;
	}

	@Override
	public void load(DataReader br) {
		super.load(br);
		alignment = br.readInt();
		maxWidth = br.readInt();
		multiline = br.readBoolean();
		fontSlot = br.readInt();
		textSlot = br.readInt();
		spacing = br.readInt();
		plainText = br.readBoolean();
		refSlot = br.readInt();
	}

	@Override
	public void draw(Canvas2 out) {
		TextLayoutEngine font = GameResources.getInstance().takeFont(fontSlot);
		// A nonzero refSlot overwrites textSlot with that slot's scaled value on every draw, so
		// the change stays in this label.
		if (refSlot != 0)
			textSlot = (int) GameResources.getInstance().getScaled(refSlot);
		String text = GameResources.getInstance().getString(textSlot);
		// Fonts in slots above 2 use the unaligned calls and ignore alignment; single-line text is
		// drawn at 0,0 rather than at posX, posY.
		if (fontSlot > 2) {
			if (multiline)
				if (plainText) {
					out.drawTextBox(font, text, posX, posY, width, height);
				} else {
					out.drawTextSpaced(spacing, font, text, posX, posY, width,
							height, maxWidth);
				}
			else
				out.drawPlain(font, text, 0, 0, maxWidth);
		} else {
			if (multiline)
				if (plainText) {
					out.drawLabelAligned(font, text, posX, posY, width, height,
							alignment);
				} else {
					out.drawSpacedAligned(spacing, font, text, posX, posY, width,
							height, maxWidth, alignment);
				}
			else
				out.drawPlainAligned(font, text, 0, 0, maxWidth, alignment);
		}
	}

	@Override
	public GameObject copy() {
		// The static counter goes up on every copy and makes the name offered to the new label.
		counter++;
		// copyTo copies the base state first, and the label's own fields are set after it.
		TextLabel copy = new TextLabel();
		copyTo(copy);
		copy.alignment = alignment;
		copy.maxWidth = maxWidth;
		copy.multiline = multiline;
		copy.fontSlot = fontSlot;
		copy.textSlot = textSlot;
		copy.spacing = spacing;
		copy.plainText = plainText;
		copy.refSlot = refSlot;
		// The copy's own setName is empty, so this call has no effect on it.
		copy.setName(this.makeName(counter));
		return copy;
	}
}
