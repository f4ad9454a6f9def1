// Stand-in for Minecraft 1.21.1's Fluid.
package net.minecraft;

import java.util.Optional;

public abstract class class_3611 {
	protected final class_2689<class_3611, class_3610> field_15904;
	private class_3610 defaultState;

	protected class_3611() {
		class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
		method_15775(builder);
		field_15904 = builder.build(class_3610::new);
		method_15781(field_15904.method_11664());
	}

	protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {}
	protected final void method_15781(class_3610 state) { defaultState = state; }
	public final class_3610 method_15785() { return defaultState; }
	public class_2689<class_3611, class_3610> method_15783() { return field_15904; }
	public boolean method_15780(class_3611 fluid) { return fluid == this; }
	public Optional<class_3414> method_32359() { return Optional.empty(); }
	protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {}
	protected void method_15792(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) {}
	protected boolean method_15795() { return false; }
	public abstract class_1792 method_15774();
	public abstract int method_15789(class_4538 world);
	protected abstract class_2680 method_15790(class_3610 state);
	public abstract boolean method_15793(class_3610 state);
	@Override public String toString() { return "Fluid{" + class_7923.field_41173.method_10221(this) + "}"; }
}
