// Stand-in for the game/loader: a point-of-interest type; only the one the mod's profession uses.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {

    public static final PoiType f_27335_ = new PoiType();

    private PoiType() {
    }
}
