// Stand-in for Minecraft's Player: inventory, experience, attack strength, attack and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Player keeps the melee attack and tick events, but messages, food exhaustion and drops are
 * reduced to plain fields and bare entities.
 */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0) {
        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    public float foodExhaustion;
    protected int attackStrengthTicker;
    // What displayClientMessage showed, in order, for tests to read.
    public final List<Component> displayedMessages = new ArrayList<>();

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
        this.name = name;
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public String getScoreboardName() { return name; }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    /**
     * The actionBar flag is ignored and nothing reaches a screen, while in the game it picks the
     * action bar over chat.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        displayedMessages.add(message);
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (!abilities.invulnerable) {
            // Exhaustion builds up in a plain field on either side, whereas the game adds it to
            // the food data and only on the server.
            foodExhaustion += exhaustion;
        }
    }

    // ---- equipment lives in the inventory

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
        detectEquipmentUpdates();
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        // The item gets no throw motion, pickup delay or thrower, unlike the game's drop, and
        // throwRandomly is ignored.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        if (!level().isClientSide()) {
            level().addFreshEntity(item);
        }
        return item;
    }

    // ---- attack

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
    }

    // How recharged the attack is, 0 to 1.
    public float getAttackStrengthScale(float partialTick) {
        return Mth.clamp((attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    // The game's melee attack: AttackEntityEvent (cancel stops it), damage scaled by the attack
    // charge, CriticalHitEvent (a vanilla crit needs a full charge while falling), then the hurt
    // and its knockback.
    public void attack(Entity target) {
        // The game's enchantment bonus, sweeping and weapon durability loss are absent from this
        // attack.
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) {
            return;
        }
        if (!target.isAttackable()) {
            return;
        }
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        DamageSource source = damageSources().playerAttack(this);
        float charge = getAttackStrengthScale(0.5F);
        damage *= 0.2F + charge * charge * 0.8F;
        resetAttackStrengthTicker();
        if (damage <= 0.0F) {
            return;
        }
        boolean fullCharge = charge > 0.9F;
        boolean knockbackHit = isSprinting() && fullCharge;
        // There are fewer crit conditions than in the game, which also rules out climbing, water,
        // blindness and riding.
        boolean vanillaCrit = fullCharge && fallDistance > 0.0F && !onGround() && target instanceof LivingEntity
                && !isSprinting();
        CriticalHitEvent crit = NeoForge.EVENT_BUS.post(
                new CriticalHitEvent(this, target, vanillaCrit ? 1.5F : 1.0F, vanillaCrit));
        if (crit.isCriticalHit()) {
            damage *= crit.getDamageMultiplier();
        }
        if (target.hurt(source, damage)) {
            if (knockbackHit && target instanceof LivingEntity living) {
                living.knockback(0.5, Mth.sin(getYRot() * Mth.DEG_TO_RAD), -Mth.cos(getYRot() * Mth.DEG_TO_RAD));
                setSprinting(false);
            }
            setLastHurtMob(target);
            causeFoodExhaustion(0.1F);
        }
    }

    // The sweep particle in front of the player.
    public void sweepAttack() {
        double dx = -Mth.sin(getYRot() * Mth.DEG_TO_RAD);
        double dz = Mth.cos(getYRot() * Mth.DEG_TO_RAD);
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.SWEEP_ATTACK, getX() + dx, getY(0.5), getZ() + dz, 0, dx, 0.0, dz, 0.0);
        }
    }

    // ---- death and experience

    @Override
    public int getExperienceReward(Entity attacker) {
        // The keepInventory rule and spectator mode are not checked here, unlike the game.
        return Math.min(experienceLevel * 7, 100);
    }

    @Override
    protected boolean isAlwaysExperienceDropper() { return true; }

    // ---- tick: PlayerTickEvent.Pre, the living tick, PlayerTickEvent.Post

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        attackStrengthTicker++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
