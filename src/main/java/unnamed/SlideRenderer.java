/*
 * A modifier of type 1 that moves its target once per step along a path chosen by pathType, then
 * moves progress forward.
 */
package unnamed;

public class SlideRenderer extends Modifier2 {
   public SlideRenderer() {
      this.type = 1;
   }

   @Override
   public void step(GameObject target) {
      // Type 1 slides on y and type 2 slides on x, each by dir times progress. Type 3 interpolates
      // from startPos to endPos, so progress 5 of duration 10 lands halfway. Any other value
      // leaves the target where it is.
      switch(this.pathType) {
      case 1:
         target.setPosition((int)this.startPos.x, (int)(this.startPos.y + this.dirY * this.progress));
         break;
      case 2:
         target.setPosition((int)(this.startPos.x + this.dirX * this.progress), (int)this.startPos.y);
         break;
      case 3:
         target.setPosition((int)(this.startPos.x + (this.endPos.x - this.startPos.x) * this.progress / this.duration), (int)(this.startPos.y + (this.endPos.y - this.startPos.y) * this.progress / this.duration));
      }

      // The step is the scaled variable when speedSource is set, otherwise 1 per draw.
      this.progress += this.speedSource != 0?GameResources.getInstance().getScaled(this.speedSource):1.0F;
   }

   @Override
   public void readExtra(DataReader reader) {
   }
}
