// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment and the hurt/heal/death flow.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    // Keyed by the attribute itself, so a DeferredHolder and a direct holder of one attribute meet.
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final ItemStack[] armorItems = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public int hurtTime;
    public int hurtDuration;
    public int deathTime;
    public boolean swinging;
    public InteractionHand swingingArm;
    protected boolean dead;
    protected float lastHurt;
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    private LivingEntity lastHurtByMob;
    private Entity lastHurtMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    // ---- attributes

    // Every attribute is present: an instance is made on first request, starting at the default value.
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Unlike the game, where an attribute the entity's type does not support gives null, this
        // never returns null.
        return attributes.computeIfAbsent(attribute.value(), a -> new AttributeInstance(attribute));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    // ---- health

    public float getHealth() { return health; }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    public void heal(float amount) {
        LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
        amount = event.isCanceled() ? 0 : event.getAmount();
        if (amount <= 0) {
            return;
        }
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    // ---- effects

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /**
     * Skips canBeAffected and posts no MobEffectEvent, so, unlike the game, listeners and
     * immunities can't refuse the effect.
     */
    public boolean addEffect(MobEffectInstance instance, Entity source) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            MobEffectInstance copy = new MobEffectInstance(instance);
            activeEffects.put(effect, copy);
            effect.addAttributeModifiers(this, copy.getAmplifier());
            effect.onEffectStarted(this, copy.getAmplifier());
            return true;
        }
        if (old.update(instance)) {
            effect.addAttributeModifiers(this, old.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    /**
     * Posts no cancellable MobEffectEvent.Remove, as the game does, so listeners can't keep the
     * effect.
     */
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed != null) {
            effect.value().removeAttributeModifiers(this);
        }
        return removed != null;
    }

    protected void tickEffects() {
        Iterator<Map.Entry<MobEffect, MobEffectInstance>> it = activeEffects.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<MobEffect, MobEffectInstance> e = it.next();
            // Expiry posts no MobEffectEvent.Expired here, unlike the game, whose listeners can
            // cancel the removal.
            if (!e.getValue().tick(this)) {
                it.remove();
                e.getKey().removeAttributeModifiers(this);
            }
        }
    }

    // ---- hands and equipment

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems[slot.getIndex()] : armorItems[slot.getIndex()];
    }

    // Stores the stack; the change (event and item attribute modifiers) is applied at once.
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) {
            handItems[slot.getIndex()] = stack;
        } else {
            armorItems[slot.getIndex()] = stack;
        }
        // The game waits for the entity's next server tick to apply this change.
        detectEquipmentUpdates();
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    /**
     * Fixed false: this stub has no item use, where the game reports an item in use.
     */
    public boolean isUsingItem() { return false; }

    /**
     * Fixed to the main hand, where the game returns the hand holding the item in use.
     */
    public InteractionHand getUsedItemHand() { return InteractionHand.MAIN_HAND; }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    // Starts the arm swing; updateSelf also tells the swinging player's own client in the game.
    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    // Compares each slot with what it held last time; a change posts LivingEquipmentChangeEvent and
    // moves the item attribute modifiers from the old stack to the new one, as the game's tick does.
    public void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack now = getItemBySlot(slot);
            if (ItemStack.matches(old, now)) {
                continue;
            }
            ItemStack nowCopy = now.copy();
            lastEquipment.put(slot, nowCopy);
            NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, now));
            if (!old.isEmpty()) {
                for (ItemAttributeModifiers.Entry e : itemModifiers(old).modifiers()) {
                    if (e.slot().test(slot)) {
                        getAttribute(e.attribute()).removeModifier(e.modifier().id());
                    }
                }
            }
            if (!now.isEmpty()) {
                for (ItemAttributeModifiers.Entry e : itemModifiers(now).modifiers()) {
                    if (e.slot().test(slot)) {
                        AttributeInstance instance = getAttribute(e.attribute());
                        instance.removeModifier(e.modifier().id());
                        instance.addTransientModifier(e.modifier());
                    }
                }
            }
        }
    }

    // The stack's modifiers after ItemAttributeModifierEvent listeners changed them.
    private static ItemAttributeModifiers itemModifiers(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack, stack.getAttributeModifiers())).build();
    }

    // ---- combat

    public void setLastHurtByMob(LivingEntity mob) { this.lastHurtByMob = mob; }

    public void setLastHurtByPlayer(Player player) {
        this.lastHurtByPlayer = player;
        this.lastHurtByPlayerTime = 100;
    }

    public void setLastHurtMob(Entity entity) { this.lastHurtMob = entity; }

    // The game's order: invulnerable/dead/client -> LivingIncomingDamageEvent (cancel stops it) ->
    // hurt cooldown (a hit within the first half of invulnerableTime only deals what exceeds the
    // last hit) -> LivingDamageEvent.Pre -> health lowered -> LivingDamageEvent.Post -> knockback
    // away from the source -> death at zero health.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No shield blocking or totem of undying rescue here, unlike the game.
        if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) {
            return false;
        }
        DamageContainer container = new DamageContainer(source, amount);
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container)).isCanceled()) {
            return false;
        }
        amount = container.getNewDamage();
        boolean freshHit = true;
        // The game lets damage tagged BYPASSES_COOLDOWN skip this branch; here every source goes
        // through it.
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            container.setNewDamage(amount - lastHurt);
            actuallyHurt(container);
            lastHurt = amount;
            freshHit = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(container);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }

        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (attacker instanceof Player player) {
            setLastHurtByPlayer(player);
        }
        // Unlike the game, damage tagged NO_KNOCKBACK still knocks back here.
        if (freshHit) {
            hurtMarked = true;
            Vec3 from = source.getSourcePosition();
            if (from != null) {
                knockback(0.4F, from.x - getX(), from.z - getZ());
            }
        }
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageContainer container) {
        // No armour, resistance, enchantment or absorption reduction here; the game applies them
        // before this event.
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container)).getNewDamage();
        if (damage != 0.0F) {
            setHealth(getHealth() - damage);
        }
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
    }

    public void knockback(double strength, double x, double z) {
        LivingKnockBackEvent event = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength, x, z));
        if (event.isCanceled()) {
            return;
        }
        strength = event.getStrength() * (1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
        x = event.getRatioX();
        z = event.getRatioZ();
        if (strength > 0.0) {
            Vec3 old = getDeltaMovement();
            Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
            setDeltaMovement(old.x / 2.0 - push.x, onGround() ? Math.min(0.4, old.y / 2.0 + strength) : old.y,
                    old.z / 2.0 - push.z);
        }
    }

    // Posts LivingDeathEvent (cancel keeps the entity as it is), then drops loot and experience.
    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (!level().isClientSide()) {
            dropAllDeathLoot(source);
        }
        level().broadcastEntityEvent(this, (byte) 3);
    }

    protected void dropAllDeathLoot(DamageSource source) {
        // No loot table, custom drops or LivingDropsEvent here, unlike the game.
        dropEquipment();
        dropExperience(source.getEntity());
    }

    protected void dropEquipment() {
    }

    protected void dropExperience(Entity attacker) {
        // Ignores the doMobLoot game rule, which the game also requires for experience.
        if (isAlwaysExperienceDropper() || lastHurtByPlayerTime > 0 && shouldDropExperience()) {
            int reward = getExperienceReward(attacker);
            LivingExperienceDropEvent event =
                    NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, lastHurtByPlayer, reward));
            if (!event.isCanceled() && event.getDroppedExperience() > 0) {
                // One orb takes the whole amount; the game splits it over several orbs.
                level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), event.getDroppedExperience()));
            }
        }
    }

    protected boolean isAlwaysExperienceDropper() { return false; }

    protected boolean shouldDropExperience() { return true; }

    public int getExperienceReward(Entity attacker) { return 0; }

    // ---- tick

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) {
            lastHurtByPlayer = null;
        }
        if (!level().isClientSide()) {
            tickEffects();
        }
        // Runs on both sides here; the game checks equipment only on the server.
        detectEquipmentUpdates();
        if (isDeadOrDying()) {
            tickDeath();
        }
    }

    // A dead mob is removed 20 ticks after dying; players stay until respawned.
    protected void tickDeath() {
        deathTime++;
        // Also removes on the client, where the game removes only on the server.
        if (deathTime >= 20 && !isRemoved() && !(this instanceof Player)) {
            remove(RemovalReason.KILLED);
        }
    }
}
