package unnamed;

public class LogAction extends Action {

   public short code;
   public String key;
   public String value;

   @Override
   public void execute(GameResources res, ActionContext context,
         Continuation next) {
      // Code is scaled through the resources before logging, so the logged amount is an int, not
      // the raw code.
      int award = (int) res.getScaled(this.code);
      EventLogger.getInstance().logEvent(key, award, value);
      System.out.println("++++++:"+award+" "+key+" "+value);
      next.proceed();
   }

   @Override
   public void read(DataReader data) {
      code = data.readShort();
      key = data.readString();
      value = data.readString();
   }
}
