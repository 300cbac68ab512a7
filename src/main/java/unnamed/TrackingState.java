package unnamed;

public class TrackingState {
   public final int[] minValues = new int[3];
   public final int[] maxValues = new int[3];
   public float progress = 0.0F;
   public int index = 0;

   /**
    * Every min and max entry starts at Integer.MAX_VALUE; progress and index start at zero.
    */
   public TrackingState() {
      this.minValues[0] = Integer.MAX_VALUE;
      this.minValues[1] = Integer.MAX_VALUE;
      this.minValues[2] = Integer.MAX_VALUE;
      this.maxValues[0] = Integer.MAX_VALUE;
      this.maxValues[1] = Integer.MAX_VALUE;
      this.maxValues[2] = Integer.MAX_VALUE;
   }
}
