/*
 * A script condition that reads a mode and two variable indices, and is true only when
 * TextMatcher.matches accepts the two strings those indices name.
 */
package unnamed;

public class CompareVarCondition extends Condition {
   public byte mode = 0;
   public int leftVar = 0;
   public int rightVar = 0;
   public String hintA = "<空>";
   public String hintB = "<空>";

   @Override
   public void read(DataReader reader) {
      this.mode = reader.readByte();
      this.leftVar = reader.readShort();
      this.rightVar = reader.readShort();
   }

   @Override
   public boolean evaluate(GameResources resources, ActionContext context, Continuation continuation) {
      // An index of 0 counts as unset, so the result is false without reading any string.
      return this.leftVar != 0 && this.rightVar != 0?TextMatcher.matches(resources.getString(this.leftVar), resources.getString(this.rightVar)):false;
   }
}
