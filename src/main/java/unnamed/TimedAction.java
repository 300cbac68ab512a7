/*
 * A base for time-driven actions that are reset, updated by a time delta and drawn onto a canvas.
 */
package unnamed;

public abstract class TimedAction {
   public abstract void reset();

   public abstract void update(float delta);

   public abstract void draw(Canvas2 canvas);
}
