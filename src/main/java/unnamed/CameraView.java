package unnamed;

public class CameraView {
   public float offsetX = 0.0F;
   public float offsetY = 0.0F;
   public ItemList2 camera;

   /**
    * Built from the root screen's items and the shared particle pool.
    */
   public CameraView(Emitter view) {
      this.camera = new ItemList2(view.screen.getHeader().items, ParticlePool.getInstance());
   }
}
