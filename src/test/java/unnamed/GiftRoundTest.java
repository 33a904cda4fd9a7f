/*
 * Tests the gift round that an incoming SMS starts from the idle main menu. The tests cover
 * winning it and sending the code back, the try-again offer after a round that ends without a
 * code, ignored and malformed messages, gifts arriving during a level, a second prize of the same
 * length, and how the message is split. The game starts once, so each test waits for the idle menu
 * first and leaves it that way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class GiftRoundTest {
    @BeforeClass
    public static void start() throws Exception {
        Game.startToMenu();
    }

    /**
     * Feeds the SMS, picks "Bắt đầu", checks the rules dialog, closes it, and waits for state 2,
     * which is play.
     */
    private static PlayScreen startRound(String sms) throws Exception {
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
        Game.receive(sms);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        Game.choose("Bắt đầu");
        Game.waitFor(() -> GameCanvas2.screen instanceof PlayScreen && GameCanvas2.dialog != null);
        assertEquals("Bạn chỉ có 5 quả dưa hấu, hãy cố gắng thả được 2 quả vào thuyền. Chúc bạn may mắn",
                Game.dialogText());
        PlayScreen play = (PlayScreen) GameCanvas2.screen;
        Game.choose("Đồng ý");
        Game.waitFor(() -> PlayScreen.getState(play) == 2);
        return play;
    }

    @Test
    public void aGiftSmsStartsTheRoundAndAWinClaimsTheCode() throws Exception {
        PlayScreen play = startRound("MAIANTIEMOLA a1 cAB12 \"lSome prize\"");
        assertTrue(GameCanvas2.giftRound);
        assertEquals(5, Game.field(play, "remaining"));
        // The scene's 11 by 11 tiles must equal the 121 bytes of the resource /c, row by row.
        int[][] tiles = (int[][]) Game.field(Game.field(play, "scene"), "tiles");
        DataInputStream c = new DataInputStream(getClass().getResourceAsStream("/c"));
        // i / 11 is the row and i % 11 the column: i = 12 is tiles[1][1].
        for (int i = 0; i < 121; i++) {
            assertEquals(c.readByte(), tiles[i / 11][i % 11]);
        }

        // Only column 5 is aimed at.
        Game.dropAimed(play, "00000100000");
        Game.waitForEnd(play);
        assertEquals(3, PlayScreen.getState(play));
        // At least the two melons that the rules dialog asks for.
        assertTrue((Long) Game.field(play, "delivered") >= 2);
        Game.press(Game.FIRE); // "Tiếp tục"
        Game.waitFor(() -> "Đã gửi tin nhắn xác nhận thành công lên tổng đài. Vui lòng đợi tin nhắn kết quả phản hồi."
                .equals(Game.dialogText()));
        String line = Game.sent().get(Game.sent().size() - 1);
        // The claim carries the code AB12 from the gift SMS.
        assertTrue(line, line.matches("8031\\tMAIANTIEMOLA v2 a5 cAB12 pnull e\\d+"));
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
        // Back on the menu, gameRunning is cleared, so gifts are shown again.
        assertFalse(GameCanvas2.gameRunning);
    }

    @Test
    public void aRoundOfTypeNoneOffersATryAgainThatSendsANewRequest() throws Exception {
        PlayScreen play = startRound("MAIANTIEMOLA a0 cXY9 \"lQua\"");
        // Fire is pressed on each poll until the level reaches state 3 or 4.
        Game.waitFor(() -> {
            Game.press(Game.FIRE);
            return PlayScreen.getState(play) >= 3;
        });
        Game.waitForEnd(play);
        int sent = Game.sent().size();
        Game.press(Game.FIRE); // "Tiếp tục"
        Game.waitFor(() -> "Bạn có muốn thử sức lại không?".equals(Game.dialogText()));
        Game.choose("Thử lại");
        Game.waitFor(() -> "Đã gửi tin nhắn thành công. Vui lòng đợi tin nhắn phản hồi.".equals(Game.dialogText()));
        // "Thử lại" sent exactly one new request.
        assertEquals(sent + 1, Game.sent().size());
        assertTrue(Game.sent().get(sent).startsWith("8631\tMAIANTIEMOLA v2 a4 "));
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameCanvas2.dialog == null);
        // A fire press on the menu then opens a dialog whose "Không" leads back to the idle menu.
        Game.press(Game.FIRE);
        Game.waitFor(() -> GameCanvas2.dialog != null);
        Game.choose("Không");
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
    }

    @Test
    public void otherMessagesAreIgnoredOrReportedAndNoGiftInterruptsALevel() throws Exception {
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
        // A message without the game's prefix is ignored: there is still no dialog after a second.
        Game.receive("OTHERGAME a1 cAB12 \"lSome prize\"");
        Game.sleep(1000);
        assertEquals(null, GameCanvas2.dialog);

        // A malformed field gets the "Có lỗi" dialog instead.
        Game.receive("MAIANTIEMOLA aX cAB12");
        Game.waitFor(() -> GameCanvas2.dialog != null);
        assertEquals("Tin sai cú pháp", Game.dialogText());
        assertEquals("Có lỗi", Game.field(GameCanvas2.dialog, "title"));
        Game.choose("Đồng ý");
        Game.waitFor(() -> GameCanvas2.dialog == null);

        // During a level gameRunning is set, so the same gift that starts a round from the menu is
        // not shown.
        PlayScreen play = Game.playLevelOne();
        Game.receive("MAIANTIEMOLA a1 cAB12 \"lSome prize\"");
        Game.sleep(1000);
        assertEquals(null, GameCanvas2.dialog);
        assertFalse(GameCanvas2.giftRound);
        // The right soft key's dialog is answered with "Đồng ý" to leave the level.
        Game.press(Game.RIGHT_SOFT);
        Game.choose("Đồng ý");
    }

    /** Waits until the prize dialog's text, as last wrapped and drawn, names the product. */
    private static void waitForDrawnPrize(String product) throws Exception {
        java.lang.reflect.Field lines = TextRenderer.class.getDeclaredField("cachedLines");
        lines.setAccessible(true);
        Game.waitFor(() -> {
            try {
                String[] drawn = (String[]) lines.get(null);
                // The lines are joined because wrapping may split the product name.
                return drawn != null && String.join("", drawn).contains(": " + product);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aSecondPrizeOfTheSameLengthIsDrawnWithItsOwnName() throws Exception {
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
        Game.receive("MAIANTIEMOLA a1 cAB12 \"lAo thun\"");
        waitForDrawnPrize("Ao thun");
        // Same length, different name: the lines wrapped for the first text must not be drawn for
        // the second.
        Game.receive("MAIANTIEMOLA a1 cAB12 \"lMu thun\"");
        try {
            waitForDrawnPrize("Mu thun");
        } finally {
            // Closed in finally so the next test finds the menu idle.
            GameCanvas2.closeDialog();
        }
    }

    @Test
    public void theGiftMessageIsSplitOnSpacesKeepingQuotedText() {
        Game.waitFor(() -> GameCanvas2.screen instanceof MainMenu && GameCanvas2.dialog == null);
        // Called directly, so the dialog exists as soon as the call returns.
        SmsManager.getInstance().onMessage("MAIANTIEMOLA a2 \"lBig gift box\" cZ9");
        // The left soft key's command is the one that starts the round.
        Object start = GameCanvas2.dialog.leftCommand.command;
        GameCanvas2.closeDialog();
        // The quoted text stays one token: a2 gives type 2, the l token gives the title, and cZ9
        // gives the text.
        assertEquals(2, Game.field(start, "dialogType"));
        assertEquals("Big gift box", Game.field(start, "dialogTitle"));
        assertEquals("Z9", Game.field(start, "dialogText"));
    }
}
