/*
 * Growable list backed by an array of five slots, created on the first add and enlarged by five
 * whenever full. get returns null for out-of-range indices and for a list nothing has been added
 * to.
 */
package unnamed;

public final class ObjectList {
    private Object[] items;
    private int count = 0;

    public final void add(Object o) {
        if (this.items == null) {
            this.items = new Object[5];
        }
        if (this.count >= this.items.length) {
            // For example, the sixth add copies five items into a ten-slot array.
            Object[] larger = new Object[5 + this.items.length];
            System.arraycopy(this.items, 0, larger, 0, this.items.length);
            this.items = larger;
        }
        this.items[this.count] = o;
        this.count++;
    }

    public final Object get(int i) {
        if (this.items == null) {
            return null;
        }
        return i < this.count && i >= 0 ? this.items[i] : null;
    }

    public final int size() {
        return this.count;
    }
}
