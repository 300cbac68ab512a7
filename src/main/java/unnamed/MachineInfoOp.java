/*
 * Script action that stores DeviceInfo's system information string in the string variable at
 * machineIndex, logs it, then proceeds.
 */
package unnamed;

public class MachineInfoOp extends Action {

	public short machineIndex;
	public byte mode = 0;

	public MachineInfoOp() {

	}

	@Override
	public void execute(GameResources vars, ActionContext stackFrame, Continuation scrThread) {

		vars.strings[machineIndex] = DeviceInfo.getInstance().getDeviceInfo();//设备系统信息
		System.out.println("machineInfo：" + vars.strings[machineIndex]);
		scrThread.proceed();
	}

	@Override
	public void read(DataReader r) {
		mode = r.readByte();
		machineIndex = r.readShort();
	}

}
