package net.zenlemex.mythicmobs.entity.animations;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Animations played by GloomShamanModel.
 */
public class GloomShamanAnimations {
	// The keyframes are art: these blank placeholders only have a length and loop.
	public static final AnimationDefinition flying = AnimationDefinition.Builder.withLength(1.0F).looping().build();

	/**
	 * Lengths are in seconds, so one idle loop takes 2 seconds and one flying loop takes 1.
	 */
	public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping().build();
}
