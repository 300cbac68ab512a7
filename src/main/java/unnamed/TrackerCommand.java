package unnamed;

/**
 * Mode 0 submits, mode 1 prepares, and mode 2 prepares and then submits. Other modes do nothing.
 */
public class TrackerCommand extends Action {
   public int mode;

   @Override
   public void read(DataReader reader) {
      this.mode = reader.readByte();
   }

   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      switch(this.mode) {
      case 0:
         Tracker.getInstance().submit();
         break;
      case 1:
         Tracker.getInstance().prepare();
         break;
      case 2:
         Tracker.getInstance().prepare();
         Tracker.getInstance().submit();
      }

      continuation.proceed();
   }
}
