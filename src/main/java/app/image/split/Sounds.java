package app.image.split;

/**
 * Holds asset names for sounds, exposed through the shared accessor.
 */
public final class Sounds {

    private static String homeUpdate = "updateitemHome";

    private static String clickSound = "music_click.mp3";

    private static String victorySound = "victory.mp3";

    public static final Accessor shared = new Accessor();

    public static final class Accessor {

        private Accessor() {
        }

        /**
         * Returns homeUpdate; the getter name differs from the field name.
         */
        public final String getHomeUpdataSound() {
            return homeUpdate;
        }

        public final String getClickSound() {
            return clickSound;
        }

        public final String getVictorySound() {
            return victorySound;
        }
    }

}
