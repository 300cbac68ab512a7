/*
 * A script action that sends up to three kinds of analytics calls, each switched on by its own
 * flag read from the data stream: a screen name, a named user value, and a detailed event with up
 * to five optional parameter pairs. Names are looked up by index in the shared string table, and
 * values come from resources.getScaled turned into text with String.valueOf. execute reads only
 * fields, so read must have filled them first, and it ends by calling continuation.proceed().
 */
package unnamed;

public class AnalyticsCommand extends Action {
   public byte kind = 0;
   public int eventName;
   public int valueName;
   public int valueSource;
   public int paramsEventName;
   public boolean hasSimpleEvent = false;
   public boolean hasValueEvent = false;
   public boolean hasParamsEvent = false;
   /**
    * The first pair is not like the other four: both of its parts are resolved as scaled values,
    * and neither part is a string-table name.
    */
   public int paramOneFirst;
   public short paramOneSecond;
   public int paramTwoName;
   public short paramTwoValue;
   public int paramThreeName;
   public short paramThreeValue;
   public int paramFourName;
   public short paramFourValue;
   public int paramFiveName;
   public short paramFiveValue;

   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      if(this.hasSimpleEvent) {
         // The index must lie inside GameResources' strings array; an out-of-range index throws
         // before any tracking call is made.
         String screen = GameResources.getInstance().strings[this.eventName];
         Analytics.getInstance().trackScreen(screen);
      }

      if(this.hasValueEvent) {
         String name = GameResources.getInstance().strings[this.valueName];
         String value = String.valueOf(resources.getScaled(this.valueSource));
         Analytics.getInstance().trackUser(name, value);
      }

      if(this.hasParamsEvent) {
         String event = GameResources.getInstance().strings[this.paramsEventName];
         String oneFirst;
         String oneSecond;
         // A zero in the short half of a pair marks the pair as absent, and both of its strings
         // are then passed as null. For example, paramTwoValue 0 sends twoName = null and twoValue
         // = null to trackDetails.
         if(this.paramOneSecond != 0) {
            oneFirst = String.valueOf(resources.getScaled(this.paramOneFirst));
            oneSecond = String.valueOf(resources.getScaled(this.paramOneSecond));
         } else {
            oneSecond = null;
            oneFirst = null;
         }

         String twoName;
         String twoValue;
         if(this.paramTwoValue != 0) {
            twoName = GameResources.getInstance().strings[this.paramTwoName];
            twoValue = String.valueOf(resources.getScaled(this.paramTwoValue));
         } else {
            twoValue = null;
            twoName = null;
         }

         String threeName;
         String threeValue;
         if(this.paramThreeValue != 0) {
            threeName = GameResources.getInstance().strings[this.paramThreeName];
            threeValue = String.valueOf(resources.getScaled(this.paramThreeValue));
         } else {
            threeValue = null;
            threeName = null;
         }

         String fourName;
         String fourValue;
         if(this.paramFourValue != 0) {
            fourName = GameResources.getInstance().strings[this.paramFourName];
            fourValue = String.valueOf(resources.getScaled(this.paramFourValue));
         } else {
            fourValue = null;
            fourName = null;
         }

         String fiveName;
         String fiveValue;
         if(this.paramFiveValue != 0) {
            fiveName = GameResources.getInstance().strings[this.paramFiveName];
            fiveValue = String.valueOf(resources.getScaled(this.paramFiveValue));
         } else {
            fiveValue = null;
            fiveName = null;
         }

         // The eleven arguments are the event name followed by the five pairs in order, and absent
         // pairs are passed as nulls.
         Analytics.getInstance().trackDetails(event, oneFirst, oneSecond, twoName, twoValue, threeName, threeValue, fourName, fourValue, fiveName, fiveValue);
      }

      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
      // The stream layout is fixed: one byte, four ints, three booleans, then five int/short
      // pairs. Changing the order or the widths misreads every stored command.
      this.kind = reader.readByte();
      this.eventName = reader.readInt();
      this.valueName = reader.readInt();
      this.valueSource = reader.readInt();
      this.paramsEventName = reader.readInt();
      this.hasSimpleEvent = reader.readBoolean();
      this.hasValueEvent = reader.readBoolean();
      this.hasParamsEvent = reader.readBoolean();
      this.paramOneFirst = reader.readInt();
      this.paramOneSecond = reader.readShort();
      this.paramTwoName = reader.readInt();
      this.paramTwoValue = reader.readShort();
      this.paramThreeName = reader.readInt();
      this.paramThreeValue = reader.readShort();
      this.paramFourName = reader.readInt();
      this.paramFourValue = reader.readShort();
      this.paramFiveName = reader.readInt();
      this.paramFiveValue = reader.readShort();
   }
}
