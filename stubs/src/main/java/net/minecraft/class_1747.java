// Stand-in for Minecraft 1.21.1's BlockItem: places its block through the block's placement state.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
	static final Map<class_2248, class_1747> BLOCK_ITEMS = new HashMap<>();
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		super(settings);
		this.block = block;
		BLOCK_ITEMS.put(block, this);
	}

	@Override public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

	/**
	 * Unlike Minecraft, the stack is not shrunk and no sound plays; only the block is set.
	 */
	public class_1269 method_7712(class_1750 context) {
		class_2680 state = context.method_7716() ? block.method_9605(context) : null;
		return state != null && context.method_8045().method_8652(context.method_8037(), state, 11) ? class_1269.field_5812 : class_1269.field_5814;
	}
}
