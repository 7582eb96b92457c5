// Stand-in for Minecraft 1.21.1's AnimationDefinition: plain, not the real code.
package net.minecraft.client.animation;

// The stand-in keeps no keyframe channels: the mod's animations are blank placeholders.
public record AnimationDefinition(float lengthInSeconds, boolean looping) {
    public static class Builder {
        private final float length;
        private boolean looping;

        private Builder(float length) {
            this.length = length;
        }

        public static Builder withLength(float lengthInSeconds) {
            return new Builder(lengthInSeconds);
        }

        public Builder looping() {
            looping = true;
            return this;
        }

        public AnimationDefinition build() {
            return new AnimationDefinition(length, looping);
        }
    }
}
