/*
 * An action read as a flag byte, a short id and a name. When run, it plays the sound with that id
 * and name, then continues the chain.
 */
package unnamed;

public class NamedShortAction extends Action {

   public byte flag;
   public short id;
   public String name;

   @Override
   public void execute(GameResources res, ActionContext context,
         Continuation next) {
      Sound.play(id, name);
      next.proceed();
   }

   @Override
   public void read(DataReader data) {
      flag = data.readByte();
      id = data.readShort();
      name = data.readString();
   }
}
