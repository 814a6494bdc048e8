// Stand-in for NeoForge's RenderPlayerEvent: posted on the game bus before and after a player is drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * NeoForge's event also gives the renderer, partial tick, buffer source and packed light; this
 * stub carries only the player and pose stack.
 */
public abstract class RenderPlayerEvent extends Event {
    private final Player player;
    private final PoseStack poseStack;

    protected RenderPlayerEvent(Player player, PoseStack poseStack) {
        this.player = player;
        this.poseStack = poseStack;
    }

    public Player getEntity() {
        return player;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public static class Pre extends RenderPlayerEvent implements ICancellableEvent {
        public Pre(Player player, PoseStack poseStack) {
            super(player, poseStack);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PoseStack poseStack) {
            super(player, poseStack);
        }
    }
}
