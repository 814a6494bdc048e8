/*
 * Builds the mod's item catalogue and its awareness-set data in one static pass. Class
 * initialization first runs the five create*StarSet helpers. Each one makes an AwarenessSet,
 * attaches portrait texture paths, stats and a rank, and stores the set in the shared
 * AWARENESS_SETS map. The item holders then queue suppliers on the ITEMS DeferredRegister, and
 * those suppliers capture the sets already built, after which the static block attaches the 2-, 4-
 * and 6-piece SetEffect objects to each set. Field order matters because Java runs static
 * initializers top to bottom, and nothing reaches the game registry until register hands ITEMS to
 * the mod event bus.
 */
package com.renvadex.registry;

import com.renvadex.core.AwarenessItem;
import com.renvadex.core.AwarenessSet;
import com.renvadex.core.AwarenessStats;
import com.renvadex.core.MaterialItem;
import com.renvadex.core.ProximityEffect;
import com.renvadex.core.SetEffect;
import com.renvadex.core.UpgradeKeyItem;
import com.renvadex.item.ObjKatanaItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 模组物品注册类
 * Registry class for mod items
 */
public class ModItems {

    /** 物品延迟注册表 / Deferred register for items */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM,
            "icy_punishing");

    // ==================== 意识套装 / Awareness Sets ====================

    /** 所有意识套装的注册表 / Registry of all awareness sets */
    public static final Map<ResourceLocation, AwarenessSet> AWARENESS_SETS = new HashMap<>();

    /**
     * 创建2星意识套装（只有静态立绘）
     * Create 2-star awareness set (static portrait only)
     */
    private static AwarenessSet create2StarSet(String name, AwarenessStats stats) {
        // The set's ID is the bare name in the icy_punishing namespace, so "mernie" becomes
        // icy_punishing:mernie. The same ID is the key under which the set is stored in
        // AWARENESS_SETS, so two sets created with one name would leave only the later one in the
        // map. fromNamespaceAndPath throws on characters outside the resource-location alphabet,
        // which here would abort class initialization.
        ResourceLocation setId = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        // The set object is created before any of its data is filled in, and the setters below all
        // act on this one instance before it is published to the map.
        AwarenessSet set = new AwarenessSet(setId);

        // The 2-star portrait path is derived from the name: "mernie" gives
        // icy_punishing:textures/awareness/awareness_mernie.png. The texture file must therefore
        // use exactly the name passed in, spelling included.
        ResourceLocation portrait = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + ".png");
        set.setPortraitLocation(portrait);

        // The helper passes the caller's AwarenessStats straight through and never reads any of
        // its eight values, so any range rules for those numbers are not enforced here.
        set.setStats(stats);
        // Apart from portrait wiring, the rank is the only thing that separates the five helpers.
        // It is 2 here and rises to 6 in create6StarSet.
        set.setRank(2);
        // Writing into AWARENESS_SETS here requires the map field to be declared above every set
        // constant. Static initializers run in source order, so if the HashMap came later, this
        // put would hit a null map during class loading. The map is a plain HashMap with no
        // synchronization, and it is filled entirely during class initialization.
        AWARENESS_SETS.put(setId, set);
        // Returning the set lets each constant below be built, stored in the map and assigned in a
        // single expression.
        return set;
    }

    /**
     * Builds a rank-3 set exactly as create2StarSet does, with one static portrait named
     * awareness_<name>.png. Only the rank value differs.
     */
    private static AwarenessSet create3StarSet(String name, AwarenessStats stats) {
        // The ID and map key follow the same name rule as the 2-star helper. "pavty" becomes
        // icy_punishing:pavty and "pamelie" becomes icy_punishing:pamelie.
        ResourceLocation setId = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(setId);

        ResourceLocation portrait = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + ".png");
        // Like the 2-star helper, a rank-3 set receives only the single static portrait and no
        // slot textures.
        set.setPortraitLocation(portrait);

        set.setStats(stats);
        set.setRank(3);
        AWARENESS_SETS.put(setId, set);
        return set;
    }

    /**
     * 创建4星意识套装（只有静态立绘）
     * Create 4-star awareness set (static portrait only)
     */
    private static AwarenessSet create4StarSet(String name, AwarenessStats stats) {
        // Same steps as create2StarSet but with rank 4. The Curie Cohet, Cunningham, Alice,
        // Edison, Archimedes and Nimitz sets all come through here, so each of their textures is a
        // single file named awareness_<name>.png. The Nimitz set is created with the name nimitiz,
        // so its ID and texture use that path.
        ResourceLocation setId = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(setId);

        // For "curie_cohet" this resolves to textures/awareness/awareness_curie_cohet.png, with
        // the underscore kept from the name.
        ResourceLocation portrait = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + ".png");
        set.setPortraitLocation(portrait);

        set.setStats(stats);
        set.setRank(4);
        AWARENESS_SETS.put(setId, set);
        return set;
    }

    /**
     * 创建5星意识套装（只有3个槽位立绘）
     * Create 5-star awareness set (three slot portraits only)
     */
    private static AwarenessSet create5StarSet(String name, AwarenessStats stats) {
        // Unlike the lower ranks, no single static portrait is set for a 5-star set. Only the
        // three per-slot textures are attached.
        ResourceLocation setId = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(setId);

        // Slot paths append _slot1 to _slot3 to the name. "aifu" gives awareness_aifu_slot1.png,
        // awareness_aifu_slot2.png and awareness_aifu_slot3.png, so each 5-star set needs three
        // texture files.
        ResourceLocation live2d1 = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + "_slot1.png");
        ResourceLocation live2d2 = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + "_slot2.png");
        ResourceLocation live2d3 = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + "_slot3.png");
        // The three locations are passed in slot order. Swapping arguments here would swap which
        // texture belongs to which slot.
        set.setPortraitLocations(live2d1, live2d2, live2d3);

        set.setStats(stats);
        // Rank 5 is written after the portraits and stats, the same order every helper uses. The
        // set is fully filled before it enters the map.
        set.setRank(5);
        AWARENESS_SETS.put(setId, set);
        return set;
    }

    /**
     * 创建6星意识套装（静态立绘 + 3个槽位立绘）
     * Create 6-star awareness set (static portrait + three slot portraits)
     */
    private static AwarenessSet create6StarSet(String name, AwarenessStats stats) {
        // Combines both portrait styles: a 6-star set gets the static awareness_<name>.png plus
        // the three _slotN textures, so it needs four texture files. For "da_vinci" these are
        // awareness_da_vinci.png and awareness_da_vinci_slot1.png through
        // awareness_da_vinci_slot3.png.
        ResourceLocation setId = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(setId);

        ResourceLocation staticPortrait = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + ".png");
        // The static portrait goes in through setPortraitLocation and the slot textures through
        // setPortraitLocations. Both are called on the same set object, which is the one way a set
        // here ends up with both kinds.
        set.setPortraitLocation(staticPortrait);

        ResourceLocation live2d1 = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + "_slot1.png");
        ResourceLocation live2d2 = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + "_slot2.png");
        ResourceLocation live2d3 = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/awareness/awareness_" + name + "_slot3.png");
        // Slot textures are attached after the static portrait. Both setters are called
        // unconditionally, so a missing texture file is not detected at this point.
        set.setPortraitLocations(live2d1, live2d2, live2d3);

        set.setStats(stats);
        // Rank 6 is the highest any helper assigns, so the ranks stored in AWARENESS_SETS span 2
        // through 6.
        set.setRank(6);
        AWARENESS_SETS.put(setId, set);
        return set;
    }

    // ==================== 2星意识套装 / 2-Star Awareness Sets ====================

    /**
     * 美野 (Mernie)
     * 2件：攻击+10
     * 4件：最大生命+50
     */
    public static final AwarenessSet MERNIE_SET = create2StarSet("mernie", new AwarenessStats(52, 82, 2, 3, 4, 7, 7, 12));

    // ==================== 3星意识套装 / 3-Star Awareness Sets ====================

    /** 邦緹 (Pavty) */
    public static final AwarenessSet PAVTY_SET = create3StarSet("pavty", new AwarenessStats(76, 375, 3, 16, 6, 31, 11, 56));

    /** 帕梅莉 (Pamelie) */
    public static final AwarenessSet PAMELIE_SET = create3StarSet("pamelie", new AwarenessStats(74, 368, 3, 16, 6, 32, 11, 55));

    // ==================== 4星意识套装 / 4-Star Awareness Sets ====================

    /** 居里・古赫 (Curie Cohet) */
    public static final AwarenessSet CURIE_COHET_SET = create4StarSet("curie_cohet", new AwarenessStats(102, 1059, 4, 49, 9, 97, 15, 158));

    /**
     * 康宁汉 (Cunningham)
     * 2件：攻击霸体伤害+5%
     * 4件：被攻击后下次承伤降低30%，冷却5秒
     */
    public static final AwarenessSet CUNNINGHAM_SET = create4StarSet("cunningham", new AwarenessStats(107, 1102, 4, 47, 9, 94, 16, 165));

    /**
     * 爱莉 (Alice)
     * 2件：治疗效果+15%
     * 4件：治疗后伤害+4%，持续4秒
     */
    public static final AwarenessSet ALICE_SET = create4StarSet("alice", new AwarenessStats(104, 1081, 4, 48, 9, 96, 15, 162));

    /**
     * 爱迪生 (Edison)
     * 2件：暴击伤害+5%
     * 4件：暴击后伤害+5%，持续5秒
     */
    public static final AwarenessSet EDISON_SET = create4StarSet("edison", new AwarenessStats(102, 1059, 4, 48, 9, 97, 15, 162));

    /**
     * 阿基米德 (Archimedes)
     * 2件：攻击输出+5%
     * 4件：每10秒强化下一次攻击，伤害+10%
     */
    public static final AwarenessSet ARCHIMEDES_SET = create4StarSet("archimedes", new AwarenessStats(102, 1059, 4, 49, 9, 97, 15, 158));

    /**
     * 尼米兹 (Nimitz)
     * 2件：攻击输出+5%
     * 4件：伤害+5%
     * 6件：召唤物伤害+10%
     */
    public static final AwarenessSet NIMITZ_SET = create4StarSet("nimitiz", new AwarenessStats(104, 1081, 4, 48, 9, 97, 15, 158));

    // ==================== 5星意识套装 / 5-Star Awareness Sets ====================

    /** 爱弗 (Aifu) */
    public static final AwarenessSet AIFU_SET = create5StarSet("aifu", new AwarenessStats(132, 1184, 6, 53, 12, 109, 20, 181));

    /** 爱克 (Aike) */
    public static final AwarenessSet AIKE_SET = create5StarSet("aike", new AwarenessStats(134, 1208, 5, 51, 12, 109, 20, 181));

    /** 伏尔泰 (Voltaire) */
    public static final AwarenessSet VOLTAIRE_SET = create5StarSet("voltaire", new AwarenessStats(137, 1232, 5, 51, 12, 107, 20, 181));

    /** 葛罗多 (Goroda) */
    public static final AwarenessSet GORODA_SET = create5StarSet("goroda", new AwarenessStats(137, 1232, 6, 53, 12, 107, 19, 177));

    /** 黎世留 (Richelieu) */
    public static final AwarenessSet RICHELIEU_SET = create5StarSet("richelieu", new AwarenessStats(134, 1208, 6, 53, 12, 107, 20, 181));

    /** 莎曼达 (Samanda) */
    public static final AwarenessSet SAMANDA_SET = create5StarSet("samanda", new AwarenessStats(134, 1208, 5, 51, 12, 107, 20, 185));

    /** 莫扎特 (Mozart) */
    public static final AwarenessSet MOZART_SET = create5StarSet("mozart", new AwarenessStats(134, 1208, 6, 53, 12, 109, 19, 177));

    /**
     * 布狄卡 (Boudica)
     * 2件：攻击输出+7%
     */
    public static final AwarenessSet BOUDICA_SET = create5StarSet("boudica", new AwarenessStats(134, 1208, 6, 53, 12, 109, 19, 177));

    // ==================== 6星意识套装 / 6-Star Awareness Sets ====================

    /** 爱因斯坦娜 (Einsteinna) */
    public static final AwarenessSet EINSTEINNA_SET = create6StarSet("einsteinna", new AwarenessStats(152, 1521, 6, 66, 13, 132, 22, 219));

    /**
     * 康德丽娜 (Kantlina)
     * 2件：攻击输出+5%
     */
    public static final AwarenessSet KANTLINA_SET = create6StarSet("kantlina", new AwarenessStats(146, 1461, 6, 67, 13, 132, 22, 223));

    /** 莎士比亚 (Shakespeare) */
    public static final AwarenessSet SHAKESPEARE_SET = create6StarSet("shakespeare", new AwarenessStats(149, 1491, 6, 64, 13, 134, 22, 223));

    /** 海森堡 (Heisenberg) */
    public static final AwarenessSet HEISENBERG_SET = create6StarSet("heisenberg", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    /** 达尔文 (Darwin) */
    public static final AwarenessSet DARWIN_SET = create6StarSet("darwin", new AwarenessStats(149, 1491, 6, 67, 13, 129, 21, 218));

    /** 汉娜 (Hanna) */
    public static final AwarenessSet HANNA_SET = create6StarSet("hanna", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    /** 达芬奇 (Da Vinci) */
    public static final AwarenessSet DA_VINCI_SET = create6StarSet("da_vinci", new AwarenessStats(149, 1491, 6, 67, 13, 132, 22, 223));

    /** 卡塞琳 (Catherine) */
    public static final AwarenessSet CATHERINE_SET = create6StarSet("catherine", new AwarenessStats(146, 1461, 6, 67, 13, 132, 22, 223));

    /** 菲利亚 II (Feriet II) */
    public static final AwarenessSet FERIET_II_SET = create6StarSet("feriet_ii", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    /** 吉妮弗 (Guiney) */
    public static final AwarenessSet GUINEY_SET = create6StarSet("guiney", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    /** 腓特烈 (Friedrich) */
    public static final AwarenessSet FRIEDRICH_SET = create6StarSet("friedrich", new AwarenessStats(145, 1446, 6, 64, 13, 136, 22, 223));

    /** 巴顿 (Patton) */
    public static final AwarenessSet PATTON_SET = create6StarSet("patton", new AwarenessStats(146, 1453, 6, 67, 13, 132, 22, 223));

    /** 巴希奥涅 (Basilone) */
    public static final AwarenessSet BASILONE_SET = create6StarSet("basilone", new AwarenessStats(146, 1453, 6, 64, 13, 134, 22, 223));

    // ==================== 意识道具 / Awareness Items ====================

    /** 美野意识1-6 / Mernie Awareness 1-6 */
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_1 = ITEMS.register("mernie_awareness_1",
            () -> new AwarenessItem(MERNIE_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Each AwarenessItem pairs a set with a zero-based slot index, so the registry suffix is
     * always the index plus one: mernie_awareness_2 uses index 1, and mernie_awareness_6 uses
     * index 5. Every awareness item stacks to 1. The supplier runs only when the registry event
     * fires, and by then MERNIE_SET has long been assigned, because the set constants sit above
     * these holders.
     */
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_2 = ITEMS.register("mernie_awareness_2",
            () -> new AwarenessItem(MERNIE_SET, 1, new Item.Properties().stacksTo(1)));
    /**
     * A fresh Item.Properties is built inside each supplier, so no two items share one builder
     * object.
     */
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_3 = ITEMS.register("mernie_awareness_3",
            () -> new AwarenessItem(MERNIE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_4 = ITEMS.register("mernie_awareness_4",
            () -> new AwarenessItem(MERNIE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_5 = ITEMS.register("mernie_awareness_5",
            () -> new AwarenessItem(MERNIE_SET, 4, new Item.Properties().stacksTo(1)));
    /**
     * The sixth piece, index 5, is the largest index this class passes for any set. AwarenessItem
     * therefore only ever receives slot indices 0 through 5 from here.
     */
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_6 = ITEMS.register("mernie_awareness_6",
            () -> new AwarenessItem(MERNIE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 邦緹意识1-6 / Pavty Awareness 1-6 */
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_1 = ITEMS.register("pavty_awareness_1",
            () -> new AwarenessItem(PAVTY_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Pavty pieces follow the same name-to-index rule. Their set carries ProximityEffect entries
     * from the static block rather than anonymous SetEffect subclasses.
     */
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_2 = ITEMS.register("pavty_awareness_2",
            () -> new AwarenessItem(PAVTY_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_3 = ITEMS.register("pavty_awareness_3",
            () -> new AwarenessItem(PAVTY_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_4 = ITEMS.register("pavty_awareness_4",
            () -> new AwarenessItem(PAVTY_SET, 3, new Item.Properties().stacksTo(1)));
    /**
     * The holder's declared type is DeferredHolder<Item, Item>, so callers get a plain Item back.
     * They must cast it to reach AwarenessItem methods, which holds for every awareness piece
     * here.
     */
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_5 = ITEMS.register("pavty_awareness_5",
            () -> new AwarenessItem(PAVTY_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_6 = ITEMS.register("pavty_awareness_6",
            () -> new AwarenessItem(PAVTY_SET, 5, new Item.Properties().stacksTo(1)));

    /** 帕梅莉意识1-6 / Pamelie Awareness 1-6 */
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_1 = ITEMS.register("pamelie_awareness_1",
            () -> new AwarenessItem(PAMELIE_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Pamelie pieces share Pavty's layout. They point to a set whose effects are also
     * ProximityEffect instances, differing only in the constructor arguments given in the static
     * block.
     */
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_2 = ITEMS.register("pamelie_awareness_2",
            () -> new AwarenessItem(PAMELIE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_3 = ITEMS.register("pamelie_awareness_3",
            () -> new AwarenessItem(PAMELIE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_4 = ITEMS.register("pamelie_awareness_4",
            () -> new AwarenessItem(PAMELIE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_5 = ITEMS.register("pamelie_awareness_5",
            () -> new AwarenessItem(PAMELIE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_6 = ITEMS.register("pamelie_awareness_6",
            () -> new AwarenessItem(PAMELIE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 居里・古赫意识1-6 / Curie Cohet Awareness 1-6 */
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_1 = ITEMS.register("curie_cohet_awareness_1",
            () -> new AwarenessItem(CURIE_COHET_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Curie Cohet item names use the underscore form curie_cohet, matching the name passed to
     * create4StarSet. The registry names, set ID and texture path therefore share one spelling.
     */
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_2 = ITEMS.register("curie_cohet_awareness_2",
            () -> new AwarenessItem(CURIE_COHET_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_3 = ITEMS.register("curie_cohet_awareness_3",
            () -> new AwarenessItem(CURIE_COHET_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_4 = ITEMS.register("curie_cohet_awareness_4",
            () -> new AwarenessItem(CURIE_COHET_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_5 = ITEMS.register("curie_cohet_awareness_5",
            () -> new AwarenessItem(CURIE_COHET_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_6 = ITEMS.register("curie_cohet_awareness_6",
            () -> new AwarenessItem(CURIE_COHET_SET, 5, new Item.Properties().stacksTo(1)));

    /** 康宁汉意识1-6 / Cunningham Awareness 1-6 */
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_1 = ITEMS.register("cunningham_awareness_1",
            () -> new AwarenessItem(CUNNINGHAM_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Cunningham pieces feed the set whose 4-piece effect keeps its cooldown and shield state on
     * one effect object. That object is shared by every entity using this set.
     */
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_2 = ITEMS.register("cunningham_awareness_2",
            () -> new AwarenessItem(CUNNINGHAM_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_3 = ITEMS.register("cunningham_awareness_3",
            () -> new AwarenessItem(CUNNINGHAM_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_4 = ITEMS.register("cunningham_awareness_4",
            () -> new AwarenessItem(CUNNINGHAM_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_5 = ITEMS.register("cunningham_awareness_5",
            () -> new AwarenessItem(CUNNINGHAM_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_6 = ITEMS.register("cunningham_awareness_6",
            () -> new AwarenessItem(CUNNINGHAM_SET, 5, new Item.Properties().stacksTo(1)));

    /** 爱莉意识1-6 / Alice Awareness 1-6 */
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_1 = ITEMS.register("alice_awareness_1",
            () -> new AwarenessItem(ALICE_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Alice pieces point to the set whose 4-piece timer is set by onHeal and read by
     * getDamageBonus in the static block.
     */
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_2 = ITEMS.register("alice_awareness_2",
            () -> new AwarenessItem(ALICE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_3 = ITEMS.register("alice_awareness_3",
            () -> new AwarenessItem(ALICE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_4 = ITEMS.register("alice_awareness_4",
            () -> new AwarenessItem(ALICE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_5 = ITEMS.register("alice_awareness_5",
            () -> new AwarenessItem(ALICE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_6 = ITEMS.register("alice_awareness_6",
            () -> new AwarenessItem(ALICE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 爱迪生意识1-6 / Edison Awareness 1-6 */
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_1 = ITEMS.register("edison_awareness_1",
            () -> new AwarenessItem(EDISON_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Edison pieces point to the set with a constant crit factor at 2 pieces and a 100-step crit
     * timer at 4 pieces.
     */
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_2 = ITEMS.register("edison_awareness_2",
            () -> new AwarenessItem(EDISON_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_3 = ITEMS.register("edison_awareness_3",
            () -> new AwarenessItem(EDISON_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_4 = ITEMS.register("edison_awareness_4",
            () -> new AwarenessItem(EDISON_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_5 = ITEMS.register("edison_awareness_5",
            () -> new AwarenessItem(EDISON_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_6 = ITEMS.register("edison_awareness_6",
            () -> new AwarenessItem(EDISON_SET, 5, new Item.Properties().stacksTo(1)));

    /** 阿基米德意识1-6 / Archimedes Awareness 1-6 */
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_1 = ITEMS.register("archimedes_awareness_1",
            () -> new AwarenessItem(ARCHIMEDES_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Archimedes pieces point to the set whose 4-piece effect charges over 200 tick calls and is
     * spent by a single getDamageBonus read.
     */
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_2 = ITEMS.register("archimedes_awareness_2",
            () -> new AwarenessItem(ARCHIMEDES_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_3 = ITEMS.register("archimedes_awareness_3",
            () -> new AwarenessItem(ARCHIMEDES_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_4 = ITEMS.register("archimedes_awareness_4",
            () -> new AwarenessItem(ARCHIMEDES_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_5 = ITEMS.register("archimedes_awareness_5",
            () -> new AwarenessItem(ARCHIMEDES_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_6 = ITEMS.register("archimedes_awareness_6",
            () -> new AwarenessItem(ARCHIMEDES_SET, 5, new Item.Properties().stacksTo(1)));

    /** 尼米兹意识1-6 / Nimitiz Awareness 1-6 */
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_1 = ITEMS.register("nimitiz_awareness_1",
            () -> new AwarenessItem(NIMITZ_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * These registry names use the path nimitiz, the same path passed to create4StarSet and used
     * in the Nimitz effect IDs. Item models, language keys and textures must use that spelling,
     * not the constant's.
     */
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_2 = ITEMS.register("nimitiz_awareness_2",
            () -> new AwarenessItem(NIMITZ_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_3 = ITEMS.register("nimitiz_awareness_3",
            () -> new AwarenessItem(NIMITZ_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_4 = ITEMS.register("nimitiz_awareness_4",
            () -> new AwarenessItem(NIMITZ_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_5 = ITEMS.register("nimitiz_awareness_5",
            () -> new AwarenessItem(NIMITZ_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_6 = ITEMS.register("nimitiz_awareness_6",
            () -> new AwarenessItem(NIMITZ_SET, 5, new Item.Properties().stacksTo(1)));

    /** 爱弗意识1-6 / Aifu Awareness 1-6 */
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_1 = ITEMS.register("aifu_awareness_1",
            () -> new AwarenessItem(AIFU_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Aifu opens the 5-star group. Its pieces point to a set that was given only the three slot
     * portraits and no static portrait.
     */
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_2 = ITEMS.register("aifu_awareness_2",
            () -> new AwarenessItem(AIFU_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_3 = ITEMS.register("aifu_awareness_3",
            () -> new AwarenessItem(AIFU_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_4 = ITEMS.register("aifu_awareness_4",
            () -> new AwarenessItem(AIFU_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_5 = ITEMS.register("aifu_awareness_5",
            () -> new AwarenessItem(AIFU_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_6 = ITEMS.register("aifu_awareness_6",
            () -> new AwarenessItem(AIFU_SET, 5, new Item.Properties().stacksTo(1)));

    /** 爱克意识1-6 / Aike Awareness 1-6 */
    public static final DeferredHolder<Item, Item> AIKE_AWARENESS_1 = ITEMS.register("aike_awareness_1",
            () -> new AwarenessItem(AIKE_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIKE_AWARENESS_2 = ITEMS.register("aike_awareness_2",
            () -> new AwarenessItem(AIKE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIKE_AWARENESS_3 = ITEMS.register("aike_awareness_3",
            () -> new AwarenessItem(AIKE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIKE_AWARENESS_4 = ITEMS.register("aike_awareness_4",
            () -> new AwarenessItem(AIKE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIKE_AWARENESS_5 = ITEMS.register("aike_awareness_5",
            () -> new AwarenessItem(AIKE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> AIKE_AWARENESS_6 = ITEMS.register("aike_awareness_6",
            () -> new AwarenessItem(AIKE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 伏尔泰意识1-6 / Voltaire Awareness 1-6 */
    public static final DeferredHolder<Item, Item> VOLTAIRE_AWARENESS_1 = ITEMS.register("voltaire_awareness_1",
            () -> new AwarenessItem(VOLTAIRE_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VOLTAIRE_AWARENESS_2 = ITEMS.register("voltaire_awareness_2",
            () -> new AwarenessItem(VOLTAIRE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VOLTAIRE_AWARENESS_3 = ITEMS.register("voltaire_awareness_3",
            () -> new AwarenessItem(VOLTAIRE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VOLTAIRE_AWARENESS_4 = ITEMS.register("voltaire_awareness_4",
            () -> new AwarenessItem(VOLTAIRE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VOLTAIRE_AWARENESS_5 = ITEMS.register("voltaire_awareness_5",
            () -> new AwarenessItem(VOLTAIRE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> VOLTAIRE_AWARENESS_6 = ITEMS.register("voltaire_awareness_6",
            () -> new AwarenessItem(VOLTAIRE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 葛罗多意识1-6 / Goroda Awareness 1-6 */
    public static final DeferredHolder<Item, Item> GORODA_AWARENESS_1 = ITEMS.register("goroda_awareness_1",
            () -> new AwarenessItem(GORODA_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GORODA_AWARENESS_2 = ITEMS.register("goroda_awareness_2",
            () -> new AwarenessItem(GORODA_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GORODA_AWARENESS_3 = ITEMS.register("goroda_awareness_3",
            () -> new AwarenessItem(GORODA_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GORODA_AWARENESS_4 = ITEMS.register("goroda_awareness_4",
            () -> new AwarenessItem(GORODA_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GORODA_AWARENESS_5 = ITEMS.register("goroda_awareness_5",
            () -> new AwarenessItem(GORODA_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GORODA_AWARENESS_6 = ITEMS.register("goroda_awareness_6",
            () -> new AwarenessItem(GORODA_SET, 5, new Item.Properties().stacksTo(1)));

    /** 黎世留意识1-6 / Richelieu Awareness 1-6 */
    public static final DeferredHolder<Item, Item> RICHELIEU_AWARENESS_1 = ITEMS.register("richelieu_awareness_1",
            () -> new AwarenessItem(RICHELIEU_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> RICHELIEU_AWARENESS_2 = ITEMS.register("richelieu_awareness_2",
            () -> new AwarenessItem(RICHELIEU_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> RICHELIEU_AWARENESS_3 = ITEMS.register("richelieu_awareness_3",
            () -> new AwarenessItem(RICHELIEU_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> RICHELIEU_AWARENESS_4 = ITEMS.register("richelieu_awareness_4",
            () -> new AwarenessItem(RICHELIEU_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> RICHELIEU_AWARENESS_5 = ITEMS.register("richelieu_awareness_5",
            () -> new AwarenessItem(RICHELIEU_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> RICHELIEU_AWARENESS_6 = ITEMS.register("richelieu_awareness_6",
            () -> new AwarenessItem(RICHELIEU_SET, 5, new Item.Properties().stacksTo(1)));

    /** 莎曼达意识1-6 / Samanda Awareness 1-6 */
    public static final DeferredHolder<Item, Item> SAMANDA_AWARENESS_1 = ITEMS.register("samanda_awareness_1",
            () -> new AwarenessItem(SAMANDA_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SAMANDA_AWARENESS_2 = ITEMS.register("samanda_awareness_2",
            () -> new AwarenessItem(SAMANDA_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SAMANDA_AWARENESS_3 = ITEMS.register("samanda_awareness_3",
            () -> new AwarenessItem(SAMANDA_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SAMANDA_AWARENESS_4 = ITEMS.register("samanda_awareness_4",
            () -> new AwarenessItem(SAMANDA_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SAMANDA_AWARENESS_5 = ITEMS.register("samanda_awareness_5",
            () -> new AwarenessItem(SAMANDA_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SAMANDA_AWARENESS_6 = ITEMS.register("samanda_awareness_6",
            () -> new AwarenessItem(SAMANDA_SET, 5, new Item.Properties().stacksTo(1)));

    /** 莫扎特意识1-6 / Mozart Awareness 1-6 */
    public static final DeferredHolder<Item, Item> MOZART_AWARENESS_1 = ITEMS.register("mozart_awareness_1",
            () -> new AwarenessItem(MOZART_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MOZART_AWARENESS_2 = ITEMS.register("mozart_awareness_2",
            () -> new AwarenessItem(MOZART_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MOZART_AWARENESS_3 = ITEMS.register("mozart_awareness_3",
            () -> new AwarenessItem(MOZART_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MOZART_AWARENESS_4 = ITEMS.register("mozart_awareness_4",
            () -> new AwarenessItem(MOZART_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MOZART_AWARENESS_5 = ITEMS.register("mozart_awareness_5",
            () -> new AwarenessItem(MOZART_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MOZART_AWARENESS_6 = ITEMS.register("mozart_awareness_6",
            () -> new AwarenessItem(MOZART_SET, 5, new Item.Properties().stacksTo(1)));

    /** 布狄卡意识1-6 / Boudica Awareness 1-6 */
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_1 = ITEMS.register("boudica_awareness_1",
            () -> new AwarenessItem(BOUDICA_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Boudica and Nimitz are the only sets given a threshold of 6 in the static block, matching
     * the six pieces registered for each.
     */
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_2 = ITEMS.register("boudica_awareness_2",
            () -> new AwarenessItem(BOUDICA_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_3 = ITEMS.register("boudica_awareness_3",
            () -> new AwarenessItem(BOUDICA_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_4 = ITEMS.register("boudica_awareness_4",
            () -> new AwarenessItem(BOUDICA_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_5 = ITEMS.register("boudica_awareness_5",
            () -> new AwarenessItem(BOUDICA_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_6 = ITEMS.register("boudica_awareness_6",
            () -> new AwarenessItem(BOUDICA_SET, 5, new Item.Properties().stacksTo(1)));

    /** 爱因斯坦娜意识1-6 / Einsteinna Awareness 1-6 */
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_1 = ITEMS.register("einsteinna_awareness_1",
            () -> new AwarenessItem(EINSTEINNA_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Einsteinna opens the 6-star group. These items point to sets that received both the static
     * portrait and the three slot portraits.
     */
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_2 = ITEMS.register("einsteinna_awareness_2",
            () -> new AwarenessItem(EINSTEINNA_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_3 = ITEMS.register("einsteinna_awareness_3",
            () -> new AwarenessItem(EINSTEINNA_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_4 = ITEMS.register("einsteinna_awareness_4",
            () -> new AwarenessItem(EINSTEINNA_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_5 = ITEMS.register("einsteinna_awareness_5",
            () -> new AwarenessItem(EINSTEINNA_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_6 = ITEMS.register("einsteinna_awareness_6",
            () -> new AwarenessItem(EINSTEINNA_SET, 5, new Item.Properties().stacksTo(1)));

    /** 康德丽娜意识1-6 / Kantlina Awareness 1-6 */
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_1 = ITEMS.register("kantlina_awareness_1",
            () -> new AwarenessItem(KANTLINA_SET, 0, new Item.Properties().stacksTo(1)));
    /**
     * Kantlina pieces are the only 6-star items whose set gets an attribute-changing 2-piece
     * effect in the static block.
     */
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_2 = ITEMS.register("kantlina_awareness_2",
            () -> new AwarenessItem(KANTLINA_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_3 = ITEMS.register("kantlina_awareness_3",
            () -> new AwarenessItem(KANTLINA_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_4 = ITEMS.register("kantlina_awareness_4",
            () -> new AwarenessItem(KANTLINA_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_5 = ITEMS.register("kantlina_awareness_5",
            () -> new AwarenessItem(KANTLINA_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_6 = ITEMS.register("kantlina_awareness_6",
            () -> new AwarenessItem(KANTLINA_SET, 5, new Item.Properties().stacksTo(1)));

    /** 莎士比亚意识1-6 / Shakespeare Awareness 1-6 */
    public static final DeferredHolder<Item, Item> SHAKESPEARE_AWARENESS_1 = ITEMS.register("shakespeare_awareness_1",
            () -> new AwarenessItem(SHAKESPEARE_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SHAKESPEARE_AWARENESS_2 = ITEMS.register("shakespeare_awareness_2",
            () -> new AwarenessItem(SHAKESPEARE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SHAKESPEARE_AWARENESS_3 = ITEMS.register("shakespeare_awareness_3",
            () -> new AwarenessItem(SHAKESPEARE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SHAKESPEARE_AWARENESS_4 = ITEMS.register("shakespeare_awareness_4",
            () -> new AwarenessItem(SHAKESPEARE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SHAKESPEARE_AWARENESS_5 = ITEMS.register("shakespeare_awareness_5",
            () -> new AwarenessItem(SHAKESPEARE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SHAKESPEARE_AWARENESS_6 = ITEMS.register("shakespeare_awareness_6",
            () -> new AwarenessItem(SHAKESPEARE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 海森堡意识1-6 / Heisenberg Awareness 1-6 */
    public static final DeferredHolder<Item, Item> HEISENBERG_AWARENESS_1 = ITEMS.register("heisenberg_awareness_1",
            () -> new AwarenessItem(HEISENBERG_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HEISENBERG_AWARENESS_2 = ITEMS.register("heisenberg_awareness_2",
            () -> new AwarenessItem(HEISENBERG_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HEISENBERG_AWARENESS_3 = ITEMS.register("heisenberg_awareness_3",
            () -> new AwarenessItem(HEISENBERG_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HEISENBERG_AWARENESS_4 = ITEMS.register("heisenberg_awareness_4",
            () -> new AwarenessItem(HEISENBERG_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HEISENBERG_AWARENESS_5 = ITEMS.register("heisenberg_awareness_5",
            () -> new AwarenessItem(HEISENBERG_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HEISENBERG_AWARENESS_6 = ITEMS.register("heisenberg_awareness_6",
            () -> new AwarenessItem(HEISENBERG_SET, 5, new Item.Properties().stacksTo(1)));

    /** 达尔文意识1-6 / Darwin Awareness 1-6 */
    public static final DeferredHolder<Item, Item> DARWIN_AWARENESS_1 = ITEMS.register("darwin_awareness_1",
            () -> new AwarenessItem(DARWIN_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DARWIN_AWARENESS_2 = ITEMS.register("darwin_awareness_2",
            () -> new AwarenessItem(DARWIN_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DARWIN_AWARENESS_3 = ITEMS.register("darwin_awareness_3",
            () -> new AwarenessItem(DARWIN_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DARWIN_AWARENESS_4 = ITEMS.register("darwin_awareness_4",
            () -> new AwarenessItem(DARWIN_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DARWIN_AWARENESS_5 = ITEMS.register("darwin_awareness_5",
            () -> new AwarenessItem(DARWIN_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DARWIN_AWARENESS_6 = ITEMS.register("darwin_awareness_6",
            () -> new AwarenessItem(DARWIN_SET, 5, new Item.Properties().stacksTo(1)));

    /** 汉娜意识1-6 / Hanna Awareness 1-6 */
    public static final DeferredHolder<Item, Item> HANNA_AWARENESS_1 = ITEMS.register("hanna_awareness_1",
            () -> new AwarenessItem(HANNA_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HANNA_AWARENESS_2 = ITEMS.register("hanna_awareness_2",
            () -> new AwarenessItem(HANNA_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HANNA_AWARENESS_3 = ITEMS.register("hanna_awareness_3",
            () -> new AwarenessItem(HANNA_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HANNA_AWARENESS_4 = ITEMS.register("hanna_awareness_4",
            () -> new AwarenessItem(HANNA_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HANNA_AWARENESS_5 = ITEMS.register("hanna_awareness_5",
            () -> new AwarenessItem(HANNA_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HANNA_AWARENESS_6 = ITEMS.register("hanna_awareness_6",
            () -> new AwarenessItem(HANNA_SET, 5, new Item.Properties().stacksTo(1)));

    /** 达芬奇意识1-6 / Da Vinci Awareness 1-6 */
    public static final DeferredHolder<Item, Item> DA_VINCI_AWARENESS_1 = ITEMS.register("da_vinci_awareness_1",
            () -> new AwarenessItem(DA_VINCI_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DA_VINCI_AWARENESS_2 = ITEMS.register("da_vinci_awareness_2",
            () -> new AwarenessItem(DA_VINCI_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DA_VINCI_AWARENESS_3 = ITEMS.register("da_vinci_awareness_3",
            () -> new AwarenessItem(DA_VINCI_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DA_VINCI_AWARENESS_4 = ITEMS.register("da_vinci_awareness_4",
            () -> new AwarenessItem(DA_VINCI_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DA_VINCI_AWARENESS_5 = ITEMS.register("da_vinci_awareness_5",
            () -> new AwarenessItem(DA_VINCI_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> DA_VINCI_AWARENESS_6 = ITEMS.register("da_vinci_awareness_6",
            () -> new AwarenessItem(DA_VINCI_SET, 5, new Item.Properties().stacksTo(1)));

    /** 卡塞琳意识1-6 / Catherine Awareness 1-6 */
    public static final DeferredHolder<Item, Item> CATHERINE_AWARENESS_1 = ITEMS.register("catherine_awareness_1",
            () -> new AwarenessItem(CATHERINE_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CATHERINE_AWARENESS_2 = ITEMS.register("catherine_awareness_2",
            () -> new AwarenessItem(CATHERINE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CATHERINE_AWARENESS_3 = ITEMS.register("catherine_awareness_3",
            () -> new AwarenessItem(CATHERINE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CATHERINE_AWARENESS_4 = ITEMS.register("catherine_awareness_4",
            () -> new AwarenessItem(CATHERINE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CATHERINE_AWARENESS_5 = ITEMS.register("catherine_awareness_5",
            () -> new AwarenessItem(CATHERINE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CATHERINE_AWARENESS_6 = ITEMS.register("catherine_awareness_6",
            () -> new AwarenessItem(CATHERINE_SET, 5, new Item.Properties().stacksTo(1)));

    /** 菲利亚 II意识1-6 / Feriet II Awareness 1-6 */
    public static final DeferredHolder<Item, Item> FERIET_II_AWARENESS_1 = ITEMS.register("feriet_ii_awareness_1",
            () -> new AwarenessItem(FERIET_II_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FERIET_II_AWARENESS_2 = ITEMS.register("feriet_ii_awareness_2",
            () -> new AwarenessItem(FERIET_II_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FERIET_II_AWARENESS_3 = ITEMS.register("feriet_ii_awareness_3",
            () -> new AwarenessItem(FERIET_II_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FERIET_II_AWARENESS_4 = ITEMS.register("feriet_ii_awareness_4",
            () -> new AwarenessItem(FERIET_II_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FERIET_II_AWARENESS_5 = ITEMS.register("feriet_ii_awareness_5",
            () -> new AwarenessItem(FERIET_II_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FERIET_II_AWARENESS_6 = ITEMS.register("feriet_ii_awareness_6",
            () -> new AwarenessItem(FERIET_II_SET, 5, new Item.Properties().stacksTo(1)));

    /** 吉妮弗意识1-6 / Guiney Awareness 1-6 */
    public static final DeferredHolder<Item, Item> GUINEY_AWARENESS_1 = ITEMS.register("guiney_awareness_1",
            () -> new AwarenessItem(GUINEY_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GUINEY_AWARENESS_2 = ITEMS.register("guiney_awareness_2",
            () -> new AwarenessItem(GUINEY_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GUINEY_AWARENESS_3 = ITEMS.register("guiney_awareness_3",
            () -> new AwarenessItem(GUINEY_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GUINEY_AWARENESS_4 = ITEMS.register("guiney_awareness_4",
            () -> new AwarenessItem(GUINEY_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GUINEY_AWARENESS_5 = ITEMS.register("guiney_awareness_5",
            () -> new AwarenessItem(GUINEY_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GUINEY_AWARENESS_6 = ITEMS.register("guiney_awareness_6",
            () -> new AwarenessItem(GUINEY_SET, 5, new Item.Properties().stacksTo(1)));

    /** 腓特烈意识1-6 / Friedrich Awareness 1-6 */
    public static final DeferredHolder<Item, Item> FRIEDRICH_AWARENESS_1 = ITEMS.register("friedrich_awareness_1",
            () -> new AwarenessItem(FRIEDRICH_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FRIEDRICH_AWARENESS_2 = ITEMS.register("friedrich_awareness_2",
            () -> new AwarenessItem(FRIEDRICH_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FRIEDRICH_AWARENESS_3 = ITEMS.register("friedrich_awareness_3",
            () -> new AwarenessItem(FRIEDRICH_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FRIEDRICH_AWARENESS_4 = ITEMS.register("friedrich_awareness_4",
            () -> new AwarenessItem(FRIEDRICH_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FRIEDRICH_AWARENESS_5 = ITEMS.register("friedrich_awareness_5",
            () -> new AwarenessItem(FRIEDRICH_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> FRIEDRICH_AWARENESS_6 = ITEMS.register("friedrich_awareness_6",
            () -> new AwarenessItem(FRIEDRICH_SET, 5, new Item.Properties().stacksTo(1)));

    /** 巴顿意识1-6 / Patton Awareness 1-6 */
    public static final DeferredHolder<Item, Item> PATTON_AWARENESS_1 = ITEMS.register("patton_awareness_1",
            () -> new AwarenessItem(PATTON_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PATTON_AWARENESS_2 = ITEMS.register("patton_awareness_2",
            () -> new AwarenessItem(PATTON_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PATTON_AWARENESS_3 = ITEMS.register("patton_awareness_3",
            () -> new AwarenessItem(PATTON_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PATTON_AWARENESS_4 = ITEMS.register("patton_awareness_4",
            () -> new AwarenessItem(PATTON_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PATTON_AWARENESS_5 = ITEMS.register("patton_awareness_5",
            () -> new AwarenessItem(PATTON_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PATTON_AWARENESS_6 = ITEMS.register("patton_awareness_6",
            () -> new AwarenessItem(PATTON_SET, 5, new Item.Properties().stacksTo(1)));

    /** 巴希奥涅意识1-6 / Basilone Awareness 1-6 */
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_1 = ITEMS.register("basilone_awareness_1",
            () -> new AwarenessItem(BASILONE_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_2 = ITEMS.register("basilone_awareness_2",
            () -> new AwarenessItem(BASILONE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_3 = ITEMS.register("basilone_awareness_3",
            () -> new AwarenessItem(BASILONE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_4 = ITEMS.register("basilone_awareness_4",
            () -> new AwarenessItem(BASILONE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_5 = ITEMS.register("basilone_awareness_5",
            () -> new AwarenessItem(BASILONE_SET, 4, new Item.Properties().stacksTo(1)));
    /**
     * Basilone's sixth piece is the last awareness holder. Every set created above has exactly six
     * holders, with indices 0 through 5, in the same order as its set constant.
     */
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_6 = ITEMS.register("basilone_awareness_6",
            () -> new AwarenessItem(BASILONE_SET, 5, new Item.Properties().stacksTo(1)));

    // ==================== 升级道具 / Upgrade Items ====================

    /** 人类伫立于此 / Humanity Stands Here */
    public static final DeferredHolder<Item, Item> HUMANITY_STANDS_HERE = ITEMS.register("humanity_stands_here",
            () -> new UpgradeKeyItem(new Item.Properties().stacksTo(1)));

    // ==================== 武器 / Weapons ====================

    public static final DeferredHolder<Item, Item> TACHI = ITEMS.register("tachi",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.4f)), "tachi"));

    /**
     * SwordItem.createAttributes adds the tier's attack bonus to the given damage and adds the
     * given speed to the base attack speed of 4. With Tiers.IRON's bonus of 2 and the player's
     * base attack of 1, hugotou shows 5 + 2 + 1 = 8 attack damage and 4 - 2.0 = 2.0 attack speed.
     * The string passed to ObjKatanaItem repeats the registry name, as it does for every katana
     * here.
     */
    public static final DeferredHolder<Item, Item> HUGOTOU = ITEMS.register("hugotou",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 5, -2.0f)), "hugotou"));

    /**
     * Mumei gives 7 + 2 + 1 = 10 damage at speed 4 - 2.4 = 1.6, one point below tachi at the same
     * speed.
     */
    public static final DeferredHolder<Item, Item> MUMEI = ITEMS.register("mumei",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 7, -2.4f)), "mumei"));

    /**
     * Kyuuji keeps tachi's 11 damage but is slower, at 4 - 2.6 = 1.4 attack speed.
     */
    public static final DeferredHolder<Item, Item> KYUUJI = ITEMS.register("kyuuji",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.6f)), "kyuuji"));

    /**
     * Honglian has the highest damage of the first group, 9 + 2 + 1 = 12, at speed 1.4.
     */
    public static final DeferredHolder<Item, Item> HONGLIAN = ITEMS.register("honglian",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 9, -2.6f)), "honglian"));

    /** 逆升晶片碎 红莲 */
    public static final DeferredHolder<Item, Item> INVERSE_FRAGMENT_HONGLIAN = ITEMS.register("inverse_fragment_honglian",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                List.of(
                    Component.translatable("tooltip.icy_punishing.inverse_fragment_honglian.desc").withStyle(ChatFormatting.GRAY),
                    Component.empty(),
                    Component.translatable("tooltip.icy_punishing.inverse_fragment_honglian.lore").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC)
                )));


    /**
     * Hongying has the same numbers as tachi, 11 damage at speed 1.6. Only the registry name and
     * the ObjKatanaItem name string differ.
     */
    public static final DeferredHolder<Item, Item> HONGYING = ITEMS.register("hongying",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.4f)), "hongying"));

    /**
     * Tianlang gives 11 damage at 4 - 2.5 = 1.5 speed, between tachi and kyuuji.
     */
    public static final DeferredHolder<Item, Item> TIANLANG = ITEMS.register("tianlang",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.5f)), "tianlang"));

    /**
     * Yingda has honglian's numbers: 12 damage at speed 1.4.
     */
    public static final DeferredHolder<Item, Item> YINGDA = ITEMS.register("yingda",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 9, -2.6f)), "yingda"));

    /** 逆升晶片碎 黎明 */
    public static final DeferredHolder<Item, Item> INVERSE_FRAGMENT_DAWN = ITEMS.register("inverse_fragment_dawn",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                List.of(
                    Component.translatable("tooltip.icy_punishing.inverse_fragment_dawn.desc").withStyle(ChatFormatting.GRAY),
                    Component.empty(),
                    Component.translatable("tooltip.icy_punishing.inverse_fragment_dawn.lore").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC)
                )));

    /** 升级晶片 黎明 */
    public static final DeferredHolder<Item, Item> ASCENSION_CHIP_DAWN = ITEMS.register("ascension_chip_dawn",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                List.of(
                    Component.translatable("tooltip.icy_punishing.ascension_chip_dawn.desc").withStyle(ChatFormatting.GRAY),
                    Component.empty(),
                    Component.translatable("tooltip.icy_punishing.ascension_chip_dawn.lore").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC)
                )));

    /** 逆升晶片碎 红樱 */
    public static final DeferredHolder<Item, Item> INVERSE_FRAGMENT_HONGYING = ITEMS.register("inverse_fragment_hongying",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                List.of(
                    Component.translatable("tooltip.icy_punishing.inverse_fragment_hongying.desc").withStyle(ChatFormatting.GRAY),
                    Component.empty(),
                    Component.translatable("tooltip.icy_punishing.inverse_fragment_hongying.lore").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC)
                )));

    /** 升级晶片 红樱 */
    public static final DeferredHolder<Item, Item> ASCENSION_CHIP_HONGYING = ITEMS.register("ascension_chip_hongying",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                List.of(
                    Component.translatable("tooltip.icy_punishing.ascension_chip_hongying.desc").withStyle(ChatFormatting.GRAY),
                    Component.empty(),
                    Component.translatable("tooltip.icy_punishing.ascension_chip_hongying.lore").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC)
                )));

    /** 逆升之朱花 */
    public static final DeferredHolder<Item, Item> ZHUHUA_C1 = ITEMS.register("zhuhua_c1",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.5f)), "zhuhua_c1"));

    /**
     * The second zhuhua stage keeps c1's 8 added damage (11 in total) but raises speed from 4 -
     * 2.5 = 1.5 to 4 - 2.4 = 1.6.
     */
    public static final DeferredHolder<Item, Item> ZHUHUA_C2 = ITEMS.register("zhuhua_c2",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.4f)), "zhuhua_c2"));

    /**
     * The third stage adds one damage point, 9 + 2 + 1 = 12 in total, and keeps speed 1.6.
     */
    public static final DeferredHolder<Item, Item> ZHUHUA_C3 = ITEMS.register("zhuhua_c3",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 9, -2.4f)), "zhuhua_c3"));

    /**
     * The fourth stage keeps 12 damage and is the fastest katana registered here, at 4 - 2.3 = 1.7
     * attack speed.
     */
    public static final DeferredHolder<Item, Item> ZHUHUA_C4 = ITEMS.register("zhuhua_c4",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 9, -2.3f)), "zhuhua_c4"));

    /** 逆升之莎罗尔 */
    public static final DeferredHolder<Item, Item> SARARIEL_C1 = ITEMS.register("sarariel_c1",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.5f)), "sarariel_c1"));

    /**
     * The sarariel stages copy zhuhua's numbers stage for stage. c2 is 11 damage at speed 1.6.
     */
    public static final DeferredHolder<Item, Item> SARARIEL_C2 = ITEMS.register("sarariel_c2",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 8, -2.4f)), "sarariel_c2"));

    /**
     * Like zhuhua_c3, this stage has 12 damage at speed 1.6.
     */
    public static final DeferredHolder<Item, Item> SARARIEL_C3 = ITEMS.register("sarariel_c3",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 9, -2.4f)), "sarariel_c3"));

    /**
     * Like zhuhua_c4, this stage has 12 damage at speed 1.7.
     */
    public static final DeferredHolder<Item, Item> SARARIEL_C4 = ITEMS.register("sarariel_c4",
            () -> new ObjKatanaItem(new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(Tiers.IRON, 9, -2.3f)), "sarariel_c4"));

    /**
     * These weapons are registered as plain Item with only stacksTo(1), so this class gives them
     * no attack attributes. When held, they deal the player's base damage like any generic item.
     */
    public static final DeferredHolder<Item, Item> FENYING = ITEMS.register("fenying", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> LUPERCALIA = ITEMS.register("lupercalia", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CANGUANG = ITEMS.register("canguang", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> GULINFENGREN = ITEMS.register("gulinfengren", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MUSEYIDIAN = ITEMS.register("museyidian", () -> new Item(new Item.Properties().stacksTo(1)));
    /**
     * Floranum is the last of this plain-Item group. Its supplier has the same shape as the five
     * above.
     */
    public static final DeferredHolder<Item, Item> FLORANUM = ITEMS.register("floranum", () -> new Item(new Item.Properties().stacksTo(1)));

    // ==================== 弓 / Bows ====================
    public static final DeferredHolder<Item, Item> LEIMIER = ITEMS.register("leimier", () -> new BowItem(new Item.Properties().stacksTo(1)));
    /**
     * Each bow is a vanilla BowItem, so drawing, charging and arrow use follow the vanilla bow.
     * The six bows differ only by registry name.
     */
    public static final DeferredHolder<Item, Item> LAITENING = ITEMS.register("laitening", () -> new BowItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> ASITELIYA = ITEMS.register("asiteliya", () -> new BowItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> LIESUN = ITEMS.register("liesun", () -> new BowItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HUALUN = ITEMS.register("hualun", () -> new BowItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> LIANXI = ITEMS.register("lianxi", () -> new BowItem(new Item.Properties().stacksTo(1)));

    /**
     * Another group registered as plain Item with stack size 1 and no attributes from this class.
     */
    public static final DeferredHolder<Item, Item> ZIYUAN = ITEMS.register("ziyuan", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> CHUNBAISHENGZAN = ITEMS.register("chunbaishengzan", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> YINYEJINGHONG = ITEMS.register("yinyejinghong", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> XURI = ITEMS.register("xuri", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> XUNYEZHIHU = ITEMS.register("xunyezhihu", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> XIAYE = ITEMS.register("xiaye", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> REXIAHONGXIAN = ITEMS.register("rexiahongxian", () -> new Item(new Item.Properties().stacksTo(1)));

    // ==================== 升级材料 / Upgrade Materials ====================

    private static List<Component> materialTooltip(String descKey, String loreKey, String obtainKey) {
        // Builds a five-line tooltip: gray description, blank line, gray italic lore, blank line,
        // dark-gray obtain hint. The keys are translation keys, so the text is resolved from the
        // language files at display time, and a missing key shows as the raw key. List.of returns
        // an unmodifiable list, and every call builds a new one, so no two items share a list.
        return List.of(
            Component.translatable(descKey).withStyle(ChatFormatting.GRAY),
            Component.empty(),
            Component.translatable(loreKey).withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC),
            Component.empty(),
            Component.translatable(obtainKey).withStyle(ChatFormatting.DARK_GRAY)
        );
    }

    /**
     * Same layout without the description line: lore, blank line, obtain hint, three entries in
     * all.
     */
    private static List<Component> materialTooltipNoDesc(String loreKey, String obtainKey) {
        return List.of(
            Component.translatable(loreKey).withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC),
            Component.empty(),
            Component.translatable(obtainKey).withStyle(ChatFormatting.DARK_GRAY)
        );
    }

    /**
     * Materials stack to 64 and hand their tooltip list to MaterialItem. Their keys follow the
     * pattern tooltip.icy_punishing.<name>.desc, .lore and .obtain.
     */
    public static final DeferredHolder<Item, Item> NUT = ITEMS.register("nut",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.nut.desc", "tooltip.icy_punishing.nut.lore", "tooltip.icy_punishing.nut.obtain")));

    /** 突破合金(低) */
    public static final DeferredHolder<Item, Item> BREAKTHROUGH_ALLOY_LOW = ITEMS.register("breakthrough_alloy_low",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.breakthrough_alloy_low.desc", "tooltip.icy_punishing.breakthrough_alloy_low.lore", "tooltip.icy_punishing.breakthrough_alloy_low.obtain")));

    /** 突破合金(高) */
    public static final DeferredHolder<Item, Item> BREAKTHROUGH_ALLOY_HIGH = ITEMS.register("breakthrough_alloy_high",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.breakthrough_alloy_high.desc", "tooltip.icy_punishing.breakthrough_alloy_high.lore", "tooltip.icy_punishing.breakthrough_alloy_high.obtain")));

    /** 意识线路(低) */
    public static final DeferredHolder<Item, Item> AWARENESS_CIRCUIT_LOW = ITEMS.register("awareness_circuit_low",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.awareness_circuit_low.desc", "tooltip.icy_punishing.awareness_circuit_low.lore", "tooltip.icy_punishing.awareness_circuit_low.obtain")));

    /** 意识线路(高) */
    public static final DeferredHolder<Item, Item> AWARENESS_CIRCUIT_HIGH = ITEMS.register("awareness_circuit_high",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.awareness_circuit_high.desc", "tooltip.icy_punishing.awareness_circuit_high.lore", "tooltip.icy_punishing.awareness_circuit_high.obtain")));

    /** 意识材料2阶 */
    public static final DeferredHolder<Item, Item> AWARENESS_MATERIAL_2 = ITEMS.register("awareness_material_2",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.awareness_material.desc", "tooltip.icy_punishing.awareness_material.lore", "tooltip.icy_punishing.awareness_material.obtain")));

    /** 意识材料3阶 */
    public static final DeferredHolder<Item, Item> AWARENESS_MATERIAL_3 = ITEMS.register("awareness_material_3",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.awareness_material.desc", "tooltip.icy_punishing.awareness_material.lore", "tooltip.icy_punishing.awareness_material.obtain")));

    /** 意识材料4阶 */
    public static final DeferredHolder<Item, Item> AWARENESS_MATERIAL_4 = ITEMS.register("awareness_material_4",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.awareness_material.desc", "tooltip.icy_punishing.awareness_material.lore", "tooltip.icy_punishing.awareness_material.obtain")));

    /** 武器材料2阶 */
    public static final DeferredHolder<Item, Item> WEAPON_MATERIAL_2 = ITEMS.register("weapon_material_2",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.weapon_material.desc", "tooltip.icy_punishing.weapon_material.lore", "tooltip.icy_punishing.weapon_material.obtain")));

    /** 武器材料3阶 */
    public static final DeferredHolder<Item, Item> WEAPON_MATERIAL_3 = ITEMS.register("weapon_material_3",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.weapon_material.desc", "tooltip.icy_punishing.weapon_material.lore", "tooltip.icy_punishing.weapon_material.obtain")));

    /** 武器材料4阶 */
    public static final DeferredHolder<Item, Item> WEAPON_MATERIAL_4 = ITEMS.register("weapon_material_4",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.weapon_material.desc", "tooltip.icy_punishing.weapon_material.lore", "tooltip.icy_punishing.weapon_material.obtain")));

    /** 武器突破核心(低) */
    public static final DeferredHolder<Item, Item> WEAPON_BREAKTHROUGH_CORE_LOW = ITEMS.register("weapon_breakthrough_core_low",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.weapon_breakthrough_core_low.desc", "tooltip.icy_punishing.weapon_breakthrough_core_low.lore", "tooltip.icy_punishing.weapon_breakthrough_core_low.obtain")));

    /** 武器突破核心(高) */
    public static final DeferredHolder<Item, Item> WEAPON_BREAKTHROUGH_CORE_HIGH = ITEMS.register("weapon_breakthrough_core_high",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.weapon_breakthrough_core_high.desc", "tooltip.icy_punishing.weapon_breakthrough_core_high.lore", "tooltip.icy_punishing.weapon_breakthrough_core_high.obtain")));

    /** 计算碎片 */
    public static final DeferredHolder<Item, Item> COMPUTE_FRAGMENT = ITEMS.register("compute_fragment",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.compute_fragment.desc", "tooltip.icy_punishing.compute_fragment.lore", "tooltip.icy_punishing.compute_fragment.obtain")));

    /** 经验容器 */
    public static final DeferredHolder<Item, Item> EXP_CONTAINER_SMALL = ITEMS.register("exp_container_small",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.exp_container_small.desc", "tooltip.icy_punishing.exp_container.lore", "tooltip.icy_punishing.exp_container.obtain")));

    /**
     * All four exp containers share the exp_container lore and obtain keys and differ only in
     * their size-specific desc key. Editing the shared lore text therefore changes every
     * container's tooltip at once.
     */
    public static final DeferredHolder<Item, Item> EXP_CONTAINER_MEDIUM = ITEMS.register("exp_container_medium",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.exp_container_medium.desc", "tooltip.icy_punishing.exp_container.lore", "tooltip.icy_punishing.exp_container.obtain")));

    /**
     * The large container follows the same key split: a size-specific desc key, with the shared
     * lore and obtain keys.
     */
    public static final DeferredHolder<Item, Item> EXP_CONTAINER_LARGE = ITEMS.register("exp_container_large",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.exp_container_large.desc", "tooltip.icy_punishing.exp_container.lore", "tooltip.icy_punishing.exp_container.obtain")));

    public static final DeferredHolder<Item, Item> EXP_CONTAINER_XLARGE = ITEMS.register("exp_container_xlarge",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.exp_container_xlarge.desc", "tooltip.icy_punishing.exp_container.lore", "tooltip.icy_punishing.exp_container.obtain")));

    /** Nut Packs */
    public static final DeferredHolder<Item, Item> NUT_PACK_SMALL = ITEMS.register("nut_pack_small",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.nut_pack_small.desc", "tooltip.icy_punishing.nut_pack.lore", "tooltip.icy_punishing.nut_pack.obtain")));

    /**
     * Nut packs follow the same pattern: a size-specific desc key, with shared nut_pack lore and
     * obtain keys.
     */
    public static final DeferredHolder<Item, Item> NUT_PACK_MEDIUM = ITEMS.register("nut_pack_medium",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.nut_pack_medium.desc", "tooltip.icy_punishing.nut_pack.lore", "tooltip.icy_punishing.nut_pack.obtain")));

    public static final DeferredHolder<Item, Item> NUT_PACK_LARGE = ITEMS.register("nut_pack_large",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.nut_pack_large.desc", "tooltip.icy_punishing.nut_pack.lore", "tooltip.icy_punishing.nut_pack.obtain")));

    public static final DeferredHolder<Item, Item> NUT_PACK_XLARGE = ITEMS.register("nut_pack_xlarge",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.nut_pack_xlarge.desc", "tooltip.icy_punishing.nut_pack.lore", "tooltip.icy_punishing.nut_pack.obtain")));

    /**
     * xxlarge is the fifth nut pack size, one more size than the exp containers have.
     */
    public static final DeferredHolder<Item, Item> NUT_PACK_XXLARGE = ITEMS.register("nut_pack_xxlarge",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.nut_pack_xxlarge.desc", "tooltip.icy_punishing.nut_pack.lore", "tooltip.icy_punishing.nut_pack.obtain")));

    /** 技能点 */
    public static final DeferredHolder<Item, Item> SKILL_POINT = ITEMS.register("skill_point",
            () -> new MaterialItem(new Item.Properties().stacksTo(64),
                materialTooltip("tooltip.icy_punishing.skill_point.desc", "tooltip.icy_punishing.skill_point.lore", "tooltip.icy_punishing.skill_point.obtain")));

    /**
     * 注册物品到事件总线
     * Register items to the event bus
     *
     * @param eventBus 事件总线 / Event bus
     */
    public static void register(IEventBus eventBus) {
        // Attaches the deferred register to the mod event bus, so NeoForge builds every queued
        // item when the item registry fires. It must run once, during mod construction, before
        // registration happens. Referencing ModItems here also runs its static initializers if
        // they have not run yet, which fills AWARENESS_SETS and attaches every set effect.
        ITEMS.register(eventBus);
    }

    // ==================== 套装效果ID / Set effect IDs ====================
    private static final ResourceLocation MERNIE_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "mernie_2pc");
    /**
     * These IDs must stay declared above the static block, because Java initializes static fields
     * and runs static blocks in textual order. An ID declared after the block would still be null
     * when the block builds effects with it. Each ID is also used as the AttributeModifier ID for
     * effects that change attributes, so that apply and remove refer to the same modifier.
     */
    private static final ResourceLocation MERNIE_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "mernie_4pc");
    private static final ResourceLocation PAVTY_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "pavty_2pc");
    private static final ResourceLocation PAVTY_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "pavty_4pc");
    private static final ResourceLocation PAMELIE_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "pamelie_2pc");
    private static final ResourceLocation PAMELIE_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "pamelie_4pc");
    private static final ResourceLocation CURIE_COHET_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "curie_cohet_2pc");
    private static final ResourceLocation CUNNINGHAM_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "cunningham_2pc");
    private static final ResourceLocation CUNNINGHAM_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "cunningham_4pc");
    private static final ResourceLocation ALICE_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "alice_2pc");
    private static final ResourceLocation ALICE_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "alice_4pc");
    private static final ResourceLocation EDISON_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "edison_2pc");
    private static final ResourceLocation EDISON_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "edison_4pc");
    private static final ResourceLocation ARCHIMEDES_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "archimedes_2pc");
    private static final ResourceLocation ARCHIMEDES_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "archimedes_4pc");
    /**
     * The Nimitz IDs use the path nimitiz. NIMITZ_4PC_ID is not among these fields; it is a local
     * inside the static block that follows the same pattern.
     */
    private static final ResourceLocation NIMITZ_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_2pc");
    private static final ResourceLocation NIMITZ_6PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_6pc");
    private static final ResourceLocation AIFU_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "aifu_2pc");
    private static final ResourceLocation AIKE_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "aike_2pc");
    private static final ResourceLocation VOLTAIRE_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "voltaire_2pc");
    private static final ResourceLocation GORODA_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "goroda_2pc");
    private static final ResourceLocation RICHELIEU_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "richelieu_2pc");
    private static final ResourceLocation SAMANDA_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "samanda_2pc");
    private static final ResourceLocation MOZART_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "mozart_2pc");
    private static final ResourceLocation BOUDICA_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_2pc");
    private static final ResourceLocation BOUDICA_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_4pc");

    // 静态初始化：注册套装效果 / Static initialization: register set effects
    static {
        // ==================== 美野套装 / Mernie Awareness Set ====================
        MERNIE_SET.addEffect(new SetEffect(MERNIE_2PC_ID, 2) {
            // apply receives the piece count, but this effect never reads it, so the amount stays
            // at 10 however many pieces beyond two are worn.
            @Override
            public void apply(LivingEntity e, int count) {
                // ADD_VALUE adds a flat amount before any multiplier. A player with base attack 1
                // goes to 1 + 10 = 11, and any ADD_MULTIPLIED_TOTAL modifiers, such as Archimedes'
                // or Boudica's, then scale a total that includes this 10.
                AttributeModifier modifier = new AttributeModifier(MERNIE_2PC_ID, 10.0, AttributeModifier.Operation.ADD_VALUE);
                // getAttribute returns null for entities that lack the attribute. This call passes
                // whatever it returns straight to addModifierIfAbsent, and the modifier ID is what
                // the removal below must match.
                addModifierIfAbsent(e.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }
            @Override
            public void remove(LivingEntity e) {
                // Removal uses the same MERNIE_2PC_ID as the modifier, and that ID is how the
                // right modifier is found. Changing one ID without the other would leave the bonus
                // on the entity.
                removeModifierIfPresent(e.getAttribute(Attributes.ATTACK_DAMAGE), MERNIE_2PC_ID);
            }
        });

        // The 4-piece entry is a separate SetEffect with threshold 4. Its modifier uses a
        // different ID on a different attribute, so having both effects applied leaves two
        // independent modifiers.
        MERNIE_SET.addEffect(new SetEffect(MERNIE_4PC_ID, 4) {
            @Override
            public void apply(LivingEntity e, int count) {
                // A flat +50 max health: a player's base 20 becomes 70.
                AttributeModifier modifier = new AttributeModifier(MERNIE_4PC_ID, 50.0, AttributeModifier.Operation.ADD_VALUE);
                addModifierIfAbsent(e.getAttribute(Attributes.MAX_HEALTH), modifier);
            }
            @Override
            public void remove(LivingEntity e) {
                removeModifierIfPresent(e.getAttribute(Attributes.MAX_HEALTH), MERNIE_4PC_ID);
            }
        });

        // ==================== 邦緹套装 / Pavty Awareness Set ====================
        PAVTY_SET.addEffect(new ProximityEffect(
            PAVTY_2PC_ID,
            2, 2.0, true, true, 3.0));
        // Pavty's 4-piece call repeats the 2-piece arguments except for two: the threshold becomes
        // 4, and the second boolean flips from true to false. The third argument 2.0 and the last
        // argument 3.0 stay the same.
        PAVTY_SET.addEffect(new ProximityEffect(
            PAVTY_4PC_ID,
            4, 2.0, true, false, 3.0));

        // ==================== 帕梅莉套装 / Pamelie Awareness Set ====================
        PAMELIE_SET.addEffect(new ProximityEffect(
            PAMELIE_2PC_ID,
            2, 3.0, false, true, 3.0));
        // Pamelie follows Pavty's pattern, but the third argument is 3.0 instead of 2.0 and the
        // first boolean is false instead of true. As with Pavty, only the threshold and the second
        // boolean change from the 2-piece to the 4-piece entry.
        PAMELIE_SET.addEffect(new ProximityEffect(
            PAMELIE_4PC_ID,
            4, 3.0, false, false, 3.0));

        // ==================== 居里・古赫套装 / Curie Cohet Awareness Set ====================
        CURIE_COHET_SET.addEffect(new SetEffect(
            CURIE_COHET_2PC_ID,
            2) {
            // Curie Cohet's single 2-piece entry overrides apply and remove with empty bodies and
            // adds nothing else. Reaching two pieces changes no attribute through it.
            @Override
            public void apply(LivingEntity e, int count) {}
            @Override
            public void remove(LivingEntity e) {}
        });

        // ==================== Cunningham Awareness Set ====================
        CUNNINGHAM_SET.addEffect(new SetEffect(CUNNINGHAM_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}

            @Override public void remove(LivingEntity e) {}

            // Returns a multiplier, not a damage value. With hasFortitude true, 40 damage times
            // 1.05 gives 42; otherwise the factor 1.0 leaves it unchanged. The method keeps no
            // state, so calls in any order give the same result.
            public float onAttackFortitude(boolean hasFortitude) {
                return hasFortitude ? 1.05f : 1.0f;
            }
        });

        CUNNINGHAM_SET.addEffect(new SetEffect(CUNNINGHAM_4PC_ID, 4) {
            // cooldown and hasShield are instance fields of this one anonymous object, which is
            // created once when ModItems initializes. Every entity using the Cunningham set
            // therefore reads and writes the same two values.
            private int cooldown = 0;
            private boolean hasShield = false;

            @Override
            public void tick(LivingEntity entity, int count) {
                // Counts down one step per tick call and stops at 0, so cooldown never goes
                // negative. If tick runs once per game tick, the 100 set in onHit lasts 5 seconds.
                if (cooldown > 0) cooldown--;
                // This check runs after the decrement, so an unused shield is dropped on the same
                // call where cooldown reaches 0. A shield granted by onHit therefore lasts at most
                // 100 tick calls, whether or not a hit consumes it.
                if (hasShield && cooldown == 0) { hasShield = false; }
            }

            // apply and remove leave cooldown and hasShield untouched, so taking the set off
            // neither clears a pending shield nor resets the cooldown.
            @Override public void apply(LivingEntity e, int count) {}

            @Override public void remove(LivingEntity e) {}

            // Grants the shield only when cooldown is 0 and starts the 100-step cooldown at the
            // same moment. Hits during the cooldown neither refresh the shield nor extend the
            // cooldown. The entity argument is not read.
            public void onHit(LivingEntity entity) {
                if (cooldown == 0) {
                    hasShield = true;
                    cooldown = 100;
                }
            }

            // Consumes the shield on the first call after it was granted: 20 incoming becomes 20 ×
            // 0.70 = 14, and the flag clears so the next call returns the amount unchanged. The
            // cooldown runs independently, so a new shield needs both an expired cooldown and
            // another onHit.
            public float reduceDamage(float amount) {
                if (hasShield) {
                    hasShield = false;
                    return amount * 0.70f;
                }
                return amount;
            }
        });

        // ==================== Alice Awareness Set ====================
        ALICE_SET.addEffect(new SetEffect(ALICE_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}

            // Scales a heal amount: 4 healing becomes 4 × 1.15 = 4.6. The method has no state and
            // no cap, so applying it twice to one heal compounds to about 5.29.
            public float onHeal(float amount) {
                return amount * 1.15f;
            }
        });

        ALICE_SET.addEffect(new SetEffect(ALICE_4PC_ID, 4) {
            // buffDuration is a single counter on this shared effect object. It holds the number
            // of tick calls left during which the 1.04 bonus applies.
            private int buffDuration = 0;

            @Override
            public void tick(LivingEntity entity, int count) {
                // The guard at 0 keeps the counter from going negative, which keeps the > 0 test
                // in getDamageBonus exact.
                if (buffDuration > 0) {
                    buffDuration--;
                }
            }

            // apply and remove do not touch buffDuration, so a running bonus keeps counting down
            // after the set is removed.
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}

            // Sets the counter rather than adding to it. A second heal with 30 steps left resets
            // the counter to 80; it does not stack to 110.
            public void onHeal() {
                buffDuration = 80; // 4 seconds
            }

            // Reading the bonus does not consume it. While buffDuration is above 0, every hit of
            // 50 damage becomes 52.
            public float getDamageBonus() {
                return buffDuration > 0 ? 1.04f : 1.0f;
            }
        });

        // ==================== 爱迪生套装 / Edison Awareness Set ====================
        EDISON_SET.addEffect(new SetEffect(
            EDISON_2PC_ID,
            2) {
            @Override public void apply(LivingEntity e, int count) {}
            // The crit stacks AwarenessEffectHandler adds go once fewer than two pieces are worn.
            @Override public void remove(LivingEntity e) {
                if (EDISON_SET.countEquipped(e) < 2) removeModifierIfPresent(e.getAttribute(com.icylib.init.ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD), EDISON_2PC_ID);
            }

            // A constant factor with no condition or state: crit damage of 30 times 1.05 gives
            // 31.5 whenever a caller applies it.
            public float getCritDamageBonus() {
                return 1.05f;
            }
        });

        // Edison's 4-piece effect uses the same timer shape as Alice's 4-piece, but it is started
        // by onCrit with 100 and gives a bonus of 1.05.
        EDISON_SET.addEffect(new SetEffect(EDISON_4PC_ID, 4) {
            private int buffDuration = 0;

            @Override
            public void tick(LivingEntity entity, int count) {
                if (buffDuration > 0) {
                    buffDuration--;
                }
            }

            // As with Alice's 4-piece effect, apply and remove leave buffDuration untouched.
            @Override public void apply(LivingEntity e, int count) {}

            @Override public void remove(LivingEntity e) {}

            // Each crit resets the timer to 100. Crits during the window restart it rather than
            // extend it past 100.
            public void onCrit() {
                buffDuration = 100; // 5 seconds
            }

            // Non-consuming, like Alice's: while any time remains, 60 damage reads as 63.
            public float getDamageBonus() {
                return buffDuration > 0 ? 1.05f : 1.0f;
            }
        });

        // ==================== 阿基米德套装 / Archimedes Awareness Set ====================
        ARCHIMEDES_SET.addEffect(new SetEffect(ARCHIMEDES_2PC_ID, 2) {
            // The piece count is ignored here too, so the +5% is the same at two, four or six
            // pieces.
            @Override
            public void apply(LivingEntity e, int count) {
                // ADD_MULTIPLIED_TOTAL multiplies the attribute's final value by 1 + amount, so
                // attack damage of 10 becomes 10.5. Several such modifiers multiply each other
                // rather than add: 0.05 from here and 0.07 from Boudica give 10 × 1.05 × 1.07 =
                // 11.235, not 11.2.
                AttributeModifier modifier = new AttributeModifier(ARCHIMEDES_2PC_ID, 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                addModifierIfAbsent(e.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }
            @Override
            public void remove(LivingEntity e) {
                // Removal is keyed by ARCHIMEDES_2PC_ID, the same ID the modifier carries when
                // added.
                removeModifierIfPresent(e.getAttribute(Attributes.ATTACK_DAMAGE), ARCHIMEDES_2PC_ID);
            }
        });

        ARCHIMEDES_SET.addEffect(new SetEffect(ARCHIMEDES_4PC_ID, 4) {
            // tickCounter and empowered live on this single effect object, so all wearers of the
            // Archimedes set share one charge.
            private int tickCounter = 0;
            private boolean empowered = false;

            @Override
            public void tick(LivingEntity entity, int count) {
                // Counts every tick call, including calls made while already empowered. After a
                // charge is spent, the count restarts from 0 in getDamageBonus, not here.
                tickCounter++;
                // At 200 tick calls the next attack is empowered, which is 10 seconds if tick runs
                // once per game tick. The counter keeps rising past 200, and empowered stays true
                // until getDamageBonus spends it or remove clears it.
                if (tickCounter >= 200) { // 10 seconds
                    empowered = true;
                }
            }

            @Override
            public void apply(LivingEntity e, int count) {
                // apply restarts the charge count from zero but leaves empowered as it is, so a
                // charge already earned survives a later apply.
                tickCounter = 0;
            }

            @Override
            public void remove(LivingEntity e) {
                // remove clears empowered but leaves tickCounter untouched. A counter already at
                // or past 200 sets empowered again on the next tick call.
                empowered = false;
            }

            // A consuming read. When empowered, it returns 1.10 once, clears the flag and zeroes
            // the counter, so 50 damage becomes 55 on that hit. Every later call returns 1.0 until
            // another 200 tick calls pass. Because any call spends the charge, it should be called
            // only when an attack actually lands, never just to inspect the value.
            public float getDamageBonus() {
                if (empowered) {
                    empowered = false;
                    tickCounter = 0;
                    return 1.10f;
                }
                return 1.0f;
            }
        });

        // ==================== 尼米兹套装 / Nimitz Awareness Set ====================
        NIMITZ_SET.addEffect(new SetEffect(NIMITZ_2PC_ID, 2) {
            @Override
            public void apply(LivingEntity e, int count) {
                // Same shape as Archimedes' 2-piece: +5% total attack, so 10 becomes 10.5, under
                // the nimitiz_2pc ID.
                AttributeModifier modifier = new AttributeModifier(NIMITZ_2PC_ID, 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                addModifierIfAbsent(e.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }
            @Override
            public void remove(LivingEntity e) {
                // Removal matches on NIMITZ_2PC_ID, the same ID used when the modifier was added
                // above.
                removeModifierIfPresent(e.getAttribute(Attributes.ATTACK_DAMAGE), NIMITZ_2PC_ID);
            }
        });

        // Declared as a local in the static block rather than as a field. It builds the
        // nimitiz_4pc ID with the same namespace and path pattern as the other IDs.
        ResourceLocation NIMITZ_4PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_4pc");
        NIMITZ_SET.addEffect(new SetEffect(NIMITZ_4PC_ID, 4) {
            @Override
            public void apply(LivingEntity e, int count) {}
            // The crit stacks AwarenessEffectHandler adds go once fewer than four pieces are worn.
            @Override
            public void remove(LivingEntity e) {
                if (NIMITZ_SET.countEquipped(e) < 4) removeModifierIfPresent(e.getAttribute(com.icylib.init.ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY), NIMITZ_4PC_ID);
            }

            // An unconditional 1.05 with no state: 40 damage reads as 42 on every call.
            public float getDamageBonus() {
                return 1.05f;
            }
        });

        // A threshold of 6 is reached only with all six Nimitz pieces registered above.
        NIMITZ_SET.addEffect(new SetEffect(NIMITZ_6PC_ID, 6) {
            @Override
            public void apply(LivingEntity e, int count) {}
            @Override
            public void remove(LivingEntity e) {}

            // This is the only bonus method here marked @Override, so SetEffect declares
            // getMinionDamageBonus and callers holding the base type reach this 1.10. A minion hit
            // of 20 becomes 22.
            @Override
            public float getMinionDamageBonus() {
                return 1.10f;
            }
        });

        // ==================== Aifu Awareness Set ====================
        AIFU_SET.addEffect(new SetEffect(AIFU_2PC_ID, 2) {
            // Both Aifu entries override apply, tick and remove with empty bodies, so they add no
            // modifier and keep no state. The Aike through Mozart entries and most 6-star entries
            // below share this shape and differ only in ID path and threshold.
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        AIFU_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "aifu_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Aike Awareness Set ====================
        AIKE_SET.addEffect(new SetEffect(AIKE_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        AIKE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "aike_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Voltaire Awareness Set ====================
        VOLTAIRE_SET.addEffect(new SetEffect(VOLTAIRE_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        VOLTAIRE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "voltaire_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== 葛罗多套装 / Goroda Awareness Set ====================
        GORODA_SET.addEffect(new SetEffect(GORODA_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        GORODA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "goroda_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Richelieu Awareness Set ====================
        RICHELIEU_SET.addEffect(new SetEffect(RICHELIEU_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        RICHELIEU_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "richelieu_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Samanda Awareness Set ====================
        SAMANDA_SET.addEffect(new SetEffect(SAMANDA_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        SAMANDA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "samanda_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Mozart Awareness Set ====================
        MOZART_SET.addEffect(new SetEffect(MOZART_2PC_ID, 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        MOZART_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "mozart_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Boudica Awareness Set ====================
        BOUDICA_SET.addEffect(new SetEffect(BOUDICA_2PC_ID, 2) {
            @Override
            public void apply(LivingEntity e, int count) {
                // Boudica's 2-piece uses 0.07 on ADD_MULTIPLIED_TOTAL, so attack 10 becomes 10.7,
                // the largest multiplier any set applies here.
                AttributeModifier modifier = new AttributeModifier(
                    BOUDICA_2PC_ID, 0.07, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                addModifierIfAbsent(e.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }
            @Override
            public void remove(LivingEntity e) {
                // Removal matches on BOUDICA_2PC_ID, the same ID the modifier carries.
                removeModifierIfPresent(e.getAttribute(Attributes.ATTACK_DAMAGE), BOUDICA_2PC_ID);
            }
        });

        // Boudica's 4-piece and 6-piece entries have empty hooks, like the Aifu entries.
        BOUDICA_SET.addEffect(new SetEffect(BOUDICA_4PC_ID, 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // A local ID, like NIMITZ_4PC_ID, for Boudica's 6-piece entry. Boudica and Nimitz are the
        // two sets given a threshold of 6.
        ResourceLocation BOUDICA_6PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_6pc");
        BOUDICA_SET.addEffect(new SetEffect(BOUDICA_6PC_ID, 6) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Einsteinna Awareness Set ====================
        EINSTEINNA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "einsteinna_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        EINSTEINNA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "einsteinna_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Kantlina Awareness Set ====================
        KANTLINA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_2pc"), 2) {
            @Override
            public void apply(LivingEntity e, int count) {
                // Kantlina builds its modifier ID inline rather than from a field, and remove
                // builds the same namespace and path again. ResourceLocation compares by namespace
                // and path, so removal finds the modifier added here, and any change to the path
                // must be made in both places. Attack 10 becomes 10.5.
                AttributeModifier modifier = new AttributeModifier(
                    ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_2pc"),
                    0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                addModifierIfAbsent(e.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }
            @Override
            public void remove(LivingEntity e) {
                removeModifierIfPresent(e.getAttribute(Attributes.ATTACK_DAMAGE),
                    ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_2pc"));
            }
        });
        KANTLINA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Shakespeare Awareness Set ====================
        SHAKESPEARE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "shakespeare_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        SHAKESPEARE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "shakespeare_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Heisenberg Awareness Set ====================
        HEISENBERG_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "heisenberg_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        HEISENBERG_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "heisenberg_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Darwin Awareness Set ====================
        DARWIN_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "darwin_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        DARWIN_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "darwin_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Hanna Awareness Set ====================
        HANNA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            // The bonus is added by AwarenessEffectHandler's tick while the set is worn
            @Override public void remove(LivingEntity e) {
                removeModifierIfPresent(e.getAttribute(com.icylib.init.ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY),
                    ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_crit_multiplier"));
            }
        });
        HANNA_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            // The bonus is added by AwarenessEffectHandler's tick while the set is worn
            @Override public void remove(LivingEntity e) {
                removeModifierIfPresent(e.getAttribute(com.icylib.init.ModAttributes.CRITICAL_STRIKE_CHANCE),
                    ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_crit_chance"));
            }
        });

        // ==================== Da Vinci Awareness Set ====================
        DA_VINCI_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            // The bonus is added by AwarenessEffectHandler's tick while the set is worn
            @Override public void remove(LivingEntity e) {
                removeModifierIfPresent(e.getAttribute(Attributes.ATTACK_DAMAGE),
                    ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_attack"));
                removeModifierIfPresent(e.getAttribute(Attributes.ARMOR),
                    ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_defense"));
            }
        });
        DA_VINCI_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Catherine Awareness Set ====================
        CATHERINE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "catherine_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        CATHERINE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "catherine_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Feriet II Awareness Set ====================
        FERIET_II_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        FERIET_II_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Guiney Awareness Set ====================
        GUINEY_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        GUINEY_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Friedrich Awareness Set ====================
        FRIEDRICH_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "friedrich_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        FRIEDRICH_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "friedrich_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Patton Awareness Set ====================
        PATTON_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "patton_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        PATTON_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "patton_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

        // ==================== Basilone Awareness Set ====================
        BASILONE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "basilone_2pc"), 2) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });
        // Basilone's 4-piece is the last effect added. Once the block ends, every set in
        // AWARENESS_SETS has its full effect list, since the block runs only once, during class
        // initialization.
        BASILONE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "basilone_4pc"), 4) {
            @Override public void apply(LivingEntity e, int count) {}
            @Override public void tick(LivingEntity e, int count) {}
            @Override public void remove(LivingEntity e) {}
        });

    }
}
