/*
 * Draws the combat HUD as a GUI layer placed above the vanilla hotbar, and only while the cache
 * reports a skill weapon held in combat mode with the GUI visible. Each frame, render copies the
 * orb list, energy, ult cost and every buff value from ClientSkillCache, picks an icon set from
 * the main-hand katana's model id, then lays out from the top down: a title, eight small stored
 * slots for list entries 8 to 15, eight large active slots for entries 0 to 7 with their numbers,
 * the ult icon and energy bar, and a stack of buff lines.
 */
package com.renvadex.client;

import com.renvadex.item.ObjKatanaItem;
import com.renvadex.skill.SignalOrb;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * 信号球 HUD：把信号球渲染到原版热键栏正上方——
 * 两行各 8 格：上排是「收纳区」（orbs[8..15]），下排是「当前可用」（orbs[0..7]，带 1~8 编号）。
 * 下方是大招能量条与各状态 buff 行。数据来自同步缓存 {@link ClientSkillCache}。
 */
@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SignalOrbHUD {
    /**
     * Key under which registerLayer inserts render into the GUI layer stack.
     */
    private static final ResourceLocation LAYER_ID =
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "signal_orb_hud");

    // 色域图标（sprite id 直接寻址）。
    // 基础 = 红莲（默认）；映达一套；鸿影单独一套，含鸿影剑。
    private static final ResourceLocation ICON_RED = skillIcon("honglian/red");
    private static final ResourceLocation ICON_YELLOW = skillIcon("honglian/yellow");
    private static final ResourceLocation ICON_BLUE = skillIcon("honglian/blue");
    private static final ResourceLocation ICON_ULT = skillIcon("honglian/ult");
    private static final ResourceLocation ICON_DAWN_RED = skillIcon("yingda/red");
    private static final ResourceLocation ICON_DAWN_YELLOW = skillIcon("yingda/yellow");
    private static final ResourceLocation ICON_DAWN_BLUE = skillIcon("yingda/blue");
    private static final ResourceLocation ICON_DAWN_ULT = skillIcon("yingda/ult");
    private static final ResourceLocation ICON_ABYSS_RED = skillIcon("hongying/red");
    private static final ResourceLocation ICON_ABYSS_YELLOW = skillIcon("hongying/yellow");
    private static final ResourceLocation ICON_ABYSS_BLUE = skillIcon("hongying/blue");
    /**
     * Only the hongying set has a sword icon, and iconFor returns it for SWORD orbs whichever set
     * is active.
     */
    private static final ResourceLocation ICON_ABYSS_SWORD = skillIcon("hongying/sword");
    private static final ResourceLocation ICON_ABYSS_ULT = skillIcon("hongying/ult");
    /**
     * Both flags are rewritten from the held item near the start of each render, before iconFor
     * reads them; if both were true, the abyss set wins in every lookup.
     */
    private static boolean dawnIcons;   // 持 yingda 模型时切换到映达图标集
    private static boolean abyssIcons;  // 持 hongying 模型时切换到鸿影图标集（优先级最高）

    /** 计时（tick）与层数类状态的快照 */
    private static int clientBurstTicks, clientFireTicks, clientRageTicks, clientDodgeCd;
    /**
     * These are copied from ClientSkillCache once per drawn frame; tick counts are divided by 20
     * when shown, so 30 ticks reads as 1.5 seconds.
     */
    private static int clientDawnBladeTicks, clientLightningTicks, clientUltShadowTicks, clientDawnExtraTicks;
    private static int clientSwordAuraTicks, clientEnhanceTicks, clientCrimsonTicks, clientUltSwordTicks;
    private static int clientRageStacks, clientLightningStacks, clientSwordStacks, clientOrbBuffStacks;
    /**
     * Holds 100 until the first full render copies the synced cost; the bar ratio clamps it to at
     * least 1, so a zero cost never divides by zero.
     */
    private static int clientUltCost = 100;

    @SubscribeEvent
    public static void registerLayer(RegisterGuiLayersEvent event) {
        // Registering above HOTBAR makes this layer draw after the hotbar in each frame, so its
        // elements sit on top.
        event.registerAbove(VanillaGuiLayers.HOTBAR, LAYER_ID, SignalOrbHUD::render);
    }

    /**
     * The ids go to blitSprite, so they name GUI sprites rather than texture file paths.
     */
    private static ResourceLocation skillIcon(String name) {
        return ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
    }

    /** 以 sprite id 绘制正方形图标 */
    private static void blitIcon(GuiGraphics g, ResourceLocation sprite, int x, int y, int size) {
        // Width and height are both size, so a non-square sprite is stretched to a square.
        g.blitSprite(sprite, x, y, size, size);
    }

    private static ResourceLocation iconFor(SignalOrb orb) {
        // The switch has no default and covers every SignalOrb constant, so adding a constant
        // breaks compilation here until a case is added.
        return switch (orb) {
            case RED -> abyssIcons ? ICON_ABYSS_RED : (dawnIcons ? ICON_DAWN_RED : ICON_RED);
            case YELLOW -> abyssIcons ? ICON_ABYSS_YELLOW : (dawnIcons ? ICON_DAWN_YELLOW : ICON_YELLOW);
            case BLUE -> abyssIcons ? ICON_ABYSS_BLUE : (dawnIcons ? ICON_DAWN_BLUE : ICON_BLUE);
            case SWORD -> ICON_ABYSS_SWORD;
        };
    }

    private static void render(GuiGraphics g, DeltaTracker delta) {
        // If either flag is off nothing is drawn, and the snapshot fields keep the values from the
        // last full render.
        if (!ClientSkillCache.holdingSkillWeapon || !ClientSkillCache.combatMode) return;
        Minecraft mc = Minecraft.getInstance();
        // The null check must come before getMainHandItem below; hideGui also hides this layer.
        if (mc.player == null || mc.options.hideGui) return;

        // A list shorter than 16 leaves the trailing slots as empty frames, since each slot checks
        // the list size.
        List<SignalOrb> orbs = ClientSkillCache.orbsSnapshot();
        int energy = ClientSkillCache.energy();
        clientBurstTicks = ClientSkillCache.burstTicks();
        clientFireTicks = ClientSkillCache.fireBuffTicks();
        clientRageStacks = ClientSkillCache.rageStacks();
        clientRageTicks = ClientSkillCache.rageTicks();
        clientDodgeCd = ClientSkillCache.dodgeCooldownTicks();
        clientDawnBladeTicks = ClientSkillCache.dawnBladeTicks();
        clientLightningStacks = ClientSkillCache.lightningStacks();
        clientLightningTicks = ClientSkillCache.lightningTicks();
        clientUltShadowTicks = ClientSkillCache.ultShadowTicks();
        clientDawnExtraTicks = ClientSkillCache.dawnExtraTicks();
        clientSwordAuraTicks = ClientSkillCache.swordAuraTicks();
        clientSwordStacks = ClientSkillCache.swordStacks();
        clientEnhanceTicks = ClientSkillCache.enhanceTicks();
        clientCrimsonTicks = ClientSkillCache.crimsonTicks();
        clientOrbBuffStacks = ClientSkillCache.orbBuffStacks();
        clientUltSwordTicks = ClientSkillCache.ultSwordTicks();
        clientUltCost = ClientSkillCache.ultEnergyCost();
        // 图标随手持刀的模型切换
        String model = mc.player.getMainHandItem().getItem() instanceof ObjKatanaItem k
                ? k.getModelId() : "";
        // A non-katana main hand gives an empty model id, so both flags turn false and the
        // honglian icons are used.
        dawnIcons = "yingda".equals(model);
        abyssIcons = "hongying".equals(model);

        int sw = g.guiWidth();
        Font font = mc.font;
        final int slot = 18, gap = 2, small = 10, sgap = 2;
        // With slot 18 and gap 2 the active row is 8*18+7*2 = 158 pixels wide; the stored row is
        // 8*10+7*2 = 94.
        final int barWidth = 8 * slot + 7 * gap;   // 下排宽度，能量条与之对齐
        final int smallWidth = 8 * small + 7 * sgap;
        // Integer division centres the row: on a 320-wide GUI, left is (320-158)/2 = 81.
        int left = (sw - barWidth) / 2;
        // 自上而下：标题 / 收纳区(8) / 当前可用(8) / 数字行 / 能量条
        int stop = g.guiHeight() - 95;             // 收纳区顶边；位于原版快捷栏上方
        RenderSystem.enableBlend();
        // The title sits one text line plus 2 pixels above the stored row, aligned with the wider
        // active row's left edge.
        g.drawString(font, Component.translatable("hud.icy_punishing.combat"),
                left, stop - font.lineHeight - 2, 0xFFFF7A2F, false);

        // ── 收纳区（上排） ──
        int sleft = (sw - smallWidth) / 2;
        // The label ends 4 pixels before the first small slot and is centred on the 10-pixel slot
        // height, then moved down 1 pixel.
        g.drawString(font, Component.translatable("hud.icy_punishing.stored"),
                sleft - font.width(Component.translatable("hud.icy_punishing.stored")) - 4,
                stop + (small - font.lineHeight) / 2 + 1, 0xFF9AA4B2, false);
        for (int i = 0; i < 8; i++) {
            int sx = sleft + i * (small + sgap);
            g.fill(sx, stop, sx + small, stop + small, 0x40000000);
            int oi = 8 + i;                        // orbs[8..15] = 收纳区
            // When the list has no entry at oi, the slot stays a bare dark square.
            if (oi < orbs.size()) blitIcon(g, iconFor(orbs.get(oi)), sx, stop, small);
        }

        // ── 当前可用（下排） ──
        int top = stop + small + 3;
        // The active row starts 3 pixels below the stored row, at stop + 13.
        for (int i = 0; i < 8; i++) {
            int x = left + i * (slot + gap);
            g.fill(x, top, x + slot, top + slot, 0x50000000);     // 半透明底
            if (i < orbs.size()) blitIcon(g, iconFor(orbs.get(i)), x, top, slot);
            // 槽位编号 1~8，空槽显示为灰色
            Component num = Component.literal(Integer.toString(i + 1));
            // Centres the digit in the 18-pixel slot using its rendered width.
            int nx = x + (slot - font.width(num)) / 2;
            // A slot number is grey when the slot has no orb; numbers 1 to 8 match the hotbar keys
            // that SkillKeyInputHandler forwards in combat mode.
            g.drawString(font, num, nx, top + slot + 1, i < orbs.size() ? 0xFFFFFFFF : 0xFF808080, false);
        }

        // ── 大招图标 + 能量条 ──
        int barY = top + slot + font.lineHeight + 4;
        // barY leaves room under the slot numbers: one text line plus 4 pixels below the active
        // row.
        int barH = 5;
        // Raw energy is compared with the synced cost, so with a cost of 100 any energy of 100 or
        // more gives the gold outline, gold fill and ready label.
        boolean ready = energy >= clientUltCost;
        int iconSize = 14;
        int iconX = left - iconSize - 4;
        // (5-14)/2 truncates to -4, so the 14-pixel icon starts 4 pixels above the 5-pixel bar and
        // is roughly centred on it.
        int iconY = barY + (barH - iconSize) / 2;
        // The ult icon follows the same abyss-then-dawn priority as iconFor.
        blitIcon(g, abyssIcons ? ICON_ABYSS_ULT : (dawnIcons ? ICON_DAWN_ULT : ICON_ULT), iconX, iconY, iconSize);
        if (ready) g.renderOutline(iconX - 1, iconY - 1, iconSize + 2, iconSize + 2, 0xFFFFD700);
        g.fill(left, barY, left + barWidth, barY + barH, 0x80000000);
        // Example: energy 40 with cost 100 gives ratio 0.4 and fill (int)(158*0.4) = 63 pixels;
        // energy above the cost is clamped to a full bar.
        float ratio = Math.min(1f, energy / (float) Math.max(1, clientUltCost));
        int fill = (int) (barWidth * ratio);
        g.fill(left, barY, left + fill, barY + barH, ready ? 0xFFFFD700 : 0xFFFF7A2F);
        if (ready) g.drawString(font, Component.translatable("hud.icy_punishing.ult_ready"),
                left + barWidth + 6, barY - 1, 0xFF55FFFF, false);

        // ── 状态 buff 行（计时类以秒显示） ──
        int ty = barY + barH + 4;
        // Each active entry takes one line and advances ty by lineHeight+2, so inactive entries
        // leave no gaps; this order is the display order, and %.1f follows the default locale.
        if (clientBurstTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.burst",
                String.format("%.1f", clientBurstTicks / 20f)), left, ty, 0xFFFF5555, false); ty += font.lineHeight + 2; }
        if (clientFireTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.fire",
                String.format("%.1f", clientFireTicks / 20f)), left, ty, 0xFFFFAA00, false); ty += font.lineHeight + 2; }
        // Alongside the stack count, the literal 5 goes in as an extra translation argument; the
        // lightning, sword and orb buff lines pass 4, 2 and 10 in the same way.
        if (clientRageTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.rage",
                clientRageStacks, 5, String.format("%.1f", clientRageTicks / 20f)),
                left, ty, 0xFFFFC24A, false); ty += font.lineHeight + 2; }
        if (clientDodgeCd > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.dodge_cd",
                String.format("%.1f", clientDodgeCd / 20f)), left, ty, 0xFF4AD8FF, false); ty += font.lineHeight + 2; }
        if (clientDawnBladeTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.dawn_blade",
                String.format("%.1f", clientDawnBladeTicks / 20f)), left, ty, 0xFFA8E6FF, false); ty += font.lineHeight + 2; }
        if (clientLightningTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.lightning_buff",
                clientLightningStacks, 4, String.format("%.1f", clientLightningTicks / 20f)),
                left, ty, 0xFF7AC8FF, false); ty += font.lineHeight + 2; }
        if (clientUltShadowTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.ult_extra",
                String.format("%.1f", clientUltShadowTicks / 20f)), left, ty, 0xFFD9F4FF, false); ty += font.lineHeight + 2; }
        if (clientDawnExtraTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.dawn_extra",
                String.format("%.1f", clientDawnExtraTicks / 20f)), left, ty, 0xFF9FEFFF, false); ty += font.lineHeight + 2; }
        if (clientSwordAuraTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.sword_aura",
                String.format("%.1f", clientSwordAuraTicks / 20f)), left, ty, 0xFFFF5C6E, false); ty += font.lineHeight + 2; }
        // This line depends on the stack count, not on a timer.
        if (clientSwordStacks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.sword_stacks",
                clientSwordStacks, 2), left, ty, 0xFFFF9AA8, false); ty += font.lineHeight + 2; }
        if (clientEnhanceTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.enhance",
                String.format("%.1f", clientEnhanceTicks / 20f)), left, ty, 0xFF6EC8FF, false); ty += font.lineHeight + 2; }
        if (clientCrimsonTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.crimson",
                String.format("%.1f", clientCrimsonTicks / 20f)), left, ty, 0xFFFF7A7A, false); ty += font.lineHeight + 2; }
        if (clientOrbBuffStacks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.orb_buff",
                clientOrbBuffStacks, 10), left, ty, 0xFFFFB3C1, false); ty += font.lineHeight + 2; }
        // The last line does not advance ty, because nothing is drawn below it.
        if (clientUltSwordTicks > 0) { g.drawString(font, Component.translatable("hud.icy_punishing.ult_sword",
                String.format("%.1f", clientUltSwordTicks / 20f)), left, ty, 0xFFFFD1D9, false); }
        // Reached only on the full drawing path; the early returns above change no render state.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.enableBlend();
    }
}
