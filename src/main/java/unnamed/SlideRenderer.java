package unnamed;

public class SlideRenderer extends Modifier2 {
   public SlideRenderer() {
      this.type = 1;
   }

   /**
    * Direction 1 moves along y and direction 2 along x. Direction 3 interpolates linearly from the
    * start to the end point over the duration.
    */
   @Override
   public void onStart(GameObject target) {
      switch(this.direction) {
      case 1:
         target.setPosition((int)this.from.x, (int)(this.from.y + this.speedY * this.elapsed));
         break;
      case 2:
         target.setPosition((int)(this.from.x + this.speedX * this.elapsed), (int)this.from.y);
         break;
      case 3:
         // Elapsed is not clamped, so for direction 3 it overshoots past the end point once
         // elapsed exceeds duration.
         target.setPosition((int)(this.from.x + (this.to.x - this.from.x) * this.elapsed / this.duration), (int)(this.from.y + (this.to.y - this.from.y) * this.elapsed / this.duration));
      }

      // The step is the scaled variable when speedVar is set, otherwise 1 per draw.
      this.elapsed += this.speedVar != 0?GameResources.getInstance().getScaled(this.speedVar):1.0F;
   }

   @Override
   public void readExtra(DataReader reader) {
   }
}
