package app.base.common.core.config;

/**
 * Intent extra keys.
 */
public final class Keys {
    /**
     * The number that OutCommingActivity shows.
     */
    public static final String numberExtra = "number";
}
