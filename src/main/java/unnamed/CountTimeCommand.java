/*
 * A script action that builds a start timestamp and an end timestamp from twelve scaled variables.
 * It hands them, with three extra values and an event id, to NativeTimeBridge.nativeCountTime,
 * then continues the script. read must run first; it fills every field from sixteen shorts, and
 * the first twelve are the variable indices of the date parts.
 */
package unnamed;

public class CountTimeCommand extends Action {
   public int startYear;
   public int startMonth;
   public int startDay;
   public int startHour;
   public int startMinute;
   public int startSecond;
   public int endYear;
   public int endMonth;
   public int endDay;
   public int endHour;
   public int endMinute;
   public int endSecond;
   public int extraA;
   public int extraB;
   public int extraC;
   public int eventId;

   @Override
   public void execute(GameResources resources, ActionContext context, Continuation continuation) {
      // Each part is its scaled variable cut to an int. The parts are joined as year-month-day
      // hour:minute:second without zero padding, so a month of 3 is written "3" and not "03".
      String end = new StringBuilder(String.valueOf((int)resources.getScaled(this.endYear))).append("-").append((int)resources.getScaled(this.endMonth)).append("-").append((int)resources.getScaled(this.endDay)).append(" ").append((int)resources.getScaled(this.endHour)).append(":").append((int)resources.getScaled(this.endMinute)).append(":").append((int)resources.getScaled(this.endSecond)).toString();
      String start = new StringBuilder(String.valueOf((int)resources.getScaled(this.startYear))).append("-").append((int)resources.getScaled(this.startMonth)).append("-").append((int)resources.getScaled(this.startDay)).append(" ").append((int)resources.getScaled(this.startHour)).append(":").append((int)resources.getScaled(this.startMinute)).append(":").append((int)resources.getScaled(this.startSecond)).toString();
      // The end string is passed before the start string. extraA, extraB, extraC and eventId are
      // the raw shorts from the stream and are not looked up as scaled variables.
      NativeTimeBridge.getIns().nativeCountTime(end, start, this.extraA, this.extraB, this.extraC, this.eventId);
      continuation.proceed();
   }

   @Override
   public void read(DataReader reader) {
      this.startYear = reader.readShort();
      this.startMonth = reader.readShort();
      this.startDay = reader.readShort();
      this.startHour = reader.readShort();
      this.startMinute = reader.readShort();
      this.startSecond = reader.readShort();
      this.endYear = reader.readShort();
      this.endMonth = reader.readShort();
      this.endDay = reader.readShort();
      this.endHour = reader.readShort();
      this.endMinute = reader.readShort();
      this.endSecond = reader.readShort();
      this.extraA = reader.readShort();
      this.extraB = reader.readShort();
      this.extraC = reader.readShort();
      this.eventId = reader.readShort();
   }
}
