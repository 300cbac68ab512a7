/*
 * A scene2d Value giving the actor's height times a fixed factor. For example, 0.5 on a height of
 * 200 gives 100. The actor must not be null.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

public class PercentHeightValue extends Value {
	private final float factor;
	
	public PercentHeightValue(final float factor) {
		this.factor = factor;
	}
	
	public float get(final Actor actor) {
		return actor.getHeight() * this.factor;
	}
}
