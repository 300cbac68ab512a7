/*
 * Ordered list of named entities that also indexes them by their text. addItem keeps both in step
 * and ignores null items and any item whose text is already present.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class ItemList extends NamedEntity {

   public Vector items = new Vector();
   public Hashtable itemsByKey = new Hashtable();

   public void addItem(NamedEntity item) {
      if (item == null || itemsByKey.containsKey(item.getText()))
         return;
      items.addElement(item);
      itemsByKey.put(item.getText(), item);
   }

   public int getCount() {
      return items.size();
   }

   public NamedEntity getItem(int idx) {
      // Vector.elementAt throws if idx falls outside 0 to getCount()-1.
      return (NamedEntity) items.elementAt(idx);
   }
}
