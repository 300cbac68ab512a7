package unnamed;

/**
 * Sets the reminder that GameAppBase.onStop hands InformService: whether it is on, the variable
 * holding its delay in seconds (timeIndex), its title, ticker text (message) and content (detail).
 */
public class ServerEventAction extends Action {
	public boolean active;
	public String title;
	public String message;
	public String detail;
	public int timeIndex;
	public ServerEventAction() {
	
	}
	@Override
	public void execute(GameResources resources,ActionContext context,Continuation continuation){
		Clock.enabled=active;
		Clock.timeIndex=timeIndex;
		Clock.title=title;
		Clock.text=message;
		Clock.content=detail;
		System.out.println("++++++++++++++++++doEvent:"+title +" "+message);
		continuation.proceed();
	}
	@Override
	public void read(DataReader reader) {
		active=reader.readBoolean();
		title=reader.readString();
		message=reader.readString();
		detail=reader.readString();
		timeIndex=reader.readInt();
	}
}
