/*
 * Holder of six int counts with no behaviour; all start at zero.
 */
package unnamed;

public class SlotCounts {
   public int slotA;
   public int slotB;
   public int slotC;
   public int slotD;
   public int slotE;
   public int slotF;
}
