/*
 * Factory that builds a PortalLinkingSystem for a given server.
 */
package torraro.colourful_portals.portal;

import net.minecraft.server.MinecraftServer;

@FunctionalInterface
public interface PortalLinkingSystemBuilder {
	PortalLinkingSystem build(MinecraftServer server);
}
