/*
 * Runs weighted random draws over grouped items and writes the drawn item indices into a result
 * table. execute fetches four tables from intProps by slot and passes them to drawLottery, which
 * walks the groups in order and draws drawCounts[i] times from group i's weights.
 */
package unnamed;

import java.util.ArrayList;

public class LotteryAction extends Action {

	public int weightSlot;
	public int groupSlot;
	public int drawSlot;
	public int resultSlot;

	public static void drawLottery(DataTable weights, DataTable groupSizes,
			DataTable drawCounts, DataTable results) {
		// 总个数
		int sum = 0;
		for (int i = 0; i < groupSizes.size; i++) {
			sum += (Integer) groupSizes.get(i);
		}
		if (sum != weights.size) {
			System.out.println("个数不匹配");
		}
		// 掉落的编号
		ArrayList<Integer> drops = new ArrayList<Integer>();
		int base = 0;
		for (int i = 0; i < groupSizes.size; i++) {
			System.out.println("第 " + i + " 组：");
			int[] itemArray = new int[(Integer) groupSizes.get(i)];
			for (int j = 0; j < (Integer) groupSizes.get(i); j++) {
				itemArray[j] = (Integer) weights.get(j + base);
			}
			int drawCount = (Integer) drawCounts.get(i);
			for (int k = 0; k < drawCount; k++) {
				int index = 0;
				// rand runs from 0 to 999, and an item wins when rand is below the running weight
				// total; e.g. weights 300 and 500 give item 0 for 0-299, item 1 for 300-799, and
				// nothing for 800-999.
				int rand = (int) (Math.random() * 1000);
				System.out.println("rand:" + rand);
				int cumulative = 0;
				for (index = 0; index < itemArray.length; index++) {
					if (rand < itemArray[index] + cumulative) {
						System.out.println("get :" + index+" "+cumulative+" "+base);
						// The stored index is global, because base is the sum of the earlier group
						// sizes.
						drops.add(index + base);
						break;
					}
					cumulative += itemArray[index];
				}
			}
			base += (Integer) groupSizes.get(i);
		}
		for (int i = 0; i < drops.size(); i++) {
			results.set(i, drops.get(i));
			System.out.println(drops.get(i));
		}
		System.out.println("总数：" + drops.size());
	}

	@Override
	public void execute(GameResources resources, ActionContext context,
			Continuation continuation) {
		System.out.println("ArrayLottery event");
		drawLottery(resources.intProps.getTable(weightSlot), resources.intProps.getTable(groupSlot),
				resources.intProps.getTable(drawSlot), resources.intProps.getTable(resultSlot));
		continuation.proceed();
	}

	@Override
	public void read(DataReader reader) {
		weightSlot = reader.readShort();
		groupSlot = reader.readShort();
		drawSlot = reader.readShort();
		resultSlot = reader.readShort();
	}

}
