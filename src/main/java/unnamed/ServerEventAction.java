package unnamed;

public class ServerEventAction extends Action {
	public boolean active;
	public String title;
	public String message;
	public String detail;
	public int code;
	public ServerEventAction() {
	
	}
	@Override
	public void execute(GameResources dataC,ActionContext actionCtx,Continuation thread){
		Clock.eventActive=active;
		Clock.eventCode=code;
		Clock.eventTitle=title;
		Clock.eventMessage=message;
		Clock.eventDetail=detail;
		System.out.println("++++++++++++++++++doEvent:"+title +" "+message);
		thread.proceed();
	}
	@Override
	public void read(DataReader paramFullDataReader) {
		active=paramFullDataReader.readBoolean();
		title=paramFullDataReader.readString();
		message=paramFullDataReader.readString();
		detail=paramFullDataReader.readString();
		code=paramFullDataReader.readInt();
	}
}
