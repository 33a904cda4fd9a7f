/*
 * Opens a two-choice promotion dialog: agreeing runs RateCommand, which sends the gift request
 * through SmsManager, and declining runs CancelPromoCommand, which closes it.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

final class PromoDialogCommand extends MenuAction {
    


    public final void execute() {
        GameCanvas2.showDialogWithTwoChoices("Chú ý", "Cơ hội nhận ngay các phần quà hấp dẫn. Thật đơn giản! Tham khảo giá tại http://promo.example. Bạn có đồng ý không?", "Đồng ý", new RateCommand(this), "Không", new CancelPromoCommand(this), 1);
    }


}
