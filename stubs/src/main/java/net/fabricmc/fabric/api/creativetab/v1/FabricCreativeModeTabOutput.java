// Stand-in for Fabric API's FabricCreativeModeTabOutput.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;
import net.minecraft.world.item.*;

public class FabricCreativeModeTabOutput {
	private final List<ItemStack> displayStacks;

	public FabricCreativeModeTabOutput(List<ItemStack> displayStacks) {
		this.displayStacks = displayStacks;
	}

	public void prepend(Item item) {
		// Adds to the display stacks only, not the search tab.
		displayStacks.add(0, new ItemStack(item));
	}
}
