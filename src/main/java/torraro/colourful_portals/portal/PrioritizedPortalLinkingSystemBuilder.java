package torraro.colourful_portals.portal;

/**
 * A registered linking system builder and the priority it is chosen by.
 */
public record PrioritizedPortalLinkingSystemBuilder(PortalLinkingSystemBuilder portalLinkingSystemBuilder, int priority) {
}
