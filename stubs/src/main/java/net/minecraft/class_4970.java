// Stand-in for Minecraft 1.21.1's AbstractBlock, its Settings, its state class and its predicates.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
	protected final class_2251 settings;

	public class_4970(class_2251 settings) { this.settings = settings; }

	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}
	/**
	 * Only the collidable setting decides here; Minecraft asks whether the state is a full cube,
	 * or, for water paths, whether its fluid is water.
	 */
	protected boolean method_9516(class_2680 state, class_10 type) { return !settings.collidable; }
	protected boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) { return false; }
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }
	protected boolean method_9542(class_2680 state) { return settings.randomTicks; }
	protected class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }
	/**
	 * A collidable block gets a full cube here even if it overrides the outline shape; Minecraft
	 * returns the outline shape instead.
	 */
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return settings.collidable ? class_259.method_1077() : class_259.method_1073(); }
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) { return state; }
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		class_1747 item = class_1747.BLOCK_ITEMS.get(state.method_26204());
		return settings.dropsNothing || item == null ? List.of() : List.of(new class_1799(item));
	}
	protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return false; }
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
	protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {}
	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {}

	public static class class_2251 {
		boolean collidable = true, dropsNothing, randomTicks;

		public static class_2251 method_9637() { return new class_2251(); }
		public class_2251 method_9634() { collidable = false; return this; }
		public class_2251 method_42327() { dropsNothing = true; return this; }
		public class_2251 method_9640() { randomTicks = true; return this; }
		/**
		 * This setter and those below ignore their arguments and change nothing here; Minecraft's
		 * store them.
		 */
		public class_2251 method_22488() { return this; }
		public class_2251 method_51368(class_2766 instrument) { return this; }
		public class_2251 method_9626(class_2498 sounds) { return this; }
		public class_2251 method_9629(float hardness, float resistance) { return this; }
		public class_2251 method_9632(float strength) { return this; }
		public class_2251 method_9631(ToIntFunction<class_2680> luminance) { return this; }
		public class_2251 method_26235(class_4972<class_1299<?>> predicate) { return this; }
		public class_2251 method_26236(class_4973 predicate) { return this; }
		public class_2251 method_26243(class_4973 predicate) { return this; }
		public class_2251 method_26245(class_4973 predicate) { return this; }
	}

	public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
		protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

		private class_2680 self() { return (class_2680) this; }
		public class_2248 method_26204() { return owner; }
		public boolean method_27852(class_2248 block) { return owner == block; }
		public boolean method_26215() { return owner == class_2246.field_10124; }
		/**
		 * Only air counts as replaceable here; Minecraft reads the block's replaceable setting.
		 */
		public boolean method_45474() { return method_26215(); }
		public boolean method_51176() { return false; }
		public class_3610 method_26227() { return owner.method_9545(self()); }
		public boolean method_26188(class_3611 fluid) { return method_45474() || owner.method_9549(self(), null, null, null).method_1110(); }
	}

	public interface class_4973 {
		boolean test(class_2680 state, class_1922 world, class_2338 pos);
	}

	public interface class_4972<A> {
		boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
	}
}
