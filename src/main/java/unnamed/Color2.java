/*
 * An RGB colour with float channels, shared named constants, an in-place multiply, and packing
 * into an int with red in the low byte.
 */
package unnamed;

public class Color2 {

	/**
	 * All three channels start at 1, so the no-argument constructor gives white.
	 */
	public float red = 1f;
	public float green = 1f;
	public float blue = 1f;
	
	/**
	 * 创建一个和WHITE相同颜色的Color
	 */
	public Color2() {
	}
	
	public Color2(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}
	
	public Color2(Color2 c) {
		this.red = c.red;
		this.green = c.green;
		this.blue = c.blue;
	}
	
	/** 转换为一个int类型颜色值(0x00BBGGRR) */
	public int toPacked() {
		// Each channel is scaled to 0..255 and truncated, and no alpha byte is packed. For
		// example, (1, 0.5, 0) gives 255 | 127 << 8 = 0x7FFF.
		return (((int)(red * 255) & 0xff) << 0) |
			   (((int)(green * 255) & 0xff) << 8) |
			   (((int)(blue * 255) & 0xff) << 16);
	}
	
	/** @return 此颜色 */
	public Color2 set(final Color2 color) {
		// A null argument sets black, not white.
		if(color == null) {
			red = 0;
			green = 0;
			blue = 0;
		} else {
			red = color.red;
			green = color.green;
			blue = color.blue;
		}
		return this;
	}
	public void setRed(float red) {
		this.red = red;
	}
	public float getRed() {
		return red;
	}
	public Color2 multiply(Color2 color) {
		// Multiplies in place and returns this. color must not be null.
		this.red *= color.red;
		green *= color.green;
		blue *= color.blue;
		return this;
	}
	public void setGreen(float green) {
		this.green = green;
	}
	public float getGreen() {
		return green;
	}
	public void setBlue(float blue) {
		this.blue = blue;
	}
	public float getBlue() {
		return blue;
	}
	
	/**
	 * The constants are shared instances with public mutable fields, and set or multiply on one
	 * changes it for every user. Copy one with the Color2(Color2) constructor before changing it.
	 */
	public static final Color2 BLACK = new Color2(0.0f, 0.0f, 0.0f);
	public static final Color2 WHITE = new Color2(1.0f, 1.0f, 1.0f);
	public static final Color2 DARK_GRAY = new Color2(0.2f, 0.2f, 0.2f);
	public static final Color2 GRAY = new Color2(0.5f, 0.5f, 0.5f);
	public static final Color2 LIGHT_GRAY = new Color2(0.8f, 0.8f, 0.8f);
	public static final Color2 RED = new Color2(1.0f, 0.0f, 0.0f);
	public static final Color2 GREEN = new Color2(0.0f, 1.0f, 0.0f);
	public static final Color2 BLUE = new Color2(0.0f, 0.0f, 1.0f);
	public static final Color2 YELLOW = new Color2(1.0f, 1.0f, 0.0f);
	public static final Color2 MAGENTA = new Color2(1.0f, 0.0f, 1.0f);
	public static final Color2 CYAN = new Color2(0.0f, 1.0f, 1.0f);
	public static final Color2 ORANGE = new Color2(251.0f / 255.0f, 130.0f / 255.0f, 0.0f / 255.0f);
	public static final Color2 BROWN = new Color2(65.0f / 255.0f, 40 / 255.0f, 25 / 255.0f);
	public static final Color2 PINK = new Color2(1.0f, 0.68f, 0.68f);
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Color2))
			return false;
		final Color2 tmp = (Color2) o;
		// Channels are compared with exact float equality, with no tolerance.
		if (red != tmp.red)
			return false;
		if (green != tmp.green)
			return false;
		if (blue != tmp.blue)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = 37;
		// Each step sets result to 38 * result plus the channel's bits, because += adds the old
		// value again.
		result += 37 * result + Float.floatToIntBits(red);
		result += 37 * result + Float.floatToIntBits(green);
		result += 37 * result + Float.floatToIntBits(blue);
		return result;
	}
}
