/*
 * Timer task that counts down the secondsLeft of a shared InformService on each run. When the
 * count reaches zero it adds a notification and cancels both the service's timer and its task.
 */
package unnamed;

import cn.zenvivik.ui.InformService;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	final InformService service;

	public CountdownTask(InformService service) {
		super();
		this.service = service;
	}

	public void run() {
		// Runs that start with the count at zero or below do nothing.
		if (this.service.secondsLeft > 0) {
			this.service.secondsLeft--;
			System.out.println("++++++++:" + (this.service.secondsLeft));
			if (this.service.secondsLeft <= 0) {
				this.service.addNotification();
				this.service.timer.cancel();
				this.service.task.cancel();
				
			}
			}

	}
}
