// Stand-in for Minecraft 1.21.1's WalkAnimationState: plain, not the real code.
package net.minecraft.world.entity;

// How fast the legs swing (speed) and how far they have swung in total (position).
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    // Eases the speed toward target by factor and advances the position by it.
    public void update(float target, float factor) {
        speedOld = speed;
        speed += (target - speed) * factor;
        position += speed;
    }

    public float speed() {
        return speed;
    }

    public float speed(float partialTick) {
        return speedOld + (speed - speedOld) * partialTick;
    }

    public float position(float partialTick) {
        return position - speed * (1.0F - partialTick);
    }
}
