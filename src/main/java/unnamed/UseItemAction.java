/*
 * Reads a slot byte, then an item id short; execute passes itemId to Inventory.useItem and
 * continues the sequence.
 */
package unnamed;

public class UseItemAction extends Action {
   public byte slot = 0;
   public short itemId = 0;

   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      Inventory.useItem(this.itemId);
      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
      this.slot = reader.readByte();
      this.itemId = reader.readShort();
   }
}
