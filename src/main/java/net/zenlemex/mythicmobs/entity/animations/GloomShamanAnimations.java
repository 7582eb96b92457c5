package net.zenlemex.mythicmobs.entity.animations;

import net.minecraft.client.animation.AnimationDefinition;

public class GloomShamanAnimations {
    // Blank placeholders: the keyframes are art and have not been made yet, so nothing moves.
    public static final AnimationDefinition flying = AnimationDefinition.Builder.withLength(1.0F).looping().build();

    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping().build();
}
