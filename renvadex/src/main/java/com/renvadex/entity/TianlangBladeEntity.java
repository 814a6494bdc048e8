/*
 * Keeps a floating copy of the owner's offhand blade hovering above and behind the owner, to the
 * left. Each server tick looks up the owner by saved UUID and discards the entity once the owner
 * is gone or the offhand is no longer the tianlang katana. Otherwise the tick eases the entity
 * toward the target point and copies the owner's yaw. Clients get the shown stack and the owner's
 * entity id through synced data; the UUID stays on the server and in save data.
 */
package com.renvadex.entity;

import com.renvadex.item.ObjKatanaItem;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TianlangBladeEntity extends Entity {

    /**
     * Synced so clients can render the shown item without reading the owner's inventory.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.defineId(TianlangBladeEntity.class, EntityDataSerializers.ITEM_STACK);
    /**
     * The owner's per-session entity id, synced for clients; it defaults to 0 and is not saved, so
     * tick re-syncs it after a load.
     */
    private static final EntityDataAccessor<Integer> DATA_OWNER =
            SynchedEntityData.defineId(TianlangBladeEntity.class, EntityDataSerializers.INT);

    private static final String TAG_OWNER = "owner";

    public static final double BACK_OFFSET = 1.4;
    public static final double LEFT_OFFSET = 0.9;
    public static final double HEIGHT = 2.3;

    private UUID ownerId;

    public TianlangBladeEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Position is set directly every tick, so physics, gravity, damage and sound are all
        // turned off.
        this.noPhysics = true;
        this.setNoGravity(true);
        this.setInvulnerable(true);
        this.setSilent(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ITEM, ItemStack.EMPTY);
        builder.define(DATA_OWNER, 0);
    }

    public int getOwnerEntityId() {
        return this.getEntityData().get(DATA_OWNER);
    }

    public void setOwnerEntityId(int playerId) {
        this.getEntityData().set(DATA_OWNER, playerId);
    }

    public ItemStack getDisplayStack() {
        return this.getEntityData().get(DATA_ITEM);
    }

    public void setDisplayStack(ItemStack stack) {
        this.getEntityData().set(DATA_ITEM, stack);
    }

    public void setOwnerId(UUID id) {
        this.ownerId = id;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(this.level() instanceof ServerLevel level)) return;

        Player owner = this.ownerId != null ? level.getPlayerByUUID(this.ownerId) : null;
        if (owner == null || !holdsTianlang(owner)) {
            this.discard();
            return;
        }

        // Refreshes the shown copy every 20 ticks, so an offhand change can appear up to a second
        // late.
        if (this.tickCount % 20 == 0) {
            this.setDisplayStack(owner.getOffhandItem().copy());
        }

        if (this.getOwnerEntityId() != owner.getId()) {
            this.setOwnerEntityId(owner.getId());
        }

        double yawRad = Math.toRadians(owner.getYRot());
        // At yaw 0, back is (0,0,-1) and left is (1,0,0), so the target is the owner's position
        // plus (0.9, 2.3 plus bob, -1.4). The bob swings within ±0.08.
        Vec3 back = new Vec3(Math.sin(yawRad), 0.0, -Math.cos(yawRad));
        Vec3 left = new Vec3(Math.cos(yawRad), 0.0, Math.sin(yawRad));

        double bob = Math.sin((owner.tickCount + this.tickCount) * 0.08) * 0.08;

        Vec3 targetPos = owner.position()
                .add(back.scale(BACK_OFFSET))
                .add(left.scale(LEFT_OFFSET))
                .add(0.0, HEIGHT + bob, 0.0);

        Vec3 currentPos = this.position();
        // Moves 60 percent of the remaining gap each tick, so a gap of 1.0 shrinks to 0.4 and then
        // 0.16, which smooths the follow.
        Vec3 nextPos = currentPos.add(targetPos.subtract(currentPos).scale(0.6));
        this.setPos(nextPos);
        this.setDeltaMovement(Vec3.ZERO);

        this.setYRot(owner.getYRot());
        this.yRotO = owner.yRotO;
    }

    private static boolean holdsTianlang(Player owner) {
        ItemStack offhand = owner.getOffhandItem();
        return offhand.getItem() instanceof ObjKatanaItem katana
                && "tianlang".equals(katana.getModelId());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID(TAG_OWNER)) {
            this.ownerId = tag.getUUID(TAG_OWNER);
        }
        // A missing item tag reads as an empty compound, which parses to an empty stack.
        this.setDisplayStack(ItemStack.parseOptional(this.registryAccess(), tag.getCompound("item")));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (this.ownerId != null) {
            tag.putUUID(TAG_OWNER, this.ownerId);
        }
        if (!this.getDisplayStack().isEmpty()) {
            tag.put("item", this.getDisplayStack().save(this.registryAccess(), new CompoundTag()));
        }
    }

    @Override
    public boolean isPickable() { return false; }

    @Override
    public boolean canBeCollidedWith() { return false; }
}
