// Stand-in for FML's FMLPaths: the game folder (system property standin.gameDir, default ./run) and its config folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR,
    CONFIGDIR;

    public Path get() {
        Path game = Path.of(System.getProperty("standin.gameDir", "run")).toAbsolutePath().normalize();
        return this == GAMEDIR ? game : game.resolve("config");
    }
}
