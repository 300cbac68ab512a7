/*
 * An action that passes three integers read from data to Analytics.trackEvent and then continues
 * the chain.
 */
package unnamed;

public class UmengParamAction extends Action {

	public byte type = 0;
	public String name = "<空>";
	public String value = "<空>";
	public int paramOne, paramTwo, paramThree;

	@Override
	public void execute(GameResources gr, ActionContext context, Continuation con) {
		// 调用友盟接口记录
		System.out.println("UMeng param: ");
				Analytics.getInstance().trackEvent(paramOne, paramTwo, paramThree);
		// 继续执行
		con.proceed();
	}

	@Override
	public void read(DataReader r) {
		// Data order is one type byte, then the three ints; name and value keep their defaults.
		type = r.readByte();

		paramOne = r.readInt();
		paramTwo = r.readInt();
		paramThree = r.readInt();
	}
}
