/*
 * Calls SequenceRunner.jumpNextActive, then continues at once; it reads no data.
 */
package unnamed;

public class ToggleMenuAction extends Action {
   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      SequenceRunner.jumpNextActive();
      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
   }
}
