/*
 * An Action that writes today's local year, month and day into three GameResources slots, prints
 * them, and then continues the chain.
 */
package unnamed;

import java.util.Calendar;

public class DatePrinter extends Action{
	public short yearSlot;
	public short monthSlot;
	public short daySlot;

	@Override
	public void execute(GameResources resources, ActionContext context,
			Continuation continuation) {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Calendar months count from 0, so January is stored as 1.
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);
		resources.setSpeedValue(yearSlot, year);
		resources.setSpeedValue(monthSlot, month);
		resources.setSpeedValue(daySlot, day);
		System.out.println(year + " "+month+" "+day);
		continuation.proceed();
	}
	@Override
	public void read(DataReader reader) {
		// The stream holds three shorts in the order year slot, month slot, day slot.
		yearSlot = reader.readShort();
		monthSlot = reader.readShort();
		daySlot = reader.readShort();
		
	}

}
