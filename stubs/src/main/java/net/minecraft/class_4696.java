// Stand-in for Minecraft 1.21.1's RenderLayers: the layer each block and fluid is drawn on.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4696 {
	public static final Map<class_2248, class_1921> BLOCKS = new HashMap<>();
	public static final Map<class_3611, class_1921> FLUIDS = new HashMap<>();

	public static class_1921 method_23679(class_2680 state) { return BLOCKS.getOrDefault(state.method_26204(), class_1921.method_23577()); }
	public static class_1921 method_23680(class_3610 state) { return FLUIDS.getOrDefault(state.method_15772(), class_1921.method_23577()); }
}
