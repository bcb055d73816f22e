// Stand-in for the game/loader: one registered config file of a mod.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type type, ForgeConfigSpec spec, String modId) {

    public enum Type { COMMON, CLIENT, SERVER }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase() + ".toml";
    }
}
