/*
 * Calls SequenceRunner.enableSkipActive, then continues at once; it reads no data.
 */
package unnamed;

public class RefreshAction extends Action {
   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      SequenceRunner.enableSkipActive();
      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
   }
}
