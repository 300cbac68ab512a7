/*
 * A scene2d Value giving the actor's width times a fixed factor. For example, 0.25 on a width of
 * 400 gives 100. The actor must not be null.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

public class PercentWidthValue extends Value {
	private final float factor;
	
	public PercentWidthValue(final float factor) {
		this.factor = factor;
	}
	
	public float get(final Actor actor) {
		return actor.getWidth() * this.factor;
	}
}
