package app.image.split;

/**
 * Holds asset names for sounds and the puzzle list's refresh action, exposed through the shared
 * accessor.
 */
public final class Sounds {

    private static String homeUpdateAction = "updateitemHome";

    private static String clickSound = "music_click.mp3";

    private static String victorySound = "victory.mp3";

    public static final Accessor shared = new Accessor();

    public static final class Accessor {

        private Accessor() {
        }

        /**
         * The broadcast action that tells the puzzle list to refresh.
         */
        public final String getHomeUpdateAction() {
            return homeUpdateAction;
        }

        public final String getClickSound() {
            return clickSound;
        }

        public final String getVictorySound() {
            return victorySound;
        }
    }

}
