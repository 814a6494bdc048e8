package com.renvadex;

import com.renvadex.client.SkillKeyMappings;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.fml.Launcher;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** The mod started once through the launcher, and for each test a fresh player alone in the world. */
abstract class PlayerScene {
    static final Launcher GAME = Launcher.start();
    static final EntityType<Zombie> ZOMBIE = EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER)
            .sized(0.6F, 1.95F).build("zombie");
    private static final AtomicInteger NAMES = new AtomicInteger();
    private static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("icy/icy_punishing-common.toml");
    private String savedConfig;

    ServerPlayer player;
    LocalPlayer local;
    ServerLevel level;

    /** A hostile mob: gives experience when killed by a player. */
    static class Zombie extends Mob implements Enemy {
        Zombie(EntityType<? extends Zombie> type, Level level) {
            super(type, level);
            xpReward = 5;
        }
    }

    @BeforeEach
    void joinFreshPlayer() {
        level = GAME.server.overworld();
        for (ServerPlayer p : GAME.server.getPlayerList().getPlayers()) GAME.server.getPlayerList().remove(p);
        for (Level l : List.of(level, GAME.clientLevel)) {
            for (Entity e : List.copyOf(l.getAllEntities())) l.removeEntity(e);
        }
        Minecraft.getInstance().setScreen(null);
        player = GAME.joinPlayer("tester" + NAMES.incrementAndGet());
        local = Minecraft.getInstance().player;
    }

    /** The stack in the main hand on both sides, as the game syncs the inventory. */
    void hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        local.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) GAME.tick();
    }

    /** A key press as the player makes it: down for one tick, then up. */
    void press(KeyMapping key) {
        key.setDown(true);
        GAME.tick();
        key.setDown(false);
    }

    /** A zombie with the given health, standing at x, y, z. */
    Zombie zombie(double health, double x, double y, double z) {
        Zombie mob = ZOMBIE.create(level);
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        mob.setHealth((float) health);
        mob.moveTo(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    /** Holds the weapon and, once the server has seen it, presses the combat key. */
    void enterCombat(ItemStack weapon) {
        hold(weapon);
        ticks(1);
        press(SkillKeyMappings.COMBAT);
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /** Sets key = value pairs in the mod's config file and reloads it; the file is restored after the test. */
    void config(String... pairs) {
        try {
            String text = Files.readString(CONFIG);
            if (savedConfig == null) savedConfig = text;
            for (int i = 0; i < pairs.length; i += 2) {
                String before = text;
                text = text.replaceAll("(?m)^(\\s*" + pairs[i] + " = ).*$", "$1" + pairs[i + 1]);
                if (text.equals(before) && !text.contains(pairs[i] + " = " + pairs[i + 1])) {
                    throw new IllegalArgumentException("no config key " + pairs[i]);
                }
            }
            Files.writeString(CONFIG, text);
            GAME.reloadConfigs();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @AfterEach
    void restoreConfig() throws IOException {
        if (savedConfig != null) {
            Files.writeString(CONFIG, savedConfig);
            GAME.reloadConfigs();
            savedConfig = null;
        }
    }
}
