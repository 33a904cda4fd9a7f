/*
 * One ranking row: a name and a long score, as SaveManager.getEntry returns them.
 */
package unnamed;

public final class RankEntry {
    private String name;
    private long score;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getScore() {
        return score;
    }

    public final void setScore(long score) {
        this.score = score;
    }
}
