/*
 * An action that reads an id byte, a flag and an int, logs the id and flag, hands all three to the
 * settings sink's setToggle, then proceeds.
 */
package unnamed;

public class LoginNode extends Action {
    public int id;
    public boolean flag;
    public int value;


    @Override
    public void execute(GameResources res, ActionContext context, Continuation next) {
        System.out.println("baidu Login:"+ id + " " + flag);
        SettingsSink.getInstance().setToggle(id, flag, value);
        next.proceed();
    }

    @Override
    public void read(DataReader reader) {
        id = reader.readByte();
        flag = reader.readBoolean();
        value = reader.readInt();
    }
}
