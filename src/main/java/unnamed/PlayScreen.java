/*
 * Runs one round of the melon-dropping game: a dropper sweeps across the map, the player drops a
 * melon with key 16 or a tap, and each melon carries a traced bit path while the map cell under it
 * picks its next animation state. onUpdate advances all animations each frame and then drives a
 * state machine from NULL through BEGIN to PLAY and on to END or OVER, handling drops, removals,
 * the win check and collisions in that order. Normal rounds read stock, time limit and target from
 * per-level tables. The gift round uses map "c", five melons and a target of two deliveries, and
 * static accessors expose state, timer, score and tables to the command classes.
 */
package unnamed;

import com.asao.smsgame.main.GameSettings;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayScreen extends BaseScreen {

    /**
     * State values kept in state; setState does each state's entry work, and onUpdate moves from
     * NULL to BEGIN to PLAY on consecutive updates, then to END or OVER once no melon is in flight
     * and the round is used up.
     */
    private static final int STATE_NULL = 0;
    private static final int STATE_BEGIN = 1;
    private static final int STATE_PLAY = 2;
    static final int STATE_END = 3;
    static final int STATE_OVER = 4;

    /**
     * Per-level tables indexed by levelIndex, eleven levels each: level 0 needs 5 deliveries from
     * 12 melons within a limit of 30, the same figures the first intro message states.
     */
    private static final int[] targetCounts = {5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25};
    private static final int[] melonCounts = {12, 16, 20, 25, 29, 33, 38, 42, 46, 51, 55};
    private static final int[] timeLimits = {30, 45, 60, 75, 90, 105, 120, 135, 150, 165, 180};
    private BounceText banner;
    private CountdownTimer countdown;
    private int state;
    private TileMap scene;
    private int levelIndex;
    private PlayerSprite dropper;
    private WaveBackground background = new WaveBackground();
    private int remaining;// số quả trong kho
    private MelonAnimation[] fruits;
    private Stats score;
    /**
     * Bit path traced for each melon, sharing its index with fruits; its bits choose the flag
     * passed to setState when the melon meets a cell of value 2.
     */
    private BitPath[] fruitPaths;
    private boolean movingRight;
    private boolean dropRequested;// chờ để kiểm tra
    /**
     * Updates left before another drop is allowed; a drop sets it to 30 and each update lowers it
     * by one.
     */
    private int cooldown;
    /**
     * Melons that reached a cell of value 3; reset on BEGIN outside the gift round.
     */
    private long delivered;
    private FloatingNumber floatingNumber;
    private MusicPlayer finishSound;
    private Image exitImage;
    /**
     * Gift round only: how many traced paths had result 1, which steers how paths are traced for
     * later melons.
     */
    private int bonusCount;
    private Image watermelonImage = ImageLoader.loadImage("watermelon");
    private int baseX = 2;
    /**
     * The melon counter icon sits 2 pixels in from the left and bottom edges; this initializer
     * runs after the one for watermelonImage, whose height it needs.
     */
    private int baseY = GameCanvas2.canvasHeight - watermelonImage.getHeight() - 2;

    public PlayScreen() {
      
        scene = new TileMap();
        dropper = new PlayerSprite();
        // At most 15 melons can be in flight; fruitPaths has the same length so both arrays share
        // an index.
        fruits = new MelonAnimation[15];
        fruitPaths = new BitPath[fruits.length];

        banner = new BounceText();
        banner.setVisible(false);
        countdown = new CountdownTimer();
        countdown.reset();
        score = new Stats();
        floatingNumber = new FloatingNumber();
        dropRequested = false;
        levelIndex = 0;
        exitImage = ImageLoader.loadImage("exit");
        movingRight = true; // hướng di chuyển ban đầu

        // In the gift round the map "c" is used with only 5 melons, and the level tables are not
        // consulted.
        if (GameCanvas2.giftRound) {
            scene.loadMap("c");
            remaining = 5;
        } else {
            loadLevel(0);
        }
        
        // The finish sound is optional: running out of memory turns animation off and leaves
        // finishSound null, which the delivery code checks before playing.
        try {
            finishSound = new MusicPlayer("/finish.wav");
        } catch (OutOfMemoryError ex) {
            GameSettings.animationEnabled = false;
        }
    }

    private void loadLevel(int index) {
        // An index past the tables leaves the current level untouched; otherwise the stock is
        // refilled and map "t" + index is loaded, so index 2 loads "t2". delivered and the timer
        // are not touched here; STATE_BEGIN resets them.
        if (index < targetCounts.length) {
            levelIndex = index;
            remaining = melonCounts[levelIndex];
            scene.loadMap("t" + levelIndex);
        }
    }

    protected final void paintContent(Graphics gr) {

        background.paint(gr);
    }

    protected final void paintOverlay(Graphics gr) {
        // Draw order matters: whirlpools, dropper and melons come first, then the map, so map
        // tiles cover melons where they overlap, and the HUD, floating number and banner go on
        // top.
        scene.renderWhirlpools(gr);
        dropper.draw(gr);

        for (int i = 0; i < fruits.length; ++i) {
            if (fruits[i] != null) {
                fruits[i].draw(gr);
            }
        }
        scene.render(gr);

        // căn lề chữ: 0 = trái, 1 = giữa, 2 = phải
        if(GameCanvas2.giftRound){
            if(state == STATE_PLAY){
                // In the gift round each remaining melon is drawn as its own icon instead of an "x"
                // count.
                for (int i=0;i<remaining;i++)
                    gr.drawImage(watermelonImage, baseX + i*watermelonImage.getWidth(), baseY, Graphics.TOP|Graphics.LEFT);
            }
            TextRenderer.bodyFont.drawText(gr, "Thành công: " + delivered, 2, 0, 0);

        }else{
            gr.drawImage(watermelonImage, baseX, baseY, Graphics.TOP|Graphics.LEFT);
            TextRenderer.bodyFont.drawText(gr, "x" + remaining, baseX + watermelonImage.getWidth(), baseY - 5, 0);
            TextRenderer.bodyFont.drawText(gr, "Điểm: " + score.shown, 2, 2, 0);
            TextRenderer.bodyFont.drawText(gr, "Màn " + (levelIndex + 1), GameCanvas2.canvasWidth, 0, 2);
            TextRenderer.bodyFont.drawText(gr, "Thành công: " + delivered, 0, 20, 0);

            countdown.paint(gr);
        }
        
        floatingNumber.paint(gr);
        banner.paint(gr);


        // The exit icon is hidden once the round has ended, when only the Continue key remains.
        if(state != STATE_END && state != STATE_OVER)
            gr.drawImage(exitImage, GameCanvas2.canvasWidth - exitImage.getWidth(), GameCanvas2.canvasHeight - exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    private void showContinueButton() {
        // Leaves the centre key as the only soft key, leading to ResultDialogAction.
        leftCommand = null;
        rightCommand = null;
        centerCommand = new MenuEntry("Tiếp tục", new ResultDialogAction(this));
    }

    /**
     * Thay đổi trạng thái của màn chơi
     * @param index trạng thái mới
     */
    private void setState(int index) {
        // Entry work runs here rather than in onUpdate, so setting the same state again repeats
        // it; restartLevel relies on this to rerun BEGIN, after which the next update enters PLAY
        // again.
        state = index;

        switch (state) {
            case STATE_BEGIN:
                MusicManager.play("theme", -1);
                // In the gift round the delivered count is kept when the level restarts.
                if(!GameCanvas2.giftRound){
                    // Normal rounds restart the timer and the delivery count on each BEGIN.
                    countdown.reset();
                    delivered = 0;
                }
                break;
            case STATE_PLAY:
                // All keys are cleared, and then only the right key is set, with a blank label, to
                // the quit confirmation.
                leftCommand = rightCommand = centerCommand  = null;
                rightCommand = new MenuEntry("          ", new QuitConfirmCommand(this));
                // The gift round gets a very large limit, so in practice the timer does not end that
                // mode.
                if(!GameCanvas2.giftRound)
                    countdown.activate(timeLimits[levelIndex]);
                 else
                    countdown.activate(7340031);


                banner.setVisible(false);
                dropper.setShowMelon(true);

                // Clears melons left from a previous attempt; the old fruitPaths entries are
                // replaced when a new melon takes the slot.
                for (int i = 0; i < fruits.length; ++i) {
                    fruits[i] = null;
                }
                break;
            case STATE_END:
                // END and OVER share the same setup and differ only in the banner text and the
                // tune played.
                countdown.stop();
                showContinueButton();
                banner.setText("He he, chúc mừng bạn!!!");
                banner.setVisible(true);

                MusicManager.play("win",1);

                break;

            case STATE_OVER:
                countdown.stop();
                showContinueButton();
                banner.setText("Hic hic, bạn thua rồi!!!");
                banner.setVisible(true);

                MusicManager.play("lose",1);
                break;
        }
    }

    protected final void paintSoftKeys(Graphics gr) {
         // Same soft key layout as the main menu, drawn with bodyFont but placed using the height
         // of titleFont.
         if (leftCommand != null && leftCommand.command != null) {
            //padding = 1
            if (leftPressTicks > 0) {
                TextRenderer.bodyFont.drawText(gr,leftCommand.label, 1,screenHeight - TextRenderer.titleFont.getHeight() + 2,0);
            } else {
                TextRenderer.bodyFont.drawText(gr,leftCommand.label,1,screenHeight - TextRenderer.titleFont.getHeight() + 1, 0);
            }
        }

        if (rightCommand != null && rightCommand.command != null) {
            if (rightPressTicks > 0) {
                TextRenderer.bodyFont.drawText(gr,rightCommand.label, screenWidth - 1,screenHeight - TextRenderer.titleFont.getHeight() + 2,
                        2);
            } else {
                TextRenderer.bodyFont.drawText(gr,rightCommand.label, screenWidth - 1,screenHeight - TextRenderer.titleFont.getHeight() + 1,
                        2);
            }
        }

        if (centerCommand != null && centerCommand.command != null) {
            if (centerPressTicks > 0) {
                TextRenderer.bodyFont.drawText(gr,centerCommand.label, screenWidth / 2,(screenHeight - TextRenderer.titleFont.getHeight()) + 2,
                        1);
            } else {
                TextRenderer.bodyFont.drawText(gr,centerCommand.label, screenWidth / 2,(screenHeight - TextRenderer.titleFont.getHeight()) + 1,
                   1);
            }
        }
    }

    public final void onKeyPressed(int key) {
        super.onKeyPressed(key);
        // Only key code 16 drops a melon; every key still reaches the base handler above.
        if (key != 16) {
            return;
        }
        if (state == STATE_PLAY) {
            // Input only raises dropRequested; the drop itself happens in onUpdate once the
            // dropper is idle, so a press made during a move waits until then.
            if (cooldown == 0 && remaining > 0) {
                if(GameCanvas2.giftRound || (!GameCanvas2.giftRound &&  !countdown.isFinished())) // cho phép thả nếu đếm ngược chưa kết thúc
                dropRequested = true;
            }
        }
    }

    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);

        // A tap anywhere on screen requests a drop under the same conditions as key 16.
        if (state == STATE_PLAY) {
            if (cooldown == 0 && remaining > 0) {
                if(GameCanvas2.giftRound)
                    dropRequested = true;
                else if(!GameCanvas2.giftRound &&  !countdown.isFinished()) // cho phép thả nếu đếm ngược chưa kết thúc
                    dropRequested = true;
            }
        }
    }

    protected final void onUpdate() {
        super.onUpdate();

        if (cooldown > 0) {
            --cooldown;
        }

        floatingNumber.update();
        // The shown score catches up with the points earned by one every second update, so it
        // counts up gradually.
        if (score.shown < score.earned) {
            ++score.ticks;
            if (score.ticks % 2 == 0) {
                ++score.shown;
            }
        }

        // All animations advance on every update, in every state, before the state logic below
        // runs.
        banner.update();
        background.update();
        scene.update();
        dropper.update();

        for (int i = 0; i < fruits.length; ++i) {
            if (fruits[i] != null) {
                fruits[i].update();
            }
        }

        // The timer ticks before the state logic, so isFinished reflects this update.
        countdown.tick();
        if (System.currentTimeMillis() < 0L) {
            return;
        }

        switch (state) {
            case STATE_NULL:
                
                if(!GameCanvas2.giftRound)
                    GameCanvas2.showMessage("Chú ý", "Hãy cố gắng thả được càng nhiều dưa hấu vào thuyền càng tốt. Lưu ý, cẩn thận lốc xoáy và dải đá ngầm. Ở màn đầu tiên, bạn phải thả được ít nhất 5 trên tổng số 12 trái dưa trong vòng 30 giây.");
                else
                    GameCanvas2.showMessage("Chú ý", "Bạn chỉ có 5 quả dưa hấu, hãy cố gắng thả được 2 quả vào thuyền. Chúc bạn may mắn");

                // The first update shows the intro message and enters BEGIN; the next update
                // enters PLAY, so BEGIN lasts one update.
                setState(STATE_BEGIN);
                break;
            case STATE_BEGIN:
                setState(STATE_PLAY);
                break;

            case STATE_PLAY:

                // A new drop or move starts only when the dropper reports state 0, the timer is
                // still running and melons remain; otherwise the dropper keeps its current action.
                if (dropper.getState() == 0
                        && !countdown.isFinished() && remaining > 0) {
                    if (dropRequested && state == STATE_PLAY) {
                        dropper.setState(3);
                        dropper.setShowMelon(false);
                        // The melon leaves the stock before a free slot is searched for.
                        --remaining;

                        // Tạo dưa hấu
                        int i = 0;
                        // Looks for the first empty slot; with all 15 in use, i ends at 15 and no
                        // melon is created.
                        while (i < fruits.length) {
                            if (fruits[i] == null) {
                                break;
                            }
                            ++i;
                        }

                        if (i < fruits.length) {
                            // Blocks further drops, and hides the dropper's melon, for the next 30
                            // updates.
                            cooldown = 30;
                            // Centres the melon in the dropper's 16-pixel column: origin 20 and
                            // slot 3 give 20 + 48 + 8 = 76.
                            int perX = scene.getOriginX() + (dropper.getSlot() << 4) + 8;
                            fruits[i] = new MelonAnimation();
                            fruits[i].setPosition(perX, dropper.getPosY());
                            fruits[i].setState(0, false);
                            fruitPaths[i] = new BitPath();

                            if(GameCanvas2.giftRound){
                                if(GameCanvas2.giftType == 0){
                                    // Gift type 0 allows only one melon whose path ends with
                                    // result 1; after that it retraces until the result differs,
                                    // which can loop for as long as every trace gives 1.
                                    if(bonusCount >= 1){
                                         do {
                                              fruitPaths[i] = scene.tracePath(dropper.getSlot());
                                          }while(fruitPaths[i].getResult() == 1);
                                    }else
                                        fruitPaths[i] = scene.tracePath(dropper.getSlot());


                                } else{
                                    // For the last two melons, other gift types try up to 10
                                    // traces to find a result of 1, while fewer than 2 have been
                                    // counted.
                                    if(remaining <= 2 && bonusCount < 2){

                                        for(int v = 0; v < 10;v++){
                                            fruitPaths[i] = scene.tracePath(dropper.getSlot());
                                            if(fruitPaths[i].getResult() == 1){

                                                break;
                                            }
                                        }

                                    }else
                                        fruitPaths[i] = scene.tracePath(dropper.getSlot());
                                }
                                // bonusCount counts every gift-round path whose result is 1,
                                // whichever branch traced it.
                                if(fruitPaths[i].getResult() == 1){

                                    bonusCount++;
                                }
                            }else{
                                // Normal rounds use the first traced path as it is.
                                fruitPaths[i] = scene.tracePath(dropper.getSlot());
                            }
                            
                        }
                        dropRequested = false;
                    } else { // Đổi hướng di chuyển
                        // Reverses at the ends: reaching slot 10 sets movingRight false, so the
                        // dropper gets state 1 to move left, and slot 0 turns it back to state 2.
                        if (dropper.getSlot() <= 0) {
                            movingRight = true;
                        } else if (dropper.getSlot() >= 10) {
                            movingRight = false;
                        }

                        if (movingRight) {
                            dropper.setState(2);
                        } else {
                            dropper.setState(1);
                        }
                    }
                }

                // Hiện dưa lên
                if (cooldown == 0 && remaining > 0) {
                    dropper.setShowMelon(true);
                }

                // Hủy những quả đã bị xóa
                for (int i = 0; i < fruits.length; ++i) {
                    // State 5 marks a finished melon; freeing its slot here, before collisions are
                    // checked, keeps a delivered melon from scoring twice.
                    if (fruits[i] != null && fruits[i].getState() == 5) {
                        fruits[i] = null;
                    }
                }

                // Kiểm tra chiến thắng
                boolean hasFruit = false;
                for (int i = 0; i < fruits.length; ++i) {
                    if (fruits[i] != null) {
                        hasFruit = true;
                    }
                }

                // The round is judged only with no melon in flight, so melons still falling can
                // count; normal rounds end on timeout or empty stock, so level 0 with 5 deliveries
                // meets its target of 5 and wins.
                if (!hasFruit) {
                    if(GameCanvas2.giftRound){
                        // The gift round ends only when every melon has been used.
                        if(remaining == 0 ){
                       
                            // In the gift round 2 deliveries are needed, with no time limit.
                            if (delivered >=  2) {
                                setState(STATE_END);
                            } else {
                                setState(STATE_OVER);
                            }
                        }
                    } else if (countdown.isFinished() || remaining == 0) {

                        if (delivered >= targetCounts[levelIndex]) {
                            setState(STATE_END);
                        } else {
                            setState(STATE_OVER);
                        }
                    }
                }

                // Kiểm tra va chạm với bản đồ
                int cell;
                for (int i = 0; i < fruits.length; ++i) {
                    if (fruits[i] != null) {
                        // The map cell under the melon decides its next animation state; cell
                        // values 1 to 6 are handled, and any other value changes nothing.
                        cell = scene.cellAt(fruits[i].getX(), fruits[i].getY());

                        switch (cell) {
                            case 1:
                                // The state check stops the animation from restarting on every
                                // update spent in the cell.
                                if (fruits[i].getState() != 4) {
                                    fruits[i].setState(4, false);
                                }
                                break;

                            case 2:
                                // Only a melon in state 0 takes a bit, and it then moves to state
                                // 1, so each such cell uses one bit: 0 gives flag false and 1
                                // gives flag true.
                                if (fruits[i].getState() == 0) {
                                    if (fruitPaths[i].peekBit() == 0) {
                                        fruits[i].setState(1, false);
                                    } else {
                                        fruits[i].setState(1, true);
                                    }
                                    fruitPaths[i].popBit();
                                }
                                break;

                            case 3:
                                // 1 điểm
                                ++delivered;
                                floatingNumber.show(1, fruits[i].getX(), fruits[i].getY());
                                ++score.earned;
                                fruits[i].setState(5, false);
                                if (finishSound != null) {
                                    finishSound.play();
                                }
                                break;

                            case 4:
                                // Cells 4 and 5 turn state 0 into 2 and state 1 into 3, with flag
                                // false for cell 4 and true for cell 5.
                                if (fruits[i].getState() == 0) {
                                    fruits[i].setState(2, false);
                                } else if (fruits[i].getState() == 1) {
                                    fruits[i].setState(3, false);
                                }
                                break;

                            case 5:
                                if (fruits[i].getState() == 0) {
                                    fruits[i].setState(2, true);
                                } else if (fruits[i].getState() == 1) {
                                    fruits[i].setState(3, true);
                                }
                                break;

                            case 6:
                                if (fruits[i].getState() != 6) {
                                    fruits[i].setState(6, false);
                                }
                                break;

                        }

                        // Melons more than 10 pixels below the canvas bottom are retired like
                        // delivered ones, but without scoring.
                        if (fruits[i].getY() >= GameCanvas2.canvasHeight + 10) {
                            fruits[i].setState(5, false);
                          
                        }
                    }
                }
        }

    }

    /**
     * Static accessors let the command classes read and drive this screen; the table getters
     * return the arrays themselves, so writing through them changes the level data.
     */
    static CountdownTimer getCountdown(PlayScreen screen) {
        return screen.countdown;
    }

    static int getState(PlayScreen screen) {
        return screen.state;
    }

    static int getLevel(PlayScreen screen) {
        return screen.levelIndex;
    }

    static int[] getTargetCounts() {
        return targetCounts;
    }

    static Stats getScore(PlayScreen screen) {
        return screen.score;
    }

    static int[] getMelonCounts() {
        return melonCounts;
    }

    static int[] getTimeLimits() {
        return timeLimits;
    }

    static void loadLevelOf(PlayScreen screen, int index) {
        screen.loadLevel(index);
    }

    // tham số index không được dùng, luôn chuyển về STATE_BEGIN
    static void restartLevel(PlayScreen screen, int index) {
        screen.setState(STATE_BEGIN);
    }
}
