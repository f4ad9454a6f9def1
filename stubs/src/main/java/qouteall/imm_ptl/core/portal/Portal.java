// Stand-in for Immersive Portals' Portal entity: a flat rectangle that sends what enters it to a position in a dimension; nothing is rendered.
package qouteall.imm_ptl.core.portal;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_5321;

import qouteall.q_misc_util.my_util.DQuaternion;

public class Portal extends class_1297 {
	public static final class_1299<Portal> ENTITY_TYPE = new class_1299<>(Portal::new, 0, 0, 0);
	public class_5321<class_1937> dimensionTo;
	public class_243 destination, axisW, axisH;
	public double width, height;
	public DQuaternion rotation;

	public Portal(class_1299<Portal> type, class_1937 world) { super(type, world); }

	public void setOriginPos(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
	public void setDestinationDimension(class_5321<class_1937> dimension) { dimensionTo = dimension; }
	public void setDestination(class_243 destination) { this.destination = destination; }
	public void setRotationTransformation(DQuaternion rotation) { this.rotation = rotation; }
	/**
	 * Does nothing here; Immersive Portals refreshes the portal and sends it to clients.
	 */
	public void reloadAndSyncToClient() {}

	public void setOrientationAndSize(class_243 axisW, class_243 axisH, double width, double height) {
		this.axisW = axisW;
		this.axisH = axisH;
		this.width = width;
		this.height = height;
	}

	@Override
	public class_238 method_5829() {
		class_243 w = axisW.method_1021(width / 2), h = axisH.method_1021(height / 2), origin = method_19538();
		return new class_238(origin.field_1352 - Math.abs(w.field_1352) - Math.abs(h.field_1352), origin.field_1351 - Math.abs(w.field_1351) - Math.abs(h.field_1351), origin.field_1350 - Math.abs(w.field_1350) - Math.abs(h.field_1350),
				origin.field_1352 + Math.abs(w.field_1352) + Math.abs(h.field_1352), origin.field_1351 + Math.abs(w.field_1351) + Math.abs(h.field_1351), origin.field_1350 + Math.abs(w.field_1350) + Math.abs(h.field_1350));
	}

	/**
	 * Ticking does nothing, unlike Immersive Portals' portal tick.
	 */
	@Override public void method_5773() {}
}
