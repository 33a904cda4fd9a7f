/*
 * Rock animation that cycles through three frames of one sheet. update advances one frame every
 * eight calls, so a full cycle takes 24 calls, and draw centres the current frame on the given
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RockSprite { private static Image image; private static int frameWidth = (image = ImageLoader.loadImage("rock")).getWidth() / 3;
  private static int frameHeight = image.getHeight();
  private int frame = 0;
  private int ticks = 0;

  public final void update() { this.ticks += 1;
    if (this.ticks % 8 == 0)
      this.frame = ((this.frame + 1) % 3);
  }

  public final void draw(Graphics g, int x, int y) {
    g.drawRegion(image, this.frame * frameWidth, 0, frameWidth, frameHeight, 0, x - (frameWidth >> 1), y - (frameHeight >> 1), 0);
  }
}
