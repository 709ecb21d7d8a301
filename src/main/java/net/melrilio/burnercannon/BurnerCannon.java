/*
 * Mod entry point: on initialize it registers the mod's entities, then its items, then hooks the
 * Combat creative tab so both cannon items appear there, and logs once loading has finished.
 */
package net.melrilio.burnercannon;

import net.melrilio.burnercannon.entity.ModEntities;
import net.melrilio.burnercannon.item.ModItems;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTabs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BurnerCannon implements ModInitializer {
    public static final String MOD_ID = "burnercannon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModEntities.register();
        ModItems.register();

        // Add cannon items to the Combat creative tab
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(output -> {
            output.prepend(ModItems.BURNER_CANNON);
            output.prepend(ModItems.CANNON_BALL);
        });

        LOGGER.info("Burner Cannon loaded!");
    }
}
