package unnamed;

public class ByteQuad {

   public byte byte0, byte1, byte2, byte3;

   public int toInt() {
      // Each byte is taken unsigned, so a negative lower byte leaves the higher ones as they are.
      return byte0 << 24 | (byte1 & 0xFF) << 16 | (byte2 & 0xFF) << 8 | byte3 & 0xFF;
   }

   public boolean sameAs(ByteQuad other) {
      return toInt() == other.toInt();
   }

   /**
    * Swaps within each pair: byte0 with byte1, byte2 with byte3.
    */
   public void swapPairs() {
      byte tmp;

      tmp = byte0;
      byte0 = byte1;
      byte1 = tmp;

      tmp = byte2;
      byte2 = byte3;
      byte3 = tmp;
   }

   public void copyFrom(ByteQuad other) {
      byte0 = other.byte0;
      byte1 = other.byte1;
      byte2 = other.byte2;
      byte3 = other.byte3;
   }

   public void clear() {
      byte0 = byte1 = byte2 = byte3 = 0;
   }
}
