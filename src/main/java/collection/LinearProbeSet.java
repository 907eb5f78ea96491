/*
 * Stores a set of non-null elements in an open-addressing hash table with linear probing. add
 * walks forward from the element's mixed-hash slot until it finds the element or a free slot, and
 * doubles the table once size reaches three quarters of capacity. shiftAfterRemoval closes the gap
 * left by a removed entry, so later probes still reach every element.
 */
package collection;

import app.view.ViewUtils;

public final class LinearProbeSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public LinearProbeSet() {
        Object[] slots = new Object[ViewUtils.nextPowerOfTwo(16)];
        mask = slots.length - 1;
        // The mask works as a modulo only while the length is a power of two; a 16-slot table gets
        // mask 15 and threshold 12.
        threshold = (int) (0.75f * (float) slots.length);
        table = (T[]) slots;
    }

    public boolean add(T value) {
        T[] table = this.table;
        int mask = this.mask;
        // hashCode is called on value directly, so adding null throws NullPointerException.
        int pos = mixHash(value.hashCode()) & mask;

        T current = table[pos];
        // Probe until a free slot is found; an equal element means it is already present.
        probe: {
            if (current != null) {
                if (current.equals(value)) {
                    return false;
                }
                do {
                    pos = (pos + 1) & mask;
                    current = table[pos];
                    if (current == null) {
                        break probe;
                    }
                } while (!current.equals(value));
                return false;
            }
        }
        table[pos] = value;
        size++;
        // For example, the twelfth insert into 16 slots grows the table to 32 slots with threshold
        // 24.
        if (size >= threshold) {
            T[] oldTable = this.table;
            int oldCapacity = oldTable.length;
            int newCapacity = oldCapacity << 1;
            int newMask = newCapacity - 1;
            T[] newTable = (T[]) new Object[newCapacity];
            // Rehash the elements into the new table.
            for (int i = 0, n = size; i < n; i++) {
                // Skip spaces in the table that are null.
                while (oldTable[--oldCapacity] == null);
                T element = oldTable[oldCapacity];
                pos = mixHash(element.hashCode()) & newMask;
                if (newTable[pos] != null) {
                    do {
                        pos = (pos + 1) & newMask;
                    } while (newTable[pos] != null);
                }
                newTable[pos] = element;
            }
            this.mask = newMask;
            threshold = (int) (0.75f * newCapacity);
            this.table = newTable;
        }
        return true;
    }

    // Clears the slot at pos and moves later entries of its probe chain back to keep them reachable.
    public boolean shiftAfterRemoval(int pos, T[] table, int mask) {
        size--;
        int last = pos;
        do {
            pos = (pos + 1) & mask;
            Object current = table[pos];
            if (current == null) {
                table[last] = null;
                return true;
            }
            int slot = mixHash(current.hashCode()) & mask;
            // The entry at pos moves back into the hole at last only when its home slot lies
            // cyclically outside (last, pos]. The second form of the test covers probe chains that
            // wrapped past the end of the table.
            if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                table[last] = (T) current;
                last = pos;
            }
        } while (true);
    }

    public static int mixHash(int h) {
        // The multiply spreads the bits, and the xor folds the high half into the low half,
        // because the mask keeps only the low bits.
        h *= 0x9E3779B9;
        return h ^ (h >>> 16);
    }
}
