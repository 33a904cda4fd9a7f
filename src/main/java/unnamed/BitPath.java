/*
 * Records a series of left/right choices as bits in one int, with the first choice in bit 0, plus
 * a result code that is set separately. toString replays the bits from first to last, writing LEFT
 * for 0 and RIGHT for 1.
 */
package unnamed;

public final class BitPath {
    private int result;
    private int bits;
    private int bitCount;

  public BitPath() {
        this.bits = 0;
        this.bitCount = 0;
  }

  public final void pushBit(int i) {
        // Each new bit goes above all earlier ones, so pushing 1, 0, 1 gives bits 0b101 and
        // bitCount 3.
        this.bits |= i << this.bitCount;
        this.bitCount += 1;
  }

  public final void popBit() {
        if (this.bitCount > 0) {
          // Shifting right drops bit 0, which is the earliest pushed choice, not the latest.
          this.bits >>= 1;
          this.bitCount -= 1;
        }
  }

  public final int peekBit() {
    return this.bits % 2;
  }

  public final int getResult() {
        return this.result;
  }

  public final void setResult(int r) {
        this.result = r;
  }

  public final String toString() {
    String str = "";

    for (int bit = this.bits, i = 0; i < this.bitCount; i++) {
        if (bit % 2 == 0)
          str = new StringBuffer(String.valueOf(str)).append(" LEFT ").toString();
        else {
          str = new StringBuffer(String.valueOf(str)).append(" RIGHT ").toString();
        }
        bit >>= 1;
    }
    return str;
  }
}
