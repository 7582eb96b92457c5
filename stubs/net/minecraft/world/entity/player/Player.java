// Stand-in for Minecraft 1.21.1's Player: plain, not the real code.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

// A named player: abilities, look direction, attacks and the messages it is sent.
public abstract class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private final List<String> receivedMessages = new ArrayList<>();

    // Stand-in constructor: the UUID is the offline-mode one for the name.
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    @Override
    public void tick() {
        super.tick();
        // Only Post is fired here, while NeoForge's Player also fires PlayerTickEvent.Pre before
        // the tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * Here creative means instabuild; Minecraft asks the player's game mode.
     */
    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || abilities.invulnerable;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    // A player's body and head turn together.
    @Override
    public void setYRot(float yRot) {
        super.setYRot(yRot);
        yHeadRot = yRot;
        yBodyRot = yRot;
    }

    // Stand-in only: turns the head and body to look from the eyes at target.
    public void lookAt(Vec3 target) {
        Vec3 d = target.subtract(getEyePosition());
        setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        setXRot((float) Math.toDegrees(-Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }

    // Hits with the player's ATTACK_DAMAGE.
    public void attack(Entity target) {
        // This is a plain hurt, without the criticals, knockback, sweep or cooldown of a real
        // attack.
        if (target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)))
            setLastHurtMob(target);
    }

    public void sendSystemMessage(Component message) {
        receivedMessages.add(message.getString());
        System.out.println("[chat to " + name + "] " + message.getString());
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(message);
    }

    // Stand-in only: the text of every message this player was sent, in order.
    public List<String> receivedMessages() {
        return receivedMessages;
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_NOW, TOO_FAR_AWAY, NOT_SAFE
    }
}
