/*
 * Static, frame-based store of the touch and selection state. Producers set the pending fields and
 * queue TouchEvents in pendingEvents. Once per frame, advance() promotes the pending values to
 * their current fields and copies the queued events into the touch fields. The query methods
 * answer false unless the Clock is running. The hit tests also need mode to differ from 1, the
 * value that reset and the defaults set.
 */
package unnamed;

import java.util.Vector;

public class InputState
{
    public static int spare = 0;
    public static boolean enabled = true;
    public static byte flag = 0x0;
    public static int frameCount = 0;
    public static int lastFrame = 0;
    public static int pendingSelect = 0;
    public static int selected = 0;
    public static int pendingHover = 0;
    public static int hovered = 0;
    public static int pendingRelease = 0;
    public static int released = 0;
    public static int touchX = 0;
    public static int touchY = 0;
    public static long timestamp = 0x0L;
    public static int keyMask = 0;
    public static short holdThreshold = 0x0;
    public static int touchAngle = 0;
    public static int touchPressure = 0;
    public static int touchRadius = 0;
    public static int mode = 1;
    public static byte[] buffer = { (byte)0, (byte)0, (byte)0, (byte)0 };
    public static Vector pendingEvents = new Vector();
    /**
     * advance() appends every event it applies to this list.
     */
    public static Vector processedEvents = new Vector();
    /**
     * Each actor hit test reuses this vector to hold the raw touch point before it is converted.
     */
    public static Vector2D scratch = new Vector2D();

    static  {
        keyMask = -1065336832;
        holdThreshold = (short)500;
    }

    public InputState() {
    }

    // Clears all selection and touch state and sets whether input is enabled
    public static void reset(boolean enabled) {
        pendingSelect = 0;
        selected = 0;
        pendingHover = 0;
        hovered = 0;
        pendingRelease = 0;
        released = 0;
        touchX = 0;
        touchY = 0;
        touchAngle = 0;
        touchPressure = 0;
        touchRadius = 0;
        mode = 1;
        InputState.enabled = enabled;
    }

    public static boolean hasSelection() {
        return Clock.isRunning() && selected != 0;
    }

    public static boolean isSelected(int id) {
        return Clock.isRunning() && selected == id;
    }

    public static boolean isTouchInRect(int x, int y, int width, int height) {
        // Edges count as inside: with x=10 and width=20, touch x values from 10 through 30 all
        // pass.
        return Clock.isRunning() && mode != 1
                && x <= touchX && x + width >= touchX
                && y <= touchY && y + height >= touchY;
    }

    // Tests the touch point, converted to the sprite's local space, against a rectangle
    public static boolean isActorInRect(Sprite2 sprite, int x, int y, int width, int height) {
        boolean inside = false;
        if (Clock.isRunning() && mode != 1) {
            scratch.set(touchX, touchY);
            // The touch point is taken into the sprite's local space, and its coordinates are
            // truncated to int before the comparison.
            Vector2D local = Sprite2.inverseTransformPoint(sprite, scratch);
            int localX = (int) local.x;
            int localY = (int) local.y;
            if (x <= localX && x + width >= localX && y <= localY && y + height >= localY) {
                inside = true;
            }
        }
        return inside;
    }

    // Tests whether the touch point in the sprite's local space lies inside the given radius
    public static boolean isActorWithinRadius(Sprite2 sprite, short radius) {
        boolean inside = false;
        if (Clock.isRunning() && mode != 1) {
            scratch.set(touchX, touchY);
            Vector2D local = Sprite2.inverseTransformPoint(sprite, scratch);
            int localX = (int) local.x;
            int localY = (int) local.y;
            // The test is strict: with radius 5, the local point (3, 4) gives 25, which is not
            // below 25, so it misses.
            if (localY * localY + localX * localX < radius * radius) {
                inside = true;
            }
        }
        return inside;
    }

    // Tests whether the touch point in the sprite's local space lies between two radii
    public static boolean isActorInRing(Sprite2 sprite, short innerRadius, short outerRadius) {
        boolean inside = false;
        if (Clock.isRunning() && mode != 1) {
            scratch.set(touchX, touchY);
            Vector2D local = Sprite2.inverseTransformPoint(sprite, scratch);
            int localX = (int) local.x;
            int localY = (int) local.y;
            int distanceSquared = localY * localY + localX * localX;
            // Both bounds are exclusive, so a point lying exactly on either circle counts as
            // outside.
            if (distanceSquared > innerRadius * innerRadius && distanceSquared < outerRadius * outerRadius) {
                inside = true;
            }
        }
        return inside;
    }

    // Moves the pending states one frame on and applies the queued touch events
    public static void advance() {
        // A hover queued on the previous advance becomes current now, one frame after it was
        // queued.
        if (pendingHover != 0) {
            hovered = pendingHover;
            pendingHover = 0;
        }
        // A pending select whose id is not already hovered is also queued as a hover, so it shows
        // as hovered one advance later.
        if (pendingSelect != 0 && hovered != pendingSelect) {
            pendingHover = pendingSelect;
        }
        // selected lasts one frame: it is cleared here and set again only when a new select is
        // pending, so isSelected is true for a single frame per select.
        if (selected != 0) {
            selected = 0;
        }
        if (pendingSelect != 0) {
            selected = pendingSelect;
            pendingSelect = 0;
        }
        // released is also one-frame state, cleared before any pending release is applied.
        if (released != 0) {
            released = 0;
        }
        if (pendingRelease != 0) {
            released = pendingRelease;
            // Releasing the hovered id also ends the hover.
            if (pendingRelease == hovered) {
                hovered = 0;
            }
            pendingRelease = 0;
        }
        // The events are applied in queue order, so the touch fields end up holding the last
        // event's values.
        for (int index = 0; index < pendingEvents.size(); index++) {
            TouchEvent event = (TouchEvent) pendingEvents.get(index);
            touchX = event.x;
            touchY = event.y;
            touchAngle = event.angle;
            touchPressure = event.pressure;
            touchRadius = event.radius;
            mode = event.mode;
            processedEvents.add(event);
        }
        pendingEvents.removeAllElements();
    }

    public static boolean isReleased(int id) {
        return Clock.isRunning() && released == id;
    }

    public static boolean isHovering(int id) {
        // This checks pendingHover, the value queued for the next frame, and not the current
        // hovered value.
        return Clock.isRunning() && pendingHover == id;
    }
}
