/*
 * Bootstraps the mod. The constructor hooks setup, client setup and capability registration onto
 * the mod event bus, registers this instance on the Forge bus, registers the three config specs,
 * creates the DataManager and registers items. Game-bus handlers attach an immune system to
 * players, a disease list to every level and a medicine capability to medication stacks. Each
 * server player tick advances that player's immune system and syncs it only when its serialized
 * state changed. The nested class registers sounds and a villager profession, and generates
 * effects once loading completes.
 */
package mc.Mitchellbrine.diseasecraft;

import com.google.common.collect.ImmutableSet;
import com.mojang.logging.LogUtils;

import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.IMedicine;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.DListProvider;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;
import mc.Mitchellbrine.diseasecraft.capability.MedProvider;
import mc.Mitchellbrine.diseasecraft.client.IconManager;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.item.ItemRegistry;
import mc.Mitchellbrine.diseasecraft.network.DCNetworking;
import mc.Mitchellbrine.diseasecraft.registry.SoundRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("diseasecraft")
public class DiseaseCraft
{

	public static final Logger LOGGER = LogUtils.getLogger();
	public static final String MOD_ID = "diseasecraft";
    /**
     * Assigned in the constructor, so it is null until the mod object is built.
     */
    public static DataManager REGISTRY;
    /**
     * Only assigned in clientSetup, so it stays null on a dedicated server, where
     * FMLClientSetupEvent does not fire.
     */
    public static IconManager ICON_MANAGER;

    public DiseaseCraft()
    {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerCaps);

        // Registering the instance lets the non-static @SubscribeEvent methods below (attach,
        // attachDList, attachStack and tickImmuneSystem) receive Forge bus events.
        MinecraftForge.EVENT_BUS.register(this);

		// Reading DCConfigs.clientSpec here triggers DCConfigs' static initializer, so all three
		// specs exist before they are registered.
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, DCConfigs.clientSpec);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DCConfigs.commonSpec);
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, DCConfigs.serverSpec);
		REGISTRY = new DataManager();

		ItemRegistry.registerItems();
	}


    public void setup(final FMLCommonSetupEvent event)
    {
        
    	DCNetworking.registerMessages();
    }

    public void clientSetup(final FMLClientSetupEvent event) {
    	ICON_MANAGER = new IconManager();
    }

	public void registerCaps(RegisterCapabilitiesEvent event) {
		event.register(IImmuneSystem.class);
		event.register(IGeneratedDiseaseList.class);
		event.register(IMedicine.class);
	}
	
	@SubscribeEvent
	public void attach(AttachCapabilitiesEvent<Entity> event) {

		// Non-player entities return early, so only players carry an ImmuneProvider.
		if (!(event.getObject() instanceof Player)) {
			return;
		}
		
		ImmuneProvider provider = new ImmuneProvider();
		
		event.addCapability(ImmuneProvider.IDENTIFIER, provider);
		
	}
	
	@SubscribeEvent
	public void attachDList(AttachCapabilitiesEvent<Level> event) {

		// There is no filter here, so every Level, client or server, receives its own
		// DListProvider.
		DListProvider provider = new DListProvider();
		
		event.addCapability(DListProvider.IDENTIFIER, provider);
		
	}
	
	@SubscribeEvent
	public void attachStack(AttachCapabilitiesEvent<ItemStack> event) {
		
		// This is a reference comparison against the registered MEDICATION object; a stack whose
		// m_41720_() returns anything else gets no MedProvider.
		if (event.getObject().m_41720_() != ItemRegistry.MEDICATION.get()) {
			return;
		}
		
		MedProvider provider = new MedProvider();
		
		event.addCapability(MedProvider.IDENTIFIER, provider);
		
	}

	/**
	 * Moves each server player's immune system on by one tick, and sends it to that player's client
	 * when it changed.
	 */
	@SubscribeEvent
	public void tickImmuneSystem(TickEvent.PlayerTickEvent event) {
		// Running only at phase END and only for a ServerPlayer makes the update happen once per
		// tick on the server, and the client learns of changes through the sync.
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
			player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).ifPresent(immune -> {
				// The NBT is snapshotted before onTick and compared with equals afterwards, so a
				// packet is sent only on ticks where the serialized state actually differs.
				CompoundTag before = immune.serializeNBT();
				immune.onTick(player);
				if (!before.equals(immune.serializeNBT())) DCNetworking.syncImmuneSystem(player, immune);
			});
		}
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class RegistryEvents {
		
		@SubscribeEvent
		public static void onSoundsRegistry(final RegistryEvent.Register<SoundEvent> registryEvent) {
			
			// Each SoundEvent is stored in SoundRegistry before it is registered, so other code
			// refers to the same instances; its ResourceLocation and registry name share one id,
			// e.g. diseasecraft:cough.
			SoundRegistry.COUGH = new SoundEvent(new ResourceLocation(MOD_ID, "cough")).setRegistryName(MOD_ID, "cough");
			SoundRegistry.SNEEZE = new SoundEvent(new ResourceLocation(MOD_ID, "sneeze")).setRegistryName(MOD_ID, "sneeze");
			SoundRegistry.GAG = new SoundEvent(new ResourceLocation(MOD_ID, "gag")).setRegistryName(MOD_ID, "gag");
			SoundRegistry.BAD_COUGH = new SoundEvent(new ResourceLocation(MOD_ID, "bad_cough")).setRegistryName(MOD_ID, "bad_cough");
		
			registryEvent.getRegistry().register(SoundRegistry.COUGH);
			registryEvent.getRegistry().register(SoundRegistry.SNEEZE);
			registryEvent.getRegistry().register(SoundRegistry.GAG);
			registryEvent.getRegistry().register(SoundRegistry.BAD_COUGH);
		}

		@SubscribeEvent
		public static void registerVillagerType(final RegistryEvent.Register<VillagerProfession> registryEvent) {
			// The profession name and registry name are both MOD_ID plus ":pharamacist", with two
			// empty ImmutableSets and COUGH passed as the final sound argument.
			registryEvent.getRegistry().register(new VillagerProfession(MOD_ID + ":pharamacist", PoiType.f_27335_, ImmutableSet.of(), ImmutableSet.of(), SoundRegistry.COUGH).setRegistryName(MOD_ID + ":pharamacist"));
		}

		/**
		 * FMLLoadCompleteEvent fires on the mod bus at the end of loading, so effects are
		 * generated after the registry events above have run.
		 */
		@SubscribeEvent
		public static void finalGenerate(final FMLLoadCompleteEvent completeEvent) {
			DataManager.generateEffects();
		}
	}

}
