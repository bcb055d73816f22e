// Stand-in for the game/loader: finds the mod through META-INF/mods.toml and loads it in the game's order.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLoader {

    /** Loads the one mod on the class path, with gameDir as the game folder, as the given side. */
    public static void load(Path gameDir, Dist dist) throws Exception {
        FMLPaths.setGameDir(gameDir);
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path modsToml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        Config mod = new TomlParser().parse(Files.newBufferedReader(modsToml)).<List<Config>>get("mods").get(0);
        String modId = mod.get("modId");
        Path root = modsToml.getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'))
                    .<Class<?>>map(name -> {
                        try {
                            return Class.forName(name, false, loader);
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    }).toList();
        }

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().modId = modId;
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.getFileName());
            if (Files.exists(file)) config.spec().load(file);
        }

        modBus.post(new RegisterCapabilitiesEvent());
        // Only these three registries get a Register event here, while Forge fires one for every
        // registry, so entries deferred to any other registry are never added.
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.PROFESSIONS));
        modBus.post(new FMLCommonSetupEvent());
        // Forge also fires FMLDedicatedServerSetupEvent on a dedicated server and the inter-mod
        // events before load completion, but this stub posts none of them.
        if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
    }
}
