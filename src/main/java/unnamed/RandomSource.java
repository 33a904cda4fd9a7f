/*
 * Lazily creates one shared java.util.Random seeded from the current time and returns values from
 * 0 to bnd - 1.
 */
package unnamed;

import java.util.Random;

public final class RandomSource {
    private Random rand;

    private static RandomSource instance;

  private RandomSource() {
    this.rand = new Random(System.currentTimeMillis());
    instance = this;
  }

  public static int randomInt(int bnd) {
    if (instance == null) instance = new RandomSource();
		return instance.rand.nextInt(bnd);
  }
}
