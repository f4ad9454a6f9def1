// Stand-in for Minecraft 1.21.1's WorldAccess.
package net.minecraft;

public interface class_1936 extends class_4538 {
	boolean method_8652(class_2338 pos, class_2680 state, int flags);
	boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth);
	boolean method_22352(class_2338 pos, boolean drop);
	void method_39281(class_2338 pos, class_3611 fluid, int delay);
	class_6756<class_3611> method_8405();
	void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
	void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos);
}
