/*
 * Script action that combines two long resource slots with add, subtract or assign, and stores the
 * result in the destination slot through setTimer before the script continues.
 */
package unnamed;

public class ScriptInstructionB extends Action {
   public int opcode;
   public int destIndex;   // 目标资源索引
   public int srcIndex;
   public int extraValue;

   @Override
   public void execute(final GameResources resources, final ActionContext context, final Continuation next) {
      System.out.println("this is operatTime and time");
      long value = GameResources.getInstance().getLong(this.destIndex);
      final long operand = GameResources.getInstance().getLong(this.srcIndex);
      System.out.println("加减代入运算1:"+this.destIndex+" "+this.srcIndex+" "+value+" "+operand +" "+this.opcode);
      switch (this.opcode) {
         case 0: // 数值加法操作码
            value += operand;
            break;
         case 1: // 数值减法操作码
            value -= operand;
            break;
         case 2: // 数值代入操作码
            value = operand;
            break;
         // Any other opcode leaves the value unchanged, but it is still written back through
         // setTimer.
         default:
            break;
      }
      GameResources.getInstance().setTimer(this.destIndex, value);
      System.out.println("加减代入运算2:"+this.destIndex+" "+this.srcIndex+" "+value+" "+operand +" "+this.opcode);
      next.proceed();
   }

   @Override
   public void read(final DataReader reader) {
      // The four ints must appear in the data in this order: opcode, destination, source, then an
      // extra value that execute does not read.
      this.opcode = reader.readInt(); // 数值操作码
      this.destIndex = reader.readInt(); // 修改值的计数资源索引
      this.srcIndex = reader.readInt(); // 计数资源索引
      this.extraValue = reader.readInt();
   }
}
