/*
 * When run, this action calls clear() on the TaskRunner singleton and then continues the chain at
 * once; it reads no data.
 */
package unnamed;

public class ClearAction extends Action {

   @Override
   public void execute(GameResources res, ActionContext context,
         Continuation next) {
      TaskRunner.getInstance().clear();
      next.proceed();
   }

   @Override
   public void read(DataReader data) {
      // nothing to read
   }
}
