// Stand-in for the game/loader: an axis-aligned box.
package net.minecraft.world.phys;

/**
 * Corners aren't sorted here, unlike the game's AABB.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    public AABB m_82400_(double grow) {
        return new AABB(minX - grow, minY - grow, minZ - grow, maxX + grow, maxY + grow, maxZ + grow);
    }

    public boolean m_82381_(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
}
