package unnamed;

public class TrackingState {
   public final int[] indexA = new int[3];
   public final int[] indexB = new int[3];
   public float metric = 0.0F;
   public int count = 0;

   /**
    * Every vertex index starts at Integer.MAX_VALUE; metric and count start at zero.
    */
   public TrackingState() {
      this.indexA[0] = Integer.MAX_VALUE;
      this.indexA[1] = Integer.MAX_VALUE;
      this.indexA[2] = Integer.MAX_VALUE;
      this.indexB[0] = Integer.MAX_VALUE;
      this.indexB[1] = Integer.MAX_VALUE;
      this.indexB[2] = Integer.MAX_VALUE;
   }
}
