/*
 * An action read from data as a variable slot and two strings. When run, it logs the key, the
 * slot's scaled value cut to an int, and the value string to the event logger and to standard
 * output, then continues the chain.
 */
package unnamed;

public class LogAction extends Action {

   public short valueSlot;
   public String key;
   public String value;

   @Override
   public void execute(GameResources res, ActionContext context,
         Continuation next) {
      // The value is the scaled variable valueSlot, cut to an int.
      int award = (int) res.getScaled(this.valueSlot);
      EventLogger.getInstance().logEvent(key, award, value);
      System.out.println("++++++:"+award+" "+key+" "+value);
      next.proceed();
   }

   @Override
   public void read(DataReader data) {
      // The data order is the slot as a short, then key, then value.
      valueSlot = data.readShort();
      key = data.readString();
      value = data.readString();
   }
}
