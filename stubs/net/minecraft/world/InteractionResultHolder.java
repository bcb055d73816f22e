// Stand-in for the game/loader: an interaction outcome with the object it concerns.
package net.minecraft.world;

public class InteractionResultHolder<T> {

    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }


    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }

    public InteractionResult m_19089_() {
        return result;
    }

}
