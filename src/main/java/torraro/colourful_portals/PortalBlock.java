/*
 * Defines the portal block, a thin slab whose state records an axis and a dye colour and which
 * takes part in portal fluid placement. Its outline is empty unless the shape context accepts one
 * of three items, and its collision is empty unless the context is a CollisionAwareShapeContext.
 * The fluid hooks defer on the server to ColourfulPortalsMod.PORTAL_MANAGER, which decides whether
 * portal fluid may extend into a position. onEntityCollisionOld detects an entity crossing the
 * block's middle plane between its previous and current position and reports it to
 * PORTAL_MANAGER.onPortalPassed.
 */
package torraro.colourful_portals;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2402;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

import torraro.colourful_portals.util.CollisionAwareShapeContext;

public class PortalBlock extends class_2248 implements class_2402 {

    /**
     * AXIS reuses the shared property class_2741.field_12496, while DYE_COLOR is a new property
     * named "colour" over class_1767 values.
     */
    public static final class_2754<class_2350.class_2351> AXIS;
    public static final class_2754<class_1767> DYE_COLOR;

    static {
        AXIS = class_2741.field_12496;
        DYE_COLOR = class_2754.method_11850("colour", class_1767.class);
    }
    /**
     * The default state is AXIS field_11048 and DYE_COLOR field_7963, and it is the base that
     * getStateWith and method_9605 start from.
     */
    public PortalBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
        .method_11657(AXIS, class_2350.class_2351.field_11048)
                .method_11657(DYE_COLOR, class_1767.field_7963));
    }

    /**
     * Each shape is a slab 2 units thick, lying between 7 and 9 on one coordinate and spanning 0
     * to 16 on the other two; getShape picks one by AXIS.
     */
    public static final class_265 X_AABB = class_2248.method_9541(7,0, 0, 9,16,16);
    public static final class_265 Y_AABB = class_2248.method_9541(0,7, 0, 16,9,16);
    public static final class_265 Z_AABB = class_2248.method_9541(0,0, 7, 16,16,9);

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline is non-empty only if method_17785 accepts one of these three items; for any
        // other item the block has no outline.
        if(!(context.method_17785(class_1802.field_8688)
                || context.method_17785(ColourfulPortalsMod.PORTAL_BLOCK_ITEM)
                || context.method_17785(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM))){
                return class_259.method_1073();
        }
        // Same mapping as getShape: field_11051 gives Z_AABB, field_11052 gives Y_AABB, and any
        // other axis gives X_AABB.
        return switch (state.method_11654(AXIS)) {
            case field_11051 -> Z_AABB;
            case field_11052 -> Y_AABB;
            default -> X_AABB;
        };
    }

    protected void onEntityCollisionOld(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        ColourfulPortalsMod.LOGGER.info("detected collision {}", entity.method_5864());
        // If the entity's box intersects the shape's bounds, method_5844 is called with the vector
        // (0.5, 0.5, 0.5).
        if(entity.method_5829().method_994(getShape(state, world, pos).method_1107())){
            entity.method_5844(state, new class_243(0.5, 0.5, 0.5));
        }
        class_243 entityPos = entity.method_19538();

        class_243 prevEntityPos = new class_243(entity.field_6014, entity.field_6036, entity.field_5969);
        // When the current and previous positions are equal but method_1025 of the velocity is at
        // least 0.01, the velocity is added so that the entity still yields a non-zero movement.
        if(entityPos.equals(prevEntityPos)){
            if(entity.method_18798().method_1025(class_243.field_1353) >= 0.01)
                entityPos = entityPos.method_1019(entity.method_18798());
        }

        class_243 movement = entityPos.method_1020(prevEntityPos);

        if(world instanceof class_3218 serverWorld){
            class_2350.class_2351 axis = state.method_11654(AXIS);
            double centerPosAlongAxis = pos.method_46558().method_18043(axis);
            double entityPosAlongAxis = entityPos.method_18043(axis);
            double prevEntityPosAlongAxis = prevEntityPos.method_18043(axis);
            double movementAlongAxis = entityPosAlongAxis - prevEntityPosAlongAxis;

            // The entity must go from at or past the centre to strictly before it (or the mirror
            // case below), so one step across the middle plane fires once, while resting exactly
            // on the plane fires nothing.
            if(prevEntityPosAlongAxis > entityPosAlongAxis){
                if(entityPosAlongAxis < centerPosAlongAxis && prevEntityPosAlongAxis >= centerPosAlongAxis){
                    // planeHitAfter is negative and steps back along movement to the plane.
                    // Example: prev 10.7, now 10.3, centre 10.5 gives movement -0.4 and
                    // planeHitAfter (10.5-10.3)/-0.4 = -0.5, so 10.3 + (-0.4)(-0.5) = 10.5 on the
                    // axis.
                    double planeHitAfter = (centerPosAlongAxis - entityPosAlongAxis) / movementAlongAxis;
                    class_243 planeHitPoint = entityPos.method_1019(movement.method_1021(planeHitAfter));
                    // The crossing counts only if that point lies inside this block's box, so
                    // passing the plane beside the portal does nothing.
                    if(class_238.method_19316(new class_3341(pos)).method_1006(planeHitPoint)){
                        // passed through portal
                        ColourfulPortalsMod.PORTAL_MANAGER.onPortalPassed(entity, pos, serverWorld, axis);
                    }
                }
            }
            else if(prevEntityPosAlongAxis < entityPosAlongAxis){
                if(entityPosAlongAxis > centerPosAlongAxis && prevEntityPosAlongAxis <= centerPosAlongAxis){
                    // Example: prev 10.3, now 10.7, centre 10.5 gives movement 0.4 and
                    // planeHitAfter (10.5-10.7)/0.4 = -0.5, so 10.7 - 0.2 = 10.5.
                    double planeHitAfter = (centerPosAlongAxis - entityPosAlongAxis) / movementAlongAxis;
                    class_243 planeHitPoint = entityPos.method_1019(movement.method_1021(planeHitAfter));
                    if(class_238.method_19316(new class_3341(pos)).method_1006(planeHitPoint)){
                        // passed through portal
                        ColourfulPortalsMod.PORTAL_MANAGER.onPortalPassed(entity, pos, serverWorld, axis);
                    }
                }
            }
        }
    }
    /**
     * Context-free shape lookup, shared by collision and the crossing check.
     */
    public class_265 getShape(class_2680 state, class_1922 world, class_2338 pos) {
        return switch (state.method_11654(AXIS)) {
            case field_11051 -> Z_AABB;
            case field_11052 -> Y_AABB;
            default -> X_AABB;
        };
    }
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // Only a CollisionAwareShapeContext sees the slab; every other context gets an empty
        // shape.
        if (ctx instanceof CollisionAwareShapeContext)
            return getShape(state, world, pos);
        return class_259.method_1073();
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return changeRotation(state, rotation);
    }

    /**
     * For the two listed rotations, AXIS swaps between field_11051 and field_11048; field_11052,
     * and every other rotation, leaves the state unchanged.
     */
    public static class_2680 changeRotation(class_2680 state, class_2470 rotation) {
        switch (rotation) {
            case field_11465:
            case field_11463:
                switch (state.method_11654(AXIS)) {
                    case field_11051:
                        return state.method_11657(AXIS, class_2350.class_2351.field_11048);
                    case field_11048:
                        return state.method_11657(AXIS, class_2350.class_2351.field_11051);
                    default:
                        return state;
                }

            default:
                return state;
        }
    }

    public class_2680 getStateWith(class_1767 color, class_2350.class_2351 axis){
        return this.method_9564().method_11657(AXIS, axis).method_11657(DYE_COLOR, color);
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        // Sets only AXIS from the placement context, so DYE_COLOR stays at the default field_7963.
        return this.method_9564().method_11657(AXIS, ctx.method_7715().method_10166());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties are declared here so that the constructor, getStateWith and method_9605
        // can set them.
        builder.method_11667(AXIS);
        builder.method_11667(DYE_COLOR);
    }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }
    @Override
    public boolean method_10310(@Nullable class_1657 player, class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Where method_8608 is true, portal fluid is accepted without asking the manager;
        // elsewhere only a server world whose PORTAL_MANAGER.canExtend agrees accepts it, and any
        // other fluid is refused.
        if(((class_1937) world).method_8608() && fluid == ColourfulPortalsMod.PORTAL_FLUID)
            return true;
        return fluid == ColourfulPortalsMod.PORTAL_FLUID && world instanceof class_3218 serverWorld && ColourfulPortalsMod.PORTAL_MANAGER.canExtend(serverWorld, pos);
    }

    @Override
    public boolean method_10311(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        // Same pattern as above, but the server path calls extend, and its boolean becomes the
        // result.
        if(world.method_8608() && fluidState.method_39360(ColourfulPortalsMod.PORTAL_FLUID))
            return true;
        return fluidState.method_39360(ColourfulPortalsMod.PORTAL_FLUID) && world instanceof class_3218 serverWorld && ColourfulPortalsMod.PORTAL_MANAGER.extend(serverWorld, pos);
    }
}
