/*
 * Bucket that places a PortalFluid by trying two raycasts with different fluid-handling modes,
 * then the superclass's behaviour if neither places anything. The first pass only accepts a
 * class_2402 block that says it can take this fluid; the second only a position whose fluid
 * already matches. Both go through method_7731, which can fall back once to the block beside the
 * hit face and calls method_7727 for sound and event on each success.
 */
package torraro.colourful_portals.portal_fluid;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2402;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5712;

public class PortalFluidBucketItem extends class_1755 {
	private final PortalFluid fluid;

	public PortalFluidBucketItem(PortalFluid fluid, class_1792.class_1793 settings) {
		super(fluid, settings);
		this.fluid = fluid;
	}

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_3965 blockHitResult = class_1755.method_7872(world, user, class_3959.class_242.field_1348);
        class_1799 itemStack = user.method_5998(hand);
        if (blockHitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 pos = blockHitResult.method_17777();
			class_2680 blockState = world.method_8320(pos);
			class_2248 block = blockState.method_26204();
            if (block instanceof class_2402 fluidFillable && fluidFillable.method_10310(user, world, pos, blockState, fluid) && this.method_7731(user, world, pos, blockHitResult)) {
                // Success swaps the held stack for what method_7732 returns, with the result flag
                // taken from world.method_8608.
                return class_1271.method_29237(class_1755.method_7732(itemStack, user), world.method_8608());
            }
        }
        blockHitResult = class_1755.method_7872(world, user, class_3959.class_242.field_1347);
        itemStack = user.method_5998(hand);
        if (blockHitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 pos = blockHitResult.method_17777();
			class_2680 blockState = world.method_8320(pos);
            // Second pass tops up existing fluid of the same kind rather than filling a block.
            if (blockState.method_26227().method_39360(fluid) && this.method_7731(user, world, pos, blockHitResult)) {
                return class_1271.method_29237(class_1755.method_7732(itemStack, user), world.method_8608());
            }
        }
        // Reached only when both passes missed or failed to place.
        return super.method_7836(world, user, hand);
    }

	public boolean method_7731(class_1657 player, class_1937 world, class_2338 pos, class_3965 hitResult) {
		class_2680 blockState = world.method_8320(pos);
		class_2248 block = blockState.method_26204();
		// A position qualifies when its state is empty, can be replaced by this fluid, or is a
		// class_2402 able to take it.
		boolean shouldTryPlace = blockState.method_26215() || blockState.method_26188(fluid)
				|| (block instanceof class_2402 fluidFillable && fluidFillable.method_10310(player, world, pos, blockState, fluid));
		
		if(!shouldTryPlace) {
			// Retries once at the neighbour across the hit face; passing null as hitResult stops
			// further recursion, so at most two positions are tried.
			return hitResult != null && this.method_7731(player, world, hitResult.method_17777().method_10093(hitResult.method_17780()), null);
		}
		
		if (blockState.method_26227().method_39360(fluid)) {
			// Same fluid already present: tryFillWithFluid decides, and a failure returns false
			// with no sound.
			if(fluid.tryFillWithFluid(world, pos, blockState, fluid.method_15785())) {
				this.method_7727(player, world, pos);
				return true;
			}
			return false;
		}
		if (block instanceof class_2402 fluidFillable) {
			// A fillable block receives the fluid's default state from method_15785.
			fluidFillable.method_10311(world, pos, blockState, fluid.method_15785());
			this.method_7727(player, world, pos);
			return true;
		}

		// On the server only, a replaceable state that fails method_51176 is broken with drops
		// before the fluid overwrites it.
		if (!world.field_9236 && blockState.method_26188(fluid) && !blockState.method_51176()) {
			world.method_22352(pos, true);
		}
		// Still counts as placed when setting the state fails but the existing fluid state reports
		// method_15771.
		if(!world.method_8652(pos, fluid.method_15785().method_15759(), 11) && !blockState.method_26227().method_15771()) {
			return false;
		}
		this.method_7727(player, world, pos);
		return true;
	}

	protected void method_7727(class_1657 player, class_1936 world, class_2338 pos) {
		// Sound and game event shared by all three successful placement paths.
		world.method_8396(player, pos, class_3417.field_14834, class_3419.field_15245, 1f, 1f);
		world.method_33596(player, class_5712.field_28166, pos);
	}
}
