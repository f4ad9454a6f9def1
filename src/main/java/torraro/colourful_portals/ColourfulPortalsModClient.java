/*
 * On the client, puts the portal block and portal fluid in the render layer from
 * class_1921.method_23583() and registers PortalFluidRenderHandler to draw the fluid.
 */
package torraro.colourful_portals;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1921;

import torraro.colourful_portals.client.PortalFluidRenderHandler;

public class ColourfulPortalsModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockRenderLayerMap.INSTANCE.putBlock(ColourfulPortalsMod.PORTAL_BLOCK, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putFluid(ColourfulPortalsMod.PORTAL_FLUID, class_1921.method_23583());


        FluidRenderHandlerRegistry.INSTANCE.register(ColourfulPortalsMod.PORTAL_FLUID, new PortalFluidRenderHandler());

    }
}
