/*
 * Builds and sends the game's SMS messages and parses incoming ones. An outgoing message is the
 * game code followed by space-separated fields, each a one-letter tag with its value. It is passed
 * to SmsListener.runTask with a destination and an action to run afterwards. onMessage, the
 * MessageListener2 callback, splits a message into tokens and ignores it unless the first token is
 * the game code. It then reads the a, c and l fields and, when no game is running, shows a dialog
 * whose action carries them.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

import java.util.Vector;

public final class SmsManager implements MessageListener2 {
    private static SmsManager instance;
    private static final String gameCode = "MAIANTIEMOLA"; private static final String destination = "8631";
    /**
     * Appended as the p field of both outgoing formats; while it is null, StringBuffer writes the
     * text null.
     */
    public static String playerToken = null;

    private SmsManager() { instance = this; }

    public static SmsManager getInstance() {
        if (instance == null) {
                instance = new SmsManager();
        }
        return instance;
    }

    public static void sendGiftRequest() {
            GameCanvas2.showNotice("Chú ý", "Đang gửi tin nhắn SMS");

            // The platform goes into the quoted m field, becomes Unknown when the property is
            // missing and is cut to at most 80 characters.
            String platform = System.getProperty("microedition.platform");

            if (platform == null) platform = "Unknown";
            else if (platform.length() >= 80) platform = platform.substring(0, 80);

            String meta = new StringBuffer(" \"m").append(platform).append("\"")
            .append(" e").append(String.valueOf(System.currentTimeMillis())).toString();

            // Field order: game code, v version 2, a4, o games started, d, p token, then the
            // quoted m platform and the e timestamp in milliseconds.
            String message = new StringBuffer(String.valueOf(SmsManager.gameCode))
            .append(" v").append(String.valueOf(2))
            .append(" a4")
            .append(" o").append(String.valueOf(GameCanvas2.gamesStarted))
            .append(" d").append("OLA")
            .append(" p").append(playerToken)
            .append(meta)
            .toString();

            SmsListener.runTask(message, SmsManager.destination, new SmsReceipt());
    }

    public static void sendCodeMessage(String code, MenuAction next) {
        if (code == null || code.length() == 0) GameMIDlet.getInstance().notifyDestroyed();
            GameCanvas2.showNotice("Chú ý", "Đang gửi tin nhắn SMS");

            // This is the gift request layout with a5 in place of a4 and a c field holding the
            // code, without the o, d and m fields. It goes to a different number, and an
            // SmsConfirmAction wraps next.
            String message = new StringBuffer(String.valueOf(SmsManager.gameCode))
            .append(" v").append(String.valueOf(2))
            .append(" a5")
            .append(" c")
            .append(code)
            .append(" p").append(playerToken)
            .append(" e").append(String.valueOf(System.currentTimeMillis()))
            .toString();

            SmsListener.runTask(message, "8031", new SmsConfirmAction(next));
    }

    public final void onMessage(String smsMessage) {
        int prize = 0;
        String product = null;
        String code = null;
        Vector parts = new Vector();
        String remaining = smsMessage;
        // The delimiter is one space, so the scan below checks each single character.
        int delimLen = " ".length();
        boolean inQuote = false;
        String quoteOpen = "\"";
        String quoteClose = "\"";

        // Tokenize the SMS string on space, respecting quotes
        for (int i = 0; i < remaining.length() - delimLen + 1; i++) {
            // Each split moves the text before the match into parts and restarts the scan with i =
            // -1, which the loop's i++ turns into 0 on the shortened string. For example, a1 "p q"
            // b yields a1, an empty part, p q, an empty part, then b; spaces inside quotes do not
            // split.
            if (" ".equals(remaining.substring(i, i + delimLen)) && !inQuote) {
                parts.addElement(remaining.substring(0, i));
                remaining = remaining.substring(i + delimLen);
                i = -1;
            } else if (quoteOpen != null && quoteClose != null) {
                if (quoteOpen.equals(remaining.substring(i, i + quoteOpen.length())) && !inQuote) {
                        parts.addElement(remaining.substring(0, i));
                        remaining = remaining.substring(i + quoteOpen.length());
                        i = -1;
                        inQuote = true;
                } else if (quoteClose.equals(remaining.substring(i, i + quoteClose.length())) && inQuote) {
                        parts.addElement(remaining.substring(0, i));
                        remaining = remaining.substring(i + quoteClose.length());
                        i = -1;
                        inQuote = false;
                }
            }
        }

        // Whatever follows the last delimiter becomes the final part.
        if (remaining.length() > 0)
            parts.addElement(remaining);

            String[] tokens = null;
            if (parts.size() > 0) {
                tokens = new String[parts.size()];
                for (int i = 0; i < parts.size(); i++)
                        tokens[i] = (String) parts.elementAt(i);
            }

        // An empty message leaves tokens null. Anything not led by the game code is ignored here.
        if (tokens == null || !tokens[0].equals(gameCode))
                return;

        try {
            for (int t = 1; t < tokens.length; t++) {
                // Empty parts left by a quote next to a space are skipped.
                if (tokens[t].length() == 0) continue;

                char prefix = tokens[t].charAt(0);
                String value = null;
                // A token that is only its tag keeps value null; for tag a, parseInt(null) then
                // throws and lands in the catch below.
                if (tokens[t].length() > 1)
                    value = tokens[t].substring(1);

                    // Unknown tags are ignored, and a later token with the same tag overwrites an
                    // earlier one.
                    switch (prefix) {
                    case 'a':
                        prize = Integer.parseInt(value);
                        break;
                    case 'c':    // code
                        code = value;
                        break;
                    case 'l':    // product
                        product = value;
                    }
                }

            // If no l field arrived, product is null and the text null is appended.
            String msg = new StringBuffer("Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là: ").append(product).toString();

                // While a game is running, the parsed values are dropped and no dialog appears.
                if (!GameCanvas2.gameRunning) {
                        GameCanvas2.noticeTicks = 0;
                        GameCanvas2.closeDialog();
                        GameCanvas2.showDialog("Chú ý", msg, "Bắt đầu",
                        new ShowDialogAction(this, prize, product, code), 1);
                }
        } catch (Exception e) {
            // Any failure while reading the fields, such as a non-numeric a value, replaces the
            // current dialog with an error dialog.
            e.printStackTrace();
                GameCanvas2.closeDialog();
                GameCanvas2.showDialog("Có lỗi", "Tin sai cú pháp", "Đồng ý", new CloseDialogAction(this), 1);
        }
    }
}
