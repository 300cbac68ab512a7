/*
 * Describes a sprite sheet: an image path, frame grid, play flags, scale, 3D offsets and a hit
 * box. read fills it from a stream and loads the image as soon as the path is known.
 */
package unnamed;

public class SpriteDef {
   public int columns = 1;
   public int rows = 1;
   public Texture image;
   public int layers = 1;
   public boolean autoPlay = true;
   public boolean mirrored = false;
   public float scale;
   public float offsetX = 0.0F;
   public float offsetY = 0.0F;
   public float offsetZ = 0.0F;
   public int srcWidth;
   public int srcHeight;
   public boolean solid = true;
   public float hitX = 0.0F;
   public float hitY = 0.0F;
   public float hitW = 0.0F;
   public float hitH = 0.0F;
   public boolean loop = true;
   public String path;

   public void loadImage() {
      // Loads at most once per instance; a later read with another path keeps the first image.
      if (this.image == null) {
         this.image = Texture.load("/" + path);
         this.image.ensureLoaded();
      }

   }

   /**
    * Fields come in a fixed order that the writer must match; scale sits between offsetX and
    * offsetY.
    */
   public void read(DataReader reader) {
      this.path = reader.readString();
      this.loadImage();
      this.srcWidth = reader.readInt();
      this.srcHeight = reader.readInt();
      this.mirrored = reader.readBoolean();
      this.columns = reader.readShort();
      this.rows = reader.readShort();
      this.layers = reader.readShort();
      this.loop = reader.readBoolean();
      this.autoPlay = reader.readBoolean();
      this.offsetX = reader.readFloat();
      this.scale = reader.readFloat();
      this.offsetY = reader.readFloat();
      this.offsetZ = reader.readFloat();
      this.solid = reader.readBoolean();
      this.hitX = reader.readFloat();
      this.hitY = reader.readFloat();
      this.hitW = reader.readFloat();
      this.hitH = reader.readFloat();
   }
}
