package com.renvadex.registry;

import com.renvadex.core.AwarenessItem;
import com.renvadex.core.AwarenessSet;
import com.renvadex.core.AwarenessStats;
import com.renvadex.core.ProximityEffect;
import com.renvadex.core.SetEffect;
import com.renvadex.core.UpgradeKeyItem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "icy_punishing");

    // 觉醒之物集合注册表
    public static final Map<ResourceLocation, AwarenessSet> AWARENESS_SETS = new HashMap<>();

    // Mernie觉醒之物集合
    public static final AwarenessSet MERNIE_SET = create2StarSet("mernie", new AwarenessStats(52, 82, 2, 3, 4, 7, 7, 12));

    // Pavty觉醒之物
    public static final AwarenessSet PAVTY_SET = create3StarSet("pavty", new AwarenessStats(76, 375, 3, 16, 6, 31, 11, 56));

    // Pamelie觉醒之物
    public static final AwarenessSet PAMELIE_SET = create3StarSet("pamelie", new AwarenessStats(74, 368, 3, 16, 6, 32, 11, 55));

    // Curie & Cohet觉醒之物
    public static final AwarenessSet CURIE_COHET_SET = create4StarSet("curie_cohet", new AwarenessStats(102, 1059, 4, 49, 9, 97, 15, 158));

    // Cunningham觉醒之物
    public static final AwarenessSet CUNNINGHAM_SET = create4StarSet("cunningham", new AwarenessStats(107, 1102, 4, 47, 9, 94, 16, 165));

    // Alice觉醒之物
    public static final AwarenessSet ALICE_SET = create4StarSet("alice", new AwarenessStats(104, 1081, 4, 48, 9, 96, 15, 162));

    // Edison觉醒之物
    public static final AwarenessSet EDISON_SET = create4StarSet("edison", new AwarenessStats(102, 1059, 4, 48, 9, 97, 15, 162));

    // Archimedes觉醒之物
    public static final AwarenessSet ARCHIMEDES_SET = create4StarSet("archimedes", new AwarenessStats(102, 1059, 4, 49, 9, 97, 15, 158));

    // Nimitz觉醒之物
    public static final AwarenessSet NIMITZ_SET = create4StarSet("nimitiz", new AwarenessStats(104, 1081, 4, 48, 9, 97, 15, 158));

    // Aifu觉醒之物
    public static final AwarenessSet AIFU_SET = create5StarSet("aifu", new AwarenessStats(132, 1184, 6, 53, 12, 109, 20, 181));

    // Aike觉醒之物
    public static final AwarenessSet AIKE_SET = create5StarSet("aike", new AwarenessStats(134, 1208, 5, 51, 12, 109, 20, 181));

    // Voltaire觉醒之物
    public static final AwarenessSet VOLTAIRE_SET = create5StarSet("voltaire", new AwarenessStats(137, 1232, 5, 51, 12, 107, 20, 181));

    // Goroda觉醒之物
    public static final AwarenessSet GORODA_SET = create5StarSet("goroda", new AwarenessStats(137, 1232, 6, 53, 12, 107, 19, 177));

    // Richelieu觉醒之物
    public static final AwarenessSet RICHELIEU_SET = create5StarSet("richelieu", new AwarenessStats(134, 1208, 6, 53, 12, 107, 20, 181));

    // Samanda觉醒之物
    public static final AwarenessSet SAMANDA_SET = create5StarSet("samanda", new AwarenessStats(134, 1208, 5, 51, 12, 107, 20, 185));

    // Mozart觉醒之物
    public static final AwarenessSet MOZART_SET = create5StarSet("mozart", new AwarenessStats(134, 1208, 6, 53, 12, 109, 19, 177));

    // Boudica觉醒之物
    public static final AwarenessSet BOUDICA_SET = create5StarSet("boudica", new AwarenessStats(134, 1208, 6, 53, 12, 109, 19, 177));

    // Einsteinna觉醒之物
    public static final AwarenessSet EINSTEINNA_SET = create6StarSet("einsteinna", new AwarenessStats(152, 1521, 6, 66, 13, 132, 22, 219));

    // Kantlina觉醒之物
    public static final AwarenessSet KANTLINA_SET = create6StarSet("kantlina", new AwarenessStats(146, 1461, 6, 67, 13, 132, 22, 223));

    // Shakespeare觉醒之物
    public static final AwarenessSet SHAKESPEARE_SET = create6StarSet("shakespeare", new AwarenessStats(149, 1491, 6, 64, 13, 134, 22, 223));

    // Heisenberg觉醒之物
    public static final AwarenessSet HEISENBERG_SET = create6StarSet("heisenberg", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    // Darwin觉醒之物
    public static final AwarenessSet DARWIN_SET = create6StarSet("darwin", new AwarenessStats(149, 1491, 6, 67, 13, 129, 21, 218));

    // Hanna觉醒之物
    public static final AwarenessSet HANNA_SET = create6StarSet("hanna", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    // Da Vinci觉醒之物
    public static final AwarenessSet DA_VINCI_SET = create6StarSet("da_vinci", new AwarenessStats(149, 1491, 6, 67, 13, 132, 22, 223));

    // Catherine觉醒之物
    public static final AwarenessSet CATHERINE_SET = create6StarSet("catherine", new AwarenessStats(146, 1461, 6, 67, 13, 132, 22, 223));

    // Feriet II觉醒之物
    public static final AwarenessSet FERIET_II_SET = create6StarSet("feriet_ii", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    // Guiney觉醒之物
    public static final AwarenessSet GUINEY_SET = create6StarSet("guiney", new AwarenessStats(149, 1491, 6, 66, 13, 134, 22, 219));

    // Friedrich觉醒之物
    public static final AwarenessSet FRIEDRICH_SET = create6StarSet("friedrich", new AwarenessStats(145, 1446, 6, 64, 13, 136, 22, 223));

    // Patton觉醒之物
    public static final AwarenessSet PATTON_SET = create6StarSet("patton", new AwarenessStats(146, 1453, 6, 67, 13, 132, 22, 223));

    // Basilone 觉醒之物
    public static final AwarenessSet BASILONE_SET = create6StarSet("basilone", new AwarenessStats(146, 1453, 6, 64, 13, 134, 22, 223));

    // 觉醒之物注册
    //Mernie
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_1 = ITEMS.register("mernie_awareness_1",
            () -> new AwarenessItem(MERNIE_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_2 = ITEMS.register("mernie_awareness_2",
            () -> new AwarenessItem(MERNIE_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_3 = ITEMS.register("mernie_awareness_3",
            () -> new AwarenessItem(MERNIE_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_4 = ITEMS.register("mernie_awareness_4",
            () -> new AwarenessItem(MERNIE_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_5 = ITEMS.register("mernie_awareness_5",
            () -> new AwarenessItem(MERNIE_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> MERNIE_AWARENESS_6 = ITEMS.register("mernie_awareness_6",
            () -> new AwarenessItem(MERNIE_SET, 5, new Item.Properties().stacksTo(1)));

    //Pavty
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_1 = ITEMS.register("pavty_awareness_1",
            () -> new AwarenessItem(PAVTY_SET, 0, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_2 = ITEMS.register("pavty_awareness_2",
            () -> new AwarenessItem(PAVTY_SET, 1, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_3 = ITEMS.register("pavty_awareness_3",
            () -> new AwarenessItem(PAVTY_SET, 2, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_4 = ITEMS.register("pavty_awareness_4",
            () -> new AwarenessItem(PAVTY_SET, 3, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_5 = ITEMS.register("pavty_awareness_5",
            () -> new AwarenessItem(PAVTY_SET, 4, new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PAVTY_AWARENESS_6 = ITEMS.register("pavty_awareness_6",
            () -> new AwarenessItem(PAVTY_SET, 5, new Item.Properties().stacksTo(1)));

    //Pamelie
    public static final DeferredHolder<Item, Item> PAMELIE_AWARENESS_1 = ITEMS.register("pamelie_awareness_1",
            () -> new AwarenessItem(PAMELIE_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Curie & Cohet
    public static final DeferredHolder<Item, Item> CURIE_COHET_AWARENESS_1 = ITEMS.register("curie_cohet_awareness_1",
            () -> new AwarenessItem(CURIE_COHET_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Cunningham
    public static final DeferredHolder<Item, Item> CUNNINGHAM_AWARENESS_1 = ITEMS.register("cunningham_awareness_1",
            () -> new AwarenessItem(CUNNINGHAM_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Alice
    public static final DeferredHolder<Item, Item> ALICE_AWARENESS_1 = ITEMS.register("alice_awareness_1",
            () -> new AwarenessItem(ALICE_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Edison
    public static final DeferredHolder<Item, Item> EDISON_AWARENESS_1 = ITEMS.register("edison_awareness_1",
            () -> new AwarenessItem(EDISON_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Archimedes
    public static final DeferredHolder<Item, Item> ARCHIMEDES_AWARENESS_1 = ITEMS.register("archimedes_awareness_1",
            () -> new AwarenessItem(ARCHIMEDES_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Nimitz
    public static final DeferredHolder<Item, Item> NIMITZ_AWARENESS_1 = ITEMS.register("nimitiz_awareness_1",
            () -> new AwarenessItem(NIMITZ_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Aifu
    public static final DeferredHolder<Item, Item> AIFU_AWARENESS_1 = ITEMS.register("aifu_awareness_1",
            () -> new AwarenessItem(AIFU_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Aike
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

    //Voltaire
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

    //Goroda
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

    //Richelieu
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

    //Samanda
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

    //Mozart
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

    //Boudica
    public static final DeferredHolder<Item, Item> BOUDICA_AWARENESS_1 = ITEMS.register("boudica_awareness_1",
            () -> new AwarenessItem(BOUDICA_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Einsteinna
    public static final DeferredHolder<Item, Item> EINSTEINNA_AWARENESS_1 = ITEMS.register("einsteinna_awareness_1",
            () -> new AwarenessItem(EINSTEINNA_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Kantlina
    public static final DeferredHolder<Item, Item> KANTLINA_AWARENESS_1 = ITEMS.register("kantlina_awareness_1",
            () -> new AwarenessItem(KANTLINA_SET, 0, new Item.Properties().stacksTo(1)));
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

    //Shakespeare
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

    //Heisenberg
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

    //Darwin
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

    //Hanna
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

    //Da Vinci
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

    //Catherine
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

    //Feriet II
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

    //Guiney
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

    //Friedrich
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

    //Patton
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

    //Basilone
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
    public static final DeferredHolder<Item, Item> BASILONE_AWARENESS_6 = ITEMS.register("basilone_awareness_6",
            () -> new AwarenessItem(BASILONE_SET, 5, new Item.Properties().stacksTo(1)));

    // 创建觉醒之物集合的辅助方法
    private static AwarenessSet create2StarSet(String name, AwarenessStats stats) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(id);
        set.setPortraitLocation(ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + ".png"));
        set.setStats(stats);
        set.setRank(2);
        AWARENESS_SETS.put(id, set);
        return set;
    }

    private static AwarenessSet create3StarSet(String name, AwarenessStats stats) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(id);
        set.setPortraitLocation(ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + ".png"));
        set.setStats(stats);
        set.setRank(3);
        AWARENESS_SETS.put(id, set);
        return set;
    }

    private static AwarenessSet create4StarSet(String name, AwarenessStats stats) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(id);
        set.setPortraitLocation(ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + ".png"));
        set.setStats(stats);
        set.setRank(4);
        AWARENESS_SETS.put(id, set);
        return set;
    }
    
    private static AwarenessSet create5StarSet(String name, AwarenessStats stats) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(id);
        // 为每个槽位设置不同的贴图位置
        set.setPortraitLocations(
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + "_slot1.png"),
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + "_slot2.png"),
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + "_slot3.png")
        );
        set.setStats(stats);
        set.setRank(5);
        AWARENESS_SETS.put(id, set);
        return set;
    }

    private static AwarenessSet create6StarSet(String name, AwarenessStats stats) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", name);
        AwarenessSet set = new AwarenessSet(id);
        // 设置单张贴图（与2-4星相同的格式）
        set.setPortraitLocation(ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + ".png"));
        // 设置三个槽位的贴图
        set.setPortraitLocations(
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + "_slot1.png"),
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + "_slot2.png"),
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_" + name + "_slot3.png")
        );
        set.setStats(stats);
        set.setRank(6);
        AWARENESS_SETS.put(id, set);
        return set;
    }

// 特殊觉醒材料
    public static final DeferredHolder<Item, Item> HUMANITY_STANDS_HERE = ITEMS.register("humanity_stands_here",
            () -> new UpgradeKeyItem(new Item.Properties().stacksTo(1)));

    // 材料物品注册
    public static final DeferredHolder<Item, Item> NUT = ITEMS.register("nut",
            () -> new Item(new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, Item> BREAKTHROUGH_ALLOY_LOW = ITEMS.register("breakthrough_alloy_low",
            () -> new Item(new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, Item> BREAKTHROUGH_ALLOY_HIGH = ITEMS.register("breakthrough_alloy_high",
            () -> new Item(new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, Item> AWARENESS_CIRCUIT_LOW = ITEMS.register("awareness_circuit_low",
            () -> new Item(new Item.Properties().stacksTo(64)));
    public static final DeferredHolder<Item, Item> AWARENESS_CIRCUIT_HIGH = ITEMS.register("awareness_circuit_high",
            () -> new Item(new Item.Properties().stacksTo(64)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    private static final ResourceLocation MERNIE_2PC_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "mernie_2pc");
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

    static {
        // Mernie套装配置 - 2件套
        MERNIE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "mernie_2pc"), 2) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                AttributeModifier modifier = new AttributeModifier(
                        MERNIE_2PC_ID,
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                );
                addModifierIfAbsent(entity.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                removeModifierIfPresent(entity.getAttribute(Attributes.ATTACK_DAMAGE), MERNIE_2PC_ID);
            }
        });

        // Mernie套装配置 - 4件套
        MERNIE_SET.addEffect(new SetEffect(ResourceLocation.fromNamespaceAndPath("icy_punishing", "mernie_4pc"), 4) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                AttributeModifier modifier = new AttributeModifier(
                        MERNIE_4PC_ID,
                        50.0,
                        AttributeModifier.Operation.ADD_VALUE
                );
                addModifierIfAbsent(entity.getAttribute(Attributes.MAX_HEALTH), modifier);
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                removeModifierIfPresent(entity.getAttribute(Attributes.MAX_HEALTH), MERNIE_4PC_ID);
            }
        });

        // Pavty套装配置 - 2件套
        PAVTY_SET.addEffect(new ProximityEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "pavty_2pc"),
                2,
                2.0,
                true,
                true,
                3.0
        ));

        // Pavty套装配置 - 4件套
        PAVTY_SET.addEffect(new ProximityEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "pavty_4pc"),
                4,
                2.0,
                true,
                false,
                3.0
        ));

        // Pamelie套装配置 - 2件套
        PAMELIE_SET.addEffect(new ProximityEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "pamelie_2pc"),
                2,
                3.0,
                false,
                true,
                3.0
        ));

        // Pamelie套装配置 - 4件套
        PAMELIE_SET.addEffect(new ProximityEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "pamelie_4pc"),
                4,
                3.0,
                false,
                false,
                3.0
        ));

        // Curie & Cohet套装配置 - 4星
        // 2件套：暂无效果
        CURIE_COHET_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "curie_cohet_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }
        });

        // Cunningham套装配置 - 4星
        // 2件套：满足条件时伤害提升5%
        CUNNINGHAM_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "cunningham_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public float onAttackFortitude(boolean hasFortitude) {
                return hasFortitude ? 1.05f : 1.0f; // 5%伤害提升
            }
        });

        // Cunningham套装配置 - 4星
        // 4件套：受击时获得护盾，下一次受到的伤害减免30%，冷却5秒
        CUNNINGHAM_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "cunningham_4pc"),
                4
        ) {
            private int cooldown = 0;
            private boolean hasShield = false;

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                if (cooldown > 0) {
                    cooldown--;
                }

                if (hasShield && cooldown == 0) {
                    hasShield = false;
                }
            }

            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public void onHit(net.minecraft.world.entity.LivingEntity entity) {
                if (cooldown == 0) {
                    hasShield = true;
                    cooldown = 100; // 5秒冷却
                }
            }

            public float reduceDamage(float damage) {
                if (hasShield) {
                    hasShield = false;
                    return damage * 0.7f; // 减免30%伤害
                }
                return damage;
            }
        });

        // Alice套装配置 - 4星
        // 2件套：提高治疗效果15%
        ALICE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "alice_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public float onHeal(float healAmount) {
                return healAmount * 1.15f; // 15%治疗加成
            }
        });

        // Alice套装配置 - 4星
        // 4件套：被治疗后一段时间攻击力+4%
        ALICE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "alice_4pc"),
                4
        ) {
            private int buffDuration = 0;

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                if (buffDuration > 0) {
                    buffDuration--;
                }
            }

            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public void onHeal() {
                buffDuration = 80; // 4秒持续时间
            }

            public float getDamageBonus() {
                return buffDuration > 0 ? 1.04f : 1.0f; // 4%攻击力提升
            }
        });

        // Edison套装配置 - 4星
        // 2件套：造成暴击的伤害额外增加5%
        EDISON_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "edison_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public float getCritDamageBonus() {
                return 1.05f; // 5%暴击伤害加成
            }
        });

        // Edison套装配置 - 4星
        // 4件套：造成暴击后一段时间攻击力+5%
        EDISON_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "edison_4pc"),
                4
        ) {
            private int buffDuration = 0;

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                if (buffDuration > 0) {
                    buffDuration--;
                }
            }

            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public void onCrit() {
                buffDuration = 100; // 5秒持续时间
            }

            public float getDamageBonus() {
                return buffDuration > 0 ? 1.05f : 1.0f; // 5%攻击力提升
            }
        });

        // Archimedes套装配置 - 4星
        // 2件套：攻击力提升5%
        ARCHIMEDES_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "archimedes_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                AttributeModifier modifier = new AttributeModifier(
                        ARCHIMEDES_2PC_ID,
                        0.05,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                addModifierIfAbsent(entity.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                removeModifierIfPresent(entity.getAttribute(Attributes.ATTACK_DAMAGE), ARCHIMEDES_2PC_ID);
            }
        });

        // Archimedes套装配置 - 4星
        // 4件套：装备一段时间后，下一次攻击造成的伤害+10%
        ARCHIMEDES_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "archimedes_4pc"),
                4
        ) {
            private int tickCounter = 0;
            private boolean empowered = false;

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                tickCounter++;
                // 10秒后获得效果
                if (tickCounter >= 200) { // 20 ticks = 1 second
                    empowered = true;
                }
            }

            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                tickCounter = 0;
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                empowered = false;
            }

            public float getDamageBonus() {
                if (empowered) {
                    empowered = false;
                    tickCounter = 0;
                    return 1.10f; // 10%伤害提升
                }
                return 1.0f; // 无额外伤害
            }
        });

        // Nimitz套装配置 - 4星
        // 2件套：攻击力提升5%
        NIMITZ_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                AttributeModifier modifier = new AttributeModifier(
                        NIMITZ_2PC_ID,
                        0.05,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                addModifierIfAbsent(entity.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                removeModifierIfPresent(entity.getAttribute(Attributes.ATTACK_DAMAGE), NIMITZ_2PC_ID);
            }
        });

        // Nimitz套装配置 - 4星
        // 4件套：伤害提升5%
        NIMITZ_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            public float getDamageBonus() {
                return 1.05f; // 5%伤害提升
            }
        });

        // Nimitz套装配置 - 4星
        // 6件套：召唤物的伤害提高10%
        NIMITZ_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_6pc"),
                6
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
            }

            @Override
            public float getMinionDamageBonus() {
                return 1.10f; // 10%召唤物伤害提升
            }
        });

        // Aifu套装 - 2件套
        AIFU_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "aifu_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aifu 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aifu 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Aifu 2件套效果
            }
        });

        // Aifu套装 - 4件套
        AIFU_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "aifu_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aifu 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aifu 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Aifu 4件套效果
            }
        });

        // Aike套装 - 2件套
        AIKE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "aike_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aike 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aike 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Aike 2件套效果
            }
        });

        // Aike套装 - 4件套
        AIKE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "aike_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aike 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Aike 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Aike 4件套效果
            }
        });

        // Voltaire套装 - 2件套
        VOLTAIRE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "voltaire_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Voltaire 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Voltaire 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Voltaire 2件套效果
            }
        });

        // Voltaire套装 - 4件套
        VOLTAIRE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "voltaire_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Voltaire 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Voltaire 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Voltaire 4件套效果
            }
        });

        // Goroda套装 - 2件套
        GORODA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "goroda_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Goroda 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Goroda 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Goroda 2件套效果
            }
        });

        // Goroda套装 - 4件套
        GORODA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "goroda_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Goroda 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Goroda 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Goroda 4件套效果
            }
        });

        // Richelieu套装 - 2件套
        RICHELIEU_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "richelieu_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Richelieu 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Richelieu 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Richelieu 2件套效果
            }
        });

        // Richelieu套装 - 4件套
        RICHELIEU_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "richelieu_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Richelieu 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Richelieu 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Richelieu 4件套效果
            }
        });

        // Samanda套装 - 2件套
        SAMANDA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "samanda_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Samanda 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Samanda 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Samanda 2件套效果
            }
        });

        // Samanda套装 - 4件套
        SAMANDA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "samanda_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Samanda 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Samanda 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Samanda 4件套效果
            }
        });

        // Mozart套装 - 2件套
        MOZART_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "mozart_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Mozart 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Mozart 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Mozart 2件套效果
            }
        });

        // Mozart套装 - 4件套
        MOZART_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "mozart_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Mozart 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Mozart 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Mozart 4件套效果
            }
        });

        // Boudica套装 - 2件套
        BOUDICA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                AttributeModifier modifier = new AttributeModifier(
                        BOUDICA_2PC_ID,
                        0.07,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                addModifierIfAbsent(entity.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                removeModifierIfPresent(entity.getAttribute(Attributes.ATTACK_DAMAGE), BOUDICA_2PC_ID);
            }
        });

        // Boudica套装 - 4件套
        BOUDICA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Boudica 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Boudica 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Boudica 4件套效果
            }
        });

        // Boudica套装 - 6件套
        BOUDICA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_6pc"),
                6
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Boudica 6件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Boudica 6件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Boudica 6件套效果
            }
        });

        // Einsteinna套装 - 2件套
        EINSTEINNA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "einsteinna_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Einsteinna 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Einsteinna 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Einsteinna 2件套效果
            }
        });

        // Einsteinna套装 - 4件套
        EINSTEINNA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "einsteinna_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Einsteinna 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Einsteinna 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Einsteinna 4件套效果
            }
        });

        // Kantlina套装 - 2件装
        KANTLINA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                AttributeModifier modifier = new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_2pc"),
                        0.05,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                addModifierIfAbsent(entity.getAttribute(Attributes.ATTACK_DAMAGE), modifier);
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                removeModifierIfPresent(entity.getAttribute(Attributes.ATTACK_DAMAGE),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_2pc"));
            }
        });

        // Kantlina套装 - 4件套
        KANTLINA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "kantlina_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Kantlina 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Kantlina 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Kantlina 4件套效果
            }
        });

        // Shakespeare套装 - 2件套
        SHAKESPEARE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "shakespeare_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Shakespeare 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Shakespeare 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Shakespeare 2件套效果
            }
        });

        // Shakespeare套装 - 4件套
        SHAKESPEARE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "shakespeare_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Shakespeare 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Shakespeare 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Shakespeare 4件套效果
            }
        });

        // Heisenberg套装 - 2件套
        HEISENBERG_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "heisenberg_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Heisenberg 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Heisenberg 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Heisenberg 2件套效果
            }
        });

        // Heisenberg套装 - 4件套
        HEISENBERG_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "heisenberg_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Heisenberg 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Heisenberg 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Heisenberg 4件套效果
            }
        });

        // Darwin套装 - 2件套
        DARWIN_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "darwin_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Darwin 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Darwin 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Darwin 2件套效果
            }
        });

        // Darwin套装 - 4件套
        DARWIN_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "darwin_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Darwin 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Darwin 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Darwin 4件套效果
            }
        });

        // Hanna套装 - 2件套
        HANNA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Hanna 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Hanna 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Hanna 2件套效果
            }
        });

        // Hanna套装 - 4件套
        HANNA_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Hanna 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Hanna 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Hanna 4件套效果
            }
        });

        // Da Vinci套装 - 2件套
        DA_VINCI_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Da Vinci 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Da Vinci 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Da Vinci 2件套效果
            }
        });

        // Da Vinci套装 - 4件套
        DA_VINCI_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Da Vinci 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Da Vinci 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Da Vinci 4件套效果
            }
        });

        // Catherine套装 - 2件套
        CATHERINE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "catherine_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Catherine 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Catherine 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Catherine 2件套效果
            }
        });

        // Catherine套装 - 4件套
        CATHERINE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "catherine_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Catherine 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Catherine 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Catherine 4件套效果
            }
        });

        // Feriet II套装 - 2件套
        FERIET_II_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Feriet II 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Feriet II 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Feriet II 2件套效果
            }
        });

        // Feriet II套装 - 4件套
        FERIET_II_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Feriet II 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Feriet II 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Feriet II 4件套效果
            }
        });

        // Guiney套装 - 2件套
        GUINEY_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Guiney 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Guiney 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Guiney 2件套效果
            }
        });

        // Guiney套装 - 4件套
        GUINEY_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Guiney 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Guiney 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Guiney 4件套效果
            }
        });

        // Friedrich套装 - 2件套
        FRIEDRICH_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "friedrich_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Friedrich 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Friedrich 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Friedrich 2件套效果
            }
        });

        // Friedrich套装 - 4件套
        FRIEDRICH_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "friedrich_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Friedrich 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Friedrich 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Friedrich 4件套效果
            }
        });

        // Patton套装 - 2件套
        PATTON_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "patton_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Patton 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Patton 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Patton 2件套效果
            }
        });

        // Patton套装 - 4件套
        PATTON_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "patton_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Patton 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Patton 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Patton 4件套效果
            }
        });

        // Basilone套装 - 2件套
        BASILONE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "basilone_2pc"),
                2
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Basilone 2件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Basilone 2件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Basilone 2件套效果
            }
        });

        // Basilone套装 - 4件套
        BASILONE_SET.addEffect(new SetEffect(
                ResourceLocation.fromNamespaceAndPath("icy_punishing", "basilone_4pc"),
                4
        ) {
            @Override
            public void apply(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Basilone 4件套效果
            }

            @Override
            public void tick(net.minecraft.world.entity.LivingEntity entity, int equippedCount) {
                // TODO: 实现Basilone 4件套每刻效果
            }

            @Override
            public void remove(net.minecraft.world.entity.LivingEntity entity) {
                // TODO: 移除Basilone 4件套效果
            }
        });
    }
}
