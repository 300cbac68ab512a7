package unnamed;

public class ByteQuad {

   public byte indexA, indexB, typeA, typeB;

   public int toInt() {
      // Each byte is taken unsigned, so a negative lower byte leaves the higher ones as they are.
      return indexA << 24 | (indexB & 0xFF) << 16 | (typeA & 0xFF) << 8 | typeB & 0xFF;
   }

   public boolean sameAs(ByteQuad other) {
      return toInt() == other.toInt();
   }

   /**
    * Swaps within each pair: indexA with indexB, typeA with typeB.
    */
   public void swapPairs() {
      byte tmp;

      tmp = indexA;
      indexA = indexB;
      indexB = tmp;

      tmp = typeA;
      typeA = typeB;
      typeB = tmp;
   }

   public void copyFrom(ByteQuad other) {
      indexA = other.indexA;
      indexB = other.indexB;
      typeA = other.typeA;
      typeB = other.typeB;
   }

   public void clear() {
      indexA = indexB = typeA = typeB = 0;
   }
}
