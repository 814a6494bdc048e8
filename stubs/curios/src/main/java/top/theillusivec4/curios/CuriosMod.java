// Replacement for Curios' mod class (CuriosMod), written from icy_punishing's calls.
package top.theillusivec4.curios;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import top.theillusivec4.curios.api.CuriosApi;

@Mod("curios")
public class CuriosMod {

    public CuriosMod(IEventBus modBus, ModContainer container) {
        NeoForge.EVENT_BUS.addListener(PlayerTickEvent.Post.class, CuriosMod::onPlayerTick);
    }

    private static void onPlayerTick(PlayerTickEvent.Post event) {
        // Curios only tick here for players, while Curios ticks any wearer's curios.
        CuriosApi.getCuriosInventory(event.getEntity())
                .ifPresent(inv -> ((CuriosInventory) inv).tick());
    }
}
