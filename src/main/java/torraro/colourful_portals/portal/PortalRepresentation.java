package torraro.colourful_portals.portal;

import net.minecraft.class_2960;
import net.minecraft.class_3341;

/**
 * A portal frame: its 4×5 box and the dimension it stands in.
 */
public record PortalRepresentation(class_3341 location, class_2960 dimensionId) {
}
