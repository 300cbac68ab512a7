package unnamed;

/**
 * A lazily fetched singleton supplied by the engine. The engine must be ready before the first
 * call.
 */
public abstract class PlatformService {
   static PlatformService instance;

   public static PlatformService getInstance() {
      // The field is not synchronised, so concurrent first calls may fetch the service twice.
      if(instance == null) {
         instance = Engine.getInstance().providePlatformService();
      }

      return instance;
   }

   public abstract void report(String key, String name, String detail, String extra, int value);

   /**
    * The device's newest x, y and z reading, which VectorNode stores in script variables.
    */
   public abstract float getX();

   public abstract float getY();

   public abstract float getZ();
}
