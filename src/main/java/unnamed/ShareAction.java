/*
 * Action that looks up image and content strings by index and prints them. It then either reports
 * title as an error or passes title, both strings, the tracking flags and titleIndex to an
 * analytics session. The outer continuation proceeds either way.
 */
package unnamed;

public class ShareAction extends Action {
	public byte kind = 0;
	public boolean isError = false;
	public boolean trackLaunch = false;
	public boolean trackPage = false;
	public boolean trackDevice = false;
	public boolean trackNetwork = false;
	public boolean trackCrash = false;
	public boolean trackPlay = false;
	public boolean trackUpdate = false;
	public boolean trackEvents = false;
	public boolean trackPurchases = false;
	public boolean trackSettings = false;
	public int titleIndex;
	public int contentIndex;
	public int imageIndex;
	public String title;

	@Override
	public void execute(GameResources resources, ActionContext context, Continuation outer) {
		// Indices point into GameResources' shared string table; an out-of-range index throws.
		String image = GameResources.getInstance().strings[imageIndex];
		String content = GameResources.getInstance().strings[contentIndex];
		System.out.println("UMengShare: " + image + " " + content + " " + title
				+ " " + isError);
		if (isError) {
			Analytics.getInstance().trackError(title);
		} else {
			Analytics.getInstance().trackSession(title, image, content,
					trackDevice, trackNetwork, trackCrash, trackPlay,
					trackUpdate, trackEvents, trackSettings, trackPurchases,
					trackPage, trackLaunch, titleIndex);
		}
		outer.proceed();
	}

	@Override
	public void read(DataReader d) {
		kind = d.readByte();
		// The stream holds ten flags in this order, with trackCrash last, which differs from the
		// field order and from the trackSession argument order; change both together.
		trackLaunch = d.readBoolean();
		trackPage = d.readBoolean();
		trackDevice = d.readBoolean();
		trackNetwork = d.readBoolean();
		trackPlay = d.readBoolean();
		trackUpdate = d.readBoolean();
		trackEvents = d.readBoolean();
		trackPurchases = d.readBoolean();
		trackSettings = d.readBoolean();
		trackCrash = d.readBoolean();
		titleIndex = d.readInt();
		contentIndex = d.readInt();
		imageIndex = d.readInt();
		title = d.readString();
		// isError comes last in the record, after the title.
		isError = d.readBoolean();
	}
}
