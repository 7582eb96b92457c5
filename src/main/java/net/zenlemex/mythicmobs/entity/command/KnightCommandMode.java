package net.zenlemex.mythicmobs.entity.command;

import java.util.Arrays;
import java.util.Comparator;

public enum KnightCommandMode {
    FOLLOW(0),
    STAY(1),
    WANDER(2),
    ATTACK(3);

    /**
     * Sorted by id so the array index equals the id; keep ids contiguous from 0.
     */
    private static final KnightCommandMode[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(mode -> mode.id))
            .toArray(KnightCommandMode[]::new);

    /**
     * Saved values decode through byId, so renumbering a mode changes which mode those values load
     * as.
     */
    public final int id;

    private KnightCommandMode(int id) {
        this.id = id;
    }

    /**
     * floorMod wraps any saved id onto a mode instead of failing; 4 maps back to FOLLOW.
     */
    public static KnightCommandMode byId(int id) {
        // Negative ids wrap as well; -1 maps to ATTACK, the last id.
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }

    /**
     * The following mode in id order; ATTACK wraps round to FOLLOW.
     */
    public KnightCommandMode next() {
        return byId(this.id + 1);
    }
}
