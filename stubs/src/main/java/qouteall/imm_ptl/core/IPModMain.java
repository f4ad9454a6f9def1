// Stand-in for Immersive Portals' main class: kept alone in its own jar, whose presence on the classpath says that mod is installed.
package qouteall.imm_ptl.core;

public class IPModMain {
}
