/*
 * Drives the main menu with keys and taps, reading the selected row from the menu's
 * "selectedIndex" field and polling GameCanvas2.screen and GameCanvas2.dialog to see what opened.
 * The menu has four rows that wrap: row 1 offers a dialog, row 2 opens a MessageBox, and row 3
 * sends a request to a web address. Every test that leaves the menu ends by waiting for it again,
 * so the next test, in any order, finds it showing. A separate test builds a long MessageBox and
 * checks its scrolling by keys, drag and idle updates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    private static MainMenu menu() {
        // Blocks until the menu is on screen, so each call also checks that a test came back to
        // the menu.
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        return (MainMenu) GameCanvas2.screen;
    }

    private static int row() {
        return (Integer) Game.field(menu(), "selectedIndex");
    }

    /** Runs a row chosen by the keys. */
    private static void run(int r) {
        // Relies on the rows wrapping, so DOWN reaches any row from 0 to 3 whatever is selected,
        // but a row outside that range would loop here forever.
        while (row() != r) {
            Game.press(Game.DOWN);
        }
        Game.press(Game.FIRE);
    }

    @BeforeClass
    public static void start() throws Exception {
        Game.startToMenu();
    }

    @Test
    public void keysMoveAndWrapAndFireOrASecondTapRunsTheRow() {
        while (row() != 0) {
            Game.press(Game.UP);
        }
        // UP from row 0 wraps to row 3, the last of four, and RIGHT then wraps forward to 0, so
        // RIGHT and LEFT move the selection like DOWN and UP.
        Game.press(Game.UP);
        assertEquals(3, row());
        Game.press(Game.RIGHT);
        assertEquals(0, row());
        Game.press(Game.DOWN);
        assertEquals(1, row());
        Game.press(Game.LEFT);
        assertEquals(0, row());

        Game.press(Game.DOWN);
        Game.press(Game.FIRE); // gift offer
        Game.waitFor(() -> GameCanvas2.dialog != null);
        assertTrue(Game.dialogText().startsWith("Cơ hội nhận ngay các phần quà hấp dẫn."));
        Game.choose("Không");
        Game.waitFor(() -> GameCanvas2.dialog == null);

        // The first tap on a row only selects it and the screen stays the menu; only a second tap
        // on the selected row runs it.
        Game.tapRow(2);
        assertEquals(2, row());
        assertTrue(GameCanvas2.screen instanceof MainMenu);
        Game.tapRow(2); // chat info
        Game.waitFor(() -> GameCanvas2.screen instanceof MessageBox);
        Game.press(Game.RIGHT_SOFT);
        menu();
    }

    @Test
    public void rankingFromTheLeftSoftKeyAndBack() {
        Game.press(Game.LEFT_SOFT);
        Game.waitFor(() -> GameCanvas2.screen instanceof RankingScreen);
        assertEquals(-1, Game.field(GameCanvas2.screen, "marked"));
        assertEquals("Trở lại", GameCanvas2.screen.rightCommand.label);
        Game.press(Game.RIGHT_SOFT);
        menu();
    }

    @Test
    public void chatInfoScrollsOnlyWithinItsTextAndOffersTheDownload() {
        run(2);
        Game.waitFor(() -> GameCanvas2.screen instanceof MessageBox);
        MessageBox box = (MessageBox) GameCanvas2.screen;
        assertEquals(null, GameCanvas2.loadingDialog);
        assertEquals("Chat Lumo", Game.field(box, "title"));
        // the text fits the screen: neither keys nor a drag move it
        Game.press(Game.DOWN);
        Game.press(Game.UP);
        GameCanvas2.getInstance().pointerPressed(120, 200);
        GameCanvas2.getInstance().pointerDragged(120, 100);
        Game.sleep(1200);
        // Even after 1200 ms idle the offset stays 0, so the idle scroll leaves alone a text that
        // fits.
        assertEquals(0, Game.field(box, "scrollOffset"));

        Game.press(Game.LEFT_SOFT); // "Tải về"
        Game.waitFor(() -> Game.requests.toString().contains("http://chat.lumo.example/lumo/Lumo.jad"));
        // Requesting the download leaves the same info box on screen.
        assertTrue(GameCanvas2.screen == box);
        Game.press(Game.RIGHT_SOFT); // "Trở lại"
        menu();
    }

    @Test
    public void aLongMessageScrollsByKeysDragAndIdleButNotAboveItsTop() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 150; i++) {
            text.append("dòng chữ ").append(i).append(' ');
        }
        MessageBox box = new MessageBox("Tiêu đề", text.toString());
        javax.microedition.lcdui.Graphics g = javax.microedition.lcdui.Image.createImage(240, 320).getGraphics();
        // Painting once lays out the text on a 240x320 image before the scroll checks.
        box.paint(g);
        box.onKeyPressed(Game.UP);
        // UP at the top is clamped at offset 0.
        assertEquals(0, Game.field(box, "scrollOffset"));
        box.onKeyPressed(Game.DOWN);
        assertEquals(-2, Game.field(box, "scrollOffset"));
        box.onPointerPressed(120, 200);
        box.pointerDragged(190);
        // One DOWN gives -2, and dragging from y 200 to 190 then takes it to -22.
        assertEquals(-22, Game.field(box, "scrollOffset"));
        box.pointerDragged(300);
        // Dragging down past the top is clamped back to 0.
        assertEquals(0, Game.field(box, "scrollOffset"));
        for (int i = 0; i < 25; i++) {
            box.update();
            box.paint(g);
        }
        // Updates and paints with no input scroll the long text on their own, below 0.
        assertTrue((Integer) Game.field(box, "scrollOffset") < 0);
    }

    @Test
    public void websiteRowOpensTheGameSite() {
        run(3);
        Game.waitFor(() -> Game.requests.toString().contains("http://game.lumo.example"));
        menu();
    }
}
