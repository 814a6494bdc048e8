// Stand-in for FML's IConfigSpec: a config layout that can be written to and read from a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Writes missing or invalid entries with their defaults, then reads every value from the file. */
    void load(Path file);
}
