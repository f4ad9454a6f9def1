// Stand-in for Minecraft 1.21.1's ServerWorld: each tick runs the due fluid ticks, then ticks every entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
	public class_3218(class_5321<class_1937> key) {
		super(key, false);
	}

	public class_3218(class_5321<class_1937> key, class_5321<class_2874> dimensionType) {
		super(key, dimensionType, false);
	}

	public void method_18765(BooleanSupplier shouldKeepTicking) {
		time++;
		// Orders due ticks by due time alone, where Minecraft also weighs tick priority.
		List<FluidTick> due = fluidTicks.stream().filter(t -> t.due() <= time).sorted(Comparator.comparingLong(FluidTick::due)).toList();
		fluidTicks.removeAll(due);
		for (FluidTick tick : due) {
			class_3610 fluidState = method_8316(tick.pos());
			if (fluidState.method_39360(tick.fluid())) fluidState.method_15770(this, tick.pos());
		}
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (!entity.method_31481() && entity.method_37908() == this) method_18762(entity);
		}
		entities.removeIf(class_1297::method_31481);
	}

	public List<class_3222> method_18456() {
		return entities.stream().filter(e -> e instanceof class_3222 && !e.method_31481()).map(e -> (class_3222) e).toList();
	}

	public void method_18762(class_1297 entity) {
		entity.method_22862();
		entity.method_5773();
	}
}
