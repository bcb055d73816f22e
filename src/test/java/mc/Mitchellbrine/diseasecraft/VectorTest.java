/*
 * Checks each kind of infection vector. Each test posts the game event the vector listens for, or
 * ticks the level, against a fresh player, then reads which disease ids that player caught. The
 * expected ids come from the test definitions, such as `test:zombie_bite` for mob damage and
 * `test:swamp` for time in water.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class VectorTest extends GameTest {

	@Test
	void anEventVectorCatchesAndAZeroWeightOneNever() {
		ServerPlayer player = player();
		MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
		// Twenty strikes add nothing, so only the wake-up's `test:flu` is listed.
		for (int i = 0; i < 20; i++) MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(player));
		assertEquals(List.of("test:flu"), diseases(player));
	}

	@Test
	void damageFromTheNamedMobCatchesAndFromAnotherDoesNot() {
		ServerPlayer bitten = player();
		// Each attacker hits a separate player, so the two results stay apart; only the first
		// entity type is expected to pass on `test:zombie_bite`.
		bitten.m_6469_(DamageSource.m_19370_(new LivingEntity(EntityType.f_20501_, bitten.f_19853_)), 1.0F);
		assertEquals(List.of("test:zombie_bite"), diseases(bitten));
		ServerPlayer shot = player();
		shot.m_6469_(DamageSource.m_19370_(new LivingEntity(EntityType.f_20524_, shot.f_19853_)), 1.0F);
		assertEquals(List.of(), diseases(shot));
	}

	@Test
	void onceASecondChecksRunOnlyWhenTheGameTimeIsAMultipleOf20() {
		ServerPlayer player = player();
		player.inWater = true;
		// Nineteen ticks pass without a catch and the twentieth catches, matching a check that
		// runs only when game time is a multiple of 20.
		tick(player, 19);
		assertEquals(List.of(), diseases(player));
		tick(player, 1);
		assertEquals(List.of("test:swamp"), diseases(player));
	}

	@Test
	void aFreshInfectionFromArrowAttemptStopsTheDraw() {
		ServerPlayer player = player();
		ItemStack bow = new ItemStack(new Item(new Item.Properties()));
		ArrowNockEvent first = new ArrowNockEvent(player, bow);
		MinecraftForge.EVENT_BUS.post(first);
		assertEquals(List.of("test:bow"), diseases(player));
		// The first nock catches `test:bow` and sets the action to fail, stopping the draw. The
		// second nock, with the disease already active, leaves the action null.
		assertEquals(InteractionResult.FAIL, first.getAction().m_19089_());
		ArrowNockEvent second = new ArrowNockEvent(player, bow);
		MinecraftForge.EVENT_BUS.post(second);
		assertNull(second.getAction());
	}

	@Test
	void usingTheNamedItemCatchesAndItsHarmEffectHurts() {
		ServerPlayer player = player();
		ItemStack apple = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:apple")));
		// An item other than the named apple is used first and must catch nothing.
		MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(player, new ItemStack(new Item(new Item.Properties())), 32));
		assertEquals(List.of(), diseases(player));
		MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(player, apple, 32));
		assertEquals(List.of("test:apple"), diseases(player));
		// Health falls from 20 to 18 with no tick in between, so the harm is applied when the
		// disease is caught.
		assertEquals(18.0F, player.m_21223_());
	}

	@Test
	void enteringTheNamedDimensionCatchesAndEnteringAnotherDoesNot() {
		ResourceLocation dimension = new ResourceLocation("minecraft:dimension");
		ResourceKey<Level> overworld = ResourceKey.create(dimension, new ResourceLocation("minecraft:overworld"));
		ResourceKey<Level> end = ResourceKey.create(dimension, new ResourceLocation("minecraft:the_end"));
		ServerPlayer player = player();
		// Moving from the overworld to the end catches nothing. The next move, whose destination
		// is the nether, is expected to catch `test:nether`.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, overworld, end));
		assertEquals(List.of(), diseases(player));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, end, ResourceKey.create(dimension, new ResourceLocation("minecraft:the_nether"))));
		assertEquals(List.of("test:nether"), diseases(player));
	}
}
