package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the Egame billing SDK's result callback (see EgamePay). */
public interface EgamePayListener {
	void payCancel(Map order);

	void payFailed(Map order, int errorInt);

	void paySuccess(Map order);
}
