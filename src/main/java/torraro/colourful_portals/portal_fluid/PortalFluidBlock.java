/*
 * Block that holds a PortalFluid, with each block state storing an integer FLUID_STATE_ID that the
 * fluid unpacks into the fluid state this block reports. Placement, neighbour changes and
 * neighbour updates schedule a tick of the fluid at the position, each under its own condition and
 * only when no tick is already pending. Random ticks are passed on to that fluid state. Draining
 * through method_9700 takes the whole block at AMOUNT 16, otherwise asks the fluid to drain part
 * of it, and returns a bucket stack when either works.
 */
package torraro.colourful_portals.portal_fluid;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_10;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

public class PortalFluidBlock extends class_2248 implements class_2263 {
	/**
	 * Integer property limited to 0..67 by its arguments, so every packed value that method_9545
	 * hands to unpackFluidState must fall inside that range.
	 */
	public static final class_2758 FLUID_STATE_ID = class_2758.method_11867("fluid_state_id", 0, 67);

	/**
	 * The fluid this block hands ticks, scheduling, the bucket item and the pickup sound to.
	 */
	private final PortalFluid fluid;

	public PortalFluidBlock(PortalFluid fluid, class_4970.class_2251 settings) {
		super(settings);
		this.fluid = fluid;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Registering FLUID_STATE_ID is what makes state.method_11654(FLUID_STATE_ID) in
		// method_9545 find a value; without it that lookup has no property to read.
		builder.method_11667(FLUID_STATE_ID);
		super.method_9515(builder);
	}
	

	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	@Override
	public boolean method_9542(class_2680 state) {
		// Whether random ticks happen is decided by the fluid state derived from this block state,
		// which is also what method_9514 forwards them to.
		return state.method_26227().method_15773();
	}

	@Override
	public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		state.method_26227().method_15757(world, pos, random);
	}

	@Override
	public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
		// Skips scheduling when the replaced state already held this fluid or a tick for it is
		// queued at pos, so placement does not stack duplicate ticks.
		if(oldState.method_26227().method_15772() != fluid && !world.method_8405().method_8674(pos, fluid)) {
			world.method_39281(pos, fluid, fluid.method_15789(world));
		}
	}
	
	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		// Only a neighbour that does not hold this fluid triggers a tick; the returned state is
		// still whatever the superclass gives.
		if(!neighborState.method_26227().method_39360(fluid) && !world.method_8405().method_8674(pos, fluid)) {
			world.method_39281(pos, fluid, fluid.method_15789(world));
		}
		return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
	}
	
	@Override
	public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
		// Unlike the two checks above, any neighbour update schedules a tick as long as none is
		// pending.
		if(!world.method_8405().method_8674(pos, fluid)) {
			world.method_39281(pos, fluid, fluid.method_15789(world));
		}
	}
	
	@Override
	public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
		// True only when the adjacent state's fluid matches this block's fluid.
		return stateFrom.method_26227().method_15772().method_15780(fluid);
	}
	
	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11455;
	}


	@Override
	public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Breaking never drops anything, whatever the loot builder holds.
		return Collections.emptyList();
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Only a context for which method_17785 matches that item gets the full cube; every other
		// context gets the empty shape.
		if(context.method_17785(class_1802.field_8688)) {
			return class_259.method_1077();
		}
		return class_259.method_1073();
	}

	@Override
	public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
		return false;
	}

	@Override
	protected boolean method_9516(class_2680 state, class_10 type) {
		return true;
	}
	
	@Override
	public class_3610 method_9545(class_2680 state) {
		// Block state to fluid state goes solely through the packed FLUID_STATE_ID value.
		return fluid.unpackFluidState(state.method_11654(FLUID_STATE_ID));
	}

	@Override
	public class_1799 method_9700(class_1657 player, class_1936 world, class_2338 pos, class_2680 state) {
		// At the full amount of 16 the whole block is replaced by the default state of
		// class_2246.field_10124 and one bucket is returned.
		if(state.method_26227().method_11654(PortalFluid.AMOUNT) == 16) {
			world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
			return new class_1799(fluid.method_15774());
		}
		// Below 16 the fluid decides through tryDrainFluid; a false result yields the empty stack
		// field_8037.
		if(fluid.tryDrainFluid(world, pos, state)) {
			return new class_1799(fluid.method_15774());
		}
		return class_1799.field_8037;
	}
	
	@Override
	public Optional<class_3414> method_32351() {
		return fluid.method_32359();
	}
	
	
}
