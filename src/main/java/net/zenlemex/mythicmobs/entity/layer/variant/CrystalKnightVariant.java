/*
 * Maps integer ids, such as a stored or synced number, to crystal knight variants and back through
 * getId and byId.
 */
package net.zenlemex.mythicmobs.entity.layer.variant;

import java.util.Arrays;
import java.util.Comparator;

public enum CrystalKnightVariant {
    CRYSTAL(0),
    AMETHYST(1);

    /**
     * The lookup table is sorted by id, so an array index equals the id only while the ids stay
     * contiguous from 0.
     */
    private static final CrystalKnightVariant[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(CrystalKnightVariant::getId))
            .toArray(CrystalKnightVariant[]::new);

    private final int id;

    private CrystalKnightVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * floorMod wraps out-of-range ids instead of throwing: 2 gives CRYSTAL and -1 gives AMETHYST.
     */
    public static CrystalKnightVariant byId(int id) {
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }
}
