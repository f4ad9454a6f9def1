package torraro.colourful_portals.portal_fluid;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2402;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;

import torraro.colourful_portals.ColourfulPortalsMod;

/**
 * A finite fluid: every cell holds an AMOUNT out of 16 (a bucket), and moving it never creates or
 * destroys any, except when a FluidFillable block or the portal manager takes it.
 */
public class PortalFluid extends class_3611 {
	public static final class_2758 AMOUNT = class_2758.method_11867("amount", 0, 16);
	/** Came down from above; it spreads sideways only once the cell below can take no more. */
	public static final class_2746 FALLING = class_2746.method_11825("falling");
	/** Settled: a tick found nothing to move. This is what the empty bucket can take. */
	public static final class_2746 STILL = class_2746.method_11825("still");

	public PortalFluid() {
		// The bucket places the default state: a full block, neither falling nor settled.
		this.method_15781(this.method_15783().method_11664().method_11657(AMOUNT, 16)
				.method_11657(FALLING, false).method_11657(STILL, false));
	}

	@Override
	protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
		// 17 × 2 × 2 = 68 states, one per PortalFluidBlock.FLUID_STATE_ID.
		builder.method_11667(AMOUNT, FALLING, STILL);
	}

	/**
	 * The inverse of the id used by method_15790: amount × 4 + falling × 2 + still.
	 */
	public class_3610 unpackFluidState(int id) {
		return this.method_15785().method_11657(AMOUNT, id / 4)
				.method_11657(FALLING, (id & 2) != 0).method_11657(STILL, (id & 1) != 0);
	}

	@Override
	public class_1792 method_15774() {
		return ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM;
	}

	@Override
	public int method_15789(class_4538 world) {
		return 5;
	}

	@Override
	public boolean method_15780(class_3611 fluid) {
		return fluid == this;
	}

	@Override
	public Optional<class_3414> method_32359() {
		return Optional.of(class_3417.field_15126);
	}

	@Override
	protected class_2680 method_15790(class_3610 state) {
		int id = state.method_11654(AMOUNT) * 4 + (state.method_11654(FALLING) ? 2 : 0) + (state.method_11654(STILL) ? 1 : 0);
		return ColourfulPortalsMod.PORTAL_FLUID_BLOCK.method_9564().method_11657(PortalFluidBlock.FLUID_STATE_ID, id);
	}

	@Override
	public boolean method_15793(class_3610 state) {
		return state.method_11654(STILL);
	}

	@Override
	protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {
		// Poured into a frame's opening, the fluid lights the portal instead of flowing.
		if(world instanceof class_3218 serverWorld && ColourfulPortalsMod.PORTAL_MANAGER != null
				&& ColourfulPortalsMod.PORTAL_MANAGER.canExtend(serverWorld, pos)) {
			ColourfulPortalsMod.PORTAL_MANAGER.extend(serverWorld, pos);
			return;
		}
		int amount = state.method_11654(AMOUNT);
		class_2338 below = pos.method_10093(class_2350.field_11033);
		class_2680 belowState = world.method_8320(below);
		int down = Math.min(amount, room(belowState));
		if(down > 0) {
			setAmount(world, below, amountOf(belowState) + down, true);
			setAmount(world, pos, amount - down, state.method_11654(FALLING));
			return;
		}
		// Landed: level out with the cells beside it. Below is in the loop only for a FluidFillable,
		// as it has no room left to level with.
		int left = amount;
		for(class_2350 direction : class_2350.values()) {
			if(direction == class_2350.field_11036 || left == 0) continue;
			class_2338 side = pos.method_10093(direction);
			class_2680 sideState = world.method_8320(side);
			if(sideState.method_26204() instanceof class_2402 fillable
					&& fillable.method_10310(null, world, side, sideState, this)
					&& fillable.method_10311(world, side, sideState, this.method_15785().method_11657(AMOUNT, left))) {
				left = 0;
				continue;
			}
			// Only a difference of 2 or more moves, so levelling ends with neighbours at most 1 apart.
			int other = amountOf(sideState);
			if(other >= 0 && left - other >= 2) {
				int moved = (left - other) / 2;
				setAmount(world, side, other + moved, false);
				left -= moved;
			}
		}
		if(left != amount) {
			setAmount(world, pos, left, false);
		} else {
			// Flags 2 leaves the neighbours asleep; settling moves nothing they could react to.
			world.method_8652(pos, this.method_15790(state.method_11657(FALLING, false).method_11657(STILL, true)), 2);
		}
	}

	/**
	 * Tops up the cell by fluidState's AMOUNT, spilling what passes 16 into the air above.
	 */
	public boolean tryFillWithFluid(class_1936 world, class_2338 pos, class_2680 blockState, class_3610 fluidState) {
		int amount = amountOf(blockState);
		if(amount < 0 || !fluidState.method_39360(this)) {
			return false;
		}
		int total = amount + fluidState.method_11654(AMOUNT);
		if(total > 16) {
			class_2338 above = pos.method_10093(class_2350.field_11036);
			if(!world.method_8320(above).method_26215()) {
				return false;
			}
			setAmount(world, above, total - 16, false);
		}
		setAmount(world, pos, Math.min(total, 16), false);
		return true;
	}

	/**
	 * Takes a bucket's worth (16) from pos and the portal fluid joined to it, nearest cells first.
	 */
	public boolean tryDrainFluid(class_1936 world, class_2338 pos, class_2680 blockState) {
		List<class_2338> cells = new ArrayList<>();
		Set<class_2338> seen = new HashSet<>(List.of(pos));
		ArrayDeque<class_2338> queue = new ArrayDeque<>(List.of(pos));
		int total = 0;
		while(total < 16 && !queue.isEmpty()) {
			class_2338 cell = queue.poll();
			int amount = amountOf(world.method_8320(cell));
			if(amount <= 0) continue;
			cells.add(cell);
			total += amount;
			for(class_2350 direction : class_2350.values()) {
				if(seen.add(cell.method_10093(direction))) queue.add(cell.method_10093(direction));
			}
		}
		if(total < 16) {
			return false;
		}
		int needed = 16;
		for(class_2338 cell : cells) {
			int amount = amountOf(world.method_8320(cell));
			int taken = Math.min(needed, amount);
			setAmount(world, cell, amount - taken, false);
			needed -= taken;
		}
		return true;
	}

	/**
	 * The portal fluid a block state holds: 0 for air, -1 for anything that can't hold it.
	 */
	private int amountOf(class_2680 blockState) {
		if(blockState.method_26227().method_39360(this)) {
			return blockState.method_26227().method_11654(AMOUNT);
		}
		return blockState.method_26215() ? 0 : -1;
	}

	private int room(class_2680 blockState) {
		return amountOf(blockState) < 0 ? 0 : 16 - amountOf(blockState);
	}

	/**
	 * Sets the cell to a non-still amount (air for 0) and ticks it. Flags 3 already wakes the
	 * portal fluid beside it through PortalFluidBlock.method_9612.
	 */
	private void setAmount(class_1936 world, class_2338 pos, int amount, boolean falling) {
		if(amount == 0) {
			world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
			return;
		}
		world.method_8652(pos, this.method_15790(this.method_15785().method_11657(AMOUNT, amount).method_11657(FALLING, falling)), 3);
		world.method_39281(pos, this, this.method_15789(world));
	}
}
