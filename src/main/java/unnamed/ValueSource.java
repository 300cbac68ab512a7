/*
 * Describes how to get an int. read() loads a type byte, an int param and, for types 1 to 4, extra
 * data; evaluate() turns this into a number for a given object. Type 0 returns param itself, type
 * 1 looks up a table entry through a resolved reference, type 2 reads a value list, types 3 and 4
 * read global or object variables, and type 5 returns the scaled variable.
 */
package unnamed;

public class ValueSource implements Readable {

   public int type = 0;
   public int param;
   public Object value;

   @Override
   public void read(DataReader data) {
      type = data.readByte();
      param = data.readInt();

      // Types 0 and 5 carry no extra data, and any other type leaves value unchanged.
      switch (type) {
      case 1:
         value = new ValueRef();
         ((ValueRef) value).read(data);
         break;
      case 2:
         value = new Integer(data.readInt());
         break;
      case 3:
         value = new Integer(data.readInt());
         break;
      case 4:
         value = new Integer(data.readInt());
         break;
      }
   }

   public int evaluate(GameObject object) {
      // An unknown type yields 0.
      int result = 0;

      switch (type) {
      case 0:
         result = param;
         break;
      case 1:
         int index = ((ValueRef) value).resolve(object);
         // param picks the intProps table, and the reference resolved against the object picks the
         // entry.
         result = (Integer) GameResources.getInstance().intProps.getTable(param)
               .get(index);
         break;
      case 2:
         // param picks the value list, and the stored Integer is the index read from it.
         result = GameResources.getInstance().valueLists[param].getInt((Integer) value);
         break;
      case 3:
         result = Assets.current.getVariables().getInt(param);
         break;
      case 4:
         result = object.getVariables().getInt(param);
         break;
      case 5:
         result = (int) GameResources.getInstance().getScaled(param);
         break;
      }

      return result;
   }
}
