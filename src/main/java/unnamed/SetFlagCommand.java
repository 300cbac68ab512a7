/*
 * A script action that stores a boolean from the stream in the context's flag table at a byte
 * index, then continues the script.
 */
package unnamed;

public class SetFlagCommand extends Action {
   public byte index;
   public boolean value;

   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      // An index outside the table, including a negative byte, throws before proceed is reached.
      context.flags[this.index] = this.value;
      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
      this.index = reader.readByte();
      this.value = reader.readBoolean();
   }
}
