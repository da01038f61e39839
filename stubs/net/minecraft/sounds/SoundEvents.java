// Stand-in for Minecraft 1.21.1 (host): the game's sounds the mod plays, as constants.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Plain unregistered records here; the game registers each sound, keyed by its ResourceLocation.
 */
public class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent ITEM_PICKUP = new SoundEvent("entity.item.pickup");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent ANVIL_LAND = new SoundEvent("block.anvil.land");
    public static final SoundEvent TRIDENT_RETURN = new SoundEvent("item.trident.return");
    public static final SoundEvent STONE_HIT = new SoundEvent("block.stone.hit");
    public static final SoundEvent STONE_BREAK = new SoundEvent("block.stone.break");
    public static final SoundEvent WOOD_HIT = new SoundEvent("block.wood.hit");
    public static final SoundEvent WOOD_BREAK = new SoundEvent("block.wood.break");
    public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = Holder.direct(new SoundEvent("item.armor.equip_generic"));
}
