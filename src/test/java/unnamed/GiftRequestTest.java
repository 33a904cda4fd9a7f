/*
 * Tests the gift request offered by the main menu's second row. "Đồng ý" sends a request line
 * through the outbox and asks the player to wait, "Không" just closes the offer, and a failed send
 * shows an error while writing nothing. The game starts once for both tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GiftRequestTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.startToMenu();
    }

    /**
     * Waits for the idle menu, steps the selection down to row 1, and opens its offer with fire.
     */
    private static void openOffer() {
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
        while ((Integer) Game.field(GameCanvas2.screen, "selectedIndex") != 1) {
            Game.press(Game.DOWN);
        }
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas2.dialog != null);
    }

    @Test
    public void yesSendsTheRequestAndAsksToWaitForTheReply() throws Exception {
        openOffer();
        Game.choose("Đồng ý");
        Game.waitFor(() -> "Đã gửi tin nhắn thành công. Vui lòng đợi tin nhắn phản hồi.".equals(Game.dialogText()));
        String line = Game.sent().get(Game.sent().size() - 1);
        // The last outbox line must match the request pattern, with a number at the end that
        // varies.
        assertTrue(line, line.matches("8631\\tMAIANTIEMOLA v2 a4 o0 dOLA pnull \"m.+\" e\\d+"));
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameCanvas2.dialog == null);
        assertTrue(GameCanvas2.screen instanceof MainMenu);
    }

    @Test
    public void noClosesTheOfferAndAFailedSendIsReported() throws Exception {
        openOffer();
        Game.choose("Không");
        Game.waitFor(() -> GameCanvas2.dialog == null);

        int sent = Game.sent().size();
        String outbox = System.getProperty("sms.outbox");
        // The sms.outbox setting is switched to the folder and then restored in finally.
        System.setProperty("sms.outbox", Game.outbox.getParent()); // a folder: it cannot be written
        try {
            openOffer();
            Game.choose("Đồng ý");
            Game.waitFor(() -> "Không thể gửi tin SMS".equals(Game.dialogText()));
        } finally {
            System.setProperty("sms.outbox", outbox);
        }
        // The failed send added no line.
        assertEquals(sent, Game.sent().size());
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameCanvas2.dialog == null);
    }
}
