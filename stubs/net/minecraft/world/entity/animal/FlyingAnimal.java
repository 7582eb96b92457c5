// Stand-in for Minecraft 1.21.1's FlyingAnimal: plain, not the real code.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean isFlying();
}
