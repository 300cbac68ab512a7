/*
 * An animation frame that plays its stage above a target unit at half size and removes itself once
 * the stage stops playing. update advances the stage by about a thirtieth per call, and draw
 * rebuilds the transform each time at the target's position, 10 units up.
 */
package unnamed;

public class TargetFollower extends AnimFrame {
   Unit target;

   public TargetFollower(Stage2 stage, Unit target) {
      super(stage);
      this.setFlag(2048, true);
      stage.enabled = false;
      this.target = target;
   }

   @Override
   public void update(int frame) {
      this.stage.advance(0.033333335F);
      if(!this.stage.playing) {
         TileMap3d.current.addDeferred(this);
         this.dispose();
      }

   }

   @Override
   public void draw(Canvas2 canvas) {
      this.transform.identity();
      this.transform.translate(this.target.position.getX(), this.target.position.getY() + 10.0F, this.target.position.getZ());
      this.transform.scale(0.5F);
      ViewRenderer.drawCamera(TileMap3d.current.camera, this, this.transform);
      super.draw(canvas);
   }
}
