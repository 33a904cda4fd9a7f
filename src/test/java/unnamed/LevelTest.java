/*
 * Plays and inspects the game's levels through the Game helper, which drives one running game that
 * all three tests share after start() brings it to the menu once. One test plays level one to a
 * win and checks the end state, banner and score. The other two trace melon drops on loaded tile
 * maps: single columns on "t0" and "c", then every level's map against its target and stock, and
 * "c" against straight falls onto a ship.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.startToMenu();
    }

    @Test
    public void levelOneIsPlayedAndWonOnItsDeliveries() {
        PlayScreen play = Game.playLevelOne();
        // Level index 0 is level one, which starts with 12 melons.
        assertEquals(0, PlayScreen.getLevel(play));
        assertEquals(12, Game.field(play, "remaining"));
        CountdownTimer countdown = PlayScreen.getCountdown(play);
        Game.waitFor(() -> (Integer) Game.field(countdown, "count") < 30);

        Game.dropAimed(play, "11111101110");
        Game.waitForEnd(play);
        long delivered = (Long) Game.field(play, "delivered");
        assertTrue("delivered " + delivered, delivered >= 5);
        // State 3 is the value Game.waitForEnd returns after a won level in the other tests.
        assertEquals(3, PlayScreen.getState(play));
        assertEquals("Tiếp tục", play.centerCommand.label);
        assertEquals("He he, chúc mừng bạn!!!", Game.field(Game.field(play, "banner"), "text"));
        Stats score = PlayScreen.getScore(play);
        assertEquals(delivered, score.earned);
        // The shown score counts up to the earned one over time, so it is awaited rather than
        // asserted at once.
        Game.waitFor(() -> score.shown == score.earned);
    }

    private static TileMap map(String name) {
        TileMap map = new TileMap();
        map.loadMap(name);
        return map;
    }

    /**
     * Each trace may branch at random, for example left or right of a rock, so the result is
     * summed over many tries: 20 tries that all land give 20, none give 0.
     */
    private static int lands(TileMap map, int column, int tries) {
        int landed = 0;
        for (int i = 0; i < tries; i++) {
            landed += map.tracePath(column).getResult();
        }
        return landed;
    }

    @Test
    public void tracesFallThroughSeaSplitAtRocksAndMeetWhirlpools() {
        TileMap t0 = map("t0");
        BitPath open = t0.tracePath(0);
        assertEquals(1, open.getResult());
        assertEquals("", open.toString());
        // a rock at column 2 sends the melon one column aside; both sides have ships below
        BitPath rock = t0.tracePath(2);
        assertEquals(1, rock.getResult());
        assertTrue(rock.toString().trim().equals("LEFT") || rock.toString().trim().equals("RIGHT"));
        // Column 6 lies under the whirlpool, while columns 5 and 7 beside it always land.
        assertEquals(0, lands(t0, 6, 20)); // into the whirlpool
        assertEquals(20, lands(t0, 5, 20)); // thrown under it, onto a ship
        assertEquals(20, lands(t0, 7, 20));
        assertEquals(0, lands(t0, 10, 20)); // no ship below: the bottom
        TileMap c = map("c");
        // Over 400 tries column 4 of map c must land more than 40 and fewer than 200 times, that
        // is between 10% and 50%.
        int landed = lands(c, 4, 400);
        assertTrue(landed > 40 && landed < 200);
    }

    @Test
    public void everyLevelCanBeWonAndTheGiftMapAlwaysRestsOnARock() {
        int[] targets = PlayScreen.getTargetCounts();
        int[] stock = PlayScreen.getMelonCounts();
        for (int level = 0; level < targets.length; level++) {
            TileMap map = map("t" + level);
            int landed = 0;
            for (int column = 0; column < 11; column++) {
                landed += lands(map, column, 20);
            }
            // landed counts 11 columns times 20 tries, so landed / 220 is the landing rate, and
            // that rate times the stock must reach the target: with a stock of 16 and a target of
            // 7, landed must be at least 220 * 7 / 16 = 96.25, so 97 or more.
            assertTrue("t" + level, landed * stock[level] >= 11 * 20 * targets[level]);
        }
        TileMap c = map("c");
        for (int column = 0; column < 11; column++) {
            for (int i = 0; i < 50; i++) {
                BitPath path = c.tracePath(column);
                // Every landing on map c has to record at least one turn in its path, so a melon
                // never falls straight onto a ship.
                assertTrue(path.getResult() == 0 || path.toString().length() > 0);
            }
            // Even with its turns, no column of map c lands all 50 tries.
            assertTrue(lands(c, column, 50) < 50);
        }
    }
}
