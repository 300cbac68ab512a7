/*
 * Action that moves the context object's physics body either to stored coordinates (mode 0) or to
 * scaled variables named by those coordinates (mode 1). A coordinate of 999 keeps the body's
 * current value on that axis. Without an object or body nothing moves, but the continuation still
 * proceeds.
 */
package unnamed;

public class SetPositionAction extends Action {

    /**
     * One scratch vector shared by all instances and overwritten on each execute.
     */
    public static Vector2D sharedVector = new Vector2D();

    /**
     * The 999 defaults mean an unread action keeps both current coordinates.
     */
    public Vector2D position = new Vector2D(999.0f, 999.0f);
    public byte mode;

    @Override
    public void execute(GameResources resources, ActionContext context, Continuation continuation) {
        GameObject object = context.getObject();
        if (object != null) {
            PhysicsBody physics = object.getBody();
            if (physics != null) {
                switch (mode) {
                    case 0:
                    	sharedVector.set(position);
                    	if (position.x == 999.0f)
                    		sharedVector.x = physics.getPosition().x;
                    	if (position.y == 999.0f)
                    		sharedVector.y = physics.getPosition().y;
                        Log3.log(sharedVector.x + " Vector2f " + sharedVector.y);
                        physics.setPosition(sharedVector);
                        break;
                    case 1:
                        // Coordinates are cast to int and used as variable ids; e.g. position (3,
                        // 7) moves to the scaled values of variables 3 and 7.
                        float x = resources.getScaled((int) (position.x));
                        float y = resources.getScaled((int) (position.y));
                        sharedVector.set(x, y);
                    	// Here 999 is tested on the scaled result, not on the stored id.
                    	if (x == 999.0f)
                    		sharedVector.x = physics.getPosition().x;
                    	if (y == 999.0f)
                    		sharedVector.y = physics.getPosition().y;
                        physics.setPosition(sharedVector);
                        break;
                }
            }
        }
        continuation.proceed();
    }

    @Override
    public void read(DataReader d) {
        // The old format is just x then y and leaves mode as it was, 0 by default; the extended
        // one is the marker, the mode byte, then x and y.
        this.position.x = d.readFloat();
        // -9999 marks the extended format that carries a mode byte
        if (position.x == -9999.0f) {
            mode = d.readByte();
            this.position.x = d.readFloat();
            this.position.y = d.readFloat();
        } else
            this.position.y = d.readFloat();
    }
}
