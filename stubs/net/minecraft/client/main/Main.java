// Stand-in for the game/loader: starts single-player (client and server in one process) with the mod and plays one short scene.
package net.minecraft.client.main;

import java.nio.file.Path;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {

    public static void main(String[] args) throws Exception {
        // Reads its first argument as the mod data folder, unlike the game's main, which parses
        // named options and opens a window.
        ModLoader.load(Path.of(args.length > 0 ? args[0] : "stubs/run"), Dist.CLIENT);
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new LocalPlayer(new Level(true));

        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
        for (int tick = 0; tick < 40; tick++) level.tick();

        player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).ifPresent(immune -> immune.getActiveDiseases().forEach(disease ->
                System.out.println("Contracted " + disease.getBaseID() + ": " + disease.getDuration() + " ticks left, incubation " + disease.getIncubation())));
        minecraft.m_91152_(new InventoryScreen(minecraft.f_91074_));
        minecraft.f_91080_.m_6305_(new PoseStack(), 0, 0, 0.0F);
        System.out.println("The inventory screen drew:");
        RenderSystem.DRAWN.forEach(line -> System.out.println("  " + line));
    }
}
