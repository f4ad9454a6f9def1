/*
 * Holds the mod's settings as static fields that MidnightConfig fills from the "text" category.
 * There is one switch for the Immersive Portals integration and sixteen lists of block id strings,
 * each defaulting to the matching wool block. The two static methods read these same lists on
 * every call. getAllPortalBlocks gives the union of every id that may build a portal, and colorOf
 * maps one id back to the class_1767 constant of the list that holds it. Because both methods read
 * the live lists, any change the config library makes to them shows up on the next call without
 * any rebuild.
 */
package torraro.colourful_portals.config;

import com.google.common.collect.Lists;

import eu.midnightdust.lib.config.MidnightConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1767;

public class ColourfulPortalConfig extends MidnightConfig {

    @Entry(category = "text", name = "Disable Immersive Portals integration")
    public static boolean disableImmersivePortals = false;

    /**
     * A text-only line in the same category; it carries no value and neither method reads it.
     */
    @Comment(category = "text")
    public static Comment explanation;

    /**
     * Each colour list holds block ids in namespace:path form; an id may appear in several lists,
     * and colorOf then picks the first list in its check order.
     */
    @Entry(category = "text", name = "Blocks that create white portals")
    public static List<String> white = Lists.newArrayList("minecraft:white_wool");
    @Entry(category = "text", name = "Blocks that create orange portals")
    public static List<String> orange = Lists.newArrayList("minecraft:orange_wool");
    @Entry(category = "text", name = "Blocks that create magenta portals")
    public static List<String> magenta = Lists.newArrayList("minecraft:magenta_wool");
    @Entry(category = "text", name = "Blocks that create light blue portals")
    public static List<String> light_blue = Lists.newArrayList("minecraft:light_blue_wool");
    @Entry(category = "text", name = "Blocks that create yellow portals")
    public static List<String> yellow = Lists.newArrayList("minecraft:yellow_wool");
    @Entry(category = "text", name = "Blocks that create lime portals")
    public static List<String> lime = Lists.newArrayList("minecraft:lime_wool");
    @Entry(category = "text", name = "Blocks that create pink portals")
    public static List<String> pink = Lists.newArrayList("minecraft:pink_wool");
    @Entry(category = "text", name = "Blocks that create gray portals")
    public static List<String> gray = Lists.newArrayList("minecraft:gray_wool");
    @Entry(category = "text", name = "Blocks that create light gray portals")
    public static List<String> light_gray = Lists.newArrayList("minecraft:light_gray_wool");
    @Entry(category = "text", name = "Blocks that create cyan portals")
    public static List<String> cyan = Lists.newArrayList("minecraft:cyan_wool");
    @Entry(category = "text", name = "Blocks that create purple portals")
    public static List<String> purple = Lists.newArrayList("minecraft:purple_wool");
    @Entry(category = "text", name = "Blocks that create blue portals")
    public static List<String> blue = Lists.newArrayList("minecraft:blue_wool");
    @Entry(category = "text", name = "Blocks that create brown portals")
    public static List<String> brown = Lists.newArrayList("minecraft:brown_wool");
    @Entry(category = "text", name = "Blocks that create green portals")
    public static List<String> green = Lists.newArrayList("minecraft:green_wool");
    @Entry(category = "text", name = "Blocks that create red portals")
    public static List<String> red = Lists.newArrayList("minecraft:red_wool");
    @Entry(category = "text", name = "Blocks that create black portals")
    public static List<String> black = Lists.newArrayList("minecraft:black_wool");

    public static List<String> none = Lists.newArrayList();

    /**
     * Builds a fresh HashSet on each call, so an id listed under two colours appears once, and
     * callers may modify the result without touching the config lists. Example: with only the
     * defaults, the set holds the sixteen wool ids.
     */
    public static Set<String> getAllPortalBlocks() {
        Set<String> allBlocks = new HashSet<>();
        allBlocks.addAll(white);
        allBlocks.addAll(orange);
        allBlocks.addAll(magenta);
        allBlocks.addAll(light_blue);
        allBlocks.addAll(yellow);
        allBlocks.addAll(lime);
        allBlocks.addAll(pink);
        allBlocks.addAll(gray);
        allBlocks.addAll(light_gray);
        allBlocks.addAll(cyan);
        allBlocks.addAll(purple);
        allBlocks.addAll(blue);
        allBlocks.addAll(brown);
        allBlocks.addAll(green);
        allBlocks.addAll(red);
        allBlocks.addAll(black);
        allBlocks.addAll(none);
        return allBlocks;
    }

    /**
     * Checks the lists in a fixed order from white to black, then none, and returns on the first
     * list containing the exact string. Example: if "minecraft:stone" is in both red and black,
     * red is checked first and wins. Callers should pass only ids from getAllPortalBlocks, since
     * anything else reaches the throw at the end.
     */
    public static class_1767 colorOf(String block) {
        if(white.contains(block)) {
            return class_1767.field_7952;
        }
        if(orange.contains(block)) {
            return class_1767.field_7946;
        }
        if(magenta.contains(block)) {
            return class_1767.field_7958;
        }
        if(light_blue.contains(block)) {
            return class_1767.field_7951;
        }
        if(yellow.contains(block)) {
            return class_1767.field_7947;
        }
        if(lime.contains(block)) {
            return class_1767.field_7961;
        }
        if(pink.contains(block)) {
            return class_1767.field_7954;
        }
        if(gray.contains(block)) {
            return class_1767.field_7944;
        }
        if(light_gray.contains(block)) {
            return class_1767.field_7967;
        }
        if(cyan.contains(block)) {
            return class_1767.field_7955;
        }
        if(purple.contains(block)) {
            return class_1767.field_7945;
        }
        if(blue.contains(block)) {
            return class_1767.field_7966;
        }
        if(brown.contains(block)) {
            return class_1767.field_7957;
        }
        if(green.contains(block)) {
            return class_1767.field_7942;
        }
        if(red.contains(block)) {
            return class_1767.field_7964;
        }
        if(black.contains(block)) {
            return class_1767.field_7963;
        }
        // An id found only in none yields null rather than a colour, so callers must handle a null
        // result.
        if(none.contains(block)) {
            return null;
        }
        throw new IllegalArgumentException("Invalid portal block: " + block);
    }
}
