package unnamed;

/**
 * shown counts up toward earned, and ticks counts how long that takes.
 */
public final class Stats {
    /**
     * The score shown, counting up to the points earned.
     */
    public int shown;
    /**
     * The points earned.
     */
    public int earned;
    /**
     * Ticks spent counting up.
     */
    public int ticks;
}
