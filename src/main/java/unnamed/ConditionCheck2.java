/*
 * A condition that compares two strings. The expected string comes from the string table at an id
 * resolved through expectedRef, and the other comes from a source chosen by kind. read must run
 * before evaluate, because it fills kind, type, value and expectedRef from the stream. evaluate
 * returns true only when both strings are non-null and equal; a kind with no case returns false.
 */
package unnamed;

public class ConditionCheck2 extends Condition {
   public int type;
   public Object value;
   public ValueRef expectedRef;
   public byte kind = 0;

   /**
    * Reads the kind byte, the type int, a kind-specific value, then expectedRef. Kinds 1 to 3 read
    * an int, kind 4 reads none, and other kinds leave value null.
    */
   @Override
   public void read(DataReader reader) {
      this.kind = reader.readByte();
      this.type = reader.readInt();
      switch(this.kind) {
      // Kind 0 stores a ValueRef that evaluate resolves to a row index in the table named by type.
      case 0:
         this.value = new ValueRef();
         ((ValueRef)this.value).read(reader);
         break;
      case 1:
         this.value = new Integer(reader.readInt());
         break;
      case 2:
         this.value = new Integer(reader.readInt());
         break;
      case 3:
         this.value = new Integer(reader.readInt());
      }

      this.expectedRef = new ValueRef();
      this.expectedRef.read(reader);
   }

   @Override
   public boolean evaluate(GameResources resources, ActionContext context, Continuation continuation) {
      // The resolved id is truncated to a short before it indexes strings.
      short stringId = (short)this.expectedRef.resolve(context.object);
      String expected = GameResources.getInstance().strings[stringId];
      System.out.println("+++++++++++++:" + stringId);
      short tableValue;
      switch(this.kind) {
      case 0:
         int index = ((ValueRef)this.value).resolve(context.object);
         // The table entry is itself a string id.
         tableValue = (Short)GameResources.getInstance().dataA.getTable(this.type).get(index);
         String tableString = GameResources.getInstance().strings[tableValue];
         System.out.println(this.kind + " " + expected + " " + tableString);
         if (expected != null && tableString != null) {
            if (expected.equals(tableString)) {
               return true;
            }
         }
         break;
      case 1:
         // Kind 1 looks up the stored int in value list number type.
         String frameName = GameResources.getInstance().valueLists[this.type].getString((Integer)this.value);
         System.out.println(this.kind + " " + expected + " " + frameName);
         if (expected != null && frameName != null) {
            if (expected.equals(frameName)) {
               return true;
            }
         }
         break;
      case 2:
         // Kind 2 first writes the resolved id into global variable type and then compares that
         // variable's string, so each evaluation changes game state.
         Assets.current.getVariables().setInt(this.type, stringId);
         String variableName = Assets.current.getVariables().getString(this.type);
         System.out.println(this.kind + " " + expected + " " + variableName);
         if (expected != null && variableName != null) {
            if (expected.equals(variableName)) {
               return true;
            }
         }
         break;
      case 3:
         // Kind 3 reads variable type of the acting object instead of the global variables.
         String actorName = context.object.getVariables().getString(this.type);
         System.out.println(this.kind + " " + expected + " " + actorName);
         if (expected != null && actorName != null) {
            if (expected.equals(actorName)) {
               return true;
            }
         }
         break;
      case 4:
         // Kind 4 uses the scaled value of type, cast to int, as the string id.
         String scaledString = GameResources.getInstance().strings[(int) GameResources.getInstance().getScaled(this.type)];
         System.out.println(this.kind + " " + expected + " " + scaledString);
         if (expected != null && scaledString != null) {
            if (expected.equals(scaledString)) {
               return true;
            }
         }
      }

      return false;
   }
}
