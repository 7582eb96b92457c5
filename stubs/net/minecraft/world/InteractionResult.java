// Stand-in for Minecraft 1.21.1's InteractionResult: plain, not the real code.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * No FAIL or partial results, unlike the game's enum.
     */
    SUCCESS, CONSUME, PASS;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }

    // The client reports SUCCESS (arm swing), the server CONSUME.
    public static InteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
