package unnamed;

public class CycleSpawner extends ScreenWidget {

   public int slotId;
   public GameObject current;
   public GameObject holder;

   @Override
   public void apply() {
      // The scaled value of valueSlot selects the entry, and the same value is sent as the event
      // argument.
      int select = (int) GameResources.getInstance().getScaled(valueSlot);
      GameResources.getInstance().triggerEvent((short) slotId, (short) select);
   }

   @Override
   public void draw(Canvas2 g, int x, int y, int index, int cell) {

      DataTable slots = GameResources.getInstance().dataE
            .getTable(slotId);

      if (slots.size != 0) {
         // Draws only when the cell is below the slot count.
         if (cell < slots.size)
            super.draw(g, x, y, index, cell);
      }
   }

   @Override
   public int getTypeId() {
      return 37;
   }

   @Override
   public void load(DataReader data) {
      super.load(data);

      slotId = data.readInt();
      holder = GameObject.create(data);
   }

   @Override
   public void render(Canvas2 g) {
      DataTable slots = GameResources.getInstance().dataE
            .getTable(slotId);

      if (slots.size != 0) {
         int select = (int) GameResources.getInstance().getScaled(valueSlot);
         holder.beginTransform(g);
         // The modulo wraps the selection into range for non-negative values; a negative scaled
         // value gives a negative index.
         current = (GameObject) slots.get(select
               % slots.size);

         if (current != null) {
            current.setFrame(0);
            if (drawing) {
               // draw at the origin, then restore the position
               float savedX = current.getX();
               float savedZ = current.getZ();
               current.setX(0.0F);
               current.setZ(0.0F);
               current.draw(g);
               current.setX(savedX);
               current.setZ(savedZ);
            } else {
               current.draw(g);
            }
         }
         holder.endTransform(g);
      }
   }

   @Override
   public GameObject getChild() {
      return null;
   }

   /** Copies made so far; each copy is named with this count. */
   public static int copyCount = 0;

   /** A spawner reading the same variable and table; the holder is shared. */
   @Override
   public GameObject copy() {
      copyCount++;
      CycleSpawner c = new CycleSpawner();
      copyTo(c);
      c.valueSlot = valueSlot;
      c.valueKey = valueKey;
      c.slotId = slotId;
      c.holder = holder;
      c.setName(makeName(copyCount));
      return c;
   }
}
