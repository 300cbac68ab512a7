/*
 * Script action that resolves its payload against the context object to a string-slot index,
 * blanks that slot, then lets the script continue.
 */
package unnamed;

public class ScriptInstructionA extends Action {
   public ValueRef payload;

   @Override
   public void execute(final GameResources resources, final ActionContext context, final Continuation next) {
      final short index = (short)this.payload.resolve(context.object);
      GameResources.getInstance().strings[index] = "";
      next.proceed();
   }

   @Override
   public void read(final DataReader reader) {
      this.payload = new ValueRef();
      this.payload.read(reader);
   }
}
