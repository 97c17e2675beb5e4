/*
 * Declares a runtime-retained annotation with no elements that carries three integer priority
 * levels through its Levels constant.
 */
package app.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Priority {
    Levels levels = Levels.instance;
    final class Levels {

        /**
         * Left at the default 0, so the levels read 0, 1 and 2 from low to high.
         */
        private static int lowLevel;
        private static int mediumLevel = 1;
        private static int highLevel = 2;
        static final Levels instance = new Levels();

        private Levels() {
        }

        public int getLowLevel() {
            return lowLevel;
        }

        public int getHighLevel() {
            return highLevel;
        }

        public int getMediumLevel() {
            return mediumLevel;
        }
    }
}
