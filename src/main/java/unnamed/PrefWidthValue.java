/*
 * A scene2d Value for the preferred width: Layout actors report getPrefWidth, other actors their
 * width, and null gives 0.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class PrefWidthValue extends Value {
	public float get(final Actor actor) {
		return (actor instanceof Layout) ? ((Layout) actor).getPrefWidth() : ((actor == null) ? 0.0f : actor.getWidth());
	}
}
