/*
 * Gets one shared sink from Engine on the first getInstance call and keeps it; subclasses take
 * mode, text and toggle updates by id.
 */
package unnamed;

public abstract class SettingsSink {
   private static SettingsSink instance;

   public static SettingsSink getInstance() {
      if (instance == null) {
         instance = Engine.getInstance().provideSettingsSink();
      }

      return instance;
   }

   public abstract void setMode(int mode);

   public abstract void setText(int id, String text, int extra);

   public abstract void setToggle(int id, boolean value, int extra);
}
