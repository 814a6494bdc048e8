/*
 * Builds four creative-mode tabs for the icy_punishing namespace and queues them on one deferred
 * register, which NeoForge fills in when its registry event fires. Each static holder field passes
 * a supplier that constructs its tab later, so the ModItems holders are read only inside icon
 * suppliers and display callbacks, never while this class loads. Every display callback feeds
 * items to the tab output one by one, and that call order becomes the slot order players see. None
 * of this reaches the game until register(IEventBus) attaches the deferred register to the mod
 * event bus during mod construction.
 */
package com.renvadex.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 创造模式物品栏注册类
 * 注册Icy Punishing的多个创造模式物品栏
 */
public class ModCreativeTabs {
    
    /**
     * 延迟注册器，用于注册物品栏
     * 命名空间为"icy_punishing"
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = 
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "icy_punishing");

    /**
     * 感知物品栏
     * 包含所有角色的感知芯片
     * 图标为"mernie_awareness_1"
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> AWARENESS_TAB = CREATIVE_MODE_TABS
    .register("awareness",() -> {
        // This supplier runs when the deferred register handles the creative-tab registry event,
        // not when the field is initialised, and its result is stored as icy_punishing:awareness,
        // the register's namespace joined with the name given above. The icon is itself a
        // supplier, so the item holder is read only when the tab first needs its icon.
        return CreativeModeTab.builder()
            .icon(()-> new ItemStack(ModItems.MERNIE_AWARENESS_1.get()))
            .title(Component.translatable("itemGroup.icy_punishing.awareness"))
            .displayItems((itemDisplayParameters, output) -> {
                // 米尼娅感知
                output.accept(ModItems.MERNIE_AWARENESS_1.get());
                // Entries fill the nine-column creative grid in accept order, six per group, so
                // groups do not start on fresh rows: group k (counting from 0) starts at index 6k,
                // and only groups where 6k is a multiple of 9 begin in column 0. For example,
                // group 1 starts at index 6, column 6 of the first row, and group 3 starts at
                // index 18, column 0 of row 2.
                output.accept(ModItems.MERNIE_AWARENESS_2.get());
                output.accept(ModItems.MERNIE_AWARENESS_3.get());
                output.accept(ModItems.MERNIE_AWARENESS_4.get());
                output.accept(ModItems.MERNIE_AWARENESS_5.get());
                // Each get() reads a DeferredHolder, which throws if the item was never
                // registered. That is why these reads sit inside the displayItems callback, which
                // runs only when the tab's contents are built rather than when the holder field is
                // created.
                output.accept(ModItems.MERNIE_AWARENESS_6.get());
                
                // 佩维提感知
                output.accept(ModItems.PAVTY_AWARENESS_1.get());
                // accept(ItemLike) wraps the item in a stack of one that is shown both in this tab
                // and in the creative search tab.
                output.accept(ModItems.PAVTY_AWARENESS_2.get());
                output.accept(ModItems.PAVTY_AWARENESS_3.get());
                output.accept(ModItems.PAVTY_AWARENESS_4.get());
                output.accept(ModItems.PAVTY_AWARENESS_5.get());
                output.accept(ModItems.PAVTY_AWARENESS_6.get());
                
                // 帕梅莉感知
                output.accept(ModItems.PAMELIE_AWARENESS_1.get());
                output.accept(ModItems.PAMELIE_AWARENESS_2.get());
                output.accept(ModItems.PAMELIE_AWARENESS_3.get());
                output.accept(ModItems.PAMELIE_AWARENESS_4.get());
                output.accept(ModItems.PAMELIE_AWARENESS_5.get());
                output.accept(ModItems.PAMELIE_AWARENESS_6.get());
                
                // 居里·科赫特感知
                output.accept(ModItems.CURIE_COHET_AWARENESS_1.get());
                // Suffixes are accepted 1 through 6 in every group, and slot order is accept
                // order. Reordering or inserting lines here therefore shifts every later entry;
                // adding one item after this group moves all following groups one slot to the
                // right.
                output.accept(ModItems.CURIE_COHET_AWARENESS_2.get());
                output.accept(ModItems.CURIE_COHET_AWARENESS_3.get());
                output.accept(ModItems.CURIE_COHET_AWARENESS_4.get());
                output.accept(ModItems.CURIE_COHET_AWARENESS_5.get());
                output.accept(ModItems.CURIE_COHET_AWARENESS_6.get());
                
                // 坎宁安感知
                output.accept(ModItems.CUNNINGHAM_AWARENESS_1.get());
                output.accept(ModItems.CUNNINGHAM_AWARENESS_2.get());
                output.accept(ModItems.CUNNINGHAM_AWARENESS_3.get());
                output.accept(ModItems.CUNNINGHAM_AWARENESS_4.get());
                output.accept(ModItems.CUNNINGHAM_AWARENESS_5.get());
                output.accept(ModItems.CUNNINGHAM_AWARENESS_6.get());
                
                // 爱丽丝感知
                output.accept(ModItems.ALICE_AWARENESS_1.get());
                output.accept(ModItems.ALICE_AWARENESS_2.get());
                output.accept(ModItems.ALICE_AWARENESS_3.get());
                output.accept(ModItems.ALICE_AWARENESS_4.get());
                output.accept(ModItems.ALICE_AWARENESS_5.get());
                output.accept(ModItems.ALICE_AWARENESS_6.get());
                
                // 爱迪生感知
                output.accept(ModItems.EDISON_AWARENESS_1.get());
                output.accept(ModItems.EDISON_AWARENESS_2.get());
                output.accept(ModItems.EDISON_AWARENESS_3.get());
                output.accept(ModItems.EDISON_AWARENESS_4.get());
                output.accept(ModItems.EDISON_AWARENESS_5.get());
                output.accept(ModItems.EDISON_AWARENESS_6.get());
                
                // 阿基米德感知
                output.accept(ModItems.ARCHIMEDES_AWARENESS_1.get());
                output.accept(ModItems.ARCHIMEDES_AWARENESS_2.get());
                output.accept(ModItems.ARCHIMEDES_AWARENESS_3.get());
                output.accept(ModItems.ARCHIMEDES_AWARENESS_4.get());
                output.accept(ModItems.ARCHIMEDES_AWARENESS_5.get());
                output.accept(ModItems.ARCHIMEDES_AWARENESS_6.get());
                
                // 尼米兹感知
                output.accept(ModItems.NIMITZ_AWARENESS_1.get());
                output.accept(ModItems.NIMITZ_AWARENESS_2.get());
                output.accept(ModItems.NIMITZ_AWARENESS_3.get());
                output.accept(ModItems.NIMITZ_AWARENESS_4.get());
                output.accept(ModItems.NIMITZ_AWARENESS_5.get());
                // NIMITZ is group 8, so its sixth entry is index 53, the last column of row 5 (53
                // = 5 × 9 + 8). Like every third group, it closes a row exactly.
                output.accept(ModItems.NIMITZ_AWARENESS_6.get());
                
                // 爱富感知
                output.accept(ModItems.AIFU_AWARENESS_1.get());
                output.accept(ModItems.AIFU_AWARENESS_2.get());
                output.accept(ModItems.AIFU_AWARENESS_3.get());
                output.accept(ModItems.AIFU_AWARENESS_4.get());
                output.accept(ModItems.AIFU_AWARENESS_5.get());
                output.accept(ModItems.AIFU_AWARENESS_6.get());
                
                // 爱克感知
                output.accept(ModItems.AIKE_AWARENESS_1.get());
                output.accept(ModItems.AIKE_AWARENESS_2.get());
                output.accept(ModItems.AIKE_AWARENESS_3.get());
                output.accept(ModItems.AIKE_AWARENESS_4.get());
                output.accept(ModItems.AIKE_AWARENESS_5.get());
                output.accept(ModItems.AIKE_AWARENESS_6.get());
                
                // 伏尔泰感知
                output.accept(ModItems.VOLTAIRE_AWARENESS_1.get());
                output.accept(ModItems.VOLTAIRE_AWARENESS_2.get());
                output.accept(ModItems.VOLTAIRE_AWARENESS_3.get());
                output.accept(ModItems.VOLTAIRE_AWARENESS_4.get());
                output.accept(ModItems.VOLTAIRE_AWARENESS_5.get());
                output.accept(ModItems.VOLTAIRE_AWARENESS_6.get());
                
                // 戈罗达感知
                output.accept(ModItems.GORODA_AWARENESS_1.get());
                output.accept(ModItems.GORODA_AWARENESS_2.get());
                output.accept(ModItems.GORODA_AWARENESS_3.get());
                output.accept(ModItems.GORODA_AWARENESS_4.get());
                output.accept(ModItems.GORODA_AWARENESS_5.get());
                output.accept(ModItems.GORODA_AWARENESS_6.get());
                
                // 黎塞留感知
                output.accept(ModItems.RICHELIEU_AWARENESS_1.get());
                output.accept(ModItems.RICHELIEU_AWARENESS_2.get());
                output.accept(ModItems.RICHELIEU_AWARENESS_3.get());
                output.accept(ModItems.RICHELIEU_AWARENESS_4.get());
                output.accept(ModItems.RICHELIEU_AWARENESS_5.get());
                output.accept(ModItems.RICHELIEU_AWARENESS_6.get());
                
                // 莎曼达感知
                output.accept(ModItems.SAMANDA_AWARENESS_1.get());
                output.accept(ModItems.SAMANDA_AWARENESS_2.get());
                output.accept(ModItems.SAMANDA_AWARENESS_3.get());
                output.accept(ModItems.SAMANDA_AWARENESS_4.get());
                output.accept(ModItems.SAMANDA_AWARENESS_5.get());
                output.accept(ModItems.SAMANDA_AWARENESS_6.get());
                
                // 莫扎特感知
                output.accept(ModItems.MOZART_AWARENESS_1.get());
                output.accept(ModItems.MOZART_AWARENESS_2.get());
                output.accept(ModItems.MOZART_AWARENESS_3.get());
                output.accept(ModItems.MOZART_AWARENESS_4.get());
                output.accept(ModItems.MOZART_AWARENESS_5.get());
                output.accept(ModItems.MOZART_AWARENESS_6.get());
                
                // 布狄卡感知
                output.accept(ModItems.BOUDICA_AWARENESS_1.get());
                output.accept(ModItems.BOUDICA_AWARENESS_2.get());
                output.accept(ModItems.BOUDICA_AWARENESS_3.get());
                output.accept(ModItems.BOUDICA_AWARENESS_4.get());
                output.accept(ModItems.BOUDICA_AWARENESS_5.get());
                output.accept(ModItems.BOUDICA_AWARENESS_6.get());
                
                // 爱因斯坦娜感知
                output.accept(ModItems.EINSTEINNA_AWARENESS_1.get());
                output.accept(ModItems.EINSTEINNA_AWARENESS_2.get());
                output.accept(ModItems.EINSTEINNA_AWARENESS_3.get());
                output.accept(ModItems.EINSTEINNA_AWARENESS_4.get());
                output.accept(ModItems.EINSTEINNA_AWARENESS_5.get());
                output.accept(ModItems.EINSTEINNA_AWARENESS_6.get());
                
                // 康德琳娜感知
                output.accept(ModItems.KANTLINA_AWARENESS_1.get());
                output.accept(ModItems.KANTLINA_AWARENESS_2.get());
                output.accept(ModItems.KANTLINA_AWARENESS_3.get());
                output.accept(ModItems.KANTLINA_AWARENESS_4.get());
                output.accept(ModItems.KANTLINA_AWARENESS_5.get());
                output.accept(ModItems.KANTLINA_AWARENESS_6.get());
                
                // 莎士比亚感知
                output.accept(ModItems.SHAKESPEARE_AWARENESS_1.get());
                output.accept(ModItems.SHAKESPEARE_AWARENESS_2.get());
                output.accept(ModItems.SHAKESPEARE_AWARENESS_3.get());
                output.accept(ModItems.SHAKESPEARE_AWARENESS_4.get());
                output.accept(ModItems.SHAKESPEARE_AWARENESS_5.get());
                output.accept(ModItems.SHAKESPEARE_AWARENESS_6.get());
                
                // 海森堡感知
                output.accept(ModItems.HEISENBERG_AWARENESS_1.get());
                output.accept(ModItems.HEISENBERG_AWARENESS_2.get());
                output.accept(ModItems.HEISENBERG_AWARENESS_3.get());
                output.accept(ModItems.HEISENBERG_AWARENESS_4.get());
                output.accept(ModItems.HEISENBERG_AWARENESS_5.get());
                output.accept(ModItems.HEISENBERG_AWARENESS_6.get());
                
                // 达尔文感知
                output.accept(ModItems.DARWIN_AWARENESS_1.get());
                output.accept(ModItems.DARWIN_AWARENESS_2.get());
                output.accept(ModItems.DARWIN_AWARENESS_3.get());
                output.accept(ModItems.DARWIN_AWARENESS_4.get());
                output.accept(ModItems.DARWIN_AWARENESS_5.get());
                // Only items named in a callback appear in a tab; an item that exists in ModItems
                // but is never accepted here or below shows in none of these four tabs.
                output.accept(ModItems.DARWIN_AWARENESS_6.get());
                
                // 汉娜感知
                output.accept(ModItems.HANNA_AWARENESS_1.get());
                output.accept(ModItems.HANNA_AWARENESS_2.get());
                output.accept(ModItems.HANNA_AWARENESS_3.get());
                output.accept(ModItems.HANNA_AWARENESS_4.get());
                output.accept(ModItems.HANNA_AWARENESS_5.get());
                output.accept(ModItems.HANNA_AWARENESS_6.get());
                
                // 达芬奇感知
                output.accept(ModItems.DA_VINCI_AWARENESS_1.get());
                output.accept(ModItems.DA_VINCI_AWARENESS_2.get());
                output.accept(ModItems.DA_VINCI_AWARENESS_3.get());
                output.accept(ModItems.DA_VINCI_AWARENESS_4.get());
                output.accept(ModItems.DA_VINCI_AWARENESS_5.get());
                output.accept(ModItems.DA_VINCI_AWARENESS_6.get());
                
                // 凯瑟琳感知
                output.accept(ModItems.CATHERINE_AWARENESS_1.get());
                output.accept(ModItems.CATHERINE_AWARENESS_2.get());
                output.accept(ModItems.CATHERINE_AWARENESS_3.get());
                output.accept(ModItems.CATHERINE_AWARENESS_4.get());
                output.accept(ModItems.CATHERINE_AWARENESS_5.get());
                output.accept(ModItems.CATHERINE_AWARENESS_6.get());
                
                // 费尔迪II感知
                output.accept(ModItems.FERIET_II_AWARENESS_1.get());
                output.accept(ModItems.FERIET_II_AWARENESS_2.get());
                output.accept(ModItems.FERIET_II_AWARENESS_3.get());
                output.accept(ModItems.FERIET_II_AWARENESS_4.get());
                output.accept(ModItems.FERIET_II_AWARENESS_5.get());
                output.accept(ModItems.FERIET_II_AWARENESS_6.get());
                
                // 吉迪感知
                output.accept(ModItems.GUINEY_AWARENESS_1.get());
                output.accept(ModItems.GUINEY_AWARENESS_2.get());
                output.accept(ModItems.GUINEY_AWARENESS_3.get());
                output.accept(ModItems.GUINEY_AWARENESS_4.get());
                output.accept(ModItems.GUINEY_AWARENESS_5.get());
                output.accept(ModItems.GUINEY_AWARENESS_6.get());
                
                // 弗里德里希感知
                output.accept(ModItems.FRIEDRICH_AWARENESS_1.get());
                output.accept(ModItems.FRIEDRICH_AWARENESS_2.get());
                output.accept(ModItems.FRIEDRICH_AWARENESS_3.get());
                output.accept(ModItems.FRIEDRICH_AWARENESS_4.get());
                output.accept(ModItems.FRIEDRICH_AWARENESS_5.get());
                output.accept(ModItems.FRIEDRICH_AWARENESS_6.get());
                
                // 巴顿感知
                output.accept(ModItems.PATTON_AWARENESS_1.get());
                output.accept(ModItems.PATTON_AWARENESS_2.get());
                output.accept(ModItems.PATTON_AWARENESS_3.get());
                output.accept(ModItems.PATTON_AWARENESS_4.get());
                output.accept(ModItems.PATTON_AWARENESS_5.get());
                output.accept(ModItems.PATTON_AWARENESS_6.get());
                
                // 巴西隆感知
                output.accept(ModItems.BASILONE_AWARENESS_1.get());
                output.accept(ModItems.BASILONE_AWARENESS_2.get());
                output.accept(ModItems.BASILONE_AWARENESS_3.get());
                output.accept(ModItems.BASILONE_AWARENESS_4.get());
                output.accept(ModItems.BASILONE_AWARENESS_5.get());
                // This is the 180th entry (30 groups of 6), index 179, which fills exactly 20 rows
                // of nine, so the tab's last row is full.
                output.accept(ModItems.BASILONE_AWARENESS_6.get());
            })
            .build();
    });

    /**
     * 材料物品栏
     * 包含游戏中的各种材料物品
     * 图标为"nut"物品
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATERIAL_TAB = CREATIVE_MODE_TABS
    .register("material",() -> {
        // Registered as icy_punishing:material. Its callback accepts 24 items, which fill two full
        // rows and six slots of a third (24 = 2 × 9 + 6).
        return CreativeModeTab.builder()
            .icon(()-> new ItemStack(ModItems.NUT.get()))
            .title(Component.translatable("itemGroup.icy_punishing.material"))
            .displayItems((itemDisplayParameters, output) -> {
                // 货币相关
                output.accept(ModItems.NUT.get());
                // The nut packs follow the base nut in the written order small, medium, large,
                // xlarge, xxlarge, occupying indexes 1 to 5.
                output.accept(ModItems.NUT_PACK_SMALL.get());
                output.accept(ModItems.NUT_PACK_MEDIUM.get());
                output.accept(ModItems.NUT_PACK_LARGE.get());
                output.accept(ModItems.NUT_PACK_XLARGE.get());
                output.accept(ModItems.NUT_PACK_XXLARGE.get());
                // The skill point closes the currency section at index 6, so the compute fragment
                // below lands at index 7 on the first row.
                output.accept(ModItems.SKILL_POINT.get());
                
                // 计算相关
                output.accept(ModItems.COMPUTE_FRAGMENT.get());
                
                // 突破材料
                output.accept(ModItems.BREAKTHROUGH_ALLOY_LOW.get());
                // Low is accepted before high here and in the circuit and core pairs below, so
                // each pair sits in adjacent slots in that order.
                output.accept(ModItems.BREAKTHROUGH_ALLOY_HIGH.get());
                
                // 感知材料
                output.accept(ModItems.AWARENESS_CIRCUIT_LOW.get());
                // The circuits take indexes 10 and 11 and are followed by the three numbered
                // awareness materials at indexes 12 to 14.
                output.accept(ModItems.AWARENESS_CIRCUIT_HIGH.get());
                output.accept(ModItems.AWARENESS_MATERIAL_2.get());
                output.accept(ModItems.AWARENESS_MATERIAL_3.get());
                output.accept(ModItems.AWARENESS_MATERIAL_4.get());
                
                // 武器材料
                output.accept(ModItems.WEAPON_MATERIAL_2.get());
                // The weapon materials take indexes 15 to 17, directly after the awareness
                // materials, and the two breakthrough cores follow at 18 and 19.
                output.accept(ModItems.WEAPON_MATERIAL_3.get());
                output.accept(ModItems.WEAPON_MATERIAL_4.get());
                
                // 武器突破核心
                output.accept(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get());
                output.accept(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get());
            
                // 经验容器
                output.accept(ModItems.EXP_CONTAINER_SMALL.get());
                // The four experience containers take indexes 20 to 23, so EXP_CONTAINER_XLARGE is
                // the last slot, column 5 of row 2 (23 = 2 × 9 + 5).
                output.accept(ModItems.EXP_CONTAINER_MEDIUM.get());
                output.accept(ModItems.EXP_CONTAINER_LARGE.get());
                output.accept(ModItems.EXP_CONTAINER_XLARGE.get());
             })
            .build();
    });

    /**
     * 主物品栏
     * 包含"humanity_stands_here"物品
     * 图标为"humanity_stands_here"物品
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ICY_PUNISHING_TAB = CREATIVE_MODE_TABS
    .register("main",() -> {
        // Registered as icy_punishing:main even though its field is named ICY_PUNISHING_TAB.
        // Unlike the other three tabs, its title key has no suffix, so the language file needs
        // that exact key or the raw key text is shown as the title.
        return CreativeModeTab.builder()
            .icon(()-> new ItemStack(ModItems.HUMANITY_STANDS_HERE.get()))
            .title(Component.translatable("itemGroup.icy_punishing"))
            .displayItems((itemDisplayParameters, output) -> {
                // The single entry is the same item that supplies the icon, so this tab holds one
                // slot.
                output.accept(ModItems.HUMANITY_STANDS_HERE.get());
            })
            .build();
    });

    /**
     * 武器物品栏
     * 包含游戏中的所有武器和武器相关材料
     * 图标为"honglian"物品
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPONS_TAB = CREATIVE_MODE_TABS
    .register("weapons",() -> {
        // Registered as icy_punishing:weapons. Its callback accepts 40 items, which fill four full
        // rows plus four slots (40 = 4 × 9 + 4).
        return CreativeModeTab.builder()
            .icon(()-> new ItemStack(ModItems.HONGLIAN.get()))
            .title(Component.translatable("itemGroup.icy_punishing.weapons"))
            .displayItems((itemDisplayParameters, output) -> {
                // 基础武器
                output.accept(ModItems.TACHI.get());
                // HUGOTOU sits at index 1, directly after TACHI. The icon item HONGLIAN is not the
                // first entry; it comes at index 4.
                output.accept(ModItems.HUGOTOU.get());
                output.accept(ModItems.MUMEI.get());
                output.accept(ModItems.KYUUJI.get());
                
                // 红莲武器及其材料
                output.accept(ModItems.HONGLIAN.get());
                // Each inverse fragment and ascension chip is accepted right after the weapon it
                // is named for, which keeps them in neighbouring slots; HONGLIAN takes index 4 and
                // its fragment takes index 5.
                output.accept(ModItems.INVERSE_FRAGMENT_HONGLIAN.get());
                
                // 红影武器及其材料
                output.accept(ModItems.HONGYING.get());
                output.accept(ModItems.INVERSE_FRAGMENT_HONGYING.get());
                output.accept(ModItems.ASCENSION_CHIP_HONGYING.get());
                
                // 天狼、银达武器
                output.accept(ModItems.TIANLANG.get());
                // TIANLANG and YINGDA are followed by a single INVERSE_FRAGMENT_DAWN and a single
                // ASCENSION_CHIP_DAWN rather than one of each per weapon. The four entries occupy
                // indexes 9 to 12.
                output.accept(ModItems.YINGDA.get());
                output.accept(ModItems.INVERSE_FRAGMENT_DAWN.get());
                output.accept(ModItems.ASCENSION_CHIP_DAWN.get());
                
                // 主花系列
                output.accept(ModItems.ZHUHUA_C1.get());
                // The C1 to C4 variants are accepted in ascending order at indexes 13 to 16, and
                // the SARARIEL variants below repeat the pattern at indexes 17 to 20.
                output.accept(ModItems.ZHUHUA_C2.get());
                output.accept(ModItems.ZHUHUA_C3.get());
                output.accept(ModItems.ZHUHUA_C4.get());
                
                // 莎拉尔系列
                output.accept(ModItems.SARARIEL_C1.get());
                output.accept(ModItems.SARARIEL_C2.get());
                output.accept(ModItems.SARARIEL_C3.get());
                output.accept(ModItems.SARARIEL_C4.get());
                
                // These twelve entries have no group comment. FENYING starts at index 21, row 2
                // column 3 (21 = 2 × 9 + 3), and the run ends with ASITELIYA at index 32.
                output.accept(ModItems.FENYING.get());
                output.accept(ModItems.LUPERCALIA.get());
                output.accept(ModItems.CANGUANG.get());
                output.accept(ModItems.GULINFENGREN.get());
                output.accept(ModItems.MUSEYIDIAN.get());
                output.accept(ModItems.FLORANUM.get());
                output.accept(ModItems.LIANXI.get());
                output.accept(ModItems.HUALUN.get());
                output.accept(ModItems.LIESUN.get());
                output.accept(ModItems.LEIMIER.get());
                output.accept(ModItems.LAITENING.get());
                output.accept(ModItems.ASITELIYA.get());
                
                // 其他武器
                output.accept(ModItems.ZIYUAN.get());
                // The final section starts with ZIYUAN at index 33 and ends with REXIAHONGXIAN at
                // index 39, row 4 column 3, the tab's last slot.
                output.accept(ModItems.CHUNBAISHENGZAN.get());
                output.accept(ModItems.YINYEJINGHONG.get());
                output.accept(ModItems.XURI.get());
                output.accept(ModItems.XUNYEZHIHU.get());
                output.accept(ModItems.XIAYE.get());
                // Because this is the last accept call, an item appended after it continues row 4
                // at column 4 instead of starting a new row.
                output.accept(ModItems.REXIAHONGXIAN.get());
            })
            .build();
    });

    /**
     * 将所有物品栏注册到事件总线
     * 
     * @param eventBus 模组事件总线
     */
    public static void register(IEventBus eventBus){
        // Referencing this class runs its static initialisers first, so all four register calls
        // above have queued their suppliers before the deferred register is attached here. Call
        // this once from the mod constructor with the mod event bus. If it is attached after the
        // creative-tab registry event has already fired, the tabs are never created.
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
