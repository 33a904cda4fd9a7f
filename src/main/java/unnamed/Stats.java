package unnamed;

public final class Stats {
    /**
     * The score shown, counting up to the points earned.
     */
    public int hits;
    /**
     * The points earned.
     */
    public int misses;
    /**
     * Ticks spent counting up.
     */
    public int total;
}
