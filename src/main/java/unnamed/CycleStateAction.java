/*
 * Sets the context object's physics body to state 0, 1 or 2, as given by the mode byte read from
 * the stream. Other modes, or a missing object or body, change nothing, and the sequence still
 * continues.
 */
package unnamed;

public class CycleStateAction extends Action {
   public int mode = 0;

   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      GameObject object = context.getObject();
      if (object != null) {
         PhysicsBody body = object.getBody();
         if (body != null) {
            switch(this.mode) {
            case 0:
               body.setState((byte)0);
               break;
            case 1:
               body.setState((byte)1);
               break;
            case 2:
               body.setState((byte)2);
            }
         }
      }

      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
      this.mode = reader.readByte();
   }
}
