/*
 * Converts between integer ids and ram variants, with getId for writing a variant and byId for
 * reading it back.
 */
package net.zenlemex.mythicmobs.entity.layer.variant;

import java.util.Arrays;
import java.util.Comparator;

public enum RamVariant {
    NORMAL(0),
    MOONLIT(1);

    /**
     * The array is ordered by id, so it indexes correctly only while the ids run 0, 1, … with no
     * gaps.
     */
    private static final RamVariant[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(RamVariant::getId))
            .toArray(RamVariant[]::new);

    private final int id;

    private RamVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Any int is accepted and wrapped: 3 gives MOONLIT and -2 gives NORMAL.
     */
    public static RamVariant byId(int id) {
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }
}
