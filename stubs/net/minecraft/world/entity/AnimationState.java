// Stand-in for Minecraft 1.21.1's AnimationState: plain, not the real code.
package net.minecraft.world.entity;

// A clock for one animation: started at a tick, it counts the milliseconds played since.
public class AnimationState {
    private boolean started;
    private float lastAge;
    private long accumulatedTime;

    public void start(int tickCount) {
        started = true;
        lastAge = tickCount;
        accumulatedTime = 0L;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    // Advances the clock to ageInTicks (20 ticks a second), scaled by speed.
    public void updateTime(float ageInTicks, float speed) {
        if (!started) return;
        accumulatedTime += (long) ((ageInTicks - lastAge) * 50.0F * speed);
        lastAge = ageInTicks;
    }

}
