/*
 * Checks a name against a fixed list of package names set in the constructor, and offers a device
 * check for any camera through the Companion.
 */
package app.call;

import android.content.Context;

public final class BlockedPackages {
   private String[] packageNames;

   public final boolean containsPackage(String name) {
      String[] names = this.packageNames;

      // Exact, case-sensitive match; a null name matches nothing because equals on a non-null
      // entry returns false.
      for (String packageName : names) {
         if (packageName.equals(name)) {
            return true;
         }
      }

      return false;
   }


   public static final class Companion {
      public final boolean hasCamera(Context context) {
         if (context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            return true;
         }
         return false;
      }

      private Companion() {
      }
   }

   public static final BlockedPackages.Companion companion = new BlockedPackages.Companion();

   public BlockedPackages() {
      this.packageNames = new String[]{ "com.dream.magic.callvideo.youtubebabycall" };
   }

}
