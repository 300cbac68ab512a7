/*
 * Returns the app's icon resource id from its ApplicationInfo, or 0 when the context field is
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppIconProvider {
   Context context;
   PackageManager packageManager;

   public AppIconProvider(Context context) {
      this.context = context;
      this.packageManager = context.getPackageManager();
   }

   public int getIconResId() {
      return this.context != null ? this.context.getApplicationInfo().icon : 0;
   }
}
