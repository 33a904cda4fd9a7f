package unnamed;

import com.asao.smsgame.main.MenuAction;

final class RateCommand extends MenuAction {
    
   

    /**
     * The argument is not kept.
     */
    RateCommand(PromoDialogCommand instance) {
        
    }

    public final void execute() {
        // Sends the gift request through SmsManager.
        SmsManager.sendGiftRequest();
    }
}
