/*
 * A scene2d Value for the maximum height: Layout actors report getMaxHeight, other actors their
 * height, and null gives 0.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class MaxHeightValue extends Value {
	public float get(final Actor actor) {
		return (actor instanceof Layout) ? ((Layout) actor).getMaxHeight() : ((actor == null) ? 0.0f : actor.getHeight());
	}
}
