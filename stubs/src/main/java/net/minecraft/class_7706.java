// Stand-in for Minecraft 1.21.1's ItemGroups: the keys of the two tabs the mod fills.
package net.minecraft;

public class class_7706 {
	public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "tools_and_utilities"));
	public static final class_5321<class_1761> field_41062 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "ingredients"));
}
