package unnamed;

/**
 * Mode 0 submits, mode 1 prepares, and mode 2 prepares and then submits. Other modes do nothing.
 * The tracker is the game's saved record: submitting writes the game's values to it and preparing
 * reads them back from it.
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
         resources.saveRecord();
         break;
      case 1:
         resources.loadRecord();
         break;
      case 2:
         resources.loadRecord();
         resources.saveRecord();
      }

      continuation.proceed();
   }
}
